package work

import java.util.concurrent.Executor

/** Holds the executor on which app.dispatch.BackgroundTask kind 1 runs its guarded work. */
class ExecutorHolder(@JvmField val executor: Executor)
