/*
 * Handles the config response for one video. A successful body is parsed into VimeoConfig, and
 * each progressive stream whose URL the resolver does not already hold becomes a DefaultMediaItem.
 * Two messages then go to the resolver's handler: the listener's payload first, then the vector of
 * new items, so a handler on one looper sees them in that order. Unsuccessful statuses are mapped
 * to an error message by code.
 */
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

    /**
     * Declared as VideoListener but always set from a VimeoResolver.Listener, which is why
     * onResponse can cast it back.
     */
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
            // Even with no progressive entries, both messages are still posted, the second
            // carrying an empty vector.
            final VimeoConfig config = new VimeoConfig(httpResponse.body().string());
            final VimeoResolver.Listener listener = (VimeoResolver.Listener) callback;
            final HashMap<String, String> urls = config.progressiveUrls;
            if (urls != null) {
                final Set<String> qualities = urls.keySet();
                final Vector<DefaultMediaItem> items = new Vector<>();
                final Iterator<String> iterator = qualities.iterator();
                VimeoResolver resolver;
                // The resolver is read again on each pass, and the value from the final check is
                // the one used for posting after the loop.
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
                        // Linear scan over resolver.sources that skips null entries; a null URL is
                        // never treated as known, so it still produces an item.
                        for (int i = 0; i < resolver.sources.size(); i++) {
                            if (resolver.sources.get(i) != null && url.equals(resolver.sources.get(i).url)) {
                                known = true;
                                break;
                            }
                        }
                    }
                    if (known) {
                        continue;
                    }
                    final DefaultMediaItem item = new DefaultMediaItem();
                    item.host = quality;
                    // The quality label is matched against fixed strings to set a sort rank from
                    // 144 to 2160. The last two checks lowercase the label first, and a label
                    // matching none leaves order unchanged.
                    if (quality.equals(Strings.decode("", ""))) {
                        item.order = 144;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.order = 240;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.order = 360;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.order = 480;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.order = 540;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.order = 720;
                    } else if (quality.equals(Strings.decode("", ""))) {
                        item.order = 1080;
                    } else if (quality.toLowerCase().equals(Strings.decode("", ""))) {
                        item.order = 1440;
                    } else if (quality.toLowerCase().equals(Strings.decode("", ""))) {
                        item.order = 2160;
                    }
                    item.url = url;
                    item.title = config.title;
                    item.type = Strings.decode("", "");
                    // The key takes one fixed thumbs entry, or null when the config lacks it.
                    item.key = config.thumbs.get(Strings.decode("", ""));
                    // Items follow the HashMap's key order, not quality order; the order field
                    // carries the rank.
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
            // 404 and 403 get specific messages, and any other unsuccessful status gets a generic
            // one.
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
