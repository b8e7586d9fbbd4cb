/*
 * Declares an empty final class with no fields or methods.
 */
package app.remote.worker;

public final class EmptyHolderB {
}
