/*
 * Outcome callback for a command: onSuccess carries nothing, onError carries the
 * ServiceCommandError.
 */
package app.media3;

import com.connectsdk.service.command.ServiceCommandError;

public interface CommandCallback {

    void onSuccess();
    void onError(ServiceCommandError error);
}
