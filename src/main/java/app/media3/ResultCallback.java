/*
 * Receives the outcome of a playlist save together with a message.
 */
package app.media3;

import smart.tv.remote.control.roku.cast.PlaylistUtils;

public interface ResultCallback<T, S> {
    void onResult(PlaylistUtils.SaveResult result, String resultMessage);
}
