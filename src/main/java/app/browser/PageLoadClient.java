package app.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callbacks.Acknowledger;
import app.media3.AppExecutor;
import app.ui2.BackgroundTaskRunnable;

public final class PageLoadClient extends WebViewClient {
    public static final int STATE_IDLE = 0;

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        SharedValues shared = SharedValues.INSTANCE;
        Acknowledger acknowledger = new Acknowledger(view, 14);
        AppExecutor.instance.runInBackground(new BackgroundTaskRunnable(shared, 2131755014, 1, acknowledger));
    }
}
