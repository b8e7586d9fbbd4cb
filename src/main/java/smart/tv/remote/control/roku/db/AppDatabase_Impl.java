/*
 * Room's implementation of the app database. createOpenHelper wraps a RoomOpenHelper delegate in
 * the configured SQLite helper factory. That delegate creates, validates and drops the schema and
 * forwards open, create and destructive-migration events to the builder's callbacks through the
 * inherited mCallbacks list. The same open step stores the connection in mDatabase and starts the
 * invalidation tracker, which createInvalidationTracker builds. getDao lazily creates one
 * RecordDao shared by all callers, and clearAllTables empties every app table inside one
 * transaction.
 */
package smart.tv.remote.control.roku.db;

import text.Strings;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import app.records.dao.ConfigDao;
import app.records.dao.RecordDao;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so that a RecordDao published inside getDao's synchronized block is seen fully built
    * by threads that read it without the lock.
    */
   public volatile RecordDao recordDao;

   public static final int Log2 = 0;

   @Override
   public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The delegate is built for schema version 3. The two trailing strings are the identity and
      // legacy hashes that RoomOpenHelper checks against room_master_table to detect a schema that
      // differs from this build.
      RoomOpenHelper menuController = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
         @Override
         public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Runs on a fresh database only, before the onCreate callbacks below. Each statement
            // is fixed, so all three always run together.
            db.execSQL(Strings.getString("", ""));
            db.execSQL(Strings.getString("", ""));
            db.execSQL(Strings.getString("", ""));
         }

         @Override
         public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            int ignored = Log2;
            // Stored before tracker setup and callbacks, because both work through the open
            // connection.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            // The list is null when the builder registered no callbacks. The loop captures the
            // size once and walks the list by index.
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int size = callbacks.size();
               int index = 0;

               while(index < size) {
                  ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(index)).onOpen(db);
                  ++index;
               }
            }

         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // The capacity of 31 matches the 31 columns put below. Only the first column has
            // primary-key position 1; every other column has 0, and the booleans mark NOT NULL.
            HashMap columns = new HashMap(31);
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 1, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), true, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            columns.put(Strings.getString("", ""), new androidx.room.util.TableInfo.Column(Strings.getString("", ""), Strings.getString("", ""), false, 0, null, 1));
            // The expected table declares no foreign keys or indices.
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo(Strings.getString("", ""), columns, foreignKeys, indices);
            // Reads the table's real shape from disk by name so it can be compared with the
            // expected description field by field.
            androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(db, Strings.getString("", ""));
            if(!expected.equals(existing)) {
               // A false result makes RoomOpenHelper refuse the open. The message carries both the
               // expected and the found table descriptions so the mismatch can be diagnosed.
               return new RoomOpenHelper.ValidationResult(false, Strings.getString("", "") + expected + Strings.getString("", "") + existing);
            }

            return new RoomOpenHelper.ValidationResult(true, (String)null);
         }

         @Override
         public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Called when Room falls back to destructive migration. The tables go first, then each
            // callback's onDestructiveMigration runs against the now-empty database.
            db.execSQL(Strings.getString("", ""));
            int ignored = Log2;
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               int size = callbacks.size();
               int index = 0;

               while(index < size) {
                  ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(index)).onDestructiveMigration(db);
                  ++index;
               }
            }

         }

         @Override
         public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            int ignored = Log2;
            List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
            // Reached only when the database file is first created, not on later opens.
            if(callbacks != null) {
               int size = callbacks.size();

               for(int index = 0; index < size; ++index) {
                  ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(index)).onCreate(db);
               }
            }

         }

         @Override
         public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // Removes Room's FTS sync triggers before any migration runs, so migration SQL does
            // not fire them.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
         }
      }, Strings.getString("", ""), Strings.getString("", ""));
      Context context = configuration.context;
      String name = configuration.name;
      // The helper cannot be built without a Context, so a null context fails fast here.
      if(context != null) {
         androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(context, name, menuController, false, false);
         // The factory from the builder creates the real open helper, with the RoomOpenHelper
         // above as its callback.
         return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      } else {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // No shadow tables or views are declared, so only the named table is watched for changes.
      return new InvalidationTracker(this, shadowTables, viewTables, Strings.getString("", ""));
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // The database has no auto-migrations, so the spec map is ignored and the list is always
      // empty.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      HashSet converters = new HashSet();
      return converters;
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap specs = new HashMap();
      // Lists ConfigDao with an empty list, telling Room that this DAO needs no type converters.
      specs.put(ConfigDao.class, Collections.emptyList());
      return specs;
   }

   @Override
   public final ConfigDao getDao() {
      // Uses double-checked locking. The fast path skips the lock once the DAO exists, and the
      // second null check inside the lock keeps two racing threads from creating two instances.
      if(this.recordDao != null) {
         return this.recordDao;
      } else {
         synchronized(this) {
            if(this.recordDao == null) {
               this.recordDao = new RecordDao(this);
            }

            return this.recordDao;
         }
      }
   }

   // Deletes every row of the app's tables (names read from sqlite_master), as RoomDatabase.clearAllTables promises.
   @Override
   public final void clearAllTables() {
      // Throws when called on the main thread unless the builder allowed main-thread queries.
      super.assertNotMainThread();
      androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      List<String> tables = new java.util.ArrayList<>();
      // substr(name, 1, 7) compares the first seven characters with "sqlite_", which excludes
      // names such as sqlite_sequence. Room's master table and Android's metadata table are also
      // skipped, so the identity hash survives the clear.
      try (android.database.Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ? AND substr(name, 1, 7) <> ? AND name NOT IN (?, ?)", new Object[]{"table", "sqlite_", "room_master_table", "android_metadata"})) {
         while (cursor.moveToNext()) {
            // All names are collected, and the cursor closes, before any DELETE runs.
            tables.add(cursor.getString(0));
         }
      }
      try {
         super.beginTransaction();
         for (String table : tables) {
            // Backticks inside a name are doubled so it stays one quoted identifier; for example
            // a`b becomes `a``b`.
            db.execSQL("DELETE FROM `" + table.replace("`", "``") + "`");
         }
         // Without this call, endTransaction rolls back every delete.
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs in finally, after the commit or rollback, and forces the write-ahead log into the
         // main file. The returned cursor is closed at once.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
         // still open.
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }
}
