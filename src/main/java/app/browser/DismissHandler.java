/*
 * One dismiss listener for two kinds of dialog. Kind 0 treats target as a DialogHolder and cancels
 * the pending timeout task of its list dialog. Any other kind treats target as an AdManager, logs
 * its tag and clears its dialog reference.
 */
package app.browser;

import android.content.DialogInterface;
import android.os.Handler;

import app.ads3.AdManager;
import app.logging.Logger2;
import text.Strings;

/**
 * 对话框关闭监听器
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The target's type must match kind, or the cast in the chosen handler throws
        // ClassCastException.
        switch (kind) {
            case 0:
                handlePopupDismiss();
                break;
            default:
                handleAdDismiss();
                break;
        }
    }

    private void handlePopupDismiss() {
        DialogHolder holder = (DialogHolder) target;

        // The controller is set only after the list dialog is shown, so it may still be null here.
        if (holder.controller != null) {
            BaseListDialog controller = (BaseListDialog) holder.controller;
            Handler handler = controller.timeoutHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    private void handleAdDismiss() {
        AdManager manager = (AdManager) target;
        Logger2.log(Strings.decode("", ""), manager.tag);
        manager.dialog = null;
    }
}
