/*
 * Holds an int code and a DebugActivity for a dialog action listener. It declares no methods of
 * its own.
 */
package app.ui2;

import app.util2.DialogActionListener;
import smart.tv.remote.control.roku.activity.DebugActivity;

public final class DebugCallback implements DialogActionListener {
    public final int code;
    public final DebugActivity debugActivity;

    public DebugCallback(int code, DebugActivity debugActivity) {
        this.code = code;
        this.debugActivity = debugActivity;

    }

}
