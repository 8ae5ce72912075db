/*
 * Lists every SystemSetType as a row with an icon and a label and forwards a tap to
 * SetAdapterListen.system with that row's type. onCreateViewHolder inflates the row, ViewHodler
 * keeps its views, and onBindViewHolder chooses the icon and text and installs the click listener.
 * The row count follows the enum. A constant that has no case in the switch keeps the icon and
 * text the reused holder already had.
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
 * Shows one row per SystemSetType, in the enum's declaration order.
 */
public class LauncherSystemSetAdapter extends RecyclerView.Adapter {

    /**
     * Created once from the constructor's context and shared by every onCreateViewHolder call.
     */
    private LayoutInflater layoutInflater;
    /**
     * Log tag made of the class name and a marker, used by the bind log.
     */
    private String tag = this.getClass().getName() + ">>>>";

    /**
     * Invoked on each tap without a null check, so a missing listener fails only at tap time.
     */
    private LauncherSetPopupWindow.SetAdapterListen setAdapterListen;

    public LauncherSystemSetAdapter(Context context, LauncherSetPopupWindow.SetAdapterListen setAdapterListen) {
        layoutInflater = LayoutInflater.from(context);
        this.setAdapterListen = setAdapterListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the first page's adapter, so that layout must provide
        // tv_name, iv_icon and ll.
        return new ViewHodler(layoutInflater.inflate(R.layout.adapter_popupwindow_launcher_system_set_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs on every bind, so recycled rows log again as they scroll back in.
        LG.i(tag, "on bing view " + position);
        ViewHodler viewHodler = (ViewHodler) holder;
        // The position indexes the enum directly and relies on getItemCount using the same length.
        // Rows follow declaration order, so SCREEN_SAVE shows above VERSION whatever the switch
        // order.
        final SystemSetType systemType = SystemSetType.values()[position];
        switch (systemType) {
            case SOUND:
                // Each case sets the icon as the view's background rather than its image source.
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_sound);
                viewHodler.nameTV.setText(R.string.launcher_s_sound);
                break;
            case LUMI:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_lumi);
                viewHodler.nameTV.setText(R.string.launcher_s_lumi);
                break;
            case LANGUE:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_langue);
                viewHodler.nameTV.setText(R.string.launcher_s_laugue);
                break;
            case APP_LIST:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_app_list);
                viewHodler.nameTV.setText(R.string.launcher_s_app_list);
                break;
            case FILE_MANAGER:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_file_manager);
                viewHodler.nameTV.setText(R.string.launcher_s_file_manager);
                break;
            case VERSION:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_version);
                viewHodler.nameTV.setText(R.string.launcher_s_version);
                break;
            case SCREEN_SAVE:
                viewHodler.iconIV.setBackgroundResource(R.drawable.launcher_screen_save);
                viewHodler.nameTV.setText(R.string.launcher_s_screen_save);
                break;
        }
        // The listener is rebuilt on every bind because holders are recycled. It captures the type
        // for this position.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdapterListen.system(systemType);
            }
        };
        // All three views share the listener, so any part of the row reports the same type.
        viewHodler.LL.setOnClickListener(onClickListener);
        viewHodler.iconIV.setOnClickListener(onClickListener);
        viewHodler.nameTV.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the enum length, or the index in onBindViewHolder goes out of range.
        return SystemSetType.values().length;
    }

    /**
     * Inner holder that finds the three row views once per inflated row, so binding reuses them.
     */
    class ViewHodler extends RecyclerView.ViewHolder {

        TextView nameTV;
        ImageView iconIV;
        LinearLayout LL;

        public ViewHodler(View itemView) {
            super(itemView);
            // The casts need tv_name, iv_icon and ll in the shared layout to be a TextView, an
            // ImageView and a LinearLayout; otherwise creating the holder throws
            // ClassCastException.
            nameTV = (TextView) itemView.findViewById(R.id.tv_name);
            iconIV = (ImageView) itemView.findViewById(R.id.iv_icon);
            LL = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }
}
