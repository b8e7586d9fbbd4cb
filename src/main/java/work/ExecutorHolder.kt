package work

import java.util.concurrent.Executor

/** Holds the executor that runs guarded background work. */
class ExecutorHolder(@JvmField val executor: Executor)
