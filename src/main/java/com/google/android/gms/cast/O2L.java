/*
 * Application-connection result that carries only a status. dAJ and getSessionId always return
 * null. R2A_2 uses it as its failed result.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

public final class O2L implements Cast.ApplicationConnectionResult {
    public final Status f;

    public O2L(Status status) {
        this.f = status;
    }

    @Override
    public final ApplicationMetadata dAJ() {
        return null;
    }

    @Override
    public final String getSessionId() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return this.f;
    }
}
