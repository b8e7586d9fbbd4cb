/*
 * Runs a single static call chosen by `code`. Codes 0 through 4 each map to one library call. Any
 * other value, including a negative number or a number above 4, falls to the default branch. For
 * example, 7 runs `InMobiUnifiedIdService.a()`.
 */
package app.remote.worker;

import com.inmobi.media.E4;
import com.inmobi.media.Hb;
import com.inmobi.media.Y1;
import com.inmobi.media.b3_2;
import com.inmobi.media.n2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

public final class InitTaskRunnable
    implements Runnable
{

    public final int code;

    public InitTaskRunnable(int i) {
        this.code = i;
    }

    @Override
    public final void run() {
        switch(this.code) {
            case 0:
                E4.c();
                break;
            case 1:
                Hb.f();
                break;
            case 2:
                Y1.a();
                break;
            case 3:
                b3_2.O();
                break;
            case 4:
                n2.a();
                break;
            default:
                InMobiUnifiedIdService.a();
                break;
        }
    }
}
