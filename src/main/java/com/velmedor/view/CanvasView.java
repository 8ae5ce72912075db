/*
 * Drawing surface that turns touch and generic motion events into strokes, with undo and redo.
 * Each pointer is routed by its tool type to a StrokeFactory, stylus or finger and mouse, which
 * draws the stroke in progress onto the shown bitmap as down and move samples arrive. When the
 * pointer lifts, the factory returns a finished Stroke, which is committed: pushed on the undo
 * stack, rendered on the committed bitmap, then copied to the shown bitmap with in-progress
 * strokes drawn back on top. Undo rebuilds the committed bitmap by replaying the remaining strokes
 * over a clear, while redo renders just the restored stroke.
 */
package com.velmedor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.velmedor.StrokeFactory;
import com.velmedor.stroke.ClearStroke;
import com.velmedor.stroke.Stroke;
import com.velmedor.styluses.PenStylus;

import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public class CanvasView extends View {
    /**
     * Committed strokes in drawing order, clear strokes included; undo replays this whole stack,
     * so its order must stay the drawing order.
     */
    private final Stack<Stroke> undoStack = new Stack<>();
    /**
     * Strokes taken off by undo, newest on top; emptied whenever a new stroke is committed.
     */
    private final Stack<Stroke> redoStack = new Stack<>();

    /**
     * Used for stylus pointers; its colour is replaced when the vendor colour axis reports a new
     * value.
     */
    private final StrokeFactory stylus = new StrokeFactory(PenStylus.Creator, Color.BLACK, 10);
    /**
     * Used for finger and mouse pointers.
     */
    private final StrokeFactory finger = new StrokeFactory(PenStylus.Creator, Color.WHITE, 10);
    /**
     * Rendered at start, before each undo replay, and committed by clear().
     */
    private final Stroke clearStroke = new ClearStroke(Color.GRAY);
    /**
     * Pointer ids whose pressure-driven hover stroke has started, so the first sample starts a
     * stroke and later ones extend it, and only started strokes are ended.
     */
    private final Set<Integer> eraserIdSet = new HashSet<>();

    // bitmap holds the committed strokes; bitmapRt is what is shown, including strokes in progress
    private Bitmap bitmap, bitmapRt;
    private Canvas canvas, canvasRt;

    private static final int KogaVendorId = 0x2621;
    private static final int AXIS_KOGA_COLOR = 35;
    /**
     * Last colour read from the vendor axis; readings always have alpha set, so the first reading
     * never equals 0 and always updates the stylus.
     */
    private int color = 0;

    public CanvasView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Committed like any stroke, so it goes on the undo stack and can be undone.
     */
    public void clear() {
        addStroke(clearStroke);
    }

    public void undo() {
        undoStroke();
        this.invalidate();
    }

    public void redo() {
        redoStroke();
        this.invalidate();
    }

    /**
     * Both bitmaps take the display's pixel size rather than the view's; attrs and defStyle are
     * not read.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        bitmapRt = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        canvasRt = new Canvas();
        canvasRt.setBitmap(bitmapRt);

        bitmap = Bitmap.createBitmap(bitmapRt);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);

        // The committed layer starts as the clear stroke's fill, and copying it to the shown layer
        // makes the first frame show that background.
        clearStroke.render(canvas);
        canvasRt.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the shown layer is drawn; it already holds committed strokes and those in progress.
        canvas.drawBitmap(bitmapRt, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and generic motion events share one dispatcher; whatever it leaves unhandled falls
        // back to View's handling.
        if (onMotionEvent(event)) return true;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (onMotionEvent(event)) return true;
        return super.onGenericMotionEvent(event);
    }

    private boolean onMotionEvent(MotionEvent event) {
        if (event == null) return false;
        // Only down, move and up, of the first pointer or of any other, are handled. CANCEL and
        // hover actions return false and go to the superclass.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return dispatchEventActionDown(event);
            case MotionEvent.ACTION_MOVE:
                return dispatchEventActionMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                return dispatchEventActionUp(event);
            default:
                return false;
        }
    }

    /**
     * Reached only for pointers of unknown tool type during moves. Example: an axis value of 0.5
     * gives 0.5 × 0xFFFFFF = 8388607.5, truncated to 0x7FFFFF, so the colour is 0xFF7FFFFF; 0
     * gives opaque black and 1 opaque white. Returns true for that vendor even when the colour is
     * unchanged.
     */
    private boolean dispatchEventUnknown(MotionEvent event, int index) {
        InputDevice device = event.getDevice();
        if (device == null) return false;
        if (device.getVendorId() == KogaVendorId) {
            // The vendor axis carries the RGB colour scaled to 0..1; alpha is forced opaque
            int color = 0xFF000000 | (int) (event.getAxisValue(AXIS_KOGA_COLOR, index) * 0x00FFFFFF);
            if (this.color != color) {
                this.color = color;
                stylus.setColor(color);
            }
            return true;
        }
        return false;
    }

    private boolean dispatchEventActionDown(MotionEvent event) {
        boolean r = false;
        // Every pointer is listed, but on ACTION_DOWN the action index is 0 and on
        // ACTION_POINTER_DOWN it names the new pointer, so only that pointer starts a stroke.
        final int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            StrokeFactory factory = getStrokeFactory(event, i);
            // Tool types other than stylus, finger and mouse are skipped, and so are the pointers
            // already down.
            if (factory == null || i != event.getActionIndex()) continue;
            int pid = event.getPointerId(i);
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            event.getPointerCoords(i, coords);

            // Draws only on the shown layer; the committed bitmap is untouched until the pointer
            // lifts.
            factory.onStylusDown(pid, coords, canvasRt);
            invalidate();
            r = true;
        }
        return r;
    }

    private boolean dispatchEventActionUp(MotionEvent event) {
        boolean r = false;
        final int count = event.getPointerCount();

        for (int i = 0; i < count; i++) {
            StrokeFactory factory = getStrokeFactory(event, i);
            // Only the pointer going up ends its stroke.
            if (factory == null || i != event.getActionIndex()) continue;
            int pid = event.getPointerId(i);

            Stroke stroke = factory.onStylusUp(pid);
            // The event counts as handled even when the factory returns no stroke; a null result
            // just commits nothing.
            r = true;
            if (stroke == null) continue;

            addStroke(stroke);
        }
        return r;
    }

    private boolean dispatchEventActionMove(MotionEvent event) {
        boolean r = false;
        final int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            // Pointers of unknown tool type only carry the vendor colour and never draw.
            if (event.getToolType(i) == MotionEvent.TOOL_TYPE_UNKNOWN) {
                if (dispatchEventUnknown(event, i)) r = true;
                continue;
            }

            StrokeFactory factory = getStrokeFactory(event, i);
            if (factory == null) continue;

            // Samples batched since the last move are fed oldest first, then the current one, so
            // fast motion does not skip points.
            int historySize = event.getHistorySize();
            int pid = event.getPointerId(i);
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            for (int j = 0; j < historySize; j++) {
                event.getHistoricalPointerCoords(i, j, coords);
                factory.onStylusMove(pid, coords, canvasRt);
            }

            event.getPointerCoords(i, coords);
            factory.onStylusMove(pid, coords, canvasRt);

            r = true;
            invalidate();
        }
        return r;
    }

    private boolean dispatchEventActionHoverMove(MotionEvent event) {
        boolean r = false;
        final int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            StrokeFactory factory = null;
            // No tool type selects a factory for hover events, so they are ignored
            switch (event.getToolType(i)) {
            }
            if (factory == null) continue;

            int historySize = event.getHistorySize();
            int pid = event.getPointerId(i);
            for (int j = 0; j < historySize; j++) {
                MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                event.getHistoricalPointerCoords(i, j, coords);

                factory.onStylusMove(pid, coords, canvasRt);
            }

            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            event.getPointerCoords(i, coords);

            // Non-zero pressure is treated as contact: the first such sample starts a stroke and
            // later ones extend it; zero pressure ends any started stroke.
            if (coords.getAxisValue(MotionEvent.AXIS_PRESSURE) != 0.f) {
                hoveredDownMove(factory, pid, coords);
            } else {
                hoveredUp(factory, pid);
            }

            r = true;
            factory.onStylusMove(pid, coords, canvasRt);
        }
        return r;
    }

    private boolean dispatchEventActionHoverEnter(MotionEvent event) {
        boolean r = false;
        final int count = event.getPointerCount();

        for (int i = 0; i < count; i++) {
            StrokeFactory factory = null;
            // No tool type selects a factory for hover events, so they are ignored
            switch (event.getToolType(i)) {
            }
            if (factory == null) continue;

            int pid = event.getPointerId(i);
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            event.getPointerCoords(i, coords);

            // Entering with pressure already applied starts a stroke at once.
            if (coords.getAxisValue(MotionEvent.AXIS_PRESSURE) != 0.f) {
                hoveredDownMove(factory, pid, coords);
            }

            r = true;
        }
        return r;
    }

    private boolean dispatchEventActionHoverExit(MotionEvent event) {
        boolean r = false;
        final int count = event.getPointerCount();

        for (int i = 0; i < count; i++) {
            StrokeFactory factory = null;
            // No tool type selects a factory for hover events, so they are ignored
            switch (event.getToolType(i)) {
            }
            if (factory == null) continue;

            int pid = event.getPointerId(i);

            // Leaving hover ends the pointer's stroke if one was started.
            hoveredUp(factory, pid);
            r = true;
        }
        return r;
    }

    /**
     * The id set decides between starting and extending, so repeated samples for one pointer start
     * only one stroke.
     */
    private void hoveredDownMove(StrokeFactory factory, int pid, MotionEvent.PointerCoords coords) {
        if (eraserIdSet.contains(pid)) {
            factory.onStylusMove(pid, coords, canvasRt);
        } else {
            eraserIdSet.add(pid);
            factory.onStylusDown(pid, coords, canvasRt);
        }
        invalidate();
    }

    /**
     * Does nothing for ids that never started a stroke; a null result from the factory commits
     * nothing, but the id is still released.
     */
    private void hoveredUp(StrokeFactory factory, int pid) {
        if (eraserIdSet.contains(pid)) {
            Stroke stroke = factory.onStylusUp(pid);
            if (stroke != null) addStroke(stroke);

            eraserIdSet.remove(pid);
        }
    }

    /**
     * Returns null for eraser and unknown tool types, and callers skip those pointers.
     */
    private StrokeFactory getStrokeFactory(MotionEvent event, int index) {
        StrokeFactory factory = null;

        switch (event.getToolType(index)) {
            case MotionEvent.TOOL_TYPE_STYLUS:
                factory = stylus;
                break;
            case MotionEvent.TOOL_TYPE_FINGER:
            case MotionEvent.TOOL_TYPE_MOUSE:
                factory = finger;
                break;
        }
        return factory;
    }

    private void addStroke(Stroke stroke) {
        // Clear strokes go on this stack too, so clearing can be undone. A new stroke leaves
        // nothing to redo.
        undoStack.push(stroke);
        redoStack.clear();
        // Drawn on the committed canvas only; the shown layer receives it through the copy below.
        stroke.render(canvas);
        // Copying the committed bitmap replaces everything drawn on bitmapRt since the last
        // commit, so the strokes still in progress are drawn again on top.
        canvasRt.drawBitmap(bitmap, 0, 0, null);
        stylus.renderTracking(canvasRt);
        finger.renderTracking(canvasRt);
        this.invalidate();
    }

    /**
     * Rebuilds the committed bitmap from scratch: the clear fill, then each remaining stroke from
     * the bottom of the stack up. Example: with [A, clear, B], undo moves B to the redo stack and
     * replays A then clear, leaving a blank canvas.
     */
    private void undoStroke() {
        if (undoStack.empty()) return;

        Stroke stroke = undoStack.pop();
        redoStack.push(stroke);

        clearStroke.render(canvas);
        for (Stroke item : undoStack) item.render(canvas);

        canvasRt.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Renders only the restored stroke over the current committed bitmap; this matches a full
     * replay because that bitmap already equals the undo stack rendered in order.
     */
    private void redoStroke() {
        if (redoStack.empty()) return;

        Stroke stroke = redoStack.pop();
        undoStack.push(stroke);
        stroke.render(canvas);
        canvasRt.drawBitmap(bitmap, 0, 0, null);
    }
}
