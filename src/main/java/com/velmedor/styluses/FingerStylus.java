/*
 * Draws a finger stroke live, then rebuilds it as a smoothed shape on build. Each new point is
 * drawn at once onto the caller's canvas as a filled circle plus a rectangle joining it to the
 * previous point, so segments meet with round joints. Stored points skip exact repeats.
 * InnerStroke turns them into quadratic curves on the end spans and cubic curves between, each
 * sampled into short round-ended segments.
 */
package com.velmedor.styluses;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.velmedor.stroke.Stroke;

import java.util.ArrayList;
import java.util.List;

public final class FingerStylus implements Stylus {

    public static final Creator Creator = new Creator() {
        @Override
        public Stylus create(int color, float width, MotionEvent.PointerCoords meta, Canvas canvas) {
            return new FingerStylus(color, width, meta, canvas);
        }
    };

    /**
     * Half the requested width; every circle and link rectangle uses it.
     */
    private final float radius;
    private final Paint paint;
    private final List<Meta> metaList;
    private Meta meta;

    private FingerStylus(int color, float width, MotionEvent.PointerCoords meta, Canvas canvas) {
        metaList = new ArrayList<>();
        radius = width / 2;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Filled shapes ignore the stroke cap and width set below, so only the color affects
        // drawing.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(0);

        Meta m = new Meta(meta.x, meta.y);
        Path path = new Path();
        addDot(path, m.x, m.y, radius);
        canvas.drawPath(path, paint);
        this.meta = m;

        metaList.add(m);
    }

    // Adds the rectangle joining two circles of the given radius, wound in the given direction.
    private static void linkCircle(Path path, float x0, float y0, float x1, float y1, float radius, Path.Direction direction) {
        // Scales the segment vector to length radius; its perpendicular (-ly, lx) offsets each end
        // by radius. Example: (0,0) to (10,0) with radius 2 gives lx = 2, ly = 0 and corners
        // (0,2), (0,-2), (10,-2), (10,2).
        float lx = x1 - x0;
        float ly = y1 - y0;
        float ll = lx * lx + ly * ly;
        if (ll <= 0) return;
        float m = radius / (float) Math.sqrt(ll);
        lx *= m;
        ly *= m;
        switch (direction) {
            case CW: {
                path.moveTo(x0 - ly, y0 + lx);
                path.lineTo(x0 + ly, y0 - lx);
                path.lineTo(x1 + ly, y1 - lx);
                path.lineTo(x1 - ly, y1 + lx);
                break;
            }
            case CCW: {
                path.moveTo(x0 + ly, y0 - lx);
                path.lineTo(x0 - ly, y0 + lx);
                path.lineTo(x1 - ly, y1 + lx);
                path.lineTo(x1 + ly, y1 - lx);
                break;
            }
            default: {
                return;
            }
        }
        path.close();
    }

    private static void addDot(Path path, float x, float y, float radius) {
        path.addCircle(x, y, radius, Path.Direction.CCW);
    }

    private static void addLine(Path path, float x0, float y0, float x1, float y1, float radius) {
        // All pieces are wound the same way, so under the winding fill rule overlapping circles
        // and rectangles stay filled instead of cancelling.
        linkCircle(path, x0, y0, x1, y1, radius, Path.Direction.CCW);
        path.addCircle(x1, y1, radius, Path.Direction.CCW);
    }

    @Override
    public void add(MotionEvent.PointerCoords meta, Canvas canvas) {
        Meta m = new Meta(meta.x, meta.y);
        // Exact repeats are dropped, so no two consecutive stored points are equal.
        if (m.equals(this.meta)) return;

        Path path = new Path();
        addLine(path, this.meta.x, this.meta.y, m.x, m.y, radius);
        canvas.drawPath(path, paint);
        this.meta = m;

        metaList.add(m);
    }

    @Override
    public Stroke build() {
        // The path is computed in the InnerStroke constructor, so a stroke built mid-gesture holds
        // only the points so far; the Paint object is shared.
        return new InnerStroke(radius, metaList, paint);
    }

    private static class Meta {
        final float x;
        final float y;

        Meta(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Compares coordinates exactly; it overloads Object.equals rather than overriding it, so
         * it applies only where the argument is typed Meta, as in add().
         */
        boolean equals(final Meta obj) {
            if (obj == null) {
                return false;
            }
            return x == obj.x && y == obj.y;
        }
    }

    private static class InnerStroke implements Stroke {
        /**
         * Each end span is approximated by 4 straight pieces, and each inner span by 8.
         */
        private static final int QuadInterpolationCount = 4;

        private static final int CubicInterpolationCount = 8;

        private final Path path;
        private final Paint paint;

        InnerStroke(float radius, List<Meta> metaList, Paint paint) {
            Path path = new Path();
            path.setFillType(Path.FillType.WINDING);

            // By point count: 0 gives an empty path, 1 a dot, 2 a straight capsule, and 3 or more
            // a quadratic on the first and last spans with a cubic on each span between.
            if (metaList.size() > 0) {
                Meta m2 = metaList.get(0);

                addDot(path, m2.x, m2.y, radius);

                if (metaList.size() > 1) {
                    Meta m1 = m2;
                    m2 = metaList.get(1);

                    float d12 = distance(m1, m2);

                    if (metaList.size() > 2) {

                        Meta m3 = metaList.get(2);
                        float d23 = distance(m2, m3);

                        quad1(path, m1, m2, m3, d12, d23, radius);
                        // Slides a four-point window m0..m3 one point per step, shifting the gaps
                        // d01, d12, d23 so only one new distance is computed.
                        for (int i = 3; i < metaList.size(); i++) {
                            Meta m0 = m1;
                            m1 = m2;
                            m2 = m3;
                            m3 = metaList.get(i);

                            float d01 = d12;
                            d12 = d23;
                            d23 = distance(m2, m3);

                            cubic(path, m0, m1, m2, m3, d01, d12, d23, radius);
                        }

                        // After the loop m1..m3 are the last three points, so this draws the final
                        // span.
                        quad0(path, m1, m2, m3, d12, d23, radius);

                    } else {
                        line(path, m1, m2, radius);
                    }

                }

            }
            this.path = path;
            this.paint = paint;
        }

        private static float distance(final Meta m0, final Meta m1) {
            return (float) Math.hypot(m0.x - m1.x, m0.y - m1.y);
        }

        private static void line(Path path, Meta m1, Meta m2, float radius) {
            addLine(path, m1.x, m1.y, m2.x, m2.y, radius);
        }

        private static void quad1(Path path, Meta m1, Meta m2, Meta m3, float d12, float d23, float radius) {
            float x0 = m1.x, y0 = m1.y;
            // The control point sits before m2 along m3 − m1, scaled by d12's share of d12 + d23,
            // so the curve reaches m2 heading the way the next piece leaves it. Example: m1 (0,0),
            // m2 (10,0), m3 (10,10) give d12 = d23 = 10 and control (7.5, -2.5).
            float x1 = m2.x - (m3.x - m1.x) / 2.f * d12 / (d12 + d23), y1 = m2.y - (m3.y - m1.y) / 2.f * d12 / (d12 + d23);
            float x2 = m2.x, y2 = m2.y;

            float sx = m1.x;
            float sy = m1.y;

            for (int i = 0; i < QuadInterpolationCount; i++) {

                // t steps from 1/4 to 1; the last sample lands exactly on the end point, and the
                // start is the seeded sx, sy.
                float t = (i + 1) / (float) QuadInterpolationCount;
                float px = ((1 - t) * (1 - t) * x0 + (1 - t) * 2 * t * x1 + t * t * x2);
                float py = ((1 - t) * (1 - t) * y0 + (1 - t) * 2 * t * y1 + t * t * y2);

                addLine(path, sx, sy, px, py, radius);
                sx = px;
                sy = py;

            }
        }

        private static void quad0(Path path, Meta m1, Meta m2, Meta m3, float d12, float d23, float radius) {
            float x0 = m2.x, y0 = m2.y;
            // Mirror of quad1: the control point leaves m2 along m3 − m1, scaled by d23's share,
            // matching the direction the previous piece ends with.
            float x1 = m2.x + (m3.x - m1.x) / 2.f * d23 / (d12 + d23), y1 = m2.y + (m3.y - m1.y) / 2.f * d23 / (d12 + d23);
            float x2 = m3.x, y2 = m3.y;

            float sx = m2.x;
            float sy = m2.y;

            for (int i = 0; i < QuadInterpolationCount; i++) {

                float t = (i + 1) / (float) QuadInterpolationCount;
                float px = ((1 - t) * (1 - t) * x0 + (1 - t) * 2 * t * x1 + t * t * x2);
                float py = ((1 - t) * (1 - t) * y0 + (1 - t) * 2 * t * y1 + t * t * y2);

                addLine(path, sx, sy, px, py, radius);
                sx = px;
                sy = py;

            }
        }

        private static void cubic(Path path, Meta m0, Meta m1, Meta m2, Meta m3, float d01, float d12, float d23, float radius) {
            float x0 = m1.x, y0 = m1.y;
            // Tangents leave m1 along m2 − m0 and reach m2 along m3 − m1, each a third of that
            // chord scaled by the current gap's share. Example: points at x = 0, 10, 20, 30 on one
            // line give controls at about 13.33 and 16.67.
            float x1 = m1.x + (m2.x - m0.x) / 3.f * d12 / (d01 + d12), y1 = m1.y + (m2.y - m0.y) / 3.f * d12 / (d01 + d12);
            float x2 = m2.x - (m3.x - m1.x) / 3.f * d12 / (d12 + d23), y2 = m2.y - (m3.y - m1.y) / 3.f * d12 / (d12 + d23);
            float x3 = m2.x, y3 = m2.y;

            float sx = m1.x;
            float sy = m1.y;

            for (int i = 0; i < CubicInterpolationCount; i++) {

                float t = (i + 1) / (float) CubicInterpolationCount;
                float px = ((1 - t) * (1 - t) * (1 - t) * x0 + (1 - t) * 3 * (1 - t) * t * x1 + (1 - t) * 3 * t * t * x2 + t * t * t * x3);
                float py = ((1 - t) * (1 - t) * (1 - t) * y0 + (1 - t) * 3 * (1 - t) * t * y1 + (1 - t) * 3 * t * t * y2 + t * t * t * y3);

                addLine(path, sx, sy, px, py, radius);
                sx = px;
                sy = py;

            }

        }

        @Override
        public void render(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public String description() {
            return "";
        }
    }

}
