/*
 * Runs a single static call chosen by `code`. Code 0 calls `E9.c()`, code 1 calls `Lc.b()`, and
 * any other value calls `b3_2.K()`.
 */
package app.remote.worker;

import com.inmobi.media.E9;
import com.inmobi.media.Lc;
import com.inmobi.media.b3_2;

public final class ServiceInitRunnable
    implements Runnable
{

    public final int code;

    public ServiceInitRunnable(int i) {
        this.code = i;
    }

    @Override
    public final void run() {
        switch(this.code) {
            case 0:
                E9.c();
                break;
            case 1:
                Lc.b();
                break;
            default:
                b3_2.K();
                break;
        }
    }
}
