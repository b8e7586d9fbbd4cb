// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal network response.
package com.google.android.gms.internal.ads;

public final class zzapq {
}
