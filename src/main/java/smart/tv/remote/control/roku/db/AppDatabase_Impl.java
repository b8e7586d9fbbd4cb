package smart.tv.remote.control.roku.db;

import text.Strings;

import android.content.Context;

import app.dispatch.Database;
import persistence.DatabaseConfiguration;
import persistence.InvalidationTracker;
import persistence.MenuController;
import app.records.dao.ConfigDao;
import app.records.dao.RecordDao;
import migration.Migration;
import migration.TypeConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   public volatile RecordDao recordDao;

   public static final int Log2 = 0;

   @Override
   public final openhelper.OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      MenuController menuController = new MenuController(configuration, new MenuController.Callback(3) {
         @Override
         public final void onCreate(sqlite.SupportSQLiteDatabase db) {
            db.execSQL(Strings.getString("", ""));
            db.execSQL(Strings.getString("", ""));
            db.execSQL(Strings.getString("", ""));
         }

         @Override
         public final void onOpen(sqlite.SupportSQLiteDatabase db) {
            int ignored = Log2;
            AppDatabase_Impl.this.database = db;
            AppDatabase_Impl.this.internalInitialize(db);
            List<Database.Callback> callbacks = AppDatabase_Impl.this.callbacks;
            if(callbacks != null) {
               int size = callbacks.size();
               int index = 0;

               while(index < size) {
                  ((Database.Callback)AppDatabase_Impl.this.callbacks.get(index)).onCreate(db);
                  ++index;
               }
            }

         }

         @Override
         public final MenuController.ValidationResult onValidateSchema(sqlite.SupportSQLiteDatabase db) {
            HashMap columns = new HashMap(31);
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(1, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, true, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            columns.put(Strings.getString("", ""), new schema.TableInfo.Column(0, Strings.getString("", ""), Strings.getString("", ""), null, false, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            schema.TableInfo expected = new schema.TableInfo(Strings.getString("", ""), columns, foreignKeys, indices);
            schema.TableInfo existing = schema.TableInfo.read(db, Strings.getString("", ""));
            if(!expected.equals(existing)) {
               return new MenuController.ValidationResult(false, Strings.getString("", "") + expected + Strings.getString("", "") + existing);
            }

            return new MenuController.ValidationResult(true, (String)null);
         }

         @Override
         public final void onPreMigrate(sqlite.SupportSQLiteDatabase db) {
            db.execSQL(Strings.getString("", ""));
            int ignored = Log2;
            List<Database.Callback> callbacks = AppDatabase_Impl.this.callbacks;
            if(callbacks != null) {
               int size = callbacks.size();
               int index = 0;

               while(index < size) {
                  ((Database.Callback)AppDatabase_Impl.this.callbacks.get(index)).getClass();
                  ++index;
               }
            }

         }

         @Override
         public final void onPostMigrate() {
            int ignored = Log2;
            List<Database.Callback> callbacks = AppDatabase_Impl.this.callbacks;
            if(callbacks != null) {
               int size = callbacks.size();

               for(int index = 0; index < size; ++index) {
                  ((Database.Callback)AppDatabase_Impl.this.callbacks.get(index)).getClass();
               }
            }

         }

         @Override
         public final void onDestructiveMigration() {
         }

         @Override
         public final void onDowngrade(sqlite.SupportSQLiteDatabase db) {
            schema.Schema.createAll(db);
         }
      }, Strings.getString("", ""), Strings.getString("", ""));
      Context context = configuration.context;
      String name = configuration.name;
      if(context != null) {
         openhelper.OpenHelper.Configuration helperConfiguration = new openhelper.OpenHelper.Configuration(context, name, menuController, false);
         return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      } else {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTables, viewTables, Strings.getString("", ""));
   }

   @Override
   public final List getAutoMigrations() {
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final Set<Class<? extends TypeConverter>> getRequiredTypeConverters() {
      HashSet converters = new HashSet();
      return converters;
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredAutoMigrationSpecs() {
      HashMap specs = new HashMap();
      specs.put(ConfigDao.class, Collections.emptyList());
      return specs;
   }

   @Override
   public final ConfigDao getDao() {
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
}
