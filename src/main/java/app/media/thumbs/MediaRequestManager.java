/*
 * Glide request manager that hands out MediaRequestBuilder instances and keeps its default request
 * options typed as MediaRequestOptions. as() builds every builder from this manager and the
 * inherited f and k fields, and the load overrides cast the superclass result back to the media
 * builder type.
 */
package app.media.thumbs;

import ZG.q_2;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import u.qTm_2;

public final class MediaRequestManager extends RequestManager {
    public MediaRequestManager(Glide glide, q_2 lifecycle, ZG.ksv_2 requestTarget, Context context) {
        super(glide, lifecycle, requestTarget, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Passes the inherited f and k fields, plus this manager, to the builder constructor.
        return new MediaRequestBuilder(this.f, this, cls, this.k);
    }

    @Override
    public final RequestBuilder load(Object obj) {
        return (MediaRequestBuilder) super.load(obj);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (MediaRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (MediaRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder hm() {
        return (MediaRequestBuilder) super.hm();
    }

    @Override
    public final RequestBuilder load(String str) {
        return (MediaRequestBuilder) super.load(str);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (MediaRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder OJ() {
        return (MediaRequestBuilder) super.OJ();
    }

    @Override
    public final void D8(qTm_2 options) {
        // Options that are already MediaRequestOptions are passed through unchanged.
        if (options instanceof MediaRequestOptions) {
            super.D8(options);
        } else {
            // Any other options are handed to IkX on a fresh MediaRequestOptions, so the
            // superclass always receives the media options type.
            super.D8(new MediaRequestOptions().IkX(options));
        }
    }
}
