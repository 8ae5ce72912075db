/*
 * A plain View subclass that adds nothing of its own. Its four constructors pass their arguments
 * straight to the matching View constructors, so it can be built in code or inflated from layouts,
 * with or without a style.
 */
package com.garronex.taozinoteboard.rk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RKView extends View {
    public RKView(Context context) {
        super(context);
    }

    public RKView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RKView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
