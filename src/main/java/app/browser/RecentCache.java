/*
 * Tracks recently played media as an in-memory list of MediaEntry objects, backed by a SQLite
 * table at schema version 3. removeEntry drops the first in-memory match for a URL and runs a
 * delete with that URL as its argument. clearAll empties the list, deletes every row and then
 * clears one preference key. reload hands loading to a HistoryLoader on a background thread. The
 * helper is built together with the lazily created instance, so BaseApp.instance must be ready
 * first.
 */
package app.browser;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.media3.AppExecutor;
import text.Strings;
import app.analytics.Analytics;

import java.util.ArrayList;

import smart.tv.remote.control.roku.base.BaseApp;

public final class RecentCache {
    public final ArrayList<MediaEntry> entries = new ArrayList<>();
    public final RecentDbHelper dbHelper = new RecentDbHelper();
    public static RecentCache instance;

    public static final class RecentDbHelper extends SQLiteOpenHelper {
        static {
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
        }

        public RecentDbHelper() {
            // Version 3: opening a database file stored at a lower version makes SQLiteOpenHelper
            // call onUpgrade.
            super(BaseApp.instance, Strings.decode("", ""), null, 3);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
            // Each branch runs one statement, for a one-step move from version 1 to 2 or from
            // version 2 to 3.
            if (i == 1 && i2 == 2) {
                db.execSQL(Strings.decode("", ""));
            } else if (i == 2 && i2 == 3) {
                db.execSQL(Strings.decode("", ""));
            }
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Runs only when no database file exists yet.
            db.execSQL(Strings.decode("", ""));
        }
    }

    public static RecentCache getInstance() {
        if (instance == null) {
            instance = new RecentCache();
        }
        return instance;
    }

    public final void removeEntry(String str) {
        MediaEntry entry;
        if (str == null) {
            return;
        }
        RecentDbHelper recentDbHelper = this.dbHelper;
        if (recentDbHelper == null) {
            return;
        }
        // The loop stops at the first match, so only one in-memory entry with this URL is removed.
        for (int i = 0; i < this.entries.size(); i++) {
            entry = (MediaEntry) this.entries.get(i);
            if (entry.url.equals(str)) {
                this.entries.remove(entry);
                break;
            }
        }
        // Database failures are printed and swallowed, and by then the in-memory removal above has
        // already happened.
        try {
            SQLiteDatabase db = recentDbHelper.getWritableDatabase();
            if (db.isOpen()) {
                db.delete(Strings.decode("", ""), Strings.decode("", ""), new String[]{str});
                db.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void clearAll() {
        // The list is cleared before any database work, so it stays empty even if the delete later
        // fails.
        this.entries.clear();
        RecentDbHelper recentDbHelper = this.dbHelper;
        if (recentDbHelper == null) {
            return;
        }
        try {
            SQLiteDatabase db = recentDbHelper.getWritableDatabase();
            if (db.isOpen()) {
                // A null where clause deletes every row of the table.
                db.delete(Strings.decode("", ""), null, null);
                db.close();
                // The preference reset sits inside the same try and after the delete, so it runs
                // only when the table delete did not throw.
                String key = Strings.decode("", "");
                SharedPreferences preferences = AppPreferences.getPreferences();
                SharedPreferences.Editor editor;
                if (preferences == null) {
                    editor = null;
                } else {
                    editor = preferences.edit();
                }
                if (editor != null) {
                    // Putting null for a string key removes that key from SharedPreferences.
                    editor.putString(key, null).apply();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void reload() {
        Analytics.log("", "", "", "", "", "", "", "");
        if (this.dbHelper == null) {
            return;
        }
        // Loading runs on a background thread, and the HistoryLoader receives this cache.
        AppExecutor.INSTANCE.runInBackground(new HistoryLoader(this));
    }
}
