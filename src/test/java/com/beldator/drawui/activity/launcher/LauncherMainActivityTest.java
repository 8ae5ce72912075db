/*
 * Checks the app drawer against apps installed into Robolectric's package manager: labels, icons,
 * page dots, rows per orientation, starting, uninstalling and reordering. Install registers one
 * launcher activity per package; open builds the drawer and drains the looper so the grid is
 * filled. Gestures are sent as raw MotionEvents to the grid, and longPressAndRelease waits out the
 * long-press timeout between down and the moves. The package subject is closed after every test.
 */
package com.beldator.drawui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.utils.packager.observer.PackageManagerSubscriptionSubject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherMainActivityTest {

    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    @After
    public void tearDown() {
        // A singleton outlives one test, so it is closed here before the next test opens its own
        // drawer.
        PackageManagerSubscriptionSubject.getInstance().close();
    }

    /** An installed app with one launcher activity, pkg + ".Main", labelled label. */
    private void install(String pkg, String label) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Robolectric's addActivityIfNotPresent returns the activity's info, whose label is set in
        // place.
        shadowOf(pm).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN and LAUNCHER filter is what makes the activity appear to launcher queries.
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    private LauncherMainActivity open() {
        LauncherMainActivity a = Robolectric.buildActivity(LauncherMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static ViewGroup grid(LauncherMainActivity a) {
        return a.findViewById(R.id.lrv);
    }

    private static String label(LauncherMainActivity a, int i) {
        return ((TextView) grid(a).getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString();
    }

    private static View icon(LauncherMainActivity a, int i) {
        return grid(a).getChildAt(i).findViewById(R.id.iv_app_icon);
    }

    /**
     * Down and event time are the same instant; the event is recycled after dispatch.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Long-presses item i of the grid, drags it to x,y (grid coordinates) and lets go there. */
    private static void longPressAndRelease(LauncherMainActivity a, int i, float x, float y) {
        ViewGroup grid = grid(a);
        View item = grid.getChildAt(i), iv = icon(a, i);
        // The icon's centre in grid coordinates is the row's offset plus the icon's offset plus
        // half its size.
        float downX = item.getLeft() + iv.getLeft() + iv.getWidth() / 2f;
        float downY = item.getTop() + iv.getTop() + iv.getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, downX, downY);
        // Advancing the clock past the long-press timeout lets the long press fire before the
        // first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10));
        // Two moves, through the midpoint and then onto the target, before letting go there.
        touch(grid, MotionEvent.ACTION_MOVE, (downX + x) / 2, (downY + y) / 2);
        touch(grid, MotionEvent.ACTION_MOVE, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheLauncherAppsWithLabelIconAndOneDot() {
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        Drawable betaIcon = new ColorDrawable(0xff00ff00);
        shadowOf(pm).setApplicationIcon("com.example.beta", betaIcon);
        LauncherMainActivity a = open();

        assertEquals("Alpha", label(a, 0));
        assertEquals("Beta", label(a, 1));
        assertSame(betaIcon, ((ImageView) icon(a, 1)).getDrawable());
        ViewGroup dots = a.findViewById(R.id.ll_show_now_numb);
        assertEquals(1, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
    }

    @Test
    public void morePagesThanOneGetOneDotEachAndScrollingSelectsTheShownPage() {
        // portrait: 5 rows; 26 apps take 6 columns of 72dp, wider than the 320dp screen
        for (int i = 0; i < 26; i++) install("com.example.app" + (char) ('a' + i), "App " + i);
        LauncherMainActivity a = open();
        ViewGroup dots = a.findViewById(R.id.ll_show_now_numb);
        // 26 apps in 5 rows need 6 columns, and 6 x 72dp = 432dp is wider than 320dp, so there are
        // two pages.
        assertEquals(2, dots.getChildCount());

        ViewGroup grid = grid(a);
        // A leftward swipe from x 250 to 0 turns to the second page, whose dot must then be the
        // selected one.
        touch(grid, MotionEvent.ACTION_DOWN, 250, 300);
        touch(grid, MotionEvent.ACTION_MOVE, 200, 300);
        touch(grid, MotionEvent.ACTION_MOVE, 0, 300);
        touch(grid, MotionEvent.ACTION_UP, 0, 300);
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(1).isSelected());
    }

    @Test
    public void landscapeHasEightRowsPortraitFive() {
        for (int i = 0; i < 9; i++) install("com.example.app" + i, "App " + i);
        LauncherMainActivity portrait = open();
        // Five rows in portrait put items 0 to 4 in the first column at left 0, and item 5 starts
        // the next column.
        assertEquals(0, grid(portrait).getChildAt(4).getLeft());
        assertTrue(grid(portrait).getChildAt(5).getLeft() > 0);
        // The new qualifiers apply to the drawer built next; eight rows put items 0 to 7 in the
        // first column.
        RuntimeEnvironment.setQualifiers("land");
        LauncherMainActivity landscape = open();
        assertEquals(0, grid(landscape).getChildAt(7).getLeft());
        assertTrue(grid(landscape).getChildAt(8).getLeft() > 0);
    }

    @Test
    public void aTapStartsTheTappedApp() {
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        LauncherMainActivity a = open();

        icon(a, 1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.beta", "com.example.beta.Main"), started.getComponent());
    }

    @Test
    public void onlyALongPressReleasedInTheDeleteZoneAsksToUninstallThatApp() {
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        LauncherMainActivity a = open();

        // Released outside the delete zone, a long press starts nothing.
        longPressAndRelease(a, 1, 250, 400); // below the zone
        assertNull(shadowOf(a).getNextStartedActivity());
        ViewGroup grid = grid(a); // then a plain page swipe that ends in the zone
        touch(grid, MotionEvent.ACTION_DOWN, 450, 150);
        touch(grid, MotionEvent.ACTION_MOVE, 380, 100);
        touch(grid, MotionEvent.ACTION_MOVE, 300, 60);
        touch(grid, MotionEvent.ACTION_UP, 300, 60);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // A long press released at 300,60, inside the zone, starts an ACTION_DELETE intent for
        // that app's package.
        longPressAndRelease(a, 1, 300, 60);
        Intent uninstall = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.beta", uninstall.getDataString());
    }

    @Test
    public void anAppThatIsGoneIsNeitherStartedNorUninstalled() {
        install("com.example.alpha", "Alpha");
        LauncherMainActivity a = open();
        // The app is removed after the grid was filled, so its icon is still shown while its
        // package is gone.
        shadowOf(pm).removePackage("com.example.alpha");

        icon(a, 0).performClick();
        longPressAndRelease(a, 0, 300, 60);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aDraggedAppKeepsItsPlaceWhenTheDrawerOpensAgain() {
        install("com.example.p1", "One");
        install("com.example.p2", "Two");
        install("com.example.p3", "Three");
        LauncherMainActivity a = open();
        View second = grid(a).getChildAt(1);
        // Drops the first app on the second's centre; a new drawer must show the swapped order,
        // Two, One, Three.
        longPressAndRelease(a, 0, second.getLeft() + second.getWidth() / 2f, second.getTop() + second.getHeight() / 2f);

        LauncherMainActivity again = open();
        assertEquals("Two", label(again, 0));
        assertEquals("One", label(again, 1));
        assertEquals("Three", label(again, 2));
    }
}
