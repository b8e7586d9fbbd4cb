// WhisperLink's registrar of the services an app hosts, read from its whisperplay XML.
package registrar;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.XmlResourceParser;

import app.discovery.DescribedEntry;
import app.discovery.ServiceEntry;
import parser.EntryListConverter;

public class ServiceRegistrar {
    public final Context context;
    public final EntryListConverter converter;
    public final List<DescribedEntry> services = new ArrayList<>();
    public final List<ServiceEntry> dialServices = new ArrayList<>();

    public ServiceRegistrar(Context context, EntryListConverter converter) {
        this.context = context;
        this.converter = converter;
    }

    public void parse(XmlResourceParser xml, String packageName) {
        throw new UnsupportedOperationException("No whisperplay service description reader");
    }
}
