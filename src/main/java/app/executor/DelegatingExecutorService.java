/*
 * Wraps a thread pool behind the plain ExecutorService interface and forwards every call straight
 * to that pool. NamedThreadFactory creates threads for such a pool. Each thread gets a numbered
 * name and a lowered priority, plus an optional strict network policy. Its run wrapper logs
 * uncaught throwables instead of letting them escape the thread.
 */
package app.executor;

import android.os.StrictMode;
import android.util.Log;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
	public static volatile int activeThreads;
	public static final long shutdownTimeoutMillis;
	public final ExecutorService delegate;

	static {
		// Ten seconds converted to milliseconds, which is 10000.
		shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10L);
	}

	public DelegatingExecutorService(final ThreadPoolExecutor delegate) {
		this.delegate = delegate;
	}

	@Override
	public final boolean awaitTermination(final long n, final TimeUnit timeUnit) throws InterruptedException {
		return this.delegate.awaitTermination(n, timeUnit);
	}

	@Override
	public final void execute(final Runnable runnable) {
		this.delegate.execute(runnable);
	}

	@Override
	public final <T> List<Future<T>> invokeAll(final Collection<? extends Callable<T>> collection) throws InterruptedException {
		return this.delegate.invokeAll(collection);
	}

	@Override
	public final <T> List<Future<T>> invokeAll(final Collection<? extends Callable<T>> collection, final long n, final TimeUnit timeUnit) throws InterruptedException {
		return this.delegate.invokeAll(collection, n, timeUnit);
	}

	@Override
	public final <T> T invokeAny(final Collection<? extends Callable<T>> collection) throws InterruptedException, ExecutionException {
		return this.delegate.invokeAny(collection);
	}

	@Override
	public final <T> T invokeAny(final Collection<? extends Callable<T>> collection, final long n, final TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
		return this.delegate.invokeAny(collection, n, timeUnit);
	}

	@Override
	public final boolean isShutdown() {
		return this.delegate.isShutdown();
	}

	@Override
	public final boolean isTerminated() {
		return this.delegate.isTerminated();
	}

	@Override
	public final void shutdown() {
		this.delegate.shutdown();
	}

	@Override
	public final List<Runnable> shutdownNow() {
		return this.delegate.shutdownNow();
	}

	@Override
	public final Future<?> submit(final Runnable runnable) {
		return this.delegate.submit(runnable);
	}

	@Override
	public final <T> Future<T> submit(final Runnable runnable, final T t) {
		return this.delegate.submit(runnable, t);
	}

	@Override
	public final <T> Future<T> submit(final Callable<T> callable) {
		return this.delegate.submit(callable);
	}

	@Override
	public final String toString() {
		return this.delegate.toString();
	}

	public static final class NamedThreadFactory implements ThreadFactory {
		/**
		 * Incremented after each thread is created, so the first thread is numbered 0; newThread
		 * is synchronized, so two threads never share a number.
		 */
		public int threadCount;
		public final String name;
		public final boolean strictMode;

		public NamedThreadFactory(final String name, final boolean strictMode) {
			this.name = name;
			this.strictMode = strictMode;
		}

		@Override
		public final synchronized Thread newThread(final Runnable runnable) {
			// Names follow glide-<name>-thread-<count>; a factory named disk yields
			// glide-disk-thread-0, then glide-disk-thread-1.
			final Thread thread = new Thread(runnable, "glide-" + this.name + "-thread-" + this.threadCount) {
				@Override
				public final void run() {
					// Priority and policy are set inside run so they apply to the new thread
					// itself rather than to the caller of newThread; a nice value of 9 is a lower
					// priority than the default of 0.
					android.os.Process.setThreadPriority(9);
					if (NamedThreadFactory.this.strictMode) {
						// With strictMode on, any network access from this thread crashes the
						// process through penaltyDeath.
						StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
					}
					try {
						super.run();
					}
					catch (Throwable t) {
						if (Log.isLoggable("GlideExecutor", 6)) {
							Log.e("GlideExecutor", "Request threw uncaught throwable", t);
						}
					}
				}
			};
			++this.threadCount;
			return thread;
		}
	}
}
