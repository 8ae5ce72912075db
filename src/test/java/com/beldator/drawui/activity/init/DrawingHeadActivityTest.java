/*
 * Items are seeded with store, which writes straight to ContentHeadSqlServer before open builds
 * the home, so its lists read them at creation. Helpers find fragment views by class, read row
 * names off the screen or from the store by path, and follow the screens the home starts. Host
 * takes the next started intent, checks its class and builds that activity so the dialog it shows
 * can be driven. Settings are cleared before each test and the home is torn down after it, so
 * every test must call open before it ends.
 */
package com.beldator.drawui.activity.init;

import static com.garronex.taozinoteboard.bean.content.ContentHeadType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.MyGson;
import com.beldator.drawui.activity.addcontent.AddContentHeadFileFolderActivity;
import com.beldator.drawui.activity.addcontent.AddContentHeadNoteBookActivity;
import com.beldator.drawui.activity.contentchange.ContentHeadChangeActivity;
import com.beldator.drawui.activity.diary.DiaryActivity;
import com.beldator.drawui.activity.drawing.DrawingLandscapeActivity;
import com.beldator.drawui.activity.drawing.DrawingPortraitActivity;
import com.beldator.drawui.activity.drawing.GarroNexDrawViewActivity;
import com.beldator.drawui.activity.img.ImageActivity;
import com.beldator.drawui.activity.scene.SceneActivity;
import com.beldator.drawui.fragment.head.HeadFavoritesFragment;
import com.beldator.drawui.fragment.head.HeadManuscriptsFragment;
import com.beldator.drawui.fragment.head.HeadSearchFragment;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.activtys.TaoZiDrawViewActivity;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;
import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notebook home from its launcher activity: create, browse folders, open, change, search, favourites, restart. */
@RunWith(RobolectricTestRunner.class)
public class DrawingHeadActivityTest {
    /**
     * Names of the fixed rows: in the root folder ADD is row 0, and inside a folder RETURN is row
     * 0 and ADD row 1.
     */
    private static final String ADD = "新建", RETURN = "返回";
    private ActivityController<DrawingHeadActivity> home;

    @Before
    public void clearShare() {
        CanNotDelectShare.getInstance().clear();
    }

    @After
    public void closeHome() {
        // Depends on open having set home; a test that never calls open leaves home null here.
        home.pause().stop().destroy();
    }

    private void open() {
        home = Robolectric.buildActivity(DrawingHeadActivity.class).setup();
    }

    private static ContentHeadBean store(String name, ContentHeadType type, String path, int bgType) {
        ContentHeadBean b = new ContentHeadBean();
        b.setName(name);
        b.setType(type.ordinal());
        b.setFilePath(path);
        b.setBgType(bgType);
        // Marks the item as deletable; the "Fixed" item in the rename test is added without this
        // and shows no delete button.
        b.setNeedDelect(true);
        // Returns the bean the store gives back, whose id the tests use for folder paths and
        // intent checks.
        return ContentHeadSqlServer.getInstance().add(b);
    }

    /**
     * Searches the android.app fragment manager, and fails with the page class named when no
     * fragment of that type is attached.
     */
    private View page(Class<?> page) {
        for (android.app.Fragment f : home.get().getFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView();
        throw new AssertionError(page);
    }

    private RecyclerView list(Class<?> page) {
        return page(page).findViewById(R.id.rv_content_head);
    }

    /**
     * Reads only the rows the RecyclerView has attached as children, in display order.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_content_head_name)).getText().toString());
        return names;
    }

    /**
     * The store's view of a folder, to compare with what names reads off the screen.
     */
    private static List<String> stored(String path) {
        List<String> names = new ArrayList<>();
        for (ContentHeadBean b : ContentHeadSqlServer.getInstance().queByFilePath(path).getContentHeadBeanList()) names.add(b.getName());
        return names;
    }

    /** Taps ADD in the manuscripts list and then the type at that row of the popup. */
    private void addType(int addRow, int typeRow) {
        list(HeadManuscriptsFragment.class).getChildAt(addRow).performClick();
        // The type list is taken from the application's latest popup window, the one the ADD tap
        // just opened.
        RecyclerView types = shadowOf(home.get().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_select_add_type);
        types.getChildAt(typeRow).performClick();
    }

    private static Dialog nameDialog(String name) {
        // The latest dialog is the name dialog of the screen just built; the name is typed before
        // the caller taps a button.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_add_content_head_name)).setText(name);
        return d;
    }

    private Intent started(Class<?> screen) {
        // getNextStartedActivity consumes the intent, so each started screen is checked once and
        // in order.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T host(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    @Test
    public void createsNotebookFolderAndBoardInTheListAndStore() {
        open();
        // Type rows as used here: row 1 starts the notebook screen, row 2 the folder screen, and
        // row 3 shows the name dialog straight away.
        addType(0, 1);
        Activity add = host(AddContentHeadNoteBookActivity.class);
        nameDialog("Book").findViewById(R.id.tv_create).performClick();
        assertTrue(add.isFinishing());
        addType(0, 2);
        host(AddContentHeadFileFolderActivity.class);
        nameDialog("Dir").findViewById(R.id.tv_create).performClick();
        addType(0, 3);
        nameDialog("Board").findViewById(R.id.bt_add_content_head_name_ok).performClick();
        // New items follow ADD in the order they were created.
        assertEquals(Arrays.asList(ADD, "Book", "Dir", "Board"), names(list(HeadManuscriptsFragment.class)));
        assertEquals(Arrays.asList("Book", "Dir", "Board"), stored("/"));
        assertEquals(FILE_FOLDER, ContentHeadSqlServer.getInstance().fuzzyQue("Dir").getContentHeadBeanList().get(0).getEnumType());
    }

    @Test
    public void backOnTheNameDialogClosesItsScreenAndStoresNothing() {
        open();
        addType(0, 1);
        Activity add = host(AddContentHeadNoteBookActivity.class);
        // Backing out of the name dialog must finish its screen without storing anything.
        nameDialog("Book").onBackPressed();
        // Idling lets the finish posted by the dialog's dismissal run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        assertEquals(Arrays.asList(ADD), names(list(HeadManuscriptsFragment.class)));
        assertTrue(stored("/").isEmpty());
    }

    @Test
    public void itemsMadeInAFolderStayThereAndReturnGoesUp() {
        // Items inside a folder are stored under "/" + its id + "/", so a folder with id 1 holds
        // "/1/".
        ContentHeadBean dir = store("Dir", FILE_FOLDER, "/", 0);
        open();
        RecyclerView rv = list(HeadManuscriptsFragment.class);
        // Row 1 is Dir, since row 0 is ADD.
        rv.getChildAt(1).performClick();
        assertEquals(Arrays.asList(RETURN, ADD), names(rv));
        // Inside the folder ADD has moved to row 1, below RETURN.
        addType(1, 3);
        nameDialog("Board").findViewById(R.id.bt_add_content_head_name_ok).performClick();
        assertEquals(Arrays.asList(RETURN, ADD, "Board"), names(rv));
        assertEquals(Arrays.asList("Board"), stored("/" + dir.getId() + "/"));
        rv.getChildAt(0).performClick();
        assertEquals(Arrays.asList(ADD, "Dir"), names(rv));
    }

    @Test
    public void aTapOpensTheItemsScreenWithTheItem() {
        List<ContentHeadBean> beans = new ArrayList<>();
        beans.add(store("Portrait", NOTE_BOOK, "/", 3));
        ContentHeadBean wide = store("Landscape", NOTE_BOOK, "/", 3);
        wide.setLandscape(true);
        // The landscape flag is written back with update, since it is set after add.
        ContentHeadSqlServer.getInstance().update(wide);
        beans.add(wide);
        beans.add(store("TaoZi", DRAW_BOARD, "/", 1));
        beans.add(store("GarroNex", DRAW_BOARD, "/", 2));
        beans.add(store("Scene", SCENE, "/", 5));
        beans.add(store("Diary", DIARY, "/", 9));
        open();
        // Screens line up with beans: row i + 1 of the list must start screens[i] carrying bean
        // i's id.
        Class<?>[] screens = {DrawingPortraitActivity.class, DrawingLandscapeActivity.class, TaoZiDrawViewActivity.class,
                GarroNexDrawViewActivity.class, SceneActivity.class, DiaryActivity.class};
        for (int i = 0; i < screens.length; i++) {
            list(HeadManuscriptsFragment.class).getChildAt(i + 1).performClick();
            String tb = started(screens[i]).getStringExtra("tb");
            assertEquals(beans.get(i).getId(), MyGson.getInstance().fromJson(tb, ContentHeadBean.class).getId());
        }
        addType(0, 0); // FAST_CREATE: a black notebook, stored and opened at once
        ContentHeadBean fast = MyGson.getInstance().fromJson(started(DrawingPortraitActivity.class).getStringExtra("tb"), ContentHeadBean.class);
        // The fast notebook's id is expected to be one more than the six stored before it, so 7.
        assertEquals(beans.size() + 1, fast.getId());
        // ADD, the six seeded items and the fast notebook make 8 rows.
        assertEquals(8, names(list(HeadManuscriptsFragment.class)).size());
    }

    @Test
    public void renameStarAndDeleteShowInTheListsAndStore() {
        store("Old", NOTE_BOOK, "/", 3);
        // Added without store, so needDelect stays unset and the item can't be deleted.
        ContentHeadBean fixed = new ContentHeadBean();
        fixed.setName("Fixed");
        fixed.setFilePath("/");
        ContentHeadSqlServer.getInstance().add(fixed);
        open();
        RecyclerView rv = list(HeadManuscriptsFragment.class);
        // A long press starts the change screen for that row.
        rv.getChildAt(1).performLongClick();
        Activity change = host(ContentHeadChangeActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content_head_name)).setText("New");
        d.findViewById(R.id.bt_content_head_rename).performClick();
        assertTrue(change.isFinishing());
        assertEquals(Arrays.asList(ADD, "New", "Fixed"), names(rv));
        rv.getChildAt(1).performLongClick();
        host(ContentHeadChangeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_content_head_star).performClick();
        home.get().findViewById(R.id.tv_head_favorites).performClick();
        // Only the starred item shows in the favourites list.
        assertEquals(Arrays.asList("New"), names(list(HeadFavoritesFragment.class)));
        // After the rename, row 2 is "Fixed".
        rv.getChildAt(2).performLongClick();
        host(ContentHeadChangeActivity.class);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.bt_content_head_delect).getVisibility());
        rv.getChildAt(1).performLongClick();
        host(ContentHeadChangeActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_content_head_delect).performClick();
        // Deleting removes the row from the list and the item from the store.
        assertEquals(Arrays.asList(ADD, "Fixed"), names(rv));
        assertEquals(Arrays.asList("Fixed"), stored("/"));
    }

    @Test
    public void typingPartOfANameFindsItAndNoMatchShowsNothing() {
        store("Alpha", IMAGE, "/", 7);
        store("Beta", DRAW_BOARD, "/", 1);
        open();
        home.get().findViewById(R.id.tv_head_search).performClick();
        EditText search = page(HeadSearchFragment.class).findViewById(R.id.et_search_content_head);
        RecyclerView rv = list(HeadSearchFragment.class);
        // "lph" sits inside "Alpha", so matching is on part of the name.
        search.setText("lph");
        assertEquals(Arrays.asList("Alpha"), names(rv));
        rv.getChildAt(0).performClick();
        started(ImageActivity.class);
        // A text with a quote that matches nothing must leave the result list empty.
        search.setText("zz'");
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void aRestartComesBackInTheLastFolderTabAndLayout() {
        store("Dir", FILE_FOLDER, "/", 0);
        open();
        list(HeadManuscriptsFragment.class).getChildAt(1).performClick();
        // This toggle is remembered: after the restart the first row is laid out horizontally.
        page(HeadManuscriptsFragment.class).findViewById(R.id.iv_show_model).performClick();
        home.get().findViewById(R.id.tv_head_favorites).performClick();
        home.pause().stop().destroy();
        open();
        // The favourites tab is selected again after the restart, and the manuscripts list is back
        // inside Dir.
        assertTrue(home.get().findViewById(R.id.tv_head_favorites).isSelected());
        RecyclerView rv = list(HeadManuscriptsFragment.class);
        assertEquals(Arrays.asList(RETURN, ADD), names(rv));
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) rv.getChildAt(0)).getOrientation());
    }
}
