// Stands in for Connect SDK's com.connectsdk.service.command.ServiceSubscription: a running subscription.
package com.connectsdk.service.command;

public interface ServiceSubscription<T> {
    void unsubscribe();
}
