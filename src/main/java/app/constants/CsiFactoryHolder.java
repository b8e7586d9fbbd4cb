/*
 * Holds one shared CsiUrlBuilder_Factory, created once when the class is first initialized.
 */
package app.constants;

import com.google.android.gms.ads.nonagon.util.logging.csi.CsiUrlBuilder_Factory;

public final class CsiFactoryHolder {
    public static final CsiUrlBuilder_Factory factory;

    static {
        factory = new CsiUrlBuilder_Factory();
    }
}
