/*
 * Starts a service once the app is in the foreground. It checks every 200 ms on the holder's main
 * handler and gives up after ten rescheduled checks. The attempts counter lives on the holder and
 * is reset to zero after a start, after a failed start, and after giving up.
 */
package app.media3;

import android.content.Context;
import android.content.Intent;

import app.logging.Logger2;
import text.Strings;

public final class ServiceStarter implements Runnable {

    public final AppForegroundChecker holder;
    public final Context context;
    public final Intent intent;

    public ServiceStarter(AppForegroundChecker holder, Context context, Intent intent) {
        this.holder = holder;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Clears every callback and message pending on that handler first, so at most one retry of
        // this runnable is ever scheduled.
        holder.mainHandler.removeCallbacksAndMessages(null);

        // At 10 attempts it stops after ten rescheduled checks, about two seconds in total, and
        // resets the counter for the next use.
        if (holder.attempts >= 10) {
            holder.attempts = 0;
            return;
        }

        if (AppForegroundChecker.isAppInForeground(context)) {
            try {
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");

                Logger2.log(Strings.resolve("", ""));
                // The start runs only in the foreground, and any exception is logged and does not
                // reach the handler.
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(Strings.resolve("", "") + e.toString());
            }
            holder.attempts = 0;
        } else {
            // Re-posts itself after 200 ms to check the foreground state again.
            holder.mainHandler.postDelayed(this, 200L);
            holder.attempts++;
        }
    }
}
