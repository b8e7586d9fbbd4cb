/*
 * Empty Listener implementation; task type 0 in BackgroundTask expects its extra argument as this
 * type.
 */
package app.dispatch;

import app.browser.Listener;

public final class NoOpListener implements Listener {
}
