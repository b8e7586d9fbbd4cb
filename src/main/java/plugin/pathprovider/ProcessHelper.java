/*
 * Small static helpers: integer scaling, an identifier comparison on an hm_2 view, ending the
 * current process, and appending to a caller's StringBuilder.
 */
package plugin.pathprovider;

import android.os.Process;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.ac.hm_2;

public final class ProcessHelper {
    /**
     * Uses int arithmetic, so the product can overflow, the division truncates, and a divisor of 0
     * throws ArithmeticException. For example, (7, 3, 2, 1) gives 21 / 2 = 10 and returns 11.
     */
    public static int scaleAndOffset(int value, int scale, int divisor, int offset) {
        int scaled = value * scale;
        int result = scaled / divisor;
        int withOffset = result + offset;
        return withOffset;
    }

    public static boolean hasIdentifier(hm_2 view, String id) {
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(view.WAv().cJ(), id);
    }

    /**
     * killProcess on the process's own pid ends it, with System.exit as a further step. Returning
     * an exception lets a call site be written as throw exitProcess(...).
     */
    public static RuntimeException exitProcess(int code, String tag) {
        int pid = Process.myPid();
        Process.killProcess(pid);
        System.exit(code);
        return new RuntimeException(tag);
    }

    /**
     * Mutates the caller's builder and returns its full contents, not just the appended part.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
