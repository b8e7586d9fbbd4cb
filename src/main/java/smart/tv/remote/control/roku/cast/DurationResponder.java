/*
 * Forwards the duration reported by a media control request to the owning CastManager and ignores
 * errors.
 */
package smart.tv.remote.control.roku.cast;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

import text.Strings;

public final class DurationResponder implements MediaControl.DurationListener {
    public final CastManager owner;

    public DurationResponder(CastManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ServiceCommandError error) {}

    @Override
    public final void onSuccess(Long duration) {
        Strings.decrypt("", "");
        Strings.decrypt("", "");
        // A null duration leaves whatever the owner last recorded in place, and so does an error.
        if (duration != null) {
            this.owner.setDuration(duration);
        }
    }
}
