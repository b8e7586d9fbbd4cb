/*
 * Empty marker type; the Vimeo callback stores its resolver listener under it.
 */
package app.vimeo2;

public interface  VideoListener {
}
