/*
 * Pairs a fixed context with a dialog and a controller that stay replaceable after construction.
 */
package app.browser;

import android.content.Context;

public final class DialogHolder {
    public androidx.appcompat.app.AlertDialog dialog;
    public ItemMarker controller;
    public final Context context;

    public DialogHolder(Context context) {
        this.context = context;
    }
}
