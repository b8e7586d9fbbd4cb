/*
 * Runs one of two static `p5` methods on the stored `p5` instance and message string. Code 0 calls
 * `p5.b`, and any other code calls `p5.c`.
 */
package app.remote.worker;

import com.inmobi.media.p5;

public final class SingleStringTaskRunnable
    implements Runnable
{

    public final p5 logger;
    public final String message;
    public final int code;

    public SingleStringTaskRunnable(p5 p5Var, String str, int i) {
        this.code = i;
        this.logger = p5Var;
        this.message = str;
    }

    @Override
    public final void run() {
        int code = this.code;
        String message = this.message;
        p5 logger = this.logger;
        switch(code) {
            case 0:
                p5.b(logger, message);
                break;
            default:
                p5.c(logger, message);
                break;
        }
    }
}
