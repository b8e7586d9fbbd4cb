/*
 * A UrlListener that wraps each delivered video vector in a tb_2 task and runs it on the main
 * thread through AppExecutor.runOnMain, instead of on the caller's thread.
 */
package app.browser;

import app.media3.AppExecutor;

import java.util.Vector;

public final class BusListDispatcher implements UrlListener {

    @Override // browser.UrlListener
    public final void deliverVideos(Vector vector) {
        AppExecutor.INSTANCE.runOnMain(new androidx.fragment.app.tb_2(vector, 27));
    }
}
