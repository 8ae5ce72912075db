/*
 * Adapts a ResultSystemAppInfoBean into grid cells showing an icon and a name. Each position is
 * bound to the app returned by getAppByAdapterPosition, or to a placeholder when there is none.
 * Clicks and long presses on the icon reach the Listen as the bound app, or as null for a
 * placeholder. move swaps two entries when a drag reorders them. setAppList only stores the list,
 * so the caller must notify the adapter afterwards.
 */
package com.beldator.drawui.view.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.utils.packager.PackageManagerUtil;
import com.garronex.taozinoteboard.utils.packager.systemapp.ResultSystemAppInfoBean;
import com.garronex.taozinoteboard.utils.packager.systemapp.SystemAppInfoBean;

import java.util.Collections;

public class LauncherRecyclerViewAdapter extends RecyclerView.Adapter {
    private ResultSystemAppInfoBean appList;
    private final String tag = getClass().getName() + ">>>>";
    private Context context;
    private LayoutInflater layoutInflater;
    private Listen listen;
    private int xNumb;

    public interface Listen {


        void onLongClick(ShowAppHolder showAppHolder, SystemAppInfoBean appInfoBean);

        void needChangePager(int newPagerNumb);

        void ivOnClick(SystemAppInfoBean appInfoBean);


    }

    public LauncherRecyclerViewAdapter(Listen listen, Context context, int xNumb) {
        this.listen = listen;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.xNumb = xNumb;
    }


    public void setAppList(ResultSystemAppInfoBean appList) {
        this.appList = appList;
    }

    public ResultSystemAppInfoBean getAppList() {
        return this.appList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent, not attached to, applies the layout_* attributes on the item layout's root.
        return new ShowAppHolder(layoutInflater.inflate(R.layout.adapter_apps_layout, parent, false));
    }

    /**
     * Swaps positions i and j and sets each entry's index to its new position: move(2, 5) gives
     * the item at 2 index 5 and the item at 5 index 2. An out-of-range position throws at get
     * before anything changes, and the exception is swallowed; a null entry returns early.
     */
    public void move(int i, int j) {
        SystemAppInfoBean startApp;
        SystemAppInfoBean endApp;
        try {
            startApp = appList.getAppList().get(i);
            endApp = appList.getAppList().get(j);
            if (startApp == null || endApp == null) {
                return;
            }
            startApp.setIndex(j);
            endApp.setIndex(i);
            Collections.swap(appList.getAppList(), i, j);
        } catch (Exception e) {
        }
    }

    /**
     * Each position gets its own view type, so a recycled holder is reused only for the same
     * position; onCreateViewHolder ignores the type and inflates the same layout for all.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowAppHolder viewHolder = (ShowAppHolder) holder;
        SystemAppInfoBean appInfoBean = null;
        // Listeners that report null are set first, so a cell that turns out empty never keeps the
        // listeners of an earlier app; for a real app they are replaced below.
        final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listen.onLongClick(viewHolder, null);
                return false;
            }
        };
        viewHolder.iconIV.setOnLongClickListener(onLongClickListener);
        viewHolder.iconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listen.ivOnClick(null);
            }
        });
        //获取数据集中的数据
        try {
            // Any exception from the lookup is treated as no data, and the cell shows the
            // placeholder.
            appInfoBean = appList.getAppByAdapterPosition(position);
        } catch (Exception e) {
            //没数据
        }
        if (appInfoBean == null) {
            //没数据
            //填充咩的图标
            viewHolder.iconIV.setImageResource(R.drawable.icon_manxiang);
            viewHolder.nameText.setText("111");
        } else {
            //有数据
            //存入标签之后获取
            viewHolder.itemView.setTag(appInfoBean);
            //填充真正的图标
            viewHolder.iconIV.setImageDrawable(PackageManagerUtil.getInstance().getIcon(appInfoBean.getPakeageName()));
            //显示app名称
            viewHolder.nameText.setText(appInfoBean.getName());
            // Captured in a final local so the listeners report the app from this bind; a later
            // bind installs new listeners.
            final SystemAppInfoBean finalAppInfoBean = appInfoBean;
            final View.OnLongClickListener appLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listen.onLongClick(viewHolder, finalAppInfoBean);
                    return false;
                }
            };
            viewHolder.iconIV.setOnLongClickListener(appLongClickListener);
            viewHolder.iconIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listen.ivOnClick(finalAppInfoBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero when no list has been set or it holds no inner list.
        if (appList != null && appList.getAppList() != null) {
            return appList.getAppList().size();
        } else {
            return 0;
        }
    }

    /**
     * Views are looked up once per inflate and reused on each bind.
     */
    public class ShowAppHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView iconIV;

        public ShowAppHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_app_name);
            iconIV = itemView.findViewById(R.id.iv_app_icon);
        }
    }
}
