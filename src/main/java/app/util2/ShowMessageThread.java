/*
 * Makes one report on a separate thread, passing the holder the given context, title and message
 * with urgent fixed to false and showLong fixed to true.
 */
package app.util2;

import android.content.Context;

public final class ShowMessageThread extends Thread {

    public final ErrorReporter holder;
    public final Context context;
    public final String title;
    public final String message;
    public final boolean urgent;
    public final boolean showLong;

    public ShowMessageThread(ErrorReporter holder, Context context, String title, String message) {
        this.holder = holder;
        this.context = context;
        this.title = title;
        this.message = message;
        this.urgent = false;
        this.showLong = true;
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable was passed, so only the report runs.
        super.run();
        holder.report(context, title, message, urgent, showLong);
    }
}
