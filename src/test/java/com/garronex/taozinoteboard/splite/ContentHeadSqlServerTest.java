/*
 * Checks that ContentHeadSqlServer stores a full ContentHeadBean row, returns it unchanged after
 * the database is closed and reopened, and finds it by substring and by star. It also checks that
 * update matches rows by id and reports false when no row has that id.
 */
package com.garronex.taozinoteboard.splite;

import static org.junit.Assert.*;

import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentHeadSqlServerTest {
    @Test
    public void rowsComeBackWholeAfterAReopenAndUpdatesApplyById() {
        ContentHeadBean b = new ContentHeadBean();
        // The apostrophe in the name checks that text values survive quoting both on insert and in
        // the fuzzy search.
        b.setName("it's");
        b.setType(ContentHeadType.DIARY.ordinal());
        b.setFilePath("/3/");
        b.setCreateTime(1234567890123L);
        b.setLandscape(true);
        // A blank row inserted first makes b the second row, so its id is 2.
        ContentHeadSqlServer.getInstance().add(new ContentHeadBean());
        assertEquals(2, ContentHeadSqlServer.getInstance().add(b).getId());
        // Closing and then calling getInstance again makes the reads below come from the stored
        // rows.
        ContentHeadSqlServer.getInstance().close();

        // fuzzyQue matches on a part of the name, here "t's" inside "it's".
        ContentHeadBean back = ContentHeadSqlServer.getInstance().fuzzyQue("t's").getContentHeadBeanList().get(0);
        // Equal toString output shows every field came back as written.
        assertEquals(b.toString(), back.toString());
        assertTrue(ContentHeadSqlServer.getInstance().queByIsstar().getContentHeadBeanList().isEmpty());
        back.setStar(true);
        assertTrue(ContentHeadSqlServer.getInstance().update(back));
        assertEquals(2, ContentHeadSqlServer.getInstance().queByIsstar().getContentHeadBeanList().get(0).getId());
        assertEquals(2, ContentHeadSqlServer.getInstance().getAll().getContentHeadBeanList().size());
        back.setId(99);
        // No row has id 99, so the update reports false.
        assertFalse(ContentHeadSqlServer.getInstance().update(back));
    }
}
