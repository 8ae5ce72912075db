/*
 * Drives EnikDrawingFragment through drawFunctionSlect and its toolbar, checking page switching,
 * pen colours and the intents for preview and export. Each test mounts a new fragment in a plain
 * Activity. The draw view's einkPWInterface is then replaced by a proxy that records the files
 * opened and the pen colours set. The proxy treats ink as a string: opening a file loads its text
 * into ink, and saveBitmap writes ink to the file opened last. Because of that, the contents of
 * each page can be checked as plain text.
 */
package com.garronex.taozinoteboard.fragment.einkdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.EinkPWInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldator.build.mybase.MyGson;
import com.beldator.drawui.activity.look.LookContentActivity;
import com.beldator.drawui.activity.pushout.ContentPushOutSetActivity;

import com.garronex.draw.function.DrawFunctionType;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.eink.view.TaoZiRkEinkDrawView;
import com.garronex.taozinoteboard.utils.FileUtils;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host has no View.getPWInterFace: the page gets a recording EinkPWInterface that keeps "ink" as text in the loaded file. */
@RunWith(RobolectricTestRunner.class)
public class EnikDrawingFragmentTest {
    /**
     * Paths passed to setLoadFilePathWithListener, in call order; the last one is where saveBitmap
     * writes.
     */
    private final List<String> loads = new ArrayList<>();
    /**
     * Colours passed to setPenColor, in call order.
     */
    private final List<Integer> penColors = new ArrayList<>();
    /**
     * Text standing for the ink on the shown page; a test sets it to play drawing, and a load
     * replaces it with the file's text.
     */
    private String ink = "";
    private final ContentHeadBean head = new ContentHeadBean();
    private static long ids; // MyShare keeps its preferences across the tests of a sandbox: one notebook each

    /**
     * Builds one fragment bound to a new notebook id and installs the recording proxy. It then
     * runs the main looper so the first page load is recorded before the test acts.
     */
    private EnikDrawingFragment page() throws Exception {
        head.setId(++ids);
        head.setCreateTime(99);
        EnikDrawingFragment f = new EnikDrawingFragment();
        f.setContentHeadBean(head);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow creates the fragment's view at once, so the draw view can be found by id on
        // the next lines.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Field pw = TaoZiRkEinkDrawView.class.getDeclaredField("einkPWInterface");
        // setAccessible lets the write go through regardless of the field's access modifier.
        pw.setAccessible(true);
        pw.set(f.view.findViewById(R.id.tzdv), Proxy.newProxyInstance(EinkPWInterface.class.getClassLoader(), new Class<?>[]{EinkPWInterface.class}, (p, m, a) -> {
            if (m.getName().equals("setLoadFilePathWithListener")) {
                loads.add((String) a[0]);
                File file = new File((String) a[0]);
                ink = file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
            } else if (m.getName().equals("saveBitmap")) {
                // The shown page is saved to the file opened last, so a page change must save
                // before it loads the next page for the ink to land in its own file.
                String path = loads.get(loads.size() - 1);
                Files.write(new File(path).toPath(), ink.getBytes());
                ((EinkPWInterface.PWLSBitmapListener) a[0]).saveDone(path);
            } else if (m.getName().equals("setPenColor")) {
                penColors.add((Integer) a[0]);
            }
            // An InvocationHandler that returns null for a primitive return type causes a
            // NullPointerException, so int and boolean methods get 0 and false.
            return m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == boolean.class ? (Object) false : null;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /**
     * Builds the path the fragment should use for a page number, from a ContentBean bound to the
     * same head.
     */
    private String pageFile(int pager) {
        ContentBean bean = new ContentBean(head);
        bean.getInItBean().setShowPagerNumb(pager);
        return FileUtils.getDrawingSavePath() + File.separator + bean.getFileName();
    }

    @Test
    public void pageChangeSavesTheShownPageToItsOwnFileThenOpensTheOther() throws Exception {
        EnikDrawingFragment f = page();
        ink = "A";
        f.drawFunctionSlect(DrawFunctionType.PAGER_ADD);
        shadowOf(Looper.getMainLooper()).idle();
        ink = "B";
        f.drawFunctionSlect(DrawFunctionType.LAST_PAGER);
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: page 1 opens on mount. PAGER_ADD saves "A" to page 1 and opens page 2, and
        // LAST_PAGER saves "B" to page 2 and reopens page 1.
        assertEquals(Arrays.asList(pageFile(1), pageFile(2), pageFile(1)), loads);
        // Reopening page 1 loaded back the "A" written before the first switch.
        assertEquals("A", ink);
        assertEquals("B", new String(Files.readAllBytes(new File(pageFile(2)).toPath())));
        // The count of pages stored in MySharePreferences for this notebook grew to 2 with the one
        // added page.
        assertEquals(2, MySharePreferences.getInstance().getContentBean(head).getCountPagerNumb());
    }

    @Test
    public void pensWriteBlack() throws Exception {
        EnikDrawingFragment f = page();
        f.drawFunctionSlect(DrawFunctionType.PEN);
        f.drawFunctionSlect(DrawFunctionType.BALL_PEN);
        f.drawFunctionSlect(DrawFunctionType.BRUSH_PEN);
        assertEquals(Arrays.asList(Color.BLACK, Color.BLACK, Color.BLACK), penColors);
    }

    @Test
    public void toolbarCountsPagesAndOpensPreviewAndExportWithTheNotebook() throws Exception {
        EnikDrawingFragment f = page();
        ViewGroup bar = f.view.findViewById(R.id.rv_title);
        // Children 17, 13 and 15 of rv_title are the toolbar slots for the functions named at the
        // end of each line; moving toolbar items breaks these indexes.
        bar.getChildAt(17).findViewById(R.id.iv_drawing_title).performClick(); // PAGER_ADD
        // After one added page the counter reads shown page over total, here 2 of 2.
        assertEquals("2/2", ((TextView) f.view.findViewById(R.id.tv_pager_numb)).getText().toString());
        bar.getChildAt(13).findViewById(R.id.iv_drawing_title).performClick(); // PREVIEW
        Intent look = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(LookContentActivity.class.getName(), look.getComponent().getClassName());
        // The preview intent carries the notebook's ContentBean as JSON under "tb", already
        // holding the new page count.
        assertEquals(2, MyGson.getInstance().fromJson(look.getStringExtra("tb"), ContentBean.class).getCountPagerNumb());
        bar.getChildAt(15).findViewById(R.id.iv_drawing_title).performClick(); // PUSH_OUT
        assertEquals(ContentPushOutSetActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
