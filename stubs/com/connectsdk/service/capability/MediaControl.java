// Stands in for Connect SDK's com.connectsdk.service.capability.MediaControl (with the app's fork states
// COMPLETED, ERROR, STOPPED): transport of the media playing on the TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface MediaControl {
    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);

    void rewind(ResponseListener<Object> listener);

    void fastForward(ResponseListener<Object> listener);

    void seek(long position, ResponseListener<Object> listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);

    /**
     * Connect SDK's enum also has static converters from player and transport states; this one
     * holds only the values.
     */
    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished, COMPLETED, ERROR, STOPPED
    }

    interface DurationListener extends ResponseListener<Long> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }
}
