package app.remote.worker;

import com.inmobi.media.p5;
import com.inmobi.media.w6;
import com.inmobi.media.y6;

public final class MixedTaskRunnable
    implements Runnable
{

    public final Object target;
    public final boolean flag;
    public final Object value;
    public final int code;

    public MixedTaskRunnable(p5 p5Var, boolean z, String str) {
        this.code = 0;
        this.target = p5Var;
        this.flag = z;
        this.value = str;
    }

    /**
     * Each constructor fixes `code` itself: the `p5` form sets 0 and the `w6` form sets 1. The
     * casts in `run()` therefore always match the stored types.
     */
    public MixedTaskRunnable(w6 w6Var, y6 y6Var, boolean z) {
        this.code = 1;
        this.target = w6Var;
        this.value = y6Var;
        this.flag = z;
    }

    /**
     * Passes the stored values in the order each static method takes them. The flag goes before
     * the string for `p5.a`, but after the `y6` value for `w6.a`.
     */
    @Override
    public final void run() {
        int code = this.code;
        boolean flag = this.flag;
        Object value = this.value;
        Object target = this.target;
        switch (code) {
            case 0:
                p5.a((p5) target, flag, (String) value);
                break;
            default:
                w6.a((w6) target, (y6) value, flag);
                break;
        }
    }
}
