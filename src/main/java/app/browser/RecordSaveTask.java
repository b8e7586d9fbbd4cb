/*
 * Upserts one MediaEntry into the recent-items table and records the write time in app
 * preferences. It also moves the entry to the front of RecentCache's in-memory list. As a
 * Runnable, it runs on whatever thread the caller picks. The database comes from the helper's open
 * helper and is closed afterwards.
 */
package app.browser;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import text.Strings;

import java.util.ArrayList;

public final class RecordSaveTask implements Runnable {
    public final RecentCache helper;
    public final MediaEntry entry;
    public final boolean updateTimestamp;

    public RecordSaveTask(RecentCache helper, MediaEntry entry) {
        this.helper = helper;
        this.entry = entry;
        // Always true from this constructor, so every save stamps the current time.
        this.updateTimestamp = true;
    }

    @Override
    public final void run() {
        RecentCache helper = this.helper;
        MediaEntry entry = this.entry;
        SQLiteDatabase db;
        try {
            db = helper.dbHelper.getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put(Strings.decode("", ""), entry.format);
                values.put(Strings.decode("", ""), entry.url);
                values.put(Strings.decode("", ""), entry.name);
                if (this.updateTimestamp) {
                    long now = System.currentTimeMillis();
                    values.put(Strings.decode("", ""), Long.valueOf(now));
                }
                // A selected entry is stored as 0 and an unselected one as -1.
                values.put(Strings.decode("", ""), Integer.valueOf(entry.selected ? 0 : -1));
                String SELECTION_QUERY = Strings.decode("", "");
                // The update matched on the entry's url runs first. A row is inserted only when no
                // row matched, so each url keeps one row.
                int updated = db.update(Strings.decode("", ""), values, SELECTION_QUERY, new String[]{entry.url});
                if (updated == 0) {
                    db.insert(Strings.decode("", ""), null, values);
                }
                String lastWriteKey = Strings.decode("", "");
                long now2 = System.currentTimeMillis();
                SharedPreferences prefs = AppPreferences.getPreferences();
                // Preferences are null before the application instance exists; then the timestamp
                // is skipped and the cache is still updated.
                SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
                if (editor != null) {
                    editor.putLong(lastWriteKey, now2).apply();
                }

                // 更新内存
                ArrayList<MediaEntry> cache = helper.entries;
                // Removes only the first cached entry with the same url, then re-adds the entry at
                // index 0, so the list stays most-recent-first.
                for (int i = 0; i < cache.size(); i++) {
                    MediaEntry e = cache.get(i);
                    if (e.url.equals(entry.url)) {
                        cache.remove(e);
                        break;
                    }
                }
                cache.add(0, entry);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return;
        }
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
