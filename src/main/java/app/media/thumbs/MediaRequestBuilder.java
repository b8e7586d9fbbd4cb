/*
 * Glide request builder whose overrides each delegate to the superclass and cast the result back
 * to MediaRequestBuilder, so chained calls keep this type. The String, Object, Uri and File load
 * overloads all go through nfD, while load(Integer) goes to super.load. clone and k_4 both return
 * super.I_4(), IkX reuses super.qTm_3, and J0d calls T with true. dAJ is the only override that
 * does not delegate: it sets the inherited pF flag and returns this. MediaRequestManager.as
 * creates these builders, and each cast throws ClassCastException if a superclass call returns an
 * object of another type.
 */
package app.media.thumbs;

import Es.e_2$t6g;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import d.FG_2;
import d.dAJ_2;

import java.io.File;

import u.O5;
import u.l_2;

import android.content.Context;
import android.net.Uri;

public final class MediaRequestBuilder<TranscodeType> extends RequestBuilder {
    public MediaRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder load(String str) {
        // All four nfD-based load overloads return whatever nfD yields, cast to this builder type.
        return (MediaRequestBuilder) nfD(str);
    }

    @Override
    public final RequestBuilder load(Object obj) {
        return (MediaRequestBuilder) nfD(obj);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (MediaRequestBuilder) nfD(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (MediaRequestBuilder) nfD(file);
    }

    @Override
    public final RequestBuilder qTm_3(O5 baseRequestOptions) {
        return (MediaRequestBuilder) super.qTm_3(baseRequestOptions);
    }

    @Override
    public final RequestBuilder P(e_2$t6g transformation) {
        return (MediaRequestBuilder) super.P(transformation);
    }

    @Override
    public final RequestBuilder g(float f) {
        return (MediaRequestBuilder) super.g(f);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        // Unlike the other load overloads, the Integer one delegates to super.load rather than
        // nfD.
        return (MediaRequestBuilder) super.load(num);
    }

    @Override
    public final RequestBuilder l(l_2 glideTarget) {
        return (MediaRequestBuilder) super.l(glideTarget);
    }

    @Override
    public final RequestBuilder I_4() {
        return (MediaRequestBuilder) super.I_4();
    }

    @Override
    public final Object clone() {
        // clone gives the same result as I_4, because it calls the superclass I_4 directly.
        return (MediaRequestBuilder) super.I_4();
    }

    @Override
    public final O5 k_4() {
        // Also routed to super.I_4, so k_4, clone and I_4 behave alike on this builder.
        return (MediaRequestBuilder) super.I_4();
    }

    @Override
    public final O5 IkX(O5 baseRequestOptions) {
        // IkX takes the same path as qTm_3, calling super.qTm_3 with the given options.
        return (MediaRequestBuilder) super.qTm_3(baseRequestOptions);
    }

    @Override
    public final O5 J0d(FG_2 requestOption) {
        // Calls T with true as the second argument instead of a superclass J0d.
        return (MediaRequestBuilder) T(requestOption, true);
    }

    @Override
    public final O5 v6(dAJ_2 option, Object t) {
        return (MediaRequestBuilder) super.v6(option, t);
    }

    @Override
    public final O5 OJ() {
        return (MediaRequestBuilder) super.OJ();
    }

    @Override
    public final O5 FG(int i, int i2) {
        return (MediaRequestBuilder) super.FG(i, i2);
    }

    @Override
    public final O5 Qd() {
        return (MediaRequestBuilder) super.Qd();
    }

    @Override
    public final O5 _t(d.X_2 transformation) {
        return (MediaRequestBuilder) super._t(transformation);
    }

    @Override
    public final O5 jp(FG_2[] bitmapOptionsArr) {
        return (MediaRequestBuilder) super.jp(bitmapOptionsArr);
    }

    @Override
    public final O5 KE() {
        return (MediaRequestBuilder) super.KE();
    }

    @Override
    public final O5 X6f(dJ.ksv_2 priority) {
        return (MediaRequestBuilder) super.X6f(priority);
    }

    @Override
    public final O5 O2L() {
        return (MediaRequestBuilder) super.O2L();
    }

    @Override
    public final O5 hm() {
        return (MediaRequestBuilder) super.hm();
    }

    @Override
    public final O5 R2A() {
        return (MediaRequestBuilder) super.R2A();
    }

    @Override
    public final O5 u17() {
        return (MediaRequestBuilder) super.u17();
    }

    @Override
    public final O5 tb(Class cls) {
        return (MediaRequestBuilder) super.tb(cls);
    }

    @Override
    public final O5 iE_() {
        return (MediaRequestBuilder) super.iE_();
    }

    @Override
    public final O5 ra() {
        return (MediaRequestBuilder) super.ra();
    }

    @Override
    public final O5 oJx(float f) {
        return (MediaRequestBuilder) super.oJx(f);
    }

    @Override
    public final O5 dAJ() {
        // Sets pF directly without calling super.dAJ, and returns this same builder.
        this.pF = true;
        return this;
    }

    @Override
    public final O5 q(qX.ksv_2 priority) {
        return (MediaRequestBuilder) super.q(priority);
    }

    @Override
    public final O5 D8(int i) {
        return (MediaRequestBuilder) super.D8(i);
    }
}
