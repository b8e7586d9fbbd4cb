package app.vimeo2;

import http.HttpClient;
import http.HttpRequest;

import net.HttpCall;

public final class VimeoConfigFetcher {


    public static HttpCall fetchConfig(String vimeoId) {

        final String configUrl = String.format("https://player.vimeo.com/video/%s/config", vimeoId);
        final String refererUrl = String.format("https://vimeo.com/%s", vimeoId);
        final HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        builder.url(configUrl);
        builder.header("Content-Type", "application/json");
        builder.header("Referer", refererUrl);
        final HttpCall call;
        call = new HttpClient().newCall(builder.build());
        return call;
    }
}
