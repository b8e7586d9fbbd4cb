/*
 * Room database that exposes ConfigDao and hands out one lazily built instance per process.
 * getInstance reads the volatile instance field and builds the database under a lock only while
 * that field is still null, through buildDatabase. buildDatabase registers the 1→2 and 2→3
 * migrations and turns on destructive fallback. Each migration runs its SQL inside a try block and
 * logs any exception through ViewFinder instead of rethrowing it, so migrate returns normally and
 * Room goes on with the upgrade.
 */
package smart.tv.remote.control.roku.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase as Database
import app.records.dao.ConfigDao
import androidx.room.migration.Migration as SchemaMigration
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import text.Strings
import app.views.ViewFinder

abstract class AppDatabase : Database() {
    abstract fun getDao(): ConfigDao

    companion object AppDatabaseProvider {
        init {
            Strings.decode("", "")
        }

        /**
         * Volatile, so a value written inside the synchronized block is seen by other threads on
         * the unlocked first read in getInstance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * All the statements share one try block, so the first one that throws skips every later
         * statement, and the step still returns normally after logging.
         */
        private val MIGRATION_1_2: SchemaMigration =
            object : SchemaMigration(1, 2) {
                override fun migrate(database: SqlDatabase) {
                    try {
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                        database.execSQL(Strings.decode("", ""))
                    } catch (e: Exception) {
                        ViewFinder.logError(e)
                    }
                }
            }

        private val MIGRATION_2_3: SchemaMigration =
            object : SchemaMigration(2, 3) {
                override fun migrate(database: SqlDatabase) {
                    try {
                        database.execSQL(
                            Strings.decode("", "")
                        )
                    } catch (e: Exception) {
                        ViewFinder.logError(e)
                    }
                }
            }

        /**
         * The second read inside synchronized stops two threads that both saw null from each
         * building a database. The !! cannot fail because both paths leave localInstance non-null.
         */
        fun getInstance(context: Context): AppDatabase {
            var localInstance = instance
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instance
                    if (localInstance == null) {
                        localInstance = buildDatabase(context)
                        instance = localInstance
                    }
                }
            }
            return localInstance!!
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // The application context keeps the long-lived instance from holding an Activity.
            val applicationContext = context.applicationContext
            val dbName = Strings.decode("", "")
            // The name is trimmed first, so a name of only spaces such as "  " counts as empty and
            // throws before Room is called.
            if (dbName.trim().length == 0) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            val builder = Room.databaseBuilder(
                applicationContext,
                AppDatabase::class.java,
                dbName
            )
            builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3)
            // For a version change with no registered path, such as a downgrade, Room drops and
            // recreates the tables instead of failing, and the stored rows are lost.
            builder.fallbackToDestructiveMigration()
            val build = builder.build()
            Strings.decode("", "")
            return build as AppDatabase
        }
    }
}
