// Stand-in for android.view.RectArray of the Rockchip e-ink framework: a growable list of dirty Rects.
package android.view;

import android.graphics.Rect;

import java.util.ArrayList;

public class RectArray extends ArrayList<Rect> {
    public void addRect(Rect rect) {
        add(rect);
    }
}
