/*
 * Opens a SQLite database through SQLiteOpenHelper and creates its schema from one decoded SQL
 * statement when the database file is first made. onUpgrade is empty, so raising the version
 * number leaves existing tables as they are.
 */
package app.tracking.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.strings.StringDecoder2;

public class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = StringDecoder2.decode(new byte[]{ }, 140);
        // execSQL runs a single statement, so the decoded text must hold exactly one.
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
