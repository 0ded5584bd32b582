/*
 * Opens a SQLite database by name at schema version 1 and adds no table creation or upgrade steps
 * of its own.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    @SuppressLint("SdCardPath")
    public DatabaseHelper(Context context, String name) {

        // Null selects the default cursor factory.
        super(context, name, null, 1);
    }

    /**
     * Left empty, so opening a new database file creates no tables.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
