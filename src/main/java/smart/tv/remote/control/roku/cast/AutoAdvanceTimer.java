/*
 * Runs a timed auto-advance over a playlist. The constructor replaces the contents of the shared
 * SelectionModel with the given items. start() posts a single TickRunnable on the handler, and
 * that runnable re-posts itself every 100 ms to advance the selection and report progress to the
 * listener.
 */
package smart.tv.remote.control.roku.cast;

import android.os.Handler;

import app.media3.SelectionModel;

import java.util.ArrayList;
import java.util.List;

public final class AutoAdvanceTimer {
    public final List<MediaItem> playlist;
    public final Handler handler;
    public boolean running;
    public int elapsedMs = 0;
    public TimerListener listener;
    public TickRunnable ticker;

    public AutoAdvanceTimer(ArrayList<MediaItem> list) {
        this.playlist = list;
        SelectionModel selectionModel = SelectionModel.instance;
        selectionModel.items.clear();
        selectionModel.items.addAll(list);
        this.handler = new Handler();
    }

    public final boolean isRunning() {
        return running;
    }

    public final void start() {
        if (this.ticker == null) {
            this.handler.removeCallbacksAndMessages(null);
            this.ticker = new TickRunnable(this);
        }
        // Clearing pending callbacks before posting keeps only one tick chain alive, so a second
        // start() call restarts the chain instead of doubling the tick rate.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.post(this.ticker);
        this.running = true;
    }

    public interface TimerListener {
        void onItemChanged();

        void onProgress(int i);
    }
}
