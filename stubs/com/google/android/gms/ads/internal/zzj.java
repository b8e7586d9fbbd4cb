// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An internal SDK object whose FG field logs timed events; called only from SDK code inlined into
// androidx/lifecycle/ServiceRpcHandler, and nothing in the app creates one.
package com.google.android.gms.ads.internal;

public final class zzj {
    public final EventLog FG = new EventLog();

    public static final class EventLog {
        public void zzd(int event, long timeMs) {
        }

        public void zze(int event, long timeMs, String detail) {
        }
    }
}
