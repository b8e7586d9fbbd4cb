/*
 * Runs a single static call chosen by `code`. Code 0 calls `Db.b()`, and any other value calls
 * `E9.a()`.
 */
package app.remote.worker;

import com.inmobi.media.Db;
import com.inmobi.media.E9;

public final class InitRunnable
    implements Runnable
{

    public final int code;

    public InitRunnable(int i) {
        this.code = i;
    }

    @Override
    public final void run() {
        switch(this.code) {
            case 0:
                Db.b();
                break;
            default:
                E9.a();
                break;
        }
    }
}
