/*
 * Lists every SoftSetType as a row with an icon and a label and forwards a tap to
 * SetAdapterListen.soft with that row's type. onCreateViewHolder inflates the row layout,
 * ViewHodler caches its three views, and onBindViewHolder picks the icon and text for the type and
 * installs the click listener. The item count comes straight from the enum, so a new constant adds
 * a row. A constant with no case in the switch keeps whatever icon and text the holder already
 * shows.
 */
package com.garronex.taozinoteboard.popupwindow.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.LG;
import com.garronex.notebook.R;

/**
 * Shows one row per SoftSetType, in the enum's declaration order.
 */
public class LauncherSoftSetAdapter extends RecyclerView.Adapter {

    /**
     * Made once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;
    /**
     * Log tag built from the class name plus a marker, used by the bind log below.
     */
    private String tag = this.getClass().getName() + ">>>>";

    /**
     * Called on every tap and never checked, so a null listener only fails when a row is tapped.
     */
    private LauncherSetPopupWindow.SetAdapterListen setAdapterListen;

    public LauncherSoftSetAdapter(Context context, LauncherSetPopupWindow.SetAdapterListen setAdapterListen) {
        layoutInflater = LayoutInflater.from(context);
        this.setAdapterListen = setAdapterListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent gives layout params, but attachToRoot is false because RecyclerView attaches
        // the row itself.
        return new ViewHodler(layoutInflater.inflate(R.layout.adapter_popupwindow_launcher_system_set_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs every bind, including rebinds of recycled rows while scrolling.
        LG.i(tag, "on bing view " + position);
        ViewHodler viewHodler = (ViewHodler) holder;
        // The position indexes the enum directly. This holds only because getItemCount returns the
        // same values().length. Rows follow declaration order, so SCAN_RQ shows above SAVE
        // whatever the switch order.
        final SoftSetType softType = SoftSetType.values()[position];
        switch (softType) {
            case CREATE:
                // The icon is set as the view's background, not its image source, in every case
                // below.
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_create);
                viewHodler.nameTV.setText(R.string.launcher_soft_create);
                break;
            case OPEN:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_open_file);
                viewHodler.nameTV.setText(R.string.launcher_soft_open);
                break;
            case SAVE:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_save);
                viewHodler.nameTV.setText(R.string.launcher_soft_save);
                break;
            case SCAN_RQ:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_scan_rq);
                viewHodler.nameTV.setText(R.string.launcher_soft_san_rq);
                break;
            case ADD:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_add_file);
                viewHodler.nameTV.setText(R.string.launcher_soft_add);
                break;
            case BJ:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_bj);
                viewHodler.nameTV.setText(R.string.launcher_soft_bj);
                break;
            case THEME:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_theme);
                viewHodler.nameTV.setText(R.string.launcher_soft_theme);
                break;
        }
        // The listener is rebuilt on every bind because holders are recycled. It captures the type
        // for this position only.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setAdapterListen.soft(softType);
            }
        };
        // All three views get the same listener, so a tap on the row, the icon or the text reports
        // the same type.
        viewHodler.LL.setOnClickListener(onClickListener);
        viewHodler.iconIV.setOnClickListener(onClickListener);
        viewHodler.nameTV.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the enum length, or the index in onBindViewHolder goes out of range.
        return SoftSetType.values().length;
    }

    /**
     * Inner class holding the row's three views, looked up once per inflation so rebinding does no
     * findViewById.
     */
    class ViewHodler extends RecyclerView.ViewHolder {

        TextView nameTV;
        ImageView iconIV;
        LinearLayout LL;

        public ViewHodler(View itemView) {
            super(itemView);
            // The casts require tv_name to be a TextView, iv_icon an ImageView and ll a
            // LinearLayout in the row layout; any other view type throws ClassCastException when
            // the holder is made.
            nameTV = (TextView) itemView.findViewById(R.id.tv_name);
            iconIV = (ImageView) itemView.findViewById(R.id.iv_icon);
            LL = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
}
