/*
 * Draws a pressure-sensitive round pen line: each pointer sample becomes a circle whose radius is
 * half the stroke width times pressure, and consecutive circles are joined along their outer
 * tangent lines. The constructor paints the first sample as a dot at once. Each later add call
 * paints only the piece from the previous sample to the new one and records the sample. build
 * replays the recorded samples as one path, smoothed with quadratic and cubic curves that are
 * sampled into short tangent-linked pieces.
 */
package com.velmedor.styluses;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.velmedor.stroke.Stroke;

import java.util.ArrayList;
import java.util.List;

public final class PenStylus implements Stylus {
    public static final Creator Creator = new Creator() {
        @Override
        public Stylus create(int color, float width, MotionEvent.PointerCoords coords, Canvas canvas) {
            return new PenStylus(color, width, coords, canvas);
        }
    };

    private final Paint paint;
    /**
     * Every distinct sample in arrival order; build reads it to rebuild the smoothed path.
     */
    private final List<Meta> metaList = new ArrayList<>();
    private final RadiusCalculator radiusFactor;
    /**
     * Last recorded sample; add links from it and skips a new sample equal to it.
     */
    private Meta meta;

    private PenStylus(int color, float width, MotionEvent.PointerCoords coords, Canvas canvas) {
        // setup paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(0);

        // Radius is half the width scaled by pressure, e.g. width 10 and pressure 0.5 give radius
        // 2.5.
        radiusFactor = new RadiusCalculator(width / 2f);
        final Meta meta = new Meta(coords.x, coords.y, radiusFactor.calculate(coords.pressure));
        final Path path = new Path();
        addDot(path, meta.x, meta.y, meta.radius);
        canvas.drawPath(path, paint);

        this.meta = meta;
        metaList.add(meta);
    }

    /**
     * Adds the quadrilateral between the outer tangent points of the two circles; together with
     * the circles it fills the capsule between them. Each offset is a unit vector, since k^2*ll +
     * h^2*ll reduces to ((r1-r0)^2 + m)/ll = 1, so every vertex lies on its own circle.
     */
    private static void linkCircle(Path path, float x0, float y0, float r0, float x1, float y1, float r1, Path.Direction direction) {
        final float lx = x1 - x0;
        final float ly = y1 - y0;
        final float ll = lx * lx + ly * ly;
        float m = ll - (r0 - r1) * (r0 - r1);
        // m is the squared centre gap minus the squared radius difference; at zero or below, one
        // circle lies inside the other, no outer tangent exists and nothing is added.
        if (m <= 0) return;

        m = (float) Math.sqrt(m);
        final float k = (r1 - r0) / ll;
        final float h = m / ll;

        // Example: circles at (0,0) and (10,0), both of radius 1, give ll=100, m=100, k=0 and
        // h=0.1. CCW visits (0,-1), (0,1), (10,1), (10,-1), and CW visits the same points in
        // reverse order.
        switch (direction) {
            case CW:
                path.moveTo(x0 - (k * lx - h * ly) * r0,
                        y0 - (k * ly - -lx * h) * r0);
                path.lineTo(x1 - (k * lx - h * ly) * r1,
                        y1 - (k * ly - -lx * h) * r1);
                path.lineTo(x1 - (k * lx + h * ly) * r1,
                        y1 - (k * ly + -lx * h) * r1);
                path.lineTo(x0 - (k * lx + h * ly) * r0,
                        y0 - (k * ly + -lx * h) * r0);
                path.close();
                break;
            case CCW:
                path.moveTo(x0 - (k * lx - h * ly) * r0,
                        y0 - (k * ly - -lx * h) * r0);
                path.lineTo(x0 - (k * lx + h * ly) * r0,
                        y0 - (k * ly + -lx * h) * r0);
                path.lineTo(x1 - (k * lx + h * ly) * r1,
                        y1 - (k * ly + -lx * h) * r1);
                path.lineTo(x1 - (k * lx - h * ly) * r1,
                        y1 - (k * ly - -lx * h) * r1);
                path.close();
                break;
        }
    }

    private static void addDot(Path path, float x, float y, float radius) {
        path.addCircle(x, y, radius, Path.Direction.CCW);
    }

    private static void addLine(Path path, float x0, float y0, float r0, float x1, float y1, float r1) {
        linkCircle(path, x0, y0, r0, x1, y1, r1, Path.Direction.CCW);
        // Each segment carries the circle at its far end, while the near end's circle comes from
        // the previous segment or the opening dot, so a chain of segments never repeats a circle.
        path.addCircle(x1, y1, r1, Path.Direction.CCW);
    }

    @Override
    public void add(MotionEvent.PointerCoords coords, Canvas canvas) {
        final Meta meta = new Meta(coords.x, coords.y, radiusFactor.calculate(coords.pressure));
        // An identical sample adds nothing, which keeps duplicate entries out of metaList.
        if (meta.equals(this.meta)) return;

        // Only the new segment is drawn; the live canvas already holds everything before it.
        final Path path = new Path();
        addLine(path, this.meta.x, this.meta.y, this.meta.radius, meta.x, meta.y, meta.radius);
        canvas.drawPath(path, paint);

        this.meta = meta;
        metaList.add(meta);
    }

    @Override
    public Stroke build() {
        // The path is computed inside the InnerStroke constructor, so samples added after build do
        // not change the returned stroke.
        return new InnerStroke(metaList, paint);
    }

    private static class Meta {
        final float x;
        final float y;
        final float radius;

        Meta(float x, float y, float radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }

        /**
         * Exact float comparison. As an overload taking Meta, this is the method add calls,
         * because this.meta is typed Meta.
         */
        boolean equals(Meta obj) {
            if (obj == null) return false;
            return x == obj.x && y == obj.y && radius == obj.radius;
        }
    }

    private static class InnerStroke implements Stroke {
        private static final int QuadInterpolationCount = 4;
        private static final int CubicInterpolationCount = 8;
        private final Paint paint;
        private final Path path;

        InnerStroke(List<Meta> metaList, Paint paint) {
            final Path path = new Path();
            // All pieces share one path and one winding direction, so overlapping pieces stay
            // filled under WINDING.
            path.setFillType(Path.FillType.WINDING);

            // 0 samples leave the path empty, 1 gives a dot and 2 a straight capsule; 3 or more
            // get a quadratic first span, cubic middle spans and a quadratic last span.
            if (metaList.size() > 0) {
                Meta m0 = metaList.get(0);
                addDot(path, m0.x, m0.y, m0.radius);
                if (metaList.size() > 1) {
                    float d12, d23;
                    Meta m1 = metaList.get(1);
                    d12 = distance(m0, m1);
                    if (metaList.size() > 2) {
                        Meta m2 = metaList.get(2);
                        d23 = distance(m1, m2);
                        quad1(path, m0, m1, m2, d12, d23);
                        // The window m0..m3 slides one sample per step, carrying d01, d12 and d23
                        // along so each distance is computed once; the cubic spans m1 to m2 and
                        // uses m0 and m3 for its end tangents.
                        for (int i = 3; i < metaList.size(); ++i) {
                            float d01 = d12;
                            d12 = d23;
                            Meta m3 = metaList.get(i);
                            d23 = distance(m2, m3);
                            cubic(path, m0, m1, m2, m3, d01, d12, d23);
                            m0 = m1;
                            m1 = m2;
                            m2 = m3;
                        }
                        // After the loop, m1 and m2 are the last two samples. With exactly three
                        // samples the loop is skipped, and this spans m1 to m2 after quad1 spanned
                        // m0 to m1.
                        quad0(path, m0, m1, m2, d12, d23);
                    } else {
                        line(path, m0, m1);
                    }
                } // otherwise, a dot
            } // otherwise, empty
            this.path = path;
            this.paint = paint;
        }

        private static float distance(Meta m0, Meta m1) {
            return (float) Math.hypot(m0.x - m1.x, m0.y - m1.y);
        }

        /**
         * d's part of d + other. Samples at one spot that differ only in radius give two zero
         * distances, which split evenly.
         */
        private static float share(float d, float other) {
            return d + other == 0 ? 0.5f : d / (d + other);
        }

        private static void line(Path path, Meta m0, Meta m1) {
            addLine(path, m0.x, m0.y, m0.radius, m1.x, m1.y, m1.radius);
        }

        private static void quad1(Path path, Meta m0, Meta m1, Meta m2, float d12, float d23) {
            final float x0 = m0.x;
            final float y0 = m0.y;
            final float r0 = m0.radius;
            // The control point sits back from m1 along m2-m0, so the curve reaches m1 heading the
            // way the next piece leaves it. Example: m0=(0,0), m1=(10,0), m2=(20,10) give d12=10,
            // d23 about 14.14, share about 0.414 and a control point of (5.86, -2.07).
            final float x1 = m1.x - (m2.x - m0.x) / 2f * share(d12, d23);
            final float y1 = m1.y - (m2.y - m0.y) / 2f * share(d12, d23);
            final float r1 = m1.radius - (m2.radius - m0.radius) / 2f * share(d12, d23);
            final float x2 = m1.x;
            final float y2 = m1.y;
            final float r2 = m1.radius;

            float sx = m0.x;
            float sy = m0.y;
            float sr = m0.radius;
            // t runs 0.25, 0.5, 0.75, 1, so the last point equals m1 exactly and the next span
            // starts where this one ends.
            for (int i = 0; i < QuadInterpolationCount; ++i) {
                final float t = (i + 1f) / QuadInterpolationCount;
                final float dx = (1f - t) * (1f - t) * x0 + (1f - t) * 2f * t * x1 + t * t * x2;
                final float dy = (1f - t) * (1f - t) * y0 + (1f - t) * 2f * t * y1 + t * t * y2;
                final float dr = (1f - t) * (1f - t) * r0 + (1f - t) * 2f * t * r1 + t * t * r2;
                addLine(path, sx, sy, sr, dx, dy, dr);
                sx = dx;
                sy = dy;
                sr = dr;
            }
        }

        private static void quad0(Path path, Meta m0, Meta m1, Meta m2, float d12, float d23) {
            final float x0 = m1.x;
            final float y0 = m1.y;
            final float r0 = m1.radius;
            // Mirror of quad1: the curve leaves m1 along m2-m0, the direction in which the
            // preceding cubic or quad1 arrives.
            final float x1 = m1.x + (m2.x - m0.x) / 2f * share(d23, d12);
            final float y1 = m1.y + (m2.y - m0.y) / 2f * share(d23, d12);
            final float r1 = m1.radius + (m2.radius - m0.radius) / 2f * share(d23, d12);
            final float x2 = m2.x;
            final float y2 = m2.y;
            final float r2 = m2.radius;

            float sx = m1.x;
            float sy = m1.y;
            float sr = m1.radius;
            for (int i = 0; i < QuadInterpolationCount; ++i) {
                final float t = (i + 1f) / QuadInterpolationCount;
                final float dx = (1f - t) * (1f - t) * x0 + (1f - t) * 2f * t * x1 + t * t * x2;
                final float dy = (1f - t) * (1f - t) * y0 + (1f - t) * 2f * t * y1 + t * t * y2;
                final float dr = (1f - t) * (1f - t) * r0 + (1f - t) * 2f * t * r1 + t * t * r2;
                addLine(path, sx, sy, sr, dx, dy, dr);
                sx = dx;
                sy = dy;
                sr = dr;
            }
        }

        private static void cubic(Path path, Meta m0, Meta m1, Meta m2, Meta m3, float d01, float d12, float d23) {
            final float x0 = m1.x;
            final float y0 = m1.y;
            final float r0 = m1.radius;
            // The tangent at m1 follows m2-m0 and the tangent at m2 follows m3-m1, matching the
            // neighbouring spans; each is a third of its chord, scaled by this span's share of the
            // length it shares with its neighbour.
            final float x1 = m1.x + (m2.x - m0.x) / 3f * share(d12, d01);
            final float y1 = m1.y + (m2.y - m0.y) / 3f * share(d12, d01);
            final float r1 = m1.radius + (m2.radius - m0.radius) / 3f * share(d12, d01);
            final float x2 = m2.x - (m3.x - m1.x) / 3f * share(d12, d23);
            final float y2 = m2.y - (m3.y - m1.y) / 3f * share(d12, d23);
            final float r2 = m2.radius - (m3.radius - m1.radius) / 3f * share(d12, d23);
            final float x3 = m2.x;
            final float y3 = m2.y;
            final float r3 = m2.radius;

            float sx = m1.x;
            float sy = m1.y;
            float sr = m1.radius;
            for (int i = 0; i < CubicInterpolationCount; ++i) {
                final float t = (i + 1f) / CubicInterpolationCount;
                final float dx = (1f - t) * (1f - t) * (1f - t) * x0 + (1f - t) * 3f * (1f - t) * t * x1 + (1f - t) * 3f * t * t * x2 + t * t * t * x3;
                final float dy = (1f - t) * (1f - t) * (1f - t) * y0 + (1f - t) * 3f * (1f - t) * t * y1 + (1f - t) * 3f * t * t * y2 + t * t * t * y3;
                final float dr = (1f - t) * (1f - t) * (1f - t) * r0 + (1f - t) * 3f * (1f - t) * t * r1 + (1f - t) * 3f * t * t * r2 + t * t * t * r3;
                addLine(path, sx, sy, sr, dx, dy, dr);
                sx = dx;
                sy = dy;
                sr = dr;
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

    private static class RadiusCalculator {
        private final float factor;

        RadiusCalculator(float factor) {
            this.factor = factor;
        }

        float calculate(float pressure) {
            return factor * pressure;
        }
    }

}
