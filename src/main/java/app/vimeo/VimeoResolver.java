/*
 * Resolves a Vimeo video address into a list of media sources delivered to a UrlListener.
 * resolve() takes the last path segment of config.label, requires it to be non-empty digits, and
 * enqueues VimeoConfigFetcher.fetchConfig for that id with a VimeoVideoCallback around a Listener.
 * When URLs arrive, onVideoUrl posts them as a Vector to a main-looper Handler, which merges them
 * into the accumulated sources, sorts them in reverse MediaOrderComparator order and passes the
 * whole list to the current listener. Invalid input and video errors end without any call to the
 * listener.
 */
package app.vimeo;

import app.billing.listener.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.media3.DefaultMediaItem;
import app.media3.MediaOrderComparator;

import app.vimeo2.VideoListener;
import app.vimeo2.VimeoConfigFetcher;
import app.vimeo2.VimeoVideoCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

import app.browser.CacheRegistry;
import app.browser.UrlListener;
import app.browser.VectorListener;

public final class VimeoResolver implements SourceResolver {
    /**
     * Set by each resolve() and by any UrlListener message, so results go to whichever listener
     * was set most recently.
     */
    public UrlListener listener;
    /**
     * Grows with every delivery and is not cleared by the code in this class, so results from
     * several resolves accumulate.
     */
    public final Vector<DefaultMediaItem> sources = new Vector<>();
    /**
     * Bound to the main looper so merging, sorting and delivery run on the UI thread whichever
     * thread posted the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            Object obj = message.obj;
            if (obj == null) {
                return;
            }

            VimeoResolver resolver = VimeoResolver.this;
            if (obj instanceof UrlListener) {
                resolver.listener = (UrlListener) obj;
            }

            if (obj instanceof Vector) {
                resolver.sources.addAll((Vector) obj);
                Vector<DefaultMediaItem> sorted = resolver.sources;

                try {
                    // If the comparator throws, the list is still delivered, in the order it was
                    // in.
                    Collections.sort(sorted, Collections.reverseOrder(new MediaOrderComparator()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                UrlListener current = resolver.listener;
                if (current != null) {
                    // Passes the shared sources vector itself, so the listener sees later merges
                    // in the same object.
                    current.deliverVideos(sorted);
                }
            }
        }
    };

    @Override
    public final void resolve(CacheRegistry.CacheConfig config, UrlListener listener) {
        this.listener = listener;
        if (AppUtils.instance == null) {
            AppUtils.instance = new AppUtils();
        }

        String videoUrl = config.label;
        // A listener that is not a VectorListener fails this cast before any input checks.
        VectorListener vectorListener = (VectorListener) listener;

        Listener callback = new Listener(this, vectorListener) {
            // Errors are dropped, and the listener gets no call for them.
            public final void onVideoError(String error) {
            }

            public final void onVideoUrl(HashSet<DefaultMediaItem> urls) {
                Handler target = VimeoResolver.this.handler;
                // The set is copied into a Vector so the handler's Vector branch picks it up.
                target.sendMessage(Message.obtain(target, 0, new Vector<>(urls)));
            }
        };

        if (videoUrl.length() == 0) {
            new IllegalArgumentException("Video URL cannot be empty");
            return;
        }

        String[] segments = videoUrl.split("/");
        String lastSegment;
        if (segments.length == 0) {
            lastSegment = "";
        } else {
            lastSegment = segments[segments.length - 1];
        }

        if (!(lastSegment.length() > 0 && TextUtils.isDigitsOnly(lastSegment))) {
            new IllegalArgumentException("Vimeo URL is not valid");
            return;
        }

        segments = videoUrl.split("/");
        String videoId;
        if (segments.length == 0) {
            videoId = "";
        } else {
            videoId = segments[segments.length - 1];
        }

        if (videoId.length() == 0) {
            new IllegalArgumentException("Video identifier cannot be empty");
            return;
        }

        VimeoConfigFetcher fetcher = new VimeoConfigFetcher();

        try {
            VimeoConfigFetcher.fetchConfig(videoId).enqueue(new VimeoVideoCallback(callback, fetcher));
        } catch (Exception e) {
            // The fetcher may throw IOException without declaring it
            if (!(e instanceof IOException)) {
                // Anything other than an IOException propagates to the caller of resolve(); an
                // IOException is only logged.
                throw e;
            }
            e.printStackTrace();
        }
    }

    /** The video listener of one resolve(): the resolver that collects the sources and the listener they go to. */
    public static class Listener implements VideoListener {
        /**
         * The enclosing resolver; the anonymous subclass posts through VimeoResolver.this.handler,
         * which is this same instance.
         */
        public final VimeoResolver resolver;
        public final UrlListener payload;

        public Listener(VimeoResolver resolver, UrlListener payload) {
            this.resolver = resolver;
            this.payload = payload;
        }
    }
}
