/*
 * Tracks one Stylus per pointer id from down to up: it is created with the color and width current
 * at the down event, fed each move, and built into a Stroke on up. Later color or width changes
 * never reach styluses already created.
 */
package com.velmedor;

import android.graphics.Canvas;
import android.util.ArrayMap;
import android.view.MotionEvent;

import com.velmedor.stroke.Stroke;
import com.velmedor.styluses.Stylus;

import java.util.Map;

public class StrokeFactory {
    private final Stylus.Creator creator;
    private final Map<Integer, Stylus> tracking;
    private int color;
    private float width;

    public StrokeFactory(Stylus.Creator creator, int color, float width) {
        this.creator = creator;
        tracking = new ArrayMap<>();
        this.color = color;
        this.width = width;
    }

    public void onStylusDown(int id, MotionEvent.PointerCoords meta, Canvas canvas) {
        Stylus stylus = creator.create(color, width, meta, canvas);
        // A repeated down for the same id replaces the earlier stylus, and that stylus's points
        // are dropped.
        tracking.put(id, stylus);
    }

    public void onStylusMove(int id, MotionEvent.PointerCoords meta, Canvas canvas) {
        Stylus stylus = tracking.get(id);
        // Moves for an id that is not down, or is already up, are ignored.
        if (stylus == null) return;
        stylus.add(meta, canvas);
    }

    public Stroke onStylusUp(int id) {
        Stylus stylus = tracking.remove(id);
        if (stylus == null) return null;
        return stylus.build();
    }

    /**
     * Draws each stroke still in progress, as it stands now.
     */
    public void renderTracking(Canvas canvas) {
        for (Stylus stylus : tracking.values()) stylus.build().render(canvas);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

}
