// Stand-in for androidx.viewpager.widget.ViewPager: pages side by side, one shown; swipe or setCurrentItem changes page and tells the listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;
    private PagerAdapter adapter;
    /** The adapter's object for each position; every page stays instantiated. */
    private final ArrayList<Object> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private int current;
    private float downX, downY, lastX;
    private boolean dragging;
    private final int slop;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setAdapter(PagerAdapter a) {
        if (adapter != null) {
            adapter.pager = null;
            for (int i = 0; i < items.size(); i++) adapter.destroyItem(this, i, items.get(i));
            adapter.finishUpdate(this);
            items.clear();
        }
        adapter = a;
        current = 0;
        scrollTo(0, 0);
        if (a != null) {
            a.pager = this;
            dataSetChanged();
        }
    }

    /** Keeps the items whose position holds, destroys the POSITION_NONE ones and instantiates what is missing. */
    void dataSetChanged() {
        int n = adapter.getCount();
        Object[] next = new Object[n];
        for (int i = 0; i < items.size(); i++) {
            int p = adapter.getItemPosition(items.get(i));
            if (p == PagerAdapter.POSITION_UNCHANGED) p = i;
            if (p == PagerAdapter.POSITION_NONE || p >= n || next[p] != null) adapter.destroyItem(this, i, items.get(i));
            else next[p] = items.get(i);
        }
        items.clear();
        for (int i = 0; i < n; i++) items.add(next[i] != null ? next[i] : adapter.instantiateItem(this, i));
        adapter.finishUpdate(this);
        current = Math.max(0, Math.min(current, n - 1));
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (adapter == null || items.isEmpty()) return;
        item = Math.max(0, Math.min(item, items.size() - 1));
        boolean changed = item != current;
        current = item;
        // The page changes at once here, while the library's setCurrentItem(int) scrolls smoothly
        // after the first layout and reports SCROLL_STATE_SETTLING on the way.
        scrollTo(item * getWidth(), 0);
        if (changed) for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageSelected(item);
            l.onPageScrolled(item, 0, 0);
        }
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        setMeasuredDimension(getDefaultSize(0, ws), getDefaultSize(0, hs));
        int w = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int p = -1;
            for (int j = 0; adapter != null && j < items.size() && p < 0; j++) if (adapter.isViewFromObject(c, items.get(j))) p = j;
            int left = p * w + getPaddingLeft();
            c.layout(left, getPaddingTop(), left + c.getMeasuredWidth(), getPaddingTop() + c.getMeasuredHeight());
        }
        if (!dragging) scrollTo(current * w, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(e);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (adapter == null || items.isEmpty()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(e);
                if (dragging) {
                    int w = Math.max(1, getWidth());
                    scrollTo((int) Math.max(0, Math.min((items.size() - 1) * w, getScrollX() + lastX - e.getX())), 0);
                    lastX = e.getX();
                    for (OnPageChangeListener l : new ArrayList<>(listeners))
                        l.onPageScrolled(getScrollX() / w, getScrollX() % w / (float) w, getScrollX() % w);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The nearest page is chosen by scroll position alone, while the library also
                    // weighs fling velocity and distance, so a quick short swipe turns the page
                    // there but not here.
                    setCurrentItem(Math.round(getScrollX() / (float) Math.max(1, getWidth())));
                    for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                break;
        }
        return true;
    }

    private void startDrag(MotionEvent e) {
        float dx = Math.abs(e.getX() - downX);
        if (!dragging && dx > slop && dx > Math.abs(e.getY() - downY)) {
            dragging = true;
            lastX = e.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
            for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
    }
}
