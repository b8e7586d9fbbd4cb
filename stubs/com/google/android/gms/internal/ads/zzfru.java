// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal utility, read and not used.
package com.google.android.gms.internal.ads;

public final class zzfru {
}
