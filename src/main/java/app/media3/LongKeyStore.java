/*
 * Reads long values by string key from a small SQLite database. The constructor builds a DbHelper
 * for a named database. The helper creates the schema with one SQL statement the first time the
 * database is opened. getLong queries one column, passing the key as a selection argument. Without
 * a context no helper exists, and every lookup returns 0.
 */
package app.media3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text.Strings;

public final class LongKeyStore {
    /**
     * Stays null when the constructor received a null context; getLong checks for that case.
     */
    public DbHelper dbHelper;

    static {
        Strings.get("", "");
    }

    public LongKeyStore(Context context) {
        if (context == null) return;
        final String dbName = Strings.get("", "");
        dbHelper = new DbHelper(context, dbName);
    }

    public static final class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context, String dbName) {
            // Schema version 1 with no cursor factory; because onUpgrade is empty, raising the
            // version would leave the existing schema as it is.
            super(context.getApplicationContext(), dbName, null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            db.execSQL(Strings.get("",
                    ""));
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Returns 0 for a null key, a missing helper, no matching row or any exception, so a stored 0
     * cannot be told apart from an absent key.
     */
    public final long getLong(String key) {
        if (key == null || dbHelper == null) return 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                // The key goes in as a selection argument and is not concatenated into the SQL
                // text.
                Cursor cursor = db.query(Strings.get("", ""), new String[]{Strings.get("", "")}, Strings.get("", ""), new String[]{key}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(Strings.get("", ""));
                    // Only the first matching row is read; further matches are ignored.
                    final long jValue = cursor.getLong(index);
                    cursor.close();
                    return jValue;
                }
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
