// Stands in for play-services-cast: the Cast device-controller client. With no Play services here nothing binds it:
// getService() throws IllegalStateException, which each call turns into status 2001. OJ() = connected, X(status) =
// end the pending stop call, X6f(status) = end the pending application call, ksv(call) = hold the application call,
// tb(namespace, message, call) = send a message, I = the lock, l = the pending stop call.
package com.google.android.gms.cast.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public class zzw implements Api.Client {
    public static final Object I = new Object();
    public zzc l;
    private zzc pendingApplicationCall;
    private zzae service;
    public final CastDevice castDevice;
    public final Object listener;
    protected final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    protected final GoogleApiClient.OnConnectionFailedListener failedListener;

    public zzw(Context context, Looper looper, ClientSettings clientSettings, CastDevice castDevice, long flags,
               Object listener, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
               GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.castDevice = castDevice;
        this.listener = listener;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    public void bind(IBinder binder) {
        service = binder == null ? null : new zzae(binder);
    }

    public boolean OJ() {
        return service != null;
    }

    public zzae getService() {
        if (service == null) throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        return service;
    }

    public void X(int statusCode) {
        synchronized (I) {
            if (l != null) {
                l.setResult(new Status(statusCode));
                l = null;
            }
        }
    }

    public void X6f(int statusCode) {
        synchronized (I) {
            if (pendingApplicationCall != null) {
                pendingApplicationCall.setFailedResult(new Status(statusCode));
                pendingApplicationCall = null;
            }
        }
    }

    public void ksv(zzc call) {
        synchronized (I) {
            if (pendingApplicationCall != null) pendingApplicationCall.setFailedResult(new Status(2477));
            pendingApplicationCall = call;
        }
    }

    public void tb(String namespace, String message, zzc call) {
        if (TextUtils.isEmpty(namespace)) throw new IllegalArgumentException("namespace cannot be empty");
        zzae service = getService();
        Parcel parcel = service.zza();
        parcel.writeString(namespace);
        parcel.writeString(message);
        service.zzd(9, parcel);
        call.setResult(Status.RESULT_SUCCESS);
    }

    @Override public int getMinApkVersion() { return 0; }
    @Override public Intent getSignInIntent() { return null; }
    @Override public IBinder getServiceBrokerBinder() { return null; }
    @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
    @Override public String getLastDisconnectMessage() { return null; }
    @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
    @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) { }
    @Override public void disconnect() { bind(null); }
    @Override public void disconnect(String reason) { bind(null); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
    @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { }
    @Override public boolean isConnected() { return OJ(); }
    @Override public boolean isConnecting() { return false; }
    @Override public boolean providesSignIn() { return false; }
    @Override public boolean requiresAccount() { return false; }
    @Override public boolean requiresGooglePlayServices() { return true; }
    @Override public boolean requiresSignIn() { return false; }
    @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
}
