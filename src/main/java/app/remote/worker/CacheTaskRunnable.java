/*
 * Runs one of two cache tasks for a string key. Code 0 passes the key to `X0.b`. Any other code
 * reads a stored long for the key and makes it the only entry in the cast manager's `durations`
 * map.
 */
package app.remote.worker;

import com.inmobi.media.X0;

import app.media3.LongKeyStore;

import smart.tv.remote.control.roku.base.BaseApp;
import smart.tv.remote.control.roku.cast.CastManager;

public final class CacheTaskRunnable
    implements Runnable
{

    public final String value;
    public final int code;

    public CacheTaskRunnable(String str, int i) {
        this.code = i;
        this.value = str;
    }

    @Override
    public final void run() {
        int code = this.code;
        String value = this.value;
        switch (code) {
            case 0:
                X0.b(value);
                break;
            default:
                // The stored value is read here, before the null check below. A null key therefore
                // still reaches `getLong`.
                long cachedLong = new LongKeyStore(BaseApp.instance.getApplicationContext()).getLong(this.value);
                CastManager instance = CastManager.instance;
                String str = this.value;
                if (str == null) {
                    break;
                }

                // Clearing and putting under one lock on the map leaves it holding exactly one
                // entry, such as key "a" mapped to 1500, for any other code that locks the same
                // map.
                synchronized (instance.durations) {
                    instance.durations.clear();
                    instance.durations.put(str, cachedLong);
                }
                break;
        }
    }
}
