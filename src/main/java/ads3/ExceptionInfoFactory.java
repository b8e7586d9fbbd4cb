/*
 * get builds an EventStoreLog from the context, event store and cache entry providers given to the
 * first constructor, so it works only on instances made that way. The second constructor instead
 * walks a throwable, collapsing its stack trace and recursing into the cause chain, one nested
 * instance per cause.
 */
package ads3;

import android.content.Context;

import async.EventStoreLog;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import mappers.Mapper;
import mappers.MapperProvider;

import traces.CollapseCallback;

import providers.MediaSource;

import factories.Factory;

/**
 * Either a factory for {@link EventStoreLog} built from three providers, or a
 * description of a throwable (message, class name, stack trace and cause chain).
 */
public final class ExceptionInfoFactory implements Factory {
  public final Object message;
  public final Object className;
  public final Object stackTrace;
  public final MediaSource cause;

  public ExceptionInfoFactory(MediaSource message, MediaSource className,
                              CacheEntry stackTrace) {
    this.message = message;
    this.className = className;
    this.stackTrace = stackTrace;
    // The fourth provider is fixed here rather than passed in.
    this.cause = MapperProvider.Holder.INSTANCE;
  }

  public ExceptionInfoFactory(Throwable m, CollapseCallback callback) {
    this.message = m.getLocalizedMessage();
    this.className = m.getClass().getName();
    this.stackTrace = callback.collapse(m.getStackTrace());
    Throwable cause = m.getCause();
    // Recursion stops at the first throwable whose cause is null; for example, an exception
    // wrapping one cause yields two nested instances.
    this.cause = cause != null ? new ExceptionInfoFactory(cause, callback) : null;
  }

  @Override
  public final Object get() {
    Context context = (Context) ((MediaSource) message).get();
    EventStore eventStore = (EventStore) ((MediaSource) className).get();
    async.CacheEntry packageName = (async.CacheEntry) ((MediaSource) stackTrace).get();
    Mapper mapper = (Mapper) cause.get();
    return new EventStoreLog(context, eventStore, packageName);
  }
}
