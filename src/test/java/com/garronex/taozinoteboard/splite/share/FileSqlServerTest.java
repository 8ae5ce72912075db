/*
 * Checks FileSqlServer's add, getAll and deletes by key, by id and of all rows. It also checks
 * that a separate LHCXSpl helper on the same app can query its own table after FileSqlServer has
 * written. byKey indexes the rows from getAll by their key so values and ids can be looked up by
 * name.
 */
package com.garronex.taozinoteboard.splite.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garronex.taozinoteboard.splite.SqlBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSqlServerTest {

    private static Map<String, SqlBean> byKey() {
        Map<String, SqlBean> map = new HashMap<>();
        // A duplicate key would keep only the last row read, which is enough here since each key
        // is added once.
        for (SqlBean bean : FileSqlServer.getInstance().getAll()) map.put(bean.getK(), bean);
        return map;
    }

    @Test
    public void addReadBackAndDelete() {
        FileSqlServer sql = FileSqlServer.getInstance();
        // The id is null, so the database assigns one; it is looked up again at delete time.
        assertTrue(sql.add(new SqlBean(null, "a", "1")));
        assertTrue(sql.add(new SqlBean(null, "b", "2")));
        assertTrue(sql.add(new SqlBean(null, "c", "3")));
        assertEquals("2", byKey().get("b").getV());
        assertTrue(sql.delectByK("b"));
        assertTrue(sql.delectById(byKey().get("a").getId()));
        // Deleting "b" by key and "a" by its assigned id leaves only "c".
        assertEquals("[c]", byKey().keySet().toString());
        assertTrue(sql.delectAll());
        assertTrue(sql.getAll().isEmpty());
        sql.close();
    }

    @Test
    public void theOtherHelperFindsItsOwnTable() {
        assertTrue(FileSqlServer.getInstance().add(new SqlBean(null, "a", "1")));
        LHCXSpl files = new LHCXSpl(RuntimeEnvironment.getApplication());
        // rawQuery on a table that does not exist throws, so this query passing shows LHCXSpl's
        // table exists alongside FileSqlServer's.
        files.getReadableDatabase().rawQuery("select * from " + LHCXSpl.tablename, null).close();
        files.close();
    }
}
