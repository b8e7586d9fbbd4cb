package app.discovery;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cache.hashservices.HashServicesDb;
import core.HashServiceType;
import core.PlatformImpl;
import app.logging.Logger2;
import platform.PlatformManager;

import java.util.Iterator;
import java.util.Map;

/**
 * Trims the in-memory store and then the hash services table; each step runs only past its own
 * size limit.
 */
public final class HashCachePurgeTask implements Runnable {
    public final DiscoveryStore cache;

    public HashCachePurgeTask(DiscoveryStore cache2) {
        this.cache = cache2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Cursor c = null;
        DiscoveryStore discoveryStore2 = this.cache;
        // Holds the store's lock so other users of the store see the map only before or after the
        // purge.
        synchronized (discoveryStore2) {
            // Once the store grows large, drop the entries that are no longer valid
            if (discoveryStore2.services.size() > 300) {
                Iterator it = discoveryStore2.services.entrySet().iterator();
                while (it.hasNext()) {
                    DeviceServicesRecord entry = (DeviceServicesRecord) ((Map.Entry) it.next()).getValue();
                    if (entry != null && !entry.isActive()) {
                        // Removes through the iterator so the walk over the entry set stays valid.
                        it.remove();
                    }
                }
            }
        }
        this.cache.getClass();
        PlatformManager manager = PlatformImpl.getManager();
        if (manager != null) {
            HashServicesDb db = manager.getComponent(HashServiceType.class).getAnchor();
            if (db != null) {
                SQLiteDatabase database = db.database;
                // The in-memory purge above has already happened when this returns early.
                if (database == null) {
                    Logger2.error("AndroidHashServicesProvider", "Need to start the hash services provider first", null);
                    return;
                }
                // Counting and purging share one transaction, so a failure in either leaves the
                // table unchanged.
                database.beginTransaction();
                try {
                    c = db.database.query("hashservices", new String[]{"hash"}, null, null, null, null, null);
                    Logger2.debug("AndroidHashServicesProvider", "count of database=" + c.getCount(), null);
                    // Hands the table to onUpgrade only above 2000 rows; exactly 2000 is left
                    // alone.
                    if (c.getCount() > 2000) {
                        db.onUpgrade(db.database, 1, 1);
                    }
                    // Skipped when an exception is thrown, so endTransaction below rolls back
                    // instead of committing.
                    db.database.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger2.error("AndroidHashServicesProvider", "Fail to commit transaction to count and purge database", e);
                } finally {
                    db.database.endTransaction();
                    if (c != null) {
                        c.close();
                    }
                }
            }
        }
    }
}
