/*
 * Base for calls made through a RemoteMediaPlayer. In doExecute it checks that the GoogleApiClient
 * is still reachable, sets it on the player while the subclass's f runs, and turns failures into a
 * tb_2 result.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzar;
import com.google.android.gms.cast.internal.zzc;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;

@VisibleForTesting
public abstract class X6f_2 extends zzc {
    public final RemoteMediaPlayer iE_;
    public k_2 IkX;
    /**
     * Held weakly so that this call does not keep the client alive. Once the client is collected,
     * get returns null and doExecute fails with status 2100.
     */
    public final WeakReference<GoogleApiClient> f;

    public X6f_2(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient) {
        super(googleApiClient);
        this.iE_ = remoteMediaPlayer;
        this.f = new WeakReference<>(googleApiClient);
    }

    public abstract void f(zzw client);

    @Override
    public final Result createFailedResult(Status status) {
        return new tb_2(status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        zzw client = (zzw) anyClient;
        // Locking on the player's IkX serializes calls on the same player, so one call cannot
        // overwrite the client that another call has set.
        synchronized (this.iE_.IkX) {
            GoogleApiClient googleApiClient = this.f.get();
            if (googleApiClient == null) {
                setResult(new tb_2(new Status(2100)));
                return;
            }
            this.iE_.iE_.IkX = googleApiClient;
            try {
                f(client);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Throwable e) {
                setResult(new tb_2(new Status(2100)));
            } finally {
                this.iE_.iE_.IkX = null;
            }
        }
    }

    public final zzar iE_() {
        // Created on the first call and reused after that.
        if (this.IkX == null) {
            this.IkX = new k_2(this);
        }
        return this.IkX;
    }
}
