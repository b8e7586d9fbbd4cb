/*
 * A Runnable that carries out one of two browser actions, picked by an int code when it runs.
 */
package app.ui2;

import app.browser.DownloadQueue;
import smart.tv.remote.control.roku.activity.BrowserActivity;

public final class BrowserDelayedAction implements Runnable {
    public final int action;
    public final BrowserActivity activity;

    public BrowserDelayedAction(BrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        BrowserActivity activity = this.activity;
        switch (action) {
            // Code 0 drops all pending callbacks and messages on the activity's handler. It shows
            // the menu dialog only if the download queue holds items.
            case 0: {
                activity.handler.removeCallbacksAndMessages(null);
                if (DownloadQueue.getInstance().getItemCount() != 0) {
                    activity.showMenuDialog();
                }
                return;
            }

            // Any other code moves focus to the URL input.
            default: {
                activity.urlInput.requestFocus();
                return;
            }

        }
    }
}
