/*
 * Builds, without sending, an HTTP call for a video's player config, with a Referer header
 * pointing at the video's page; the caller must execute or enqueue the returned Call.
 */
package app.vimeo2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.Call;

public final class VimeoConfigFetcher {


    public static Call fetchConfig(String vimeoId) {

        final String configUrl = String.format("https://player.vimeo.com/video/%s/config", vimeoId);
        final String refererUrl = String.format("https://vimeo.com/%s", vimeoId);
        final Request.Builder builder = new Request.Builder();
        builder.url(configUrl);
        builder.header("Content-Type", "application/json");
        builder.header("Referer", refererUrl);
        final Call call;
        call = new OkHttpClient().newCall(builder.build());
        return call;
    }
}
