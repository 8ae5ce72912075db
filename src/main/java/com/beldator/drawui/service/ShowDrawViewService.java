/*
 * Runs a full-screen transparent overlay window inside a service, holding a drawing view and a
 * toolbar of icons. init inflates the layout, adds it hidden to the window manager, then initView,
 * initData and initControll look up the views, set their icons and attach two click listeners.
 * Toolbar clicks either send a function straight to garroNexDrawViewManager or open a popup
 * through popupManagerUtil, whose listener builds the popup for the requested type. Choices made
 * in a popup return through poputWindowListen and are forwarded to the same manager.
 * lastPenDrawType is shared by the pen icon and the pen popup, so the last chosen pen is applied
 * again on each pen click.
 */
package com.beldator.drawui.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.beldator.build.mybase.BaseService;
import com.beldator.build.mybase.LG;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.type.OpenFileNeedDoType;
import com.garronex.draw.type.child.EraserDraw;
import com.garronex.draw.view.GarroNexDrawView;
import com.garronex.draw.view.listen.GarroNexDrawViewListen;
import com.garronex.draw.view.manager.GarroNexDrawViewManager;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.draw.bean.face.DrawViewFaceType;
import com.garronex.taozinoteboard.draw.bean.face.DrawViewFaceTypeUtil;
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

/**
 * 将手写的view进行服务化
 */
public class ShowDrawViewService extends BaseService {
    //手画的view
    private GarroNexDrawView garroNexDrawView;
    //最上层图标展示的view
    private View view;
    //main菜单的图标控制
    private ImageView penIV,selectColorIV,eraserIV,drawSelectIV,shapeIV,faceIV,moreIV,mainBjIV,setImageIV,undoIV,redoIV,saveIV,clearIV;
    /**
     * These two icons get getRqOnClickListener instead of the toolbar listener, so they do not
     * take part in the selection highlight.
     */
    private ImageView getRqIV,showViewIV;
    private Context context;

    //弹出菜单管理
    private PopupManagerUtil popupManagerUtil;
    /**
     * Created with an empty head in initData; only its file name is used, when the rq popup is
     * built.
     */
    private ContentBean contentBean;
    private GarroNexDrawViewManager garroNexDrawViewManager;
    /**
     * Null until the pen popup reports a choice; while it is null, selectLastPenDrawTypeToDo
     * returns without doing anything.
     */
    private DrawFunctionType lastPenDrawType;
    //获取wm对象
    private WindowManager windowManager;
    //菜单点击的事件监听
    private View.OnClickListener ivOnClickListener=new View.OnClickListener() {
        // Kept inside the listener between clicks, so that only the last clicked icon shows the
        // selected state.
        private ImageView selectIV;
        @Override
        public void onClick(View v) {
            // The previous icon is cleared before the new one is set, so clicking the same icon
            // twice leaves it selected, because false is followed by true.
            if(selectIV!=null){
                selectIV.setSelected(false);
            }
            selectIV=(ImageView)v;
            selectIV.setSelected(true);
            // Icons registered here that have no case below, such as more, main bj and save, only
            // move the selection highlight.
            switch (v.getId()){
                case R.id.iv_show_pen:
                    // Applies the stored pen again before the popup opens, so coming back from the
                    // eraser or a shape restores the pen. On the first click nothing is stored
                    // yet, and only the popup opens.
                    selectLastPenDrawTypeToDo();
                    // Every popup is placed at the center of the overlay root view with zero
                    // offsets.
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_PEN, view,0,0);
                    break;
                case  R.id.iv_select_color:
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_COLOR, view,0,0);
                    break;
                case R.id.iv_eraser:
                    // Eraser mode starts at once, before a type is picked in the popup; that pick
                    // arrives later as SELECT_ERASER.
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.ERASER);
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_ERASER, view,0,0);
                    break;
                case  R.id.iv_draw_select:
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_AREA, view,0,0);
                    break;
                case  R.id.iv_shape:
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_SHAPE, view,0,0);
                    break;
                case  R.id.iv_face:
                    popupManagerUtil.showByCenter(PopupType.LH_DRAW_BORAD_SELECT_FACE, view,0,0);
                    break;
                case  R.id.iv_set_image:
                    // The set-image icon is hidden in initView, so this case runs only if that
                    // icon is made visible.
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.RESET_DRAW_IMG);
                    break;
                case  R.id.iv_undo:
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.UNDO);
                    break;
                case  R.id.iv_redo:
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.REDO);
                    break;
                case  R.id.iv_clear_all:
                    garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.CLEAR);
                    break;
            }
        }
    };
    //手画监听
    private GarroNexDrawViewListen garroNexDrawViewListen=new GarroNexDrawViewListen() {
        @Override
        public void initOk() {

        }

        @Override
        public void err(String err) {

        }

        @Override
        public void save(String name, boolean OK, String msg, SaveBitMapType saveBitMapType) {

        }

        @Override
        public void isEarser() {

        }

        @Override
        public void openFile(String fileName, OpenFileNeedDoType openFilePath) {

        }
    };
    //弹出菜单事件监听-------
    private BasePoputWindowListen poputWindowListen=new BasePoputWindowListen() {
        @Override
        public void event(PoputWindowEventType event, Object... obj) {
            // A missing obj[0] or an argument of the wrong type throws here. The catch below logs
            // it, so a bad popup event does not end the service.
            try {
                switch (event){
                    case SELECT_PEN:
                        // Stored so that later pen icon clicks reuse it, and also applied right
                        // away.
                        lastPenDrawType=(DrawFunctionType)obj[0];
                        selectLastPenDrawTypeToDo();
                        break;
                    case SELECT_COLOR:
                        // Unboxing a null Integer would throw a NullPointerException, which the
                        // catch below handles.
                        int color=(Integer)obj[0];
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_COLOR,color);
                        break;
                    case SELECT_COLOR_USE_SENIOR:
                        // Passes the service context rather than a color value, leaving the
                        // manager to obtain the color itself.
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SELECT_COLOR,context);
                        break;
                    case SELECT_PEN_SIZE:
                        int size=(Integer)obj[0];
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_SIZE,size);
                        break;
                    case SELECT_PEN_NUMB:
                        int number=(Integer)obj[0];
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_PEN_NUMB,number);
                        break;
                    case SELECT_SHAPE:
                        DrawFunctionType shapeType=(DrawFunctionType)obj[0];
                        garroNexDrawViewManager.drawFunctionSlect(shapeType);
                        // After a shape is chosen, the stroke size is always set to 10, replacing
                        // any size picked earlier for a pen.
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.SET_SIZE,10);
                        break;
                    case  SELECT_FACE:
                        DrawViewFaceType faceType=(DrawViewFaceType)obj[0];
                        // The face type is turned into a resource id by DrawViewFaceTypeUtil
                        // before it reaches the manager.
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.FACE_RS,DrawViewFaceTypeUtil.getRsId(faceType));
                        break;
                    case SELECT_ERASER:
                        int value=(Integer)obj[0];
                        // The integer is used as an index into EraserDraw.Type.values(); for
                        // example, 0 selects the first constant. A value outside the range throws
                        // ArrayIndexOutOfBoundsException, which the catch below logs.
                        garroNexDrawViewManager.drawFunctionSlect(DrawFunctionType.ERASER, EraserDraw.Type.values()[value]);
                        break;

                }
            }catch (Exception e){
                LG.i(tag,"kankanyichang:"+e.toString());
            }
        }

        @Override
        public void getWAndH(int w, int h) {

        }
    };
    //弹窗的管理事件监听
    private PopupManagerUtil.Listen popupManagerUtilListen=new PopupManagerUtil.Listen() {
        @Override
        public void err(String err) {

        }

        @Override
        public BasePopupWindow createPopupWindow(PopupType popupType) {
            // A null type gives no window, and so does any type without a case below, because
            // basePopupWindow stays null.
            if(popupType==null){
                return null;
            }
            BasePopupWindow basePopupWindow=null;
            switch (popupType){
                case LH_DRAW_BORAD_SELECT_PEN:
                    basePopupWindow=new LHDrawBoardSelectPenPopupWindow(context,poputWindowListen);
                    break;
                case LH_DRAW_BORAD_SELECT_COLOR:
                    basePopupWindow=new LHDrawBoardSelectColorPopupWindow(context,poputWindowListen);
                    break;
                case LH_DRAW_BORAD_SELECT_ERASER:
                    basePopupWindow=new LHDrawBoardSelectEraserPopupWindow(context,poputWindowListen);
                    break;
                case LH_DRAW_BORAD_SELECT_SHAPE:
                    basePopupWindow=new LHDrawBoardSelectShapePopupWindow(context,poputWindowListen);
                    break;
                case LH_DRAW_BORAD_SELECT_AREA:
                    basePopupWindow=new LHDrawBoardSelectAreaPopupWindow(context,poputWindowListen);
                    break;
                case LH_DRAW_BORAD_SELECT_FACE:
                    basePopupWindow=new LHDrawBoardSelectFacePopupWindow(context,poputWindowListen);
                    break;
                case GET_DRAW_VIEW_RQ:
                    // This popup gets the draw view and the content file name but not
                    // poputWindowListen, so none of its events reach the handler above.
                    basePopupWindow=new GetDrawViewRqPopupWindow(context,garroNexDrawView,contentBean.getFileName());
                    break;
            }
            return basePopupWindow;
        }
    };
    @Override
    public void init() {
        // A failure here is logged. The fields set after the failing step stay null.
        try {
            //获取context
            context=getBaseContext();
            //初始化管理类
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            //设置布局参数
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // A transparent format lets areas the layout leaves undrawn show what lies beneath the
            // overlay.
            params.format = PixelFormat.TRANSPARENT;
            // A system alert window needs the overlay permission. Without it addView throws and
            // the catch below logs the failure.
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // MATCH_PARENT in both directions makes the overlay cover the whole screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            //加载view具体的-----
            view = View.inflate(getBaseContext(), R.layout.service_garronex_draw, null);
            // Added while hidden; nothing appears until show() sets it visible.
            view.setVisibility(View.GONE);
            windowManager.addView(view, params);
            // The order matters. initView finds the views, initData sets their icons and creates
            // popupManagerUtil, and initControll creates garroNexDrawViewManager and attaches the
            // listeners that use both.
            initView();
            initData();
            initControll();
        }catch (Exception e){
            LG.i(tag,"init:"+e.toString());
        }
    }
    private void initView(){
        // The drawing surface comes from the inflated layout, so initControll can build the
        // manager only once this lookup has run.
        garroNexDrawView=view.findViewById(R.id.nbdv);

        penIV=view.findViewById(R.id.iv_show_pen);
        selectColorIV=view.findViewById(R.id.iv_select_color);
        eraserIV=view.findViewById(R.id.iv_eraser);
        drawSelectIV=view.findViewById(R.id.iv_draw_select);
        // The draw-select, more and set-image icons are hidden here, yet they still get images in
        // initData and listeners in initControll.
        drawSelectIV.setVisibility(View.GONE);
        shapeIV=view.findViewById(R.id.iv_shape);
        faceIV=view.findViewById(R.id.iv_face);
        moreIV=view.findViewById(R.id.iv_more);
        moreIV.setVisibility(View.GONE);
        mainBjIV=view.findViewById(R.id.iv_main_bj);
        setImageIV=view.findViewById(R.id.iv_set_image);
        setImageIV.setVisibility(View.GONE);
        undoIV=view.findViewById(R.id.iv_undo);
        redoIV=view.findViewById(R.id.iv_redo);
        saveIV=view.findViewById(R.id.iv_save);
        clearIV=view.findViewById(R.id.iv_clear_all);
        getRqIV=view.findViewById(R.id.iv_get_rq);
        //隐藏view
        showViewIV=view.findViewById(R.id.iv_show_view);
    }
    private void initData(){
        contentBean=new ContentBean(new ContentHeadBean());
        penIV.setImageResource(R.drawable.lh_pen);
        selectColorIV.setImageResource( R.drawable.lh_select_color);
        eraserIV.setImageResource( R.drawable.lh_eraser);
        drawSelectIV.setImageResource(R.drawable.lh_draw_select);
        shapeIV.setImageResource(R.drawable.lh_shape);
        faceIV.setImageResource( R.drawable.lh_draw_face);
        moreIV.setImageResource(R.drawable.lh_more);
        mainBjIV.setImageResource( R.drawable.lh_main_bj);
        setImageIV.setImageResource( R.drawable.lh_set_image);
        undoIV.setImageResource( R.drawable.lh_undo);
        redoIV.setImageResource( R.drawable.lh_redo);
        saveIV.setImageResource( R.drawable.lh_save);
        clearIV.setImageResource( R.drawable.lh_clear);
        //初始化popuwindow管理器
        popupManagerUtil=new PopupManagerUtil(popupManagerUtilListen);
        getRqIV.setImageResource(R.drawable.icon_get_rq);
        showViewIV.setImageResource(R.drawable.ic_show_view);
    }
    private void initControll(){
        // This must come after initView, because garroNexDrawView is looked up there.
        garroNexDrawViewManager=new GarroNexDrawViewManager(garroNexDrawView,garroNexDrawViewListen);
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
        // Both icons share one listener, which tells them apart by view id.
        getRqIV.setOnClickListener(getRqOnClickListener);
        showViewIV.setOnClickListener(getRqOnClickListener);
    }
    //显示view--------
    public void show(){
        // view is null if init failed before inflating the layout; show then does nothing.
        if(view!=null){
            view.setVisibility(View.VISIBLE);
        }


    }
    //rq按钮和隐藏按钮的点击监听-------
    private View.OnClickListener getRqOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                //rq按钮--------
                case R.id.iv_get_rq:
                    // The popup is built on demand through createPopupWindow, using the
                    // GET_DRAW_VIEW_RQ case.
                    popupManagerUtil.showByCenter(PopupType.GET_DRAW_VIEW_RQ, view,0,0);
                    break;
                //隐藏按钮-----
                case R.id.iv_show_view:
                    // Hiding only changes visibility: the window stays attached and the drawing is
                    // kept, so show() brings it back as it was.
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Start requests are ignored; all setup happens in init.
     */
    @Override
    public void start(Intent intent, int flags, int startId) {

    }

    @Override
    public void close() {
        // After a failed init the draw view may be missing and the overlay not added.
        if(garroNexDrawView!=null){
            garroNexDrawView.close();
        }
        // A parent is present only if addView succeeded, so removeView is never called for a view
        // that was never added.
        if(view!=null&&view.getParent()!=null){
            windowManager.removeView(view);
        }
    }
    /**
     * Sets the pen icon image to match the chosen type and then forwards that type to the manager.
     * Types other than the four pens keep the current image but are still forwarded.
     */
    private void selectLastPenDrawTypeToDo(){
        if(lastPenDrawType==null){
            return;
        }
        switch (lastPenDrawType){
            case PEN:
                penIV.setImageResource(R.drawable.lh_pen);
                break;
            case BRUSH_PEN:
                LG.i(tag,"----------shezhimaobichengg");
                penIV.setImageResource(R.drawable.lh_brush_pen);
                break;
            case BALL_PEN:
                penIV.setImageResource(R.drawable.lh_ball_pen);
                break;
            case PENCIL:
                penIV.setImageResource(R.drawable.lh_pencil);
                break;
        }
        garroNexDrawViewManager.drawFunctionSlect(lastPenDrawType);
    }
}
