/*
 * Runs a multi-page drawing board: a GarroNexDrawView plus a toolbar whose icons either send a
 * DrawFunctionType to GarroNexDrawViewManager or open a popup whose picks come back as events.
 * initView finds the views. initData loads the ContentBean that names the page files, then builds
 * the popup manager and the draw manager, whose initOk opens the shown page's file. initControl
 * attaches three click listeners: tools, paging and the RQ/service buttons. The activity's shared
 * state is contentBean (pages and file name), lastPenDrawType (the pen to restore) and selectIV
 * (the highlighted tool icon).
 */
package com.beldator.drawui.activity.drawing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.drawui.service.ShowDrawViewServiceDao;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.type.OpenFileNeedDoType;
import com.garronex.draw.type.child.EraserDraw;
import com.garronex.draw.view.GarroNexDrawView;
import com.garronex.draw.view.listen.GarroNexDrawViewListen;
import com.garronex.draw.view.manager.GarroNexDrawViewManager;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawBoardShowBgAdapter;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.dialog.drawboard.DrawBoardSelectBgDialog;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundType;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundUtil;
import com.garronex.taozinoteboard.draw.bean.face.DrawViewFaceType;
import com.garronex.taozinoteboard.draw.bean.face.DrawViewFaceTypeUtil;
import com.garronex.taozinoteboard.draw.thread.SavaBitMapThread;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;
import com.garronex.taozinoteboard.popupwindow.drawboard.LHDrawBoardSelectAreaPopupWindow;
import com.garronex.taozinoteboard.popupwindow.drawboard.LHDrawBoardSelectColorPopupWindow;
import com.garronex.taozinoteboard.popupwindow.drawboard.LHDrawBoardSelectEraserPopupWindow;
import com.garronex.taozinoteboard.popupwindow.drawboard.LHDrawBoardSelectFacePopupWindow;
import com.garronex.taozinoteboard.popupwindow.drawboard.LHDrawBoardSelectPenPopupWindow;
import com.garronex.taozinoteboard.popupwindow.drawboard.LHDrawBoardSelectShapePopupWindow;
import com.garronex.taozinoteboard.popupwindow.rq.GetDrawViewRqPopupWindow;
import com.garronex.taozinoteboard.popupwindow.util.PopupManagerUtil;
import com.garronex.taozinoteboard.popupwindow.util.PopupType;
import com.garronex.taozinoteboard.utils.FileUtils;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import java.io.File;

/**
 * Drawing board screen: a GarroNexDrawView driven through GarroNexDrawViewManager, with a toolbar of
 * icons that either switch a draw function directly or open a popup whose choices come back
 * through poputWindowListen.
 */
public class GarroNexDrawViewActivity extends BaseCompatActivity {

    /**
     * Canvas for the current page; opening and page-change saves go through its own getManager(),
     * while toolbar actions go through the garroNexDrawViewManager field.
     */
    private GarroNexDrawView garroNexDrawView;
    /**
     * Toolbar icons; the ones bound to ivOnClickListener share a single selected highlight through
     * selectIV.
     */
    private ImageView penIV, selectColorIV, eraserIV, drawSelectIV, shapeIV, faceIV, moreIV, mainBjIV, setImageIV, undoIV, redoIV, saveIV, clearIV,
            addPagerIV, lastPagerIV, nextPagerIV, getRqIV,showViewIV;
    /**
     * Shows the page position as shown/count, written by showTextPager.
     */
    private TextView pagerNumbTV;
    private GarroNexDrawViewManager garroNexDrawViewManager;
    /**
     * Callbacks from the draw manager; of these, only initOk does anything here.
     */
    private GarroNexDrawViewListen garroNexDrawViewListen = new GarroNexDrawViewListen() {
        @Override
        public void initOk() {
            // Each new manager starts on the shown page's file.
            openFileRunnable.run();
        }

        @Override
        public void err(String errStr) {

        }

        @Override
        public void save(String fileName, boolean isSaveEarer, String errStr, SaveBitMapType saveBitMapType) {

        }

        @Override
        public void openFile(String fileName, OpenFileNeedDoType openFileNeedDoType) {

        }

        @Override
        public void isEarser() { //当前正在使用橡皮擦

        }


    };
    /**
     * Built in initData and set back to null in closeActivity; it creates popups on demand through
     * popupManagerUtilListen.
     */
    private PopupManagerUtil popupManagerUtil;
    private View.OnClickListener ivOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the previous icon's highlight so that only the tapped tool looks selected;
            // selectIV is null before the first tap.
            if (selectIV != null) {
                selectIV.setSelected(false);
            }
            // The cast holds because initControl attaches this listener only to ImageViews.
            selectIV = (ImageView) v;
            selectIV.setSelected(true);
            switch (v.getId()) {
                case R.id.iv_clear_all: //清除
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.CLEAR);
                    break;
                case R.id.iv_draw_select: //选取
                    // Popups are centred on view with zero offsets, and the window itself comes
                    // from createPopupWindow for the given PopupType.
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_AREA, view, 0, 0);
                    break;
                case R.id.iv_eraser:
                    // Switching to the eraser before the popup opens means erasing is active even
                    // if the popup closes without a pick; a later SELECT_ERASER event then sets
                    // the eraser kind.
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.ERASER);  //先设置为橡皮擦
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_ERASER, view, 0, 0);
                    break;
                case R.id.iv_face:
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_FACE, view, 0, 0);
                    break;
                case R.id.iv_main_bj: //设置背景样式
                    // The dialog is created on the first tap and reused afterwards, because
                    // bgItemClick only hides it.
                    if (showBgDialog == null) {
                        showBgDialog = new DrawBoardSelectBgDialog(context, bgItemClick);
                    }
                    showBgDialog.show();
                    break;
                case R.id.iv_redo: //重做
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.REDO);
                    break;
                case R.id.iv_save:
                    // Saves under the shown page's file name; success or failure is reported to
                    // saveBitMapListen, which shows a toast unless the type is CHANGE_PAGER.
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SAVE, contentBean.getFileName(), saveBitMapListen);
                    break;
                case R.id.iv_select_color:
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_COLOR, view, 0, 0);
                    break;
                case R.id.iv_set_image:
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.RESET_DRAW_IMG);    //重绘图片
                    break;
                case R.id.iv_shape:
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_SHAPE, view, 0, 0);
                    break;
                case R.id.iv_show_pen:
                    // Re-applying the remembered pen means a tap on the pen icon returns from
                    // eraser or shape mode to drawing even if the popup is dismissed; before any
                    // pen is chosen it changes nothing.
                    selectLastPenDrawTypeToDo();    //选择最后使用的画笔类型
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_PEN, view, 0, 0);
                    break;
                case R.id.iv_undo: //撤销
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.UNDO);
                    break;
            }
        }
    };
    /**
     * Receives the results of both the save button and page-change saves; the SaveBitMapType tells
     * them apart.
     */
    private SavaBitMapThread.SaveBitMapListen saveBitMapListen = new SavaBitMapThread.SaveBitMapListen() {
        @Override
        public void saveBitMapOk(String filePath, String fileName, SaveBitMapType type) {
            if (type == SaveBitMapType.CHANGE_PAGER) { //换页：保存完再打开要显示的页
                openFileRunnable.run();
                return;
            }
            showToast("保存图片成功：" + filePath);
        }

        // Because the page-change branch opens the next page on error too, a failed save does not
        // leave the old drawing shown under the new page number.
        @Override
        public void saveBitMapErr(String fileName, String errStr, SaveBitMapType type) {
            if (type == SaveBitMapType.CHANGE_PAGER) { //没有改变也要打开要显示的页
                openFileRunnable.run();
                return;
            }
            showToast("保存图片失败：" + errStr);
        }
    };
    /**
     * Opens the shown page's file (one file per page, named by contentBean); a missing file gives a
     * blank page.
     */
    private Runnable openFileRunnable = new Runnable() {
        @Override
        public void run() {
            // Builds the path as the drawing save directory, a separator, then the current file
            // name, loads that image into the view and redraws it with invalidate.
            garroNexDrawView.getManager().reSetShowBitMap(FileUtils.getDrawingSavePath() + File.separator + contentBean.getFileName());
            garroNexDrawView.invalidate();
        }
    };
    /**
     * Pages as the e-ink pages keep them: the count in contentBean, the shown page in its init
     * bean. The shown page is saved under its own name first, and the new one opens once that
     * save has ended.
     */
    private View.OnClickListener pagerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three values are read before anything changes, so shownFileName is the name
            // returned while the old page was still shown.
            int count = contentBean.getCountPagerNumb();
            int show = contentBean.getInItBean().getShowPagerNumb();
            String shownFileName = contentBean.getFileName();
            switch (v.getId()) {
                case R.id.iv_add_pager:
                    // The pre-increment updates the local count before it is stored: with 3 pages,
                    // count becomes 4, and the new page 4 becomes the shown one.
                    contentBean.setCountPagerNumb(++count);
                    show = count;
                    break;
                case R.id.iv_last_pager:
                    // Floors at page 1, so tapping back on page 1 leaves show at 1.
                    show = Math.max(1, show - 1);
                    break;
                case R.id.iv_next_pager:
                    // Caps at the page count: with count 3 and show 3, next gives min(3, 4) = 3.
                    show = Math.min(count, show + 1);
                    break;
            }
            // An unchanged page number, such as at either end, returns before anything is
            // persisted, saved or reopened.
            if (show == contentBean.getInItBean().getShowPagerNumb()) {
                return;
            }
            // The new page number is stored and persisted before the save starts, and
            // saveBitMapListen opens the new page once the save of shownFileName reports back.
            contentBean.getInItBean().setShowPagerNumb(show);
            MySharePreferences.getInstance().putContentBean(contentBean);
            showTextPager();
            garroNexDrawView.getManager().save(shownFileName, saveBitMapListen, SaveBitMapType.CHANGE_PAGER);
        }
    };

    private void showTextPager() {
        // For example, page 2 of 5 shows as "2/5".
        pagerNumbTV.setText(contentBean.getInItBean().getShowPagerNumb() + "/" + contentBean.getCountPagerNumb());
    }

    /**
     * Factory that PopupManagerUtil calls to build a window for a PopupType.
     */
    private PopupManagerUtil.Listen popupManagerUtilListen = new PopupManagerUtil.Listen() {
        @Override
        public void err(String errStr) {

        }

        @Override
        public BasePopupWindow createPopupWindow(PopupType popupType) {
            // Guards the switch, since switching on a null enum throws NullPointerException.
            if (popupType == null) {
                return null;
            }
            switch (popupType) {
                case LH_DRAW_BORAD_SELECT_PEN:
                    return new LHDrawBoardSelectPenPopupWindow(context, poputWindowListen);
                case LH_DRAW_BORAD_SELECT_COLOR:
                    return new LHDrawBoardSelectColorPopupWindow(context, poputWindowListen);
                case LH_DRAW_BORAD_SELECT_ERASER:
                    return new LHDrawBoardSelectEraserPopupWindow(context, poputWindowListen);
                case LH_DRAW_BORAD_SELECT_SHAPE:
                    return new LHDrawBoardSelectShapePopupWindow(context, poputWindowListen);
                case LH_DRAW_BORAD_SELECT_AREA:
                    return new LHDrawBoardSelectAreaPopupWindow(context, poputWindowListen);
                case LH_DRAW_BORAD_SELECT_FACE:
                    return new LHDrawBoardSelectFacePopupWindow(context, poputWindowListen);
                case GET_DRAW_VIEW_RQ:
                    // This popup receives the canvas and the file name as they are at the moment
                    // it is created.
                    return new GetDrawViewRqPopupWindow(context, garroNexDrawView, contentBean.getFileName());
            }
            // Any type not listed gets no window.
            return null;
        }
    };
    /**
     * Single handler for every tool popup; each event carries its value in objects[0], cast to the
     * type that event uses.
     */
    private BasePoputWindowListen poputWindowListen = new BasePoputWindowListen() {
        @Override
        public void event(PoputWindowEventType poputWindowEventType, Object... objects) {
            // A wrong cast, an empty objects array, an out-of-range eraser index or a null event
            // type throws inside this try and is only logged, so no setting is applied.
            try {
                switch (poputWindowEventType) {
                    case SELECT_PEN:
                        // Remembered so that the pen icon can restore this pen after the eraser or
                        // a shape was used.
                        lastPenDrawType = (DrawFunctionType) objects[0];
                        selectLastPenDrawTypeToDo();
                        break;
                    case SELECT_COLOR:
                        int color = (int) objects[0];
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_COLOR, color);
                        break;
                    case SELECT_COLOR_USE_SENIOR:
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SELECT_COLOR, context);
                        break;
                    case SELECT_PEN_SIZE:
                        int penSize = (int) objects[0];
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_SIZE, penSize);
                        showToast("设置画笔粗细为:" + penSize);
                        break;
                    case SELECT_PEN_NUMB:
                        int pennumb = (int) objects[0];
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_PEN_NUMB, pennumb);
                        showToast("设置画笔数量为:" + pennumb);
                        break;
                    case SELECT_SHAPE:
                        DrawFunctionType shapeType = (DrawFunctionType) objects[0];
                        garroNexDrawViewManager.drawFunctionSlect(shapeType);
                        // Every shape pick also sets the size to 10, replacing any pen size chosen
                        // before.
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_SIZE, 10);
                        break;
                    case SELECT_FACE:
                        DrawViewFaceType drawViewFaceType = (DrawViewFaceType) objects[0];
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.FACE_RS, DrawViewFaceTypeUtil.getRsId(drawViewFaceType));
                        break;
                    case SELECT_ERASER:
                        int eraserType = (int) objects[0];
                        // The int is used as an index into EraserDraw.Type.values(), so 0 selects
                        // the first declared constant.
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.ERASER, EraserDraw.Type.values()[eraserType]);
                        break;
                }
            } catch (Exception e) {
                LG.i(tag, "kankanyichang:" + e.toString());
            }
        }

        @Override
        public void getWAndH(int w, int h) {

        }
    };
    /**
     * Null until the first SELECT_PEN event; read by selectLastPenDrawTypeToDo.
     */
    private DrawFunctionType lastPenDrawType;

    /**
     * Updates the pen icon to match the remembered pen, then makes that pen the active draw
     * function; with no pen remembered it does nothing.
     */
    private void selectLastPenDrawTypeToDo() {
        if (lastPenDrawType == null) {
            return;
        }
        // Only the four pen kinds change the icon; any other type keeps the current icon but is
        // still applied below.
        switch (lastPenDrawType) {
            case PEN: //普通画笔
                penIV.setImageResource(R.drawable.lh_pen);
                break;
            case BRUSH_PEN: //毛笔
                LG.i(tag, "----------shezhimaobichengg");
                penIV.setImageResource(R.drawable.lh_brush_pen);
                break;
            case BALL_PEN: //圆珠笔
                penIV.setImageResource(R.drawable.lh_ball_pen);
                break;
            case PENCIL: //铅笔
                penIV.setImageResource(R.drawable.lh_pencil);
                break;
        }
        garroNexDrawViewManager.drawFunctionSlect(lastPenDrawType);
    }

    /**
     * Callback from the background dialog's list.
     */
    private DrawBoardShowBgAdapter.ItemClick bgItemClick = new DrawBoardShowBgAdapter.ItemClick() {
        @Override
        public void clickPenRs(int position, DrawViewBackGroundType rsId) {
            // Converts the chosen background type into a drawable resource id, which then becomes
            // the canvas background.
            int rs = DrawViewBackGroundUtil.getBgRsId(rsId);
            garroNexDrawView.setBackgroundResource(rs);
            // The dialog is hidden rather than dismissed, so it is kept for the next click on
            // iv_main_bj; closeActivity dismisses it.
            showBgDialog.hide();
        }
    };
    /**
     * Lazily built background picker, closed in closeActivity.
     */
    private DrawBoardSelectBgDialog showBgDialog;
    /**
     * The currently highlighted tool icon; paging and the RQ buttons do not change it.
     */
    private ImageView selectIV;
    /**
     * The page data loaded in initData; it gives the file name, the page count and the shown page.
     */
    private ContentBean contentBean;
    private View.OnClickListener getRqOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_get_rq:
                    popupManagerUtil.showByCenter(PopupType.GET_DRAW_VIEW_RQ, view, 0, 0);
                    break;
                case R.id.iv_show_view:
                    LG.i(tag,"---------kaishishouIvshowView:");
                    // Shows the view of the service started in initData, then finish() closes this
                    // activity.
                    ShowDrawViewServiceDao.getInstance(context).show();
                    finish();
                    break;
            }
        }
    };

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_garronex_draw;
    }

    @Override
    public void initView() {
        // Every view used by initData and initControl is looked up here, so this must run before
        // them.
        garroNexDrawView = findViewById(R.id.nbdv);
        penIV = findViewById(R.id.iv_show_pen);
        selectColorIV = findViewById(R.id.iv_select_color);
        eraserIV = findViewById(R.id.iv_eraser);
        drawSelectIV = findViewById(R.id.iv_draw_select);
        // Hidden icons still get a listener in initControl, but they cannot be tapped while they
        // are GONE.
        drawSelectIV.setVisibility(View.GONE);
        shapeIV = findViewById(R.id.iv_shape);
        faceIV = findViewById(R.id.iv_face);
        moreIV = findViewById(R.id.iv_more);
        moreIV.setVisibility(View.GONE);
        mainBjIV = findViewById(R.id.iv_main_bj);
        setImageIV = findViewById(R.id.iv_set_image);
        setImageIV.setVisibility(View.GONE);
        undoIV = findViewById(R.id.iv_undo);
        redoIV = findViewById(R.id.iv_redo);
        saveIV = findViewById(R.id.iv_save);
        clearIV = findViewById(R.id.iv_clear_all);
        addPagerIV = findViewById(R.id.iv_add_pager);
        lastPagerIV = findViewById(R.id.iv_last_pager);
        nextPagerIV = findViewById(R.id.iv_next_pager);
        pagerNumbTV = findViewById(R.id.tv_pager_numb);
        getRqIV = findViewById(R.id.iv_get_rq);
        showViewIV = findViewById(R.id.iv_show_view);
    }

    @Override
    public void initData() {
        // Starts the service here so that iv_show_view can show it later.
        ShowDrawViewServiceDao.getInstance(context).startService();
        // The item passed in "tb" (an empty head without one) and its kept state. Save, the pages
        // and the GET_DRAW_VIEW_RQ popup read its file name, so all depend on this having run.
        ContentHeadBean contentHeadBean = MyGson.getInstance().fromJson(getIntentString(), ContentHeadBean.class);
        if (contentHeadBean == null) {
            contentHeadBean = new ContentHeadBean();
        }
        // Loads the stored state kept for this head; if none is stored, a fresh ContentBean is
        // built from the head.
        contentBean = MySharePreferences.getInstance().getContentBean(contentHeadBean);
        if (contentBean == null) {
            contentBean = new ContentBean(contentHeadBean);
        }
        // Icon images are set in code instead of coming from the layout.
        penIV.setImageResource(R.drawable.lh_pen);
        selectColorIV.setImageResource(R.drawable.lh_select_color);
        eraserIV.setImageResource(R.drawable.lh_eraser);
        drawSelectIV.setImageResource(R.drawable.lh_draw_select);
        shapeIV.setImageResource(R.drawable.lh_shape);
        faceIV.setImageResource(R.drawable.lh_draw_face);
        moreIV.setImageResource(R.drawable.lh_more);
        mainBjIV.setImageResource(R.drawable.lh_main_bj);
        setImageIV.setImageResource(R.drawable.lh_set_image);
        undoIV.setImageResource(R.drawable.lh_undo);
        redoIV.setImageResource(R.drawable.lh_redo);
        saveIV.setImageResource(R.drawable.lh_save);
        clearIV.setImageResource(R.drawable.lh_clear);
        addPagerIV.setImageResource(R.drawable.lh_add_pager);
        lastPagerIV.setImageResource(R.drawable.lh_last_pager);
        nextPagerIV.setImageResource(R.drawable.lh_next_pager);
        // The click listeners call popupManagerUtil and garroNexDrawViewManager without null checks.
        // Both must exist before any icon is tapped.
        popupManagerUtil = new PopupManagerUtil(popupManagerUtilListen);
        getRqIV.setImageResource(R.drawable.icon_get_rq);
        showViewIV.setImageResource(R.drawable.ic_show_view);
        // The manager is created after contentBean is set, so the file opened by initOk uses the
        // loaded name.
        garroNexDrawViewManager = new GarroNexDrawViewManager(garroNexDrawView, garroNexDrawViewListen);
    }

    @Override
    public void initControl() {
        // Tool icons share ivOnClickListener, which switches on the view id.
        penIV.setOnClickListener(ivOnClickListener);
        selectColorIV.setOnClickListener(ivOnClickListener);
        eraserIV.setOnClickListener(ivOnClickListener);
        drawSelectIV.setOnClickListener(ivOnClickListener);
        shapeIV.setOnClickListener(ivOnClickListener);
        faceIV.setOnClickListener(ivOnClickListener);
        moreIV.setOnClickListener(ivOnClickListener);
        mainBjIV.setOnClickListener(ivOnClickListener);
        setImageIV.setOnClickListener(ivOnClickListener);
        undoIV.setOnClickListener(ivOnClickListener);
        redoIV.setOnClickListener(ivOnClickListener);
        saveIV.setOnClickListener(ivOnClickListener);
        clearIV.setOnClickListener(ivOnClickListener);
        // The three paging icons share pagerOnClickListener, which works out the new page from the
        // view id.
        addPagerIV.setOnClickListener(pagerOnClickListener);
        lastPagerIV.setOnClickListener(pagerOnClickListener);
        nextPagerIV.setOnClickListener(pagerOnClickListener);
        // The RQ popup and the show-view action share a listener, and neither one touches the tool
        // highlight.
        getRqIV.setOnClickListener(getRqOnClickListener);
        showViewIV.setOnClickListener(getRqOnClickListener);
    }

    /**
     * The fields are null-checked so closing is harmless if initData never ran. popupManagerUtil
     * is also cleared so a second call skips it.
     */
    @Override
    public void closeActivity() {
        if (showBgDialog != null) {
            showBgDialog.close();
        }
        if (popupManagerUtil != null) {
            popupManagerUtil.close();
            popupManagerUtil = null;
        }
        if (garroNexDrawViewManager != null) {
            garroNexDrawViewManager.close();
        }
    }

    @Override
    public void viewIsShow() {
        // Refreshes the page label whenever the screen is shown, so it matches the stored page
        // number and count.
        showTextPager();
    }

    @Override
    public void viewIsPause() {

    }

    @Override
    public void changeConfig() {

    }
}
