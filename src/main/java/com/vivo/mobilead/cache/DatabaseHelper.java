/*
 * SQLiteOpenHelper that creates one table with the statement from createTableSql. On any version
 * change, up or down, it runs dropTableSql and then onCreate, so stored rows do not survive a
 * version change. Errors from creating or dropping are caught and logged, not thrown to the
 * caller.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtil;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;
import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii1I1111_2;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Passes the application context, so the helper keeps no reference to a shorter-lived
        // context such as an Activity.
        this(context.getApplicationContext(),
                ii11Ii1_2.ii1I1111(new byte[]{}, 53));
    }

    private void createTables(SQLiteDatabase db) {
        try {
            db.execSQL(this.createTableSql(ii11Ii1_2.ii1I1111(new byte[]{}, 180)));
        } catch (Exception e) {
            String message = ii1I1111_2.ii1I1111(new byte[]{}, 122)
                    + e.getMessage();
            LogUtil.error(ii1I1111_2.ii1I1111(new byte[]{}, 0), message);
        }

    }

    private void dropTables(SQLiteDatabase db) {
        try {
            db.execSQL(this.dropTableSql(ii11Ii1_2.ii1I1111(new byte[]{}, 40)));
        } catch (Exception e) {
            String message = ii1I1111_2.ii1I1111(new byte[]{}, 48) + e.getMessage();
            LogUtil.error(ii11Ii1_2.ii1I1111(new byte[]{}, 31), message);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            this.createTables(db);
        } catch (Exception e) {
            String message = ii11Ii1_2.ii1I1111(new byte[]{}, 131) + e;
            LogUtil.error(ii1I1111_2.ii1I1111(new byte[]{}, 212), message);
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper only calls this when the stored version is higher, so the check passes;
        // overriding keeps the default downgrade, which throws, from running. Example: stored 5
        // and helper 4 leads to a drop and then a recreate.
        if (newVersion < oldVersion) {
            this.dropTables(db);
            this.onCreate(db);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: a database stored at version 3 opened with version 4 arrives here with 3 and 4,
        // so the table is dropped and rebuilt empty.
        if (newVersion > oldVersion) {
            this.dropTables(db);
            this.onCreate(db);
        }

    }

    public DatabaseHelper(Context context, String name) {
        // 4 is the schema version; raising it makes existing databases go through onUpgrade.
        this(context, name, 4);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, (SQLiteDatabase.CursorFactory) null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    private String createTableSql(String tableName) {
        // The statement is assembled by concatenating tableName between fixed strings, with no
        // quoting of tableName.
        return ii11Ii1_2.ii1I1111(new byte[]{}, 139) + tableName
                + ii11Ii1_2.ii1I1111(new byte[]{}, 186)
                + ii1I1111_2.ii1I1111(new byte[]{}, 22)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 211)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 169)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 214)
                + ii1I1111_2.ii1I1111(new byte[]{}, 70)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 244)
                + ii1I1111_2.ii1I1111(new byte[]{}, 221)
                + ii1I1111_2.ii1I1111(new byte[]{}, 68)
                + ii1I1111_2.ii1I1111(new byte[]{}, 209)
                + ii1I1111_2.ii1I1111(new byte[]{}, 250)
                + ii1I1111_2.ii1I1111(new byte[]{}, 255)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 200)
                + ii1I1111_2.ii1I1111(new byte[]{}, 27)
                + ii1I1111_2.ii1I1111(new byte[]{}, 112)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 122)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 73)
                + ii1I1111_2.ii1I1111(new byte[]{}, 218)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 57)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 186)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 140)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 233)
                + ii11Ii1_2.ii1I1111(new byte[]{}, 105);
    }

    private String dropTableSql(String tableName) {
        // tableName is appended to a fixed prefix without quoting.
        return ii1I1111_2.ii1I1111(new byte[]{}, 33) + tableName;
    }
}
