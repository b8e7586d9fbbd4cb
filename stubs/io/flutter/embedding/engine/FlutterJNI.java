// Stand-in for the Flutter engine's JNI bridge; with no engine loaded there is no native image generator to tell.
package io.flutter.embedding.engine;

import android.graphics.ImageDecoder;

public final class FlutterJNI {
    private FlutterJNI() {
    }

    public static void IkX(long nativePointer, ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
