/*
 * Shows a popup listing four video sources: screen share, VGA and two HDMI inputs. When the popup
 * view is set up, each icon view is looked up in the popup layout and given a drawable and a label
 * string. No click handling is attached in this class. Tapping outside closes the popup, and
 * closing does nothing extra.
 */
package com.garronex.taozinoteboard.popupwindow.launcher;

import android.content.Context;
import android.view.View;

import com.beldator.drawui.view.launchericon.LauncherVideoIconView;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

/**
 * 启动器 --> 视频信号源 弹框
 */
public class LauncherVideoPopupWindow extends BasePopupWindow {

    private final String tag = this.getClass().getSimpleName()+">>>>";
    private LauncherVideoIconView shareScreenLVIV;
    private LauncherVideoIconView vgaLVIV;
    private LauncherVideoIconView hdmi1LVIV;
    private LauncherVideoIconView hdmi2LVIV;
    private Context context;

    public LauncherVideoPopupWindow(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_launcher_system_video;
    }

    @Override
    protected void initView(View view) {
        // The cast requires each of these ids to be a LauncherVideoIconView in the layout; any
        // other view type throws ClassCastException.
        shareScreenLVIV = (LauncherVideoIconView) view.findViewById(R.id.lviv_share_screen);
        shareScreenLVIV.init(R.drawable.launcher_share_screen, R.string.launcher_system_video_share_screen);
         vgaLVIV=  (LauncherVideoIconView) view.findViewById(R.id.lviv_vga);
        vgaLVIV.init(R.drawable.launcher_vga, R.string.launcher_system_video_vga);
         hdmi1LVIV=  (LauncherVideoIconView) view.findViewById(R.id.lviv_hdmi1);
        // Both HDMI entries share one drawable, so only their label strings tell them apart.
        hdmi1LVIV.init(R.drawable.launcher_hdmi, R.string.launcher_system_video_hdmi1);
         hdmi2LVIV=  (LauncherVideoIconView) view.findViewById(R.id.lviv_hdmi2);
        hdmi2LVIV.init(R.drawable.launcher_hdmi, R.string.launcher_system_video_hdmi2);
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {
    }
}
