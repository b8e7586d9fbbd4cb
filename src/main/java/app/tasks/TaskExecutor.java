/*
 * Runs named tasks on a fixed-size thread pool and tracks which ones are currently running.
 * `initialize` must be called before `execute` or `enqueue`. It builds the pool together with a
 * fresh `TaskTracker`, the task list and the active-thread counter. `enqueue` numbers each `Task`
 * and attaches the tracker. When a pool thread runs the task, it reports start and completion to
 * the tracker, which updates the counter and list under `lock`. `shutdown` cancels still-tracked
 * tasks and drops the pool, after which `initialize` can build a new one.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import app.logging.Logger2;

public final class TaskExecutor implements Executor {
    public String logTag = "TaskExecutor.";
    public boolean initialized;
    public ThreadPoolExecutor executor;
    public ArrayList tasks;
    public int poolSize;
    public AtomicInteger activeThreads;
    public boolean rejectWhenBusy;
    public int nextTaskId;
    public final Object lock;
    public TaskTracker tracker;

    public TaskExecutor(String purpose) {
        this.nextTaskId = 1;
        this.lock = new Object();
        this.executor = null;
        this.initialized = false;
        this.logTag = "TaskExecutor." + purpose;
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        enqueue(new Task(runnable));
    }

    public final synchronized void execute(String taskName, Runnable runnable) {
        enqueue(new Task(taskName, runnable));
    }

    public final synchronized boolean isInitialized() {
        return this.initialized;
    }

    public final synchronized void initialize(int numThreads) {
        initialize(numThreads, false);
    }

    @Deprecated
    public final synchronized void initialize(int numThreads, boolean rejectWhenBusy) {
        if (this.initialized) {
            Logger2.debug(this.logTag, "Task Executor already initialized. Skipping initialization", null);
            return;
        }
        // Core and maximum size are both `numThreads` and the queue is unbounded, so surplus tasks
        // wait in the queue instead of adding threads. `allowCoreThreadTimeOut` lets idle threads
        // exit after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(numThreads, numThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new LayoutFitListener.NamedThreadFactory(this.logTag));
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        this.poolSize = numThreads;
        // A new tracker on each initialization lets `TaskTracker` ignore callbacks from tasks of
        // an earlier pool through its `tracker != this` check.
        synchronized (this.lock) {
            this.tasks = new ArrayList();
            this.activeThreads = new AtomicInteger(0);
            this.tracker = new TaskTracker();
        }
        this.initialized = true;
        this.rejectWhenBusy = rejectWhenBusy;
    }

    public final synchronized void shutdown(long awaitFirst, long awaitSecond) {
        if (this.executor == null || this.executor.isShutdown()) {
            Logger2.info(this.logTag, "Executor Service was already shutdown", null);
        } else {
            this.executor.shutdown();
            // `awaitFirst` is a first wait in milliseconds, and a value of zero or less skips it.
            // `shutdown()` lets already queued tasks still run.
            if (awaitFirst > 0) {
                try {
                    this.executor.awaitTermination(awaitFirst, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger2.warning(this.logTag, "Interrupted waiting for Server termination", e);
                    Thread.currentThread().interrupt();
                }
            }
            if (!this.executor.isTerminated()) {
                synchronized (this.lock) {
                    // Tasks are only in this list between their start and completion callbacks, so
                    // only running tasks are cancelled here.
                    if (!(this.tasks == null || this.tasks.isEmpty())) {
                        Iterator it = this.tasks.iterator();
                        while (it.hasNext()) {
                            ((Task) it.next()).cancel();
                        }
                    }
                    // With `tasks` null, later start and complete callbacks from this pool are
                    // logged and ignored.
                    this.tasks = null;
                }
                // `awaitSecond` is a total budget that includes the first wait. For example,
                // awaitFirst=1000 and awaitSecond=3000 leave 2000 ms for this wait. The wait is
                // skipped if the thread was interrupted.
                awaitSecond -= awaitFirst;
                if (awaitSecond > 0 && !Thread.currentThread().isInterrupted()) {
                    try {
                        this.executor.awaitTermination(awaitSecond, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e2) {
                        Logger2.warning(this.logTag, "Interrupted waiting for Server termination", e2);
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Cleared even if threads are still running, so a later `initialize` builds a new pool
            // rather than skipping.
            this.executor = null;
            this.initialized = false;
        }
    }

    public final synchronized void enqueue(Task task) {
        if (!this.initialized) {
            throw new IllegalStateException("Task Executor not initialized");
        }
        synchronized (this.lock) {
            // `activeThreads` counts only tasks that have started and not yet completed, not
            // queued ones. With poolSize 2 and two tasks running, a third enqueue throws.
            if (this.rejectWhenBusy && this.activeThreads.get() >= this.poolSize) {
                throw new RejectedExecutionException("No free threads for execution. #Threads in use :" + this.activeThreads.get() + ". #Total threads :" + this.poolSize);
            }
        }
        // Ids start at 1 and increase under this object's monitor, so each task of this executor
        // gets a distinct id.
        task.id = this.nextTaskId;
        this.nextTaskId = this.nextTaskId + 1;
        task.callback = this.tracker;
        task.tag = this.logTag;
        Logger2.debug(this.logTag, "Setting up task# " + task.id + " to execute. #Threads in use :" + this.activeThreads.get() + ". #Total threads :" + this.poolSize, null);
        this.executor.execute(task);
    }

    /**
     * Receives each task's start and completion reports; every change to `tasks` and
     * `activeThreads` happens under the owner's `lock`.
     */
    public final class TaskTracker implements TaskCallback {
        public final void onTaskComplete(Task task) {
            synchronized (TaskExecutor.this.lock) {
                if (TaskExecutor.this.tasks == null || TaskExecutor.this.tracker != this) {
                    Logger2.debug(TaskExecutor.this.logTag, "Executor shutdown already. Not removing task : " + task.id + ". #Threads in use :" + TaskExecutor.this.activeThreads + ". #Total threads :" + TaskExecutor.this.poolSize, null);
                    return;
                }
                TaskExecutor.this.activeThreads.decrementAndGet();
                TaskExecutor.this.tasks.remove(task);
            }
        }

        public final void onTaskStart(Task task) {
            synchronized (TaskExecutor.this.lock) {
                if (TaskExecutor.this.tasks == null || TaskExecutor.this.tracker != this) {
                    Logger2.debug(TaskExecutor.this.logTag, "Executor shutdown already. Could not execute task: " + task.id + ". #Threads in use :" + TaskExecutor.this.activeThreads + ". #Total threads :" + TaskExecutor.this.poolSize, null);
                    return;
                }
                TaskExecutor.this.activeThreads.incrementAndGet();
                TaskExecutor.this.tasks.add(task);
            }
        }

        final TaskExecutor getOwner() {
            return TaskExecutor.this;
        }
    }

    /**
     * `runTaskBody` is public and not final, so a subclass can supply the work in place of a
     * `Runnable`. With neither, the task does nothing.
     */
    public static class Task implements Runnable {
        public int id;
        public String tag;
        public TaskCallback callback;
        public String name;
        public Runnable runnable;

        public Task() {
        }

        public Task(Runnable runnable) {
            this.runnable = runnable;
        }

        public Task(String logtag, Runnable runnable) {
            this.runnable = runnable;
            this.name = logtag;
        }

        // Fixed name for the UDP reader's receive task; the argument is not used.
        public Task(int variant) {
            this.name = "TUdpReader-Receive";
        }

        public void runTaskBody() {
            if (this.runnable != null) {
                this.runnable.run();
            }
        }

        public final String getName() {
            if (this.name == null) {
                return "";
            }
            // Gives the suffix for the thread name. For example, id 5 with name "sync" yields
            // "#5_sync", and a null name yields "#5".
            return '_' + this.name;
        }

        @Override
        public final void run() {
            String currTn = LayoutFitListener.setThreadName("#" + this.id + getName());
            try {
                // The callback must be a `TaskTracker`, as these casts require.
                if (this.callback != null) {
                    ((TaskTracker) this.callback).onTaskStart(this);
                }
                // An `Exception` from the body is logged and swallowed, and an `Error` propagates.
                // In either case the finally block still reports completion and restores the
                // thread name.
                runTaskBody();
            } catch (Exception e) {
                Logger2.error(this.tag, "Exception when executing task with ID :" + this.id, e);
                if (this.callback != null) {
                    Logger2.error(((TaskTracker) this.callback).getOwner().logTag, "Error executing task :" + this.id + ". Error Code :0", null);
                }
            } finally {
                try {
                    if (this.callback != null) {
                        ((TaskTracker) this.callback).onTaskComplete(this);
                    }
                } catch (Exception e) {
                    Logger2.error(this.tag, "Exception when completing task with ID :" + this.id, e);
                }
                LayoutFitListener.restoreThreadName(getName(), currTn);
            }
        }

        public void cancel() {
        }
    }

    public interface TaskCallback {
    }
}
