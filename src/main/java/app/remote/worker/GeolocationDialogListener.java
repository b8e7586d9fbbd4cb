/*
 * Handles a dialog button click by passing the stored geolocation permission callback, the message
 * cast to `String`, the dialog and the button to `R9.b`. A mismatched stored type fails when
 * clicked.
 */
package app.remote.worker;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

import java.io.Serializable;

public final class GeolocationDialogListener
    implements DialogInterface.OnClickListener
{

    public final Object callback;
    public final Serializable message;

    public GeolocationDialogListener(Object obj, Serializable serializable) {
        this.callback = obj;
        this.message = serializable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        R9.b(
            (GeolocationPermissions.Callback) callback,
            (String) message,
            dialogInterface,
            i
        );
    }
}
