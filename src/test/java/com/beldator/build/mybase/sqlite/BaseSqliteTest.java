/*
 * Checks that BaseSqlite derives a table from a bean's getters and keeps existing rows through a
 * version upgrade. The beans only supply getter names; every row here is inserted with
 * ContentValues, so their return values are never read.
 */
package com.beldator.build.mybase.sqlite;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseSqliteTest {
    /**
     * The getters getId, getName and isStar become the columns id, name and star that the test
     * queries.
     */
    public static class Note {
        public long getId() { return 0; }
        public String getName() { return null; }
        public boolean isStar() { return false; }
    }

    public static class NoteV2 {
        public String getName() { return null; }
        public String getPen() { return null; }
        public String getSize() { return null; }
        public boolean isStar() { return false; }
    }

    @Test
    public void tableFromGettersTakesARow() {
        // Built without a table name, the table is queried as "Note", the bean's simple class
        // name.
        SQLiteDatabase db = new BaseSqlite<>(RuntimeEnvironment.getApplication(), 1, new Note()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("name", "first");
        // The boolean column is written and read as text, so "true" comes back as the same string.
        row.put("star", "true");
        long id = db.insert("Note", null, row);
        try (Cursor c = db.rawQuery("select name, star from Note where id=?", new String[]{"" + id})) {
            c.moveToFirst();
            assertEquals("first", c.getString(0));
            assertEquals("true", c.getString(1));
        }
    }

    @Test
    public void upgradeKeepsRowsWhenTwoGettersAreAdded() {
        SQLiteDatabase v1 = new BaseSqlite<>(RuntimeEnvironment.getApplication(), "Note", 1, new Note()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("name", "first");
        row.put("star", "true");
        long id = v1.insert("Note", null, row);
        v1.close();
        // Same table at version 2, with a bean that drops getId and adds getPen and getSize. The
        // row must keep its id, name and star, and the new columns read back as empty strings.
        SQLiteDatabase v2 = new BaseSqlite<>(RuntimeEnvironment.getApplication(), "Note", 2, new NoteV2()).getWritableDatabase();
        try (Cursor c = v2.rawQuery("select name, star, pen, size from Note where id=?", new String[]{"" + id})) {
            c.moveToFirst();
            assertEquals("first", c.getString(0));
            assertEquals("true", c.getString(1));
            assertEquals("", c.getString(2));
            assertEquals("", c.getString(3));
        }
    }
}
