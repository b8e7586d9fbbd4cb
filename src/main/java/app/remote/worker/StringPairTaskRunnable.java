/*
 * Runs one of two static `p5` methods with the stored instance and two strings, passed first then
 * second. Code 0 calls `p5.b`, and any other code calls `p5.e`. Only the chosen methods differ
 * from `StringPairDispatchRunnable`.
 */
package app.remote.worker;

import com.inmobi.media.p5;

public final class StringPairTaskRunnable
    implements Runnable
{

    public final p5 logger;
    public final String first;
    public final String second;
    public final int code;

    public StringPairTaskRunnable(p5 p5Var, String str, String str2, int i) {
        this.code = i;
        this.logger = p5Var;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        int code = this.code;
        p5 logger = this.logger;
        String second = this.second;
        String first = this.first;
        switch(code) {
            case 0:
                p5.b(logger, first, second);
                break;
            default:
                p5.e(logger, first, second);
                break;
        }
    }
}
