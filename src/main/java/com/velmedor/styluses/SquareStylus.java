/*
 * Draws a pressure-sensitive square pen line: each pointer sample becomes an axis-aligned square
 * with half-side width/2 times pressure, and consecutive squares are joined by an outline that
 * follows, edge by edge, whichever square reaches further. The constructor paints the first
 * square; add paints the joining shape to each new distinct sample and records it; build replays
 * the recorded samples with straight joins only. linkRectangle walks four edge policies in a fixed
 * order, and each policy compares one side of the two squares through RectangleField accessors and
 * a FloatComparator.
 */
package com.velmedor.styluses;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.velmedor.stroke.Stroke;

import java.util.ArrayList;
import java.util.List;

public final class SquareStylus implements Stylus {
    public static final Creator Creator = new Creator() {
        @Override
        public Stylus create(int color, float width, MotionEvent.PointerCoords coords, Canvas canvas) {
            return new SquareStylus(color, width, coords, canvas);
        }
    };
    private final Paint paint;
    /**
     * Every distinct sample in arrival order, read by build.
     */
    private final List<Meta> metaList;
    /**
     * Half the width; multiplied by pressure to get each sample's half-side.
     */
    private final float radius;
    private Meta meta;

    private SquareStylus(int color, float width, MotionEvent.PointerCoords coords, Canvas canvas) {
        // setup paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setColor(color);
        paint.setStrokeWidth(0);

        this.metaList = new ArrayList<>();
        this.radius = width / 2f;
        final Meta meta = new Meta(coords.x, coords.y, coords.pressure * radius);
        final Path path = new Path();
        addDot(path, meta.x, meta.y, meta.radius);
        canvas.drawPath(path, paint);

        this.meta = meta;
        metaList.add(meta);
    }

    /**
     * Traces the outline of the region swept from r0 to r1. Where r1's side lies beyond r0's, the
     * outline follows r1's edge, entered from r0's matching corner; otherwise it returns to r0's
     * corner and skips that edge. r0's remaining corners are left to the square already drawn for
     * it.
     */
    private static void linkRectangle(Path path, RectF r0, RectF r1, Path.Direction direction) {
        final RectangleEdgePolicy[] policies;
        switch (direction) {
            case CW:
                policies = RectangleEdgePolicy.CW;
                break;
            case CCW:
                policies = RectangleEdgePolicy.CCW;
                break;
            default:
                return;
        }
        // isZero stays true until a point other than a moveTo is laid; end is true while the
        // previous edge used r1.
        boolean isZero = true;
        boolean end = false;
        // If the last edge uses r1, the walk starts at that edge's end on r1, so wrapping into the
        // first edge leaves no gap.
        final RectangleEdgePolicy tailPolicy = policies[policies.length - 1];
        if (tailPolicy.isOutside(r1, r0)) {
            path.moveTo(tailPolicy.getEndX(r1), tailPolicy.getEndY(r1));
            end = true;
            isZero = false;
        }
        // Example: r0=(0,0,2,2) and r1=(4,4,6,6), given as left, top, right, bottom, in CCW order:
        // bottom and right lie outside, giving (6,4), (2,0), (0,2), (4,6), (6,6), then back to
        // (6,4). This is the hull of both squares minus r0's corner at (0,0).
        for (final RectangleEdgePolicy policy : policies) {
            if (policy.isOutside(r1, r0)) {
                if (!end) {
                    if (isZero) {
                        path.moveTo(policy.getStartX(r0), policy.getStartY(r0));
                    } else {
                        path.lineTo(policy.getStartX(r0), policy.getStartY(r0));
                    }
                    path.lineTo(policy.getStartX(r1), policy.getStartY(r1));
                }
                path.lineTo(policy.getEndX(r1), policy.getEndY(r1));
                isZero = false;
                end = true;
            } else {
                if (end) {
                    path.lineTo(policy.getStartX(r0), policy.getStartY(r0));
                } else if (isZero) {
                    path.moveTo(policy.getStartX(r0), policy.getStartY(r0));
                }
                end = false;
            }
        }
        path.close();
    }

    private static void addDot(Path path, float x, float y, float radius) {
        path.addRect(new RectF(x - radius, y - radius, x + radius, y + radius), Path.Direction.CCW);
    }

    /**
     * No square is added at the far end; the outline already runs along whichever of r1's sides
     * reach past r0.
     */
    private static void addLine(Path path, float x0, float y0, float radius0, float x1, float y1, float radius1) {
        linkRectangle(path,
                new RectF(x0 - radius0, y0 - radius0, x0 + radius0, y0 + radius0),
                new RectF(x1 - radius1, y1 - radius1, x1 + radius1, y1 + radius1),
                Path.Direction.CCW);
    }

    @Override
    public void add(MotionEvent.PointerCoords coords, Canvas canvas) {
        final Meta meta = new Meta(coords.x, coords.y, coords.pressure * radius);
        // Identical samples are skipped, so metaList holds no consecutive duplicates.
        if (meta.equals(this.meta)) return;

        final Path path = new Path();
        addLine(path, this.meta.x, this.meta.y, this.meta.radius, meta.x, meta.y, meta.radius);
        canvas.drawPath(path, paint);

        this.meta = meta;
        metaList.add(meta);
    }

    @Override
    public Stroke build() {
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

        boolean equals(Meta obj) {
            if (obj == null) return false;
            return x == obj.x && y == obj.y && radius == obj.radius;
        }
    }

    private static class InnerStroke implements Stroke {
        private final Paint paint;
        private final Path path;

        /**
         * 0 samples leave the path empty; otherwise the first square is followed by one straight
         * join per later sample, with no curve smoothing.
         */
        InnerStroke(List<Meta> metaList, Paint paint) {
            final Path path = new Path();
            if (metaList.size() > 0) {
                Meta m0 = metaList.get(0);
                addDot(path, m0.x, m0.y, m0.radius);
                for (int i = 1; i < metaList.size(); ++i) {
                    Meta m1 = metaList.get(i);
                    addLine(path, m0.x, m0.y, m0.radius, m1.x, m1.y, m1.radius);
                    m0 = m1;
                }
            } // otherwise, empty
            this.path = path;
            this.paint = paint;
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

    /**
     * Each constant reads one side of a RectF; edge policies hold these to name the side they
     * compare and the corners they join.
     */
    private interface RectangleField {
        RectangleField top = new RectangleField() {
            @Override
            public float get(RectF rectF) {
                return rectF.top;
            }
        };
        RectangleField bottom = new RectangleField() {
            @Override
            public float get(RectF rectF) {
                return rectF.bottom;
            }
        };
        RectangleField left = new RectangleField() {
            @Override
            public float get(RectF rectF) {
                return rectF.left;
            }
        };
        RectangleField right = new RectangleField() {
            @Override
            public float get(RectF rectF) {
                return rectF.right;
            }
        };

        float get(RectF r);
    }

    /**
     * LessThan marks a top or left side lying further out, and MoreThan a bottom or right side, in
     * y-down screen coordinates.
     */
    private interface FloatComparator {
        boolean compare(float f0, float f1);

        FloatComparator LessThan = new FloatComparator() {
            @Override
            public boolean compare(float f0, float f1) {
                return f0 < f1;
            }
        };
        FloatComparator MoreThan = new FloatComparator() {
            @Override
            public boolean compare(float f0, float f1) {
                return f0 > f1;
            }
        };
    }

    private interface RectangleEdgePolicy {
        /**
         * Edges in the order linkRectangle walks them: top from right to left, left downward,
         * bottom from left to right, right upward. Each edge's end corner is the next edge's start
         * corner.
         */
        RectangleEdgePolicy[] CCW = new RectangleEdgePolicy[]{
                new Horizontal(RectangleField.top, FloatComparator.LessThan, RectangleField.right, RectangleField.left),
                new Vertical(RectangleField.left, FloatComparator.LessThan, RectangleField.top, RectangleField.bottom),
                new Horizontal(RectangleField.bottom, FloatComparator.MoreThan, RectangleField.left, RectangleField.right),
                new Vertical(RectangleField.right, FloatComparator.MoreThan, RectangleField.bottom, RectangleField.top),
        };
        /**
         * The same four edges walked the other way round: top from left to right, right downward,
         * bottom from right to left, left upward.
         */
        RectangleEdgePolicy[] CW = new RectangleEdgePolicy[]{
                new Horizontal(RectangleField.top, FloatComparator.LessThan, RectangleField.left, RectangleField.right),
                new Vertical(RectangleField.right, FloatComparator.MoreThan, RectangleField.top, RectangleField.bottom),
                new Horizontal(RectangleField.bottom, FloatComparator.MoreThan, RectangleField.right, RectangleField.left),
                new Vertical(RectangleField.left, FloatComparator.LessThan, RectangleField.bottom, RectangleField.top),
        };

        /**
         * True when r0's side lies beyond r1's; linkRectangle passes the new square first.
         */
        boolean isOutside(RectF r0, RectF r1);

        float getStartX(RectF r);

        float getStartY(RectF r);

        float getEndX(RectF r);

        float getEndY(RectF r);

        /**
         * A top or bottom edge: y is fixed by its side, and x runs from the start side to the end
         * side.
         */
        final class Horizontal implements RectangleEdgePolicy {
            private final RectangleField y;
            private final FloatComparator yComparator;
            private final RectangleField start;
            private final RectangleField end;

            Horizontal(RectangleField y, FloatComparator yComparator, RectangleField start, RectangleField end) {
                this.y = y;
                this.yComparator = yComparator;
                this.start = start;
                this.end = end;
            }

            @Override
            public boolean isOutside(RectF r0, RectF r1) {
                return yComparator.compare(y.get(r0), y.get(r1));
            }

            @Override
            public final float getStartX(RectF r) {
                return start.get(r);
            }

            @Override
            public final float getStartY(RectF r) {
                return y.get(r);
            }

            @Override
            public final float getEndX(RectF r) {
                return end.get(r);
            }

            @Override
            public final float getEndY(RectF r) {
                return y.get(r);
            }
        }

        /**
         * A left or right edge: x is fixed, and y runs from the start side to the end side.
         */
        final class Vertical implements RectangleEdgePolicy {
            private final RectangleField x;
            private final FloatComparator xComparator;
            private final RectangleField start;
            private final RectangleField end;

            Vertical(RectangleField x, FloatComparator xComparator, RectangleField start, RectangleField end) {
                this.x = x;
                this.xComparator = xComparator;
                this.start = start;
                this.end = end;
            }

            @Override
            public boolean isOutside(RectF r0, RectF r1) {
                return xComparator.compare(x.get(r0), x.get(r1));
            }

            @Override
            public final float getStartX(RectF r) {
                return x.get(r);
            }

            @Override
            public final float getStartY(RectF r) {
                return start.get(r);
            }

            @Override
            public final float getEndX(RectF r) {
                return x.get(r);
            }

            @Override
            public final float getEndY(RectF r) {
                return end.get(r);
            }
        }
    }

}
