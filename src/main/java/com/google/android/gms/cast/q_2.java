/*
 * Media-channel result that holds only the status given at construction.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

public final class q_2 implements RemoteMediaPlayer.MediaChannelResult {
    public final Status f;

    public q_2(Status status) {
        this.f = status;
    }

    @Override
    public final Status getStatus() {
        return this.f;
    }
}
