/*
 * Hosts a drawing view beside a vertical column of tool icons, and routes icon taps and popup
 * choices to the draw view manager or to other activities. A tool tap goes through itemClick,
 * which opens an activity or a popup for two types and hands every other type to the manager.
 * Popups come from popupManagerListen.createPopupWindow, and the settings and shape popups report
 * choices back through poputWindowListen.event. The fields depend on call order: initView finds
 * the views, initData builds the manager, adapter and popup util from them, and initControl
 * attaches the adapter and click listeners.
 */
package com.beldator.drawui.activity.launcher;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.drawui.activity.launcher.adapter.DrawBoardLauncherIconAdapter;
import com.beldator.drawui.activity.version.AppVersionActivity;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.type.OpenFileNeedDoType;
import com.garronex.draw.view.GarroNexDrawView;
import com.garronex.draw.view.listen.GarroNexDrawViewListen;
import com.garronex.draw.view.manager.GarroNexDrawViewManager;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;
import com.garronex.taozinoteboard.popupwindow.drawboard.LHDrawBoardSelectShapePopupWindow;
import com.garronex.taozinoteboard.popupwindow.launcher.LauncherSetPopupWindow;
import com.garronex.taozinoteboard.popupwindow.launcher.LauncherVideoPopupWindow;
import com.garronex.taozinoteboard.popupwindow.launcher.SoftSetType;
import com.garronex.taozinoteboard.popupwindow.launcher.SystemSetType;
import com.garronex.taozinoteboard.popupwindow.rq.GetDrawViewRqPopupWindow;
import com.garronex.taozinoteboard.popupwindow.util.PopupManagerUtil;
import com.garronex.taozinoteboard.popupwindow.util.PopupType;

import java.util.ArrayList;
import java.util.List;

public class DrawBoardLauncherActivity extends BaseCompatActivity {
    private GarroNexDrawView garroNexDrawView;
    private GarroNexDrawViewManager garroNexDrawViewManager;
    private RecyclerView iconRV;
    private ImageView systemVideoLIV;
    private ImageView systemSetLIV;
    private DrawBoardLauncherIconAdapter iconAdapter;
    private PopupManagerUtil popupManagerUtil;
    /**
     * Every callback here is empty, so save results, errors and file-open outcomes reported by the
     * draw view are ignored.
     */
    private GarroNexDrawViewListen garroNexDrawViewListen = new GarroNexDrawViewListen() {
        @Override
        public void initOk() {
        }

        @Override
        public void save(String path, boolean writeToLocation, String err, SaveBitMapType type) {

        }

        @Override
        public void err(String error) {

        }

        @Override
        public void isEarser() {

        }

        @Override
        public void openFile(String err, OpenFileNeedDoType type) {

        }
    };

    /**
     * Two icon types are handled here instead of by the manager: SELECT_MORE opens
     * LauncherMainActivity and SELECT_SHAPE shows the shape popup.
     */
    private DrawBoardLauncherIconAdapter.ItemClick itemClick = new DrawBoardLauncherIconAdapter.ItemClick() {
        @Override
        public void itemClick(int iconResource, int position, DrawFunctionType drawFunctionType, View view) {
            switch (drawFunctionType) {
                case SELECT_MORE:
                    toActivity(LauncherMainActivity.class);
                    break;
                case SELECT_SHAPE:
                    // The popup is anchored to the activity's own view field, reached through
                    // DrawBoardLauncherActivity.this because the click parameter is also named
                    // view and hides it.
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_SHAPE,DrawBoardLauncherActivity.this.view,-676,-100);
                    break;
                default:
                    garroNexDrawViewManager.drawFunctionSlect(drawFunctionType);
                    break;
            }
        }
    };

    private PopupManagerUtil.Listen popupManagerListen = new PopupManagerUtil.Listen() {
        @Override
        public void err(String str) {

        }

        @Override
        public BasePopupWindow createPopupWindow(PopupType popupType) {
            BasePopupWindow basePopupWindow = null;
            switch (popupType) {
                case SYSTEM_VIDEO:
                    basePopupWindow = new LauncherVideoPopupWindow(context);
                    break;
                case SYSTEM_SET:
                    // The settings and shape windows get poputWindowListen, so their choices come
                    // back through event below; the video and QR windows get no listener.
                    basePopupWindow = new LauncherSetPopupWindow(context, poputWindowListen);
                    break;
                case LH_DRAW_BORAD_SELECT_SHAPE:
                    basePopupWindow = new LHDrawBoardSelectShapePopupWindow(context, poputWindowListen);
                    break;
                case GET_DRAW_VIEW_RQ:
                    // The QR window receives the drawing view itself plus a fixed file name
                    // string.
                    basePopupWindow = new GetDrawViewRqPopupWindow(context, garroNexDrawView, "123456.png");
                    break;
            }
            return basePopupWindow;
        }
    };

    /**
     * popupManagerListen refers to this field although it is declared later; that works because
     * createPopupWindow only runs after all field initializers are done.
     */
    private BasePoputWindowListen poputWindowListen = new BasePoputWindowListen() {
        @Override
        public void event(PoputWindowEventType eventType, Object... objects) {
            // Each event expects objects[0] to be the enum of its type. A wrong type or an empty array
            // throws here, and the catch below logs it and drops the event.
            try {
                switch (eventType) {
                    case SELECT_SHAPE:
                        DrawFunctionType drawFunctionType = (DrawFunctionType) objects[0];
                        garroNexDrawViewManager.drawFunctionSlect(drawFunctionType);
                        // After the chosen shape is applied, a second call sets the size to 10, so
                        // every shape pick also resets the size.
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_SIZE,10);
                        break;
                    case SOFT_SET:
                        SoftSetType softSetType = (SoftSetType) objects[0];
                        softSet(softSetType);
                        break;
                    case SYSTEM_SET:
                        SystemSetType systemSetType = (SystemSetType) objects[0];
                        systemSet(systemSetType);
                        break;
                }
            } catch (Exception e) {
                LG.i(tag, "event " + eventType + ":" + e.toString());
            }
        }

        // SCAN_RQ shows the QR popup; any other value except CREATE does nothing.
        void softSet(SoftSetType softSetType) {
            switch (softSetType) {
                case SCAN_RQ:
                    popupManagerUtil.showByCenter(PopupType.GET_DRAW_VIEW_RQ, view, 0, 0);
                    break;
                case CREATE:
                    toActivity(DrawBoardLauncherActivity.class);
                    // finish removes the current instance after the new one is started, so Back
                    // does not return to the old board.
                    finish();
                    break;
            }
        }

        void systemSet(SystemSetType systemSetType) {
            // Only APP_LIST and VERSION are handled; any other value does nothing.
            switch (systemSetType) {
                case APP_LIST:
                    toActivity(LauncherMainActivity.class);
                    break;
                case VERSION:
                    toActivity(AppVersionActivity.class);
                    break;
            }
        }

        @Override
        public void getWAndH(int w, int h) {

        }
    };

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_draw_board_launcher;
    }

    @Override
    public void initView() {
        garroNexDrawView = findViewById(R.id.nbdv);
        iconRV = findViewById(R.id.rv_icon);
        systemVideoLIV = findViewById(R.id.liv_system_video);
        systemSetLIV = findViewById(R.id.liv_system_set);
    }

    @Override
    public void initData() {
        // The manager exists only from here on; an icon tap or popup event before initData would
        // reach a null manager.
        garroNexDrawViewManager = new GarroNexDrawViewManager(garroNexDrawView, garroNexDrawViewListen);
        garroNexDrawView.setBackgroundResource(R.drawable.lhcx_board_bg);
        systemVideoLIV.setImageResource(R.drawable.launcher_system_video_false);
        systemSetLIV.setImageResource(R.drawable.launcher_setting_false);
        // This list is handed to the adapter in this order, and itemClick gives each tapped entry
        // back as its DrawFunctionType, so SELECT_SHAPE and SELECT_MORE added here are the entries
        // that itemClick intercepts.
        List<DrawFunctionType> iconFunctionList = new ArrayList<>();

        iconFunctionList.add(DrawFunctionType.SELECT_PEN);//画笔
        iconFunctionList.add(DrawFunctionType.SELECT_ERASER);//橡皮
        iconFunctionList.add(DrawFunctionType.SELECT_COLOR);//选择颜色
        iconFunctionList.add(DrawFunctionType.SELECT_TABLE);//白板
        iconFunctionList.add(DrawFunctionType.SELECT_SHAPE);//图形
        iconFunctionList.add(DrawFunctionType.SELECT_WORD);
        iconFunctionList.add(DrawFunctionType.SHOW_WEB);//网址
        iconFunctionList.add(DrawFunctionType.SELECT_MORE);//更多
        iconFunctionList.add(DrawFunctionType.UNDO);//撤销
        iconFunctionList.add(DrawFunctionType.REDO);//恢复
        iconFunctionList.add(DrawFunctionType.SELECT_CLEAR);//清除
        iconAdapter = new DrawBoardLauncherIconAdapter(context, iconFunctionList, itemClick);

        // Built last in initData; itemClick and the system icon clicks both rely on it being set
        // before any tap.
        popupManagerUtil = new PopupManagerUtil(popupManagerListen);

    }

    @Override
    public void initControl() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A vertical linear layout puts the tool icons in a single column.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        iconRV.setLayoutManager(linearLayoutManager);
        iconRV.setAdapter(iconAdapter);

        // One listener serves both system icons and tells them apart by view id, showing the
        // settings or video popup centred on the activity view.
        View.OnClickListener systemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.liv_system_set:
                        popupManagerUtil.showByCenter(PopupType.SYSTEM_SET, DrawBoardLauncherActivity.this.view, 0, 0);
                        break;
                    case R.id.liv_system_video:
                        popupManagerUtil.showByCenter(PopupType.SYSTEM_VIDEO, DrawBoardLauncherActivity.this.view, 0, 0);
                        break;
                }
            }
        };
        systemSetLIV.setOnClickListener(systemClick);
        systemVideoLIV.setOnClickListener(systemClick);
    }

    @Override
    public void closeActivity() {
        // Checked for null because the manager is only created in initData; closing before that
        // would otherwise throw.
        if (garroNexDrawViewManager != null) {
            garroNexDrawViewManager.close();
        }
    }

    @Override
    public void viewIsShow() {

    }

    @Override
    public void viewIsPause() {

    }

    @Override
    public void changeConfig() {

    }
}
