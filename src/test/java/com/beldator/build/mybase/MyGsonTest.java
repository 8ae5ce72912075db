/*
 * Checks that MyGson returns null, rather than throwing, for null, empty or malformed JSON, and
 * that getObjectList returns null for a JSON object that is not an array.
 */
package com.beldator.build.mybase;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGsonTest {
    @Test
    public void missingOrBadJsonGivesNull() {
        assertNull(MyGson.getInstance().fromJson(null, MyGsonTest.class));
        assertNull(MyGson.getInstance().fromJson("", MyGsonTest.class));
        assertNull(MyGson.getInstance().fromJson("{bad", MyGsonTest.class));
        assertNull(MyGson.getInstance().getObjectList("{}", MyGsonTest.class));
    }
}
