/*
 * Empty Source implementation; task type 0 in BackgroundTask expects its payload as this type.
 */
package app.dispatch;

import database.Source;

public final class NoOpAdapter implements Source {
}
