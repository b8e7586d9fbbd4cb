// Stand-in for the Flutter engine's renderer (obfuscated class name).
package iY4;

public final class IkX_2 {
}
