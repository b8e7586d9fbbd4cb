/*
 * Bundles a context and a pending ServiceClient request with a HashMap that starts empty for each
 * instance.
 */
package app.registry;

import android.content.Context;

import java.util.HashMap;

import request.PendingRequest;

import service.ServiceClient;

public final class ServiceHolder {
    public final HashMap cache = new HashMap();
    public final Context context;
    public final PendingRequest<ServiceClient> callback;

    public ServiceHolder(Context context, PendingRequest<ServiceClient> request) {
        this.context = context;
        this.callback = request;
    }
}
