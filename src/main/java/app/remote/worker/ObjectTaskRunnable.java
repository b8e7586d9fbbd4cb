/*
 * Runs one of two static `i5` calls on the stored instance. Code 0 calls `i5.e(target)`, and any
 * other code calls `i5.d(target)`.
 */
package app.remote.worker;

import com.inmobi.media.i5;

public final class ObjectTaskRunnable
    implements Runnable
{

    public final i5 target;
    public final int code;

    public ObjectTaskRunnable(i5 i5Var, int i) {
        this.code = i;
        this.target = i5Var;
    }

    @Override
    public final void run() {
        int code = this.code;
        i5 target = this.target;
        switch(code) {
            case 0:
                i5.e(target);
                break;
            default:
                i5.d(target);
                break;
        }
    }
}
