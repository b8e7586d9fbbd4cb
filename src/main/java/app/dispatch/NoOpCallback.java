/*
 * Empty StatementBinder implementation that declares no members of its own.
 */
package app.dispatch;

import database.StatementBinder;

public final class NoOpCallback implements StatementBinder {
}
