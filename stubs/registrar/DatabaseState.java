// WhisperLink's platform database helper, with the open database and whether it is ready.
package registrar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseState extends SQLiteOpenHelper {
    public static SQLiteDatabase database;
    public static boolean ready;

    public DatabaseState(Context context, String name) {
        super(context, name, null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database and marks it ready. */
    public synchronized void start() {
        database = getWritableDatabase();
        ready = true;
    }

    public void init() {
        start();
    }
}
