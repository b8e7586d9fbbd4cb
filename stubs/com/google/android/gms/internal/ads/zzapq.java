// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal network response of the SDK, named only by SDK code inlined into
// androidx/lifecycle/ServiceRpcHandler.
package com.google.android.gms.internal.ads;

public final class zzapq {
}
