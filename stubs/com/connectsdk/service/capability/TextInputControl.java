// Stands in for Connect SDK's com.connectsdk.service.capability.TextInputControl: type into the TV's
// on-screen keyboard.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface TextInputControl {
    ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener);

    void sendText(String input);

    void sendDelete();

    interface TextInputStatusListener extends ResponseListener<Object> {
    }
}
