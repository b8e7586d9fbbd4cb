/*
 * Two-valued enum telling absolute offsets apart from relative ones.
 */
package app.timing;

public enum OffsetType {
    Absolute,
    Relative
}
