/*
 * Declares an empty final class with no fields or methods.
 */
package ssl.compat;

public final class EmptyHolderA {
}
