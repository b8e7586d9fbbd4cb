/*
 * Request-option set for media thumbnails. Every override except dAJ delegates to the qTm_2
 * superclass and casts the result back to MediaRequestOptions, so chained option calls keep this
 * type. MediaRequestManager.D8 relies on this class: it builds a fresh instance and calls IkX with
 * any options that are not already of this type. clone shares its result with k_4, and dAJ sets
 * the inherited pF flag and returns this without calling the superclass. Each cast throws
 * ClassCastException if a superclass call returns an object of another type.
 */
package app.media.thumbs;

import d.FG_2;
import d.X_2;
import d.dAJ_2;

import u.O5;
import u.qTm_2;

public final class MediaRequestOptions extends qTm_2 {
    @Override
    public final Object clone() {
        // clone returns the result of super.k_4 rather than calling super.clone.
        return (MediaRequestOptions) super.k_4();
    }

    @Override
    public final MediaRequestOptions IkX(O5<?> baseRequestOptions) {
        // Returns MediaRequestOptions instead of O5, so MediaRequestManager.D8 can pass the result
        // on without another cast.
        return (MediaRequestOptions) super.IkX(baseRequestOptions);
    }

    @Override
    public final O5 J0d(FG_2 requestOption) {
        // Calls T with true instead of delegating to a superclass J0d.
        return (MediaRequestOptions) T(requestOption, true);
    }

    @Override
    public final O5 v6(dAJ_2 option, Object t) {
        return (MediaRequestOptions) super.v6(option, t);
    }

    @Override
    public final O5 OJ() {
        return (MediaRequestOptions) super.OJ();
    }

    @Override
    public final O5 FG(int i, int i2) {
        return (MediaRequestOptions) super.FG(i, i2);
    }

    @Override
    public final O5 Qd() {
        return (MediaRequestOptions) super.Qd();
    }

    @Override
    public final O5 _t(X_2 transformation) {
        return (MediaRequestOptions) super._t(transformation);
    }

    @Override
    public final O5 KE() {
        return (MediaRequestOptions) super.KE();
    }

    @Override
    public final O5 X6f(dJ.ksv_2 priority) {
        return (MediaRequestOptions) super.X6f(priority);
    }

    @Override
    public final O5 O2L() {
        return (MediaRequestOptions) super.O2L();
    }

    @Override
    public final O5 R2A() {
        return (MediaRequestOptions) super.R2A();
    }

    @Override
    public final O5 u17() {
        return (MediaRequestOptions) super.u17();
    }

    @Override
    public final O5 tb(Class cls) {
        return (MediaRequestOptions) super.tb(cls);
    }

    @Override
    public final O5 ra() {
        return (MediaRequestOptions) super.ra();
    }

    @Override
    public final O5 oJx(float f) {
        return (MediaRequestOptions) super.oJx(f);
    }

    @Override
    public final O5 dAJ() {
        // Sets pF directly, skipping super.dAJ, and returns this same options object.
        this.pF = true;
        return this;
    }

    @Override
    public final O5 f() {
        return (MediaRequestOptions) super.f();
    }

    @Override
    public final O5 k_4() {
        return (MediaRequestOptions) super.k_4();
    }

    @Override
    public final O5 q(qX.ksv_2 priority) {
        return (MediaRequestOptions) super.q(priority);
    }

    @Override
    public final O5 D8(int i) {
        return (MediaRequestOptions) super.D8(i);
    }
}
