/*
 * Manages a SQLite database holding one table, hashservices, that maps a text hash primary key to
 * a BLOB of services. The class never opens the database itself, so callers must assign the public
 * database field before calling deleteHash. Any version upgrade drops the table and recreates it
 * empty.
 */
package app.cache.hashservices;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.Logger2;

public final class HashServicesDb extends SQLiteOpenHelper {

	/**
	 * Names the two columns of the hashservices table, in the order onCreate declares them.
	 */
	public static final String[] COLUMNS = { "hash", "services" };

	public SQLiteDatabase database;

	public HashServicesDb(Context context) {
		super(context, "hashservices.db", null, 1);
	}

	// Method is called during creation of the database
	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL("CREATE TABLE hashservices (hash TEXT PRIMARY KEY,services BLOB )");
		// Caps the database file at 1,000,000 bytes.
		sqLiteDatabase.setMaximumSize(1000000L);
	}

	// Method is called during an upgrade of the database,
	// e.g. if you increase the database version
	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Every stored row is discarded here, whatever the old and new versions are.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS hashservices");
		onCreate(sqLiteDatabase);
	}

	public final void deleteHash(String hash) {
		// When database was never assigned, the delete is skipped and only an error is logged.
		if (database == null) {
			Logger2.error("AndroidHashServicesProvider", "Failed to delete the hash, database is null.", null);
			return;
		}
		Logger2.info("AndroidHashServicesProvider", "Deleting entry with hash " + hash, null);
		database.delete("hashservices", "hash=?", new String[] { hash });
	}
}
