// Stand-in for the Flutter engine's renderer (obfuscated class name; the engine is not served and is
// a renderer host). app/render/ImageReaderView names it as the renderer it could be attached to.
package iY4;

public final class IkX_2 {
}
