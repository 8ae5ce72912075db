/*
 * Compound launcher tile: a LinearLayout that inflates a layout holding an icon image and a name
 * label, then lets a caller fill both from resource ids through init.
 */
package com.beldator.drawui.view.launchericon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronex.notebook.R;

public class LauncherVideoIconView extends LinearLayout {

    private ImageView iconIV;
    private TextView nameTV;

    public LauncherVideoIconView(Context context) {
        this(context, null);
    }

    public LauncherVideoIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherVideoIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    /**
     * Every shorter constructor ends here. Inflating with this as root attaches the layout's
     * children to this view, so the two lookups below must come after it.
     */
    public LauncherVideoIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        View.inflate(context, R.layout.view_launcher_icon_layout, this);
        iconIV = findViewById(R.id.iv_launcher_icon);
        nameTV = findViewById(R.id.tv_name);
    }

    public void init(int bgRsId, int name) {
        iconIV.setBackgroundResource(bgRsId);
        nameTV.setText(name);
    }
}
