/*
 * Writes browsing visits into a SQLite table through HistoryDbHelper, which is bound to the
 * application object. saveEntry inserts one row of title, URL and timestamp. updateEntry rewrites
 * those three columns on the rows whose URL column matches the old record's URL. Each call opens
 * the writable database, runs one statement and closes the database again, so no connection is
 * held between calls.
 */
package app.browser;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import smart.tv.remote.control.roku.base.BaseApp;
import text.Strings;

public final class HistoryStore {
    /**
     * Built together with the store, so BaseApp.instance must already be set when a HistoryStore
     * is created.
     */
    public final HistoryDbHelper dbHelper = new HistoryDbHelper(BaseApp.instance);

    public final void saveEntry(VisitRecord entry) {
        // The first time the database file is opened, getWritableDatabase builds the schema
        // through onCreate.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(Strings.decode("", ""), entry.getTitle());
            values.put(Strings.decode("", ""), entry.getUrl());
            values.put(Strings.decode("", ""), entry.getTimestamp());
            db.insert(Strings.decode("", ""), null, values);
        }
        db.close();
    }

    /** Replaces the saved entry [old] (found by its address) with [entry]. */
    public final void updateEntry(VisitRecord old, VisitRecord entry) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(Strings.decode("", ""), entry.getTitle());
            values.put(Strings.decode("", ""), entry.getUrl());
            values.put(Strings.decode("", ""), entry.getTimestamp());
            // Every row with a matching URL is updated, so duplicates of one address all take the
            // new values. If no row matches, nothing is written.
            db.update(Strings.decode("", ""), values, Strings.decode("", "") + " = ?", new String[]{old.getUrl()});
        }
        db.close();
    }

    public static final class HistoryDbHelper extends SQLiteOpenHelper {
        static {
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
        }

        public HistoryDbHelper(BaseApp app) {
            // Opens the database file named by a decoded string, at schema version 1 and with the
            // default cursor factory.
            super(app, Strings.decode("", ""), null, 1);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Errors while creating the schema are printed and swallowed, so opening continues
            // even if the statement failed.
            try {
                db.execSQL(Strings.decode("", ""));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
