package com.garronex.taozinoteboard.splite.share;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a database of its own, named after its single table, and creates that table. The
 * "lhcx_spl" file is BeldaTorSpl's, whose onCreate would leave no room for this one's.
 */
public class LHCXSpl extends SQLiteOpenHelper {
    private final static int sqlVersion = 1;
    public static final String tablename = "foodmefile";
    private static final String createtable = "create table " + tablename + "(" +
            "id integer primary key autoincrement, " +
            "fileId text, " +
            "createDate text, " +
            "playTime text, " +
            "fileName text, " +
            "filePath text" +
            ")";

    public LHCXSpl(Context context) {
        super(context, tablename, null, sqlVersion);
    }

    /**
     * Runs only when the database file does not exist yet. Editing createtable does not change a
     * database already created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createtable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
