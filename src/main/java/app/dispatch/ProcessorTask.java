package app.dispatch;

import database.StatementBinder;

public abstract class ProcessorTask<T> extends BrowserState {
	public ProcessorTask(final Database database) {
		super(database);
	}

	public abstract void handle(final StatementBinder binder, final T value);

	// Binds the value, executes the statement and always releases it.
	public final void process(final T t) {
		final StatementBinder acquire = this.acquire();
		try {
			this.handle(acquire, t);
			acquire.execute();
		}
		finally {
			this.release(acquire);
		}
	}
}
