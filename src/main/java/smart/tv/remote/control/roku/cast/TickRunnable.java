/*
 * Performs one 100 ms tick of the auto-advance timer. Once more than 5000 ms have elapsed, it
 * moves SelectionModel to the next item, wrapping to 0, casts that item and notifies the listener.
 * It then reports progress and reschedules itself.
 */
package smart.tv.remote.control.roku.cast;

import core.NoOpCallback;
import app.media3.PlaybackAction;
import app.media3.SelectionModel;

public final class TickRunnable implements Runnable {
    public final AutoAdvanceTimer timer;

    public TickRunnable(AutoAdvanceTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        AutoAdvanceTimer timer = this.timer;
        // Removing pending callbacks first keeps a single scheduled tick, even if start() posted
        // one as well.
        timer.handler.removeCallbacksAndMessages(null);

        if (timer.elapsedMs > 5000) {
            timer.elapsedMs = 0;

            // Advance to the next item, wrapping around to the first one
            SelectionModel selectionModel = SelectionModel.instance;
            selectionModel.selectedIndex++;
            if (selectionModel.selectedIndex < 0 || selectionModel.selectedIndex > selectionModel.items.size() - 1) {
                selectionModel.selectedIndex = 0;
            }

            final MediaItem item = SelectionModel.instance.getItem(SelectionModel.instance.selectedIndex);
            if (item != null) {
                item.rotationInfo = null;
                final CastManager castService = CastManager.INSTANCE;
                castService.setCurrentMedia(new MediaInfoProxy(item));
                castService.setPlayerState(PlaybackAction.AUTO_ADVANCE);
                castService.playMedia(new NoOpCallback());
            }

            if (timer.listener != null) {
                timer.listener.onItemChanged();
            }
        }
        timer.elapsedMs += 100;

        if (timer.listener != null) {
            // Progress is elapsed time divided by 50. It reaches 100 at 5000 ms and 102 on the
            // tick just before an advance, then restarts at 2.
            timer.listener.onProgress(timer.elapsedMs / 50);
        }
        timer.handler.postDelayed(this, 100);
    }
}
