// Stands in for Connect SDK's com.connectsdk.service.capability.VolumeControl: volume and mute.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface VolumeControl {
    void volumeUp(ResponseListener<Object> listener);

    void volumeDown(ResponseListener<Object> listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    void setMute(boolean mute, ResponseListener<Object> listener);

    /**
     * Connect SDK also has one-shot getVolume and getMute; this stub offers only these
     * subscriptions.
     */
    ServiceSubscription<MuteListener> subscribeMute(MuteListener listener);

    ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener);

    interface MuteListener extends ResponseListener<Boolean> {
    }

    interface VolumeListener extends ResponseListener<Float> {
    }
}
