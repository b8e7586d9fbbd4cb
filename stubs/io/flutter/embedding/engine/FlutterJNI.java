// Stand-in for the Flutter engine's JNI bridge (not served; the engine is a native host program).
// flutter/image/NativeHeaderDecoder hands it the header of an image the engine asked to decode;
// with no engine loaded there is no native image generator to tell, so the call ends here.
package io.flutter.embedding.engine;

import android.graphics.ImageDecoder;

public final class FlutterJNI {
    private FlutterJNI() {
    }

    /** The engine's header callback (obfuscated name): the native side is absent here. */
    public static void IkX(long nativePointer, ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
