package app.vimeo2;

import okhttp3.Callback;
import okhttp3.Response;

import app.vimeo.VimeoResolver;

import okhttp3.Call;

import android.os.Message;

import app.media3.DefaultMediaItem;

import text.Strings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public final class VimeoVideoCallback implements Callback {

    public final VideoListener callback;
    public final VimeoConfigFetcher fetcher;

    public VimeoVideoCallback(VimeoResolver.Listener callback, VimeoConfigFetcher fetcher) {
        this.callback = callback;
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
    }

    @Override
    public void onResponse(Call call, Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            final VimeoConfig config = new VimeoConfig(httpResponse.body().string());
            final VimeoResolver.Listener listener = (VimeoResolver.Listener) callback;
            final HashMap<String, String> urls = config.progressiveUrls;
            if (urls != null) {
                final Set<String> qualities = urls.keySet();
                final Vector<DefaultMediaItem> items = new Vector<>();
                final Iterator<String> iterator = qualities.iterator();
                VimeoResolver resolver;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    resolver = listener.resolver;
                    if (!hasNext) {
                        break;
                    }
                    final String quality = iterator.next();
                    final String url = urls.get(quality);
                    // Skip qualities whose URL is already among the resolver's items
                    boolean known = false;
                    if (url != null) {
                        for (int i = 0; i < resolver.mediaItems.size(); i++) {
                            if (resolver.mediaItems.get(i) != null && resolver.mediaItems.get(i).equals(url)) {
                                known = true;
                                break;
                            }
                        }
                    }
                    if (known) {
                        continue;
                    }
                    final DefaultMediaItem item = new DefaultMediaItem();
                    item.quality = quality;
                    if (quality.equals(Strings.decode("", ""))) {
                        item.height = 144;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.height = 240;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.height = 360;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.height = 480;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.height = 540;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.height = 720;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.height = 1080;
                    } else if (quality.toLowerCase().equals(Strings.decode("", ""))) {
                        item.height = 1440;
                    } else if (quality.toLowerCase().equals(Strings.decode("", ""))) {
                        item.height = 2160;
                    }
                    item.url = url;
                    item.title = config.title;
                    item.type = Strings.decode("", "");
                    item.thumbnail = config.thumbs.get(Strings.decode("", ""));
                    items.add(item);
                }
                // The listener's payload is posted first, then the collected items
                final Message message = resolver.handler.obtainMessage();
                message.obj = listener.payload;
                message.sendToTarget();
                final Message itemsMessage = resolver.handler.obtainMessage();
                itemsMessage.obj = items;
                itemsMessage.sendToTarget();
                return;
            }
        } else {
            IOException exception;
            switch (httpResponse.code()) {
                case 404:
                    exception = new IOException("Video could not be found");
                    break;
                case 403:
                    exception = new IOException("Video has restricted playback");
                    break;
                default:
                    exception = new IOException("An unknown error occurred");
                    break;
            }
        }
    }
}
