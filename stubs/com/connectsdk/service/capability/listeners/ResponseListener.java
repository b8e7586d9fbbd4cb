// Stands in for Connect SDK's com.connectsdk.service.capability.listeners.ResponseListener: the answer to
// a TV command, delivered on the main looper.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
