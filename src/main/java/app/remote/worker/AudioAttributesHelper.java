/*
 * Holds static wrappers for two platform calls: setting a capture policy on an `AudioAttributes`
 * builder, and ending an asynchronous trace section.
 */
package app.remote.worker;

import android.media.AudioAttributes;
import android.os.Trace;

public final class AudioAttributesHelper {

    public static void setCapturePolicy(final AudioAttributes.Builder builder, final int capturePolicy){
        builder.setAllowedCapturePolicy(capturePolicy);
    }

    /**
     * The parameters come in the opposite order from `Trace.endAsyncSection`. The cookie and name
     * must match those used when the section was begun.
     */
    public static void endTraceSection(final int cookie, final String sectionDescription){
        Trace.endAsyncSection(sectionDescription, cookie);
    }

}
