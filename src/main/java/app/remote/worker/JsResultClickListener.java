/*
 * Forwards a dialog button click, together with the stored `JsResult`, to `R9`. Code 0 calls
 * `R9.c`, and any other code calls `R9.a`.
 */
package app.remote.worker;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.R9;

public final class JsResultClickListener
    implements DialogInterface.OnClickListener
{

    public final int code;
    public final JsResult result;

    /**
     * Unlike most of the sibling classes, this constructor takes the payload first and the code
     * second.
     */
    public JsResultClickListener(JsResult result, int i) {
        this.code = i;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int code = this.code;
        JsResult jsResult = this.result;
        switch(code) {
            case 0:
                R9.c(jsResult, dialogInterface, i);
                break;
            default:
                R9.a(jsResult, dialogInterface, i);
                break;
        }
    }

}
