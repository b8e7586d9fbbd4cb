/*
 * A singleton zero-argument factory that supplies callers with a repository.
 */
package smart.tv.remote.control.roku.activity

import app.matches.ReminderRepository
import kotlin.jvm.internal.Lambda

/**
 * Creates a new ReminderRepository.
 */
object NewCacheFactory : Lambda<ReminderRepository>(0), () -> ReminderRepository {
    override operator fun invoke(): ReminderRepository {
        // Each call builds a fresh instance, so callers share nothing.
        return ReminderRepository()
    }
}
