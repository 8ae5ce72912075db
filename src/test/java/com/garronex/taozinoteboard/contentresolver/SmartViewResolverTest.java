/*
 * Checks the key/value calls of SmartViewResolver against NoteBookProvider running in the sandbox.
 * It covers put, getV, query, queryAll, update, delete and deleteAll, and that empty keys or
 * values are refused.
 */
package com.garronex.taozinoteboard.contentresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lhcx.note_book.NoteBookProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartViewResolverTest {

    @Before
    public void provider() {
        // Registering the provider under this authority is what lets the resolver's calls reach it
        // in the sandbox; it is done before every test.
        Robolectric.setupContentProvider(NoteBookProvider.class, "com.lhcx.note_book");
    }

    @Test
    public void putReadUpdateDelete() {
        SmartViewResolver.put("pen", "red");
        // A second put on the same key replaces the value instead of adding a row, so queryAll
        // sees only "pen" and "size".
        SmartViewResolver.put("pen", "blue");
        SmartViewResolver.put("size", "3");
        assertEquals("blue", SmartViewResolver.getV("pen"));
        assertEquals(2, SmartViewResolver.queryAll().size());
        SmartViewResolver.update("pen", "green");
        assertEquals("green", SmartViewResolver.query("pen"));
        SmartViewResolver.delete("pen");
        assertNull(SmartViewResolver.getV("pen"));
        // Deleting one key leaves the other rows in place.
        assertEquals("3", SmartViewResolver.getV("size"));
        SmartViewResolver.deleteAll();
        assertTrue(SmartViewResolver.queryAll().isEmpty());
    }

    @Test
    public void emptyKeyOrValueIsRefused() {
        assertFalse(SmartViewResolver.insert("", "v"));
        assertFalse(SmartViewResolver.insert("k", null));
        SmartViewResolver.put("k", "v");
        // A put with an empty value leaves no row for the key, even one written just before.
        SmartViewResolver.put("k", "");
        assertTrue(SmartViewResolver.queryAll().isEmpty());
    }
}
