/*
 * Single-method callback contract that a component implements to react to a back press.
 */
package app.browser;

public interface BackPressListener {
    boolean onBackPressed();
}
