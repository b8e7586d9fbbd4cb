/*
 * Receives volume reports from a VolumeControl. It stores each report on the given CastManager as
 * a percentage and forwards the raw float to the manager's stream progress listeners.
 */
package app.media3;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import smart.tv.remote.control.roku.cast.CastManager;
import text.Strings;

public final class VolumeChangeListener implements VolumeControl.VolumeListener {

    public final CastManager remote;

    public VolumeChangeListener(CastManager remote) {
        this.remote = remote;
    }

    @Override
    public final void onSuccess(Float object) {
        final float floatVolume = (float) object;
        // The fraction is scaled and truncated; for example, 0.456 becomes 45.
        remote.volumePercent = (int) (100 * floatVolume);
        for (ProgressListener listener : (ArrayList<ProgressListener>) remote.streamProgress.listeners) {
            listener.onProgress(floatVolume);
        }
    }

    @Override
    public void onError(ServiceCommandError error) {
        final CastManager manager = CastManager.INSTANCE;
        Strings.get("", "");
        error.getMessage();
    }
}
