/*
 * Bridges Android's ImageDecoder header callback to Flutter's native side. It stores a native
 * pointer given at construction and passes it, with the decoder, image info and source, to
 * FlutterJNI.IkX.
 */
package flutter.image;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

public final class NativeHeaderDecoder implements ImageDecoder.OnHeaderDecodedListener {
    public final long nativePointer;

    public NativeHeaderDecoder(long nativePointer) {
        this.nativePointer = nativePointer;
    }

    @Override // android.graphics.ImageDecoder.OnHeaderDecodedListener
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        FlutterJNI.IkX(this.nativePointer, imageDecoder, imageInfo, source);
    }
}
