// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling ViewGroup that lays out every item its adapter binds.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    private Adapter adapter;
    private LayoutManager layout;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private int[] pos = new int[0];
    private int content;
    ItemTouchHelper touchHelper;
    private float lastX, lastY;
    private boolean scrolling;
    private final int slop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager lm) {
        if (layout != null) layout.rv = null;
        layout = lm;
        if (lm != null) lm.rv = this;
        requestLayout();
    }

    public void setAdapter(Adapter a) {
        if (adapter != null && adapter.rv == this) adapter.rv = null;
        adapter = a;
        if (a != null) a.rv = this;
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        rebind();
    }

    /** Creates holders the adapter's types need and binds every position. */
    @SuppressWarnings("unchecked")
    void rebind() {
        int n = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > n) removeView(holders.remove(holders.size() - 1).itemView);
        for (int i = 0; i < n; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.viewType != type) {
                if (h != null) removeView(h.itemView);
                h = adapter.onCreateViewHolder(this, type);
                h.viewType = type;
                if (i < holders.size()) holders.set(i, h); else holders.add(h);
                addView(h.itemView);
            }
            h.position = i;
            adapter.onBindViewHolder(h, i);
        }
        requestLayout();
    }

    void moved(int from, int to) {
        holders.add(to, holders.remove(from));
        for (int i = Math.min(from, to); i <= Math.max(from, to); i++) holders.get(i).position = i;
        requestLayout();
    }

    private boolean vertical() {
        return layout == null || layout.orientation == VERTICAL;
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        boolean v = vertical();
        int spans = layout == null ? 1 : layout.spanCount, n = holders.size();
        int crossSpec = v ? ws : hs, mainSpec = v ? hs : ws;
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec), mainMode = MeasureSpec.getMode(mainSpec);
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / spans;
        int mainSize = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, crossMode);
        int maxCross = 0;
        for (ViewHolder h : holders) {
            MarginLayoutParams lp = (MarginLayoutParams) h.itemView.getLayoutParams();
            int cm = v ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mm = v ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int lpMain = v ? lp.height : lp.width;
            int cSpec = getChildMeasureSpec(cellSpec, cm, v ? lp.width : lp.height);
            int mSpec = lpMain >= 0 ? MeasureSpec.makeMeasureSpec(lpMain, MeasureSpec.EXACTLY)
                    : lpMain == LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, mainSize - mm), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            h.itemView.measure(v ? cSpec : mSpec, v ? mSpec : cSpec);
            maxCross = Math.max(maxCross, (v ? h.itemView.getMeasuredWidth() : h.itemView.getMeasuredHeight()) + cm);
        }
        if (crossMode != MeasureSpec.EXACTLY) cell = maxCross;
        // item i sits in line i / spans, slot i % spans (a horizontal grid fills each column top-down)
        pos = new int[2 * n];
        content = 0;
        for (int start = 0; start < n; start += spans) {
            int line = 0;
            for (int i = start; i < Math.min(n, start + spans); i++) {
                View c = holders.get(i).itemView;
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                int cross = (i - start) * cell, main = content;
                pos[2 * i] = getPaddingLeft() + lp.leftMargin + (v ? cross : main);
                pos[2 * i + 1] = getPaddingTop() + lp.topMargin + (v ? main : cross);
                line = Math.max(line, v ? c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                        : c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            content += line;
        }
        content += mainPad;
        int crossSize = resolveSize(spans * cell + crossPad, crossSpec), mainMeasured = resolveSize(content, mainSpec);
        setMeasuredDimension(v ? crossSize : mainMeasured, v ? mainMeasured : crossSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < holders.size() && 2 * i < pos.length; i++) {
            View c = holders.get(i).itemView;
            c.layout(pos[2 * i], pos[2 * i + 1], pos[2 * i] + c.getMeasuredWidth(), pos[2 * i + 1] + c.getMeasuredHeight());
        }
        scrollMain(0);
        if (touchHelper != null) touchHelper.follow();
    }

    private int scrollRange() {
        return Math.max(0, content - (vertical() ? getHeight() : getWidth()));
    }

    private void scrollMain(int d) {
        int x = getScrollX(), y = getScrollY();
        if (vertical()) scrollTo(0, Math.max(0, Math.min(scrollRange(), getScrollY() + d)));
        else scrollTo(Math.max(0, Math.min(scrollRange(), getScrollX() + d)), 0);
        if (x != getScrollX() || y != getScrollY()) onScrolled(getScrollX() - x, getScrollY() - y);
    }

    public void onScrolled(int dx, int dy) {
    }

    @Override
    public int computeHorizontalScrollRange() {
        return vertical() ? 0 : content;
    }

    /** The holder whose view (with its translation) covers the content point x,y, other than skip. */
    ViewHolder holderAt(float x, float y, ViewHolder skip) {
        for (ViewHolder h : holders) {
            View c = h.itemView;
            if (h != skip && x >= c.getX() && x < c.getX() + c.getWidth() && y >= c.getY() && y < c.getY() + c.getHeight()) return h;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (touchHelper != null && touchHelper.onTouch(e)) return true;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
            scrolling = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startScroll(e);
        }
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (touchHelper != null && touchHelper.onTouch(e)) return true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startScroll(e);
                if (scrolling) {
                    scrollMain((int) (vertical() ? lastY - e.getY() : lastX - e.getX()));
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            default:
                scrolling = false;
        }
        return true;
    }

    private void startScroll(MotionEvent e) {
        if (!scrolling && scrollRange() > 0 && Math.abs(vertical() ? e.getY() - lastY : e.getX() - lastX) > slop) {
            scrolling = true;
            lastX = e.getX();
            lastY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        boolean grid = layout != null && layout.spanCount > 1;
        return new MarginLayoutParams(grid && vertical() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                grid && !vertical() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class LayoutManager {
        RecyclerView rv;
        int orientation = VERTICAL, spanCount = 1;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView rv;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (rv != null) rv.rebind();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            if (rv != null) rv.moved(fromPosition, toPosition);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1, viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
