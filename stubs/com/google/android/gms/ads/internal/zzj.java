// Stand-in for the Google Mobile Ads SDK (play-services-ads): an internal object whose FG field logs timed events.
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
