/*
 * Hosts an e-ink drawing board as a fragment: subclasses supply the layout and view hooks, and
 * this base turns toolbar actions into calls on the draw view and keeps the notebook state
 * current. onCreateView inflates the layout and then runs initView, initData and initControl in
 * that order; taoZiDrawView and contentBean are never assigned here, so subclasses must set both
 * before any action arrives. drawFunctionSlect sets tools, opens the colour and background
 * dialogs, and pages through the notebook. Every change to contentBean is written through
 * MySharePreferences. A page change is a save tagged CHANGE_PAGER; when the save completes,
 * pwlsBitmapListener calls openFile, which posts openFileRunnable to reload the drawing. Images
 * picked from the system return through onActivityResult and are either loaded as the drawing or
 * handed to addFile.
 */
package com.garronex.taozinoteboard.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.EinkPWInterface;
import android.view.LayoutInflater;
import android.view.PWDrawObjectHandler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.dingmouren.colorpicker.ColorPickerDialog;
import com.dingmouren.colorpicker.OnColorPickerListener;
import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.ToastUtil;
import com.beldator.build.mybase.zxing.util.Utils;
import com.beldator.drawui.activity.init.DrawingHeadActivity;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.function.DrawFunctionUtil;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawBoardShowBgAdapter;
import com.garronex.taozinoteboard.bean.color.SelectColorType;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.dialog.drawboard.DrawBoardSelectBgDialog;
import com.garronex.taozinoteboard.draw.bean.TaoZiDrawType;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundType;
import com.garronex.taozinoteboard.draw.bean.init.DrawTypeUseInfoBean;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.eink.view.TaoZiRkEinkDrawView;
import com.garronex.taozinoteboard.utils.FileUtils;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import java.io.File;

/**
 * Abstract base; the eight abstract hooks below are the only points a subclass must fill in, while
 * addFile and canSaveOrOpen are optional overrides.
 */
public abstract class BaseEnikDrawViewFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; it is assigned before any init hook runs, so the hooks
     * can search it for child views.
     */
    public View view;
    /**
     * Built from the runtime class, so log lines name the concrete subclass and not this base.
     */
    protected String tag = this.getClass().getName() + ">>>>";
    /**
     * Set by a subclass; while it is null, drawFunctionSlect, save and openFileRunnable all return
     * without doing anything.
     */
    protected TaoZiRkEinkDrawView taoZiDrawView;
    /**
     * Holds the page count, the shown page and per-tool settings; drawFunctionSlect dereferences
     * it without a null check once the draw view exists.
     */
    protected ContentBean contentBean;
    /**
     * Created on first SET_BACKGOUND and reused; onDestroy closes it.
     */
    private DrawBoardSelectBgDialog showBgDialog;
    /**
     * Built once with the pen colour current at that first use; later calls to showSelectColor
     * reuse this instance.
     */
    private ColorPickerDialog mColorPickerDialog;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * openFileRunnable runs on that thread.
     */
    private Handler baseHandler;
    /**
     * Kept between showSelectColor and onColorConfirm so the confirmed colour is stored in the
     * right place.
     */
    private SelectColorType selectColorType;
    private long lastTime;

    public BaseEnikDrawViewFragment() {
        baseHandler = new Handler();
    }

    @Override
    public void onAttach(Activity activity) {
        LG.d(tag, "onAttach()");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LG.d(tag, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LG.d(tag, "onCreateView()");
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        view = inflater.inflate(initViewLayout(), container, false);
        initView();
        initData();
        initControl();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LG.d(tag, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        LG.d(tag, "onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        LG.d(tag, "onResume()");
        super.onResume();
        // Runs after super.onResume, so the fragment is already resumed when the subclass reacts.
        viewIsShow();
    }

    @Override
    public void onPause() {
        LG.d(tag, "onPause()");
        super.onPause();
        // Runs after super.onPause has completed.
        viewIsPause();
    }

    @Override
    public void onStop() {
        LG.d(tag, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LG.d(tag, "onDestroyView()");
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        LG.d(tag, "onDestroy()");
        super.onDestroy();
        // The subclass cleanup runs after the framework's onDestroy.
        close();
        // The background dialog is only hidden after a pick, so its window is released here.
        if (showBgDialog != null) showBgDialog.close();

    }

    @Override
    public void onDetach() {
        LG.d(tag, "onDetach()");
        super.onDetach();
    }


    public void toActivity(Class toclass) {
        startActivity(new Intent(getActivity(), toclass));
    }

    /**
     * The string travels under the key "tb", the same key getIntentString reads on the receiving
     * side.
     */
    public void toActivity(Class toclass, String Gsonstring) {
        startActivity(new Intent(getActivity(), toclass).putExtra("tb", Gsonstring));
    }

    public void showToast(String message) {
        ToastUtil.getInstance().showToast(message);
    }

    /**
     * Reads the "tb" extra from the host activity's launch intent; getActivity() returns null once
     * the fragment is detached.
     */
    public String getIntentString() {
        return getActivity().getIntent().getStringExtra("tb");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android delivers this only when the host activity handles configuration changes itself,
        // not when it is recreated.
        changeConfig();
    }

    //创建view
    protected abstract int initViewLayout();

    //初始化view内容
    protected abstract void initView();

    //获取传过来的数据
    protected abstract void initData();

    //监听器或control
    protected abstract void initControl();

    //当前view可见
    protected abstract void viewIsShow();

    //当前view不可见
    protected abstract void viewIsPause();

    //横竖屏切换
    protected abstract void changeConfig();

    //当前Fragment销毁
    protected abstract void close();


    /**
     * Applies one toolbar action. Draw tools are first remembered as the last function and saved;
     * then the per-tool settings for that action are looked up and the switch applies the action.
     */
    public void drawFunctionSlect(DrawFunctionType drawFunctionType) {
        if (taoZiDrawView == null || drawFunctionType == null) {
            return;
        }
        // Only actions that DrawFunctionUtil counts as drawing are remembered; onColorConfirm's
        // TYPE case writes colours against this remembered action.
        if (DrawFunctionUtil.isDrawType(drawFunctionType)) {
            contentBean.getInItBean().putLastDrawFunctionType(drawFunctionType);
            MySharePreferences.getInstance().putContentBean(contentBean);
        }

        LG.i(tag, "------DrawTypeUseInfoBean:44" + drawFunctionType);
        LG.i(tag, "------DrawTypeUseInfoBean:55" + contentBean);
        // The lookup key is the enum constant's name(), the same key addMap uses in
        // onColorConfirm; it may return null when nothing is stored for this action.
        DrawTypeUseInfoBean drawTypeUseInfoBean = contentBean.getInItBean().useMapGetDrawTypeUseInfoBean(drawFunctionType.name());
        LG.i(tag, "------DrawTypeUseInfoBean:" + drawTypeUseInfoBean);
        switch (drawFunctionType) {
            case SELECT_COLOR:
                showSelectColor(SelectColorType.MAIN);
                break;
            // PEN, PENCIL, BALL_PEN and BRUSH_PEN ignore the stored settings and always reset size
            // and colour to fixed values.
            case PEN:
                taoZiDrawView.setDrawType(TaoZiDrawType.PEN);
                taoZiDrawView.setPenSize(2);
                taoZiDrawView.getEinkInf().setPenColor(Color.BLACK);
                break;
            case PENCIL:
                taoZiDrawView.setDrawType(TaoZiDrawType.PENCIL);
                taoZiDrawView.setPenSize(0);
                // The pencil colour is a fixed ARGB constant, not the stored colour.
                taoZiDrawView.getEinkInf().setPenColor(0xffb16c6c);
                break;
            case BALL_PEN:
                taoZiDrawView.setDrawType(TaoZiDrawType.BALL_PEN);
                taoZiDrawView.setPenSize(1);
                taoZiDrawView.getEinkInf().setPenColor(Color.BLACK);
                break;
            case BRUSH_PEN:
                taoZiDrawView.setDrawType(TaoZiDrawType.BRUSH_PEN);
                taoZiDrawView.setPenSize(6);
                taoZiDrawView.getEinkInf().setPenColor(Color.BLACK);
                break;
            // A stored value of -1 means unset. For example, a bean with colour -1 and size 20
            // keeps the current pen colour and sets size 20; a bean with size -1, or no bean at
            // all, gives size 11.
            case ERASER:
                taoZiDrawView.setDrawType(TaoZiDrawType.ERASER);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 11;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(11);
                }
                break;

            // The unset size falls back differently in the two branches: a stored bean with size
            // -1 gives size 0, while no stored bean gives size 1. RECT through PLYGON below follow
            // the same pattern.
            case LINE:
                taoZiDrawView.setDrawType(TaoZiDrawType.LINE);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            // Same rules as LINE: a stored colour is applied when it is not -1, and the size falls
            // back to 0 or 1.
            case RECT:
                taoZiDrawView.setDrawType(TaoZiDrawType.RECT);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            case FILL_RECT:
                taoZiDrawView.setDrawType(TaoZiDrawType.FILL_RECT);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            case CIRCLE:
                taoZiDrawView.setDrawType(TaoZiDrawType.CIRCLE);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            case FILL_CIRCLE:
                taoZiDrawView.setDrawType(TaoZiDrawType.FILL_CIRCLE);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            case OVAL:
                taoZiDrawView.setDrawType(TaoZiDrawType.OVAL);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            case FILL_OVAL:
                taoZiDrawView.setDrawType(TaoZiDrawType.FILL_OVAL);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            case PLYGON:
                taoZiDrawView.setDrawType(TaoZiDrawType.PLYGON);
                if (drawTypeUseInfoBean != null) {
                    if (drawTypeUseInfoBean.getColor() != -1) {
                        taoZiDrawView.getEinkInf().setPenColor(drawTypeUseInfoBean.getColor());
                    }
                    int penSize = drawTypeUseInfoBean.getSize();
                    if(penSize == -1){
                        penSize = 0;
                    }
                    taoZiDrawView.setPenSize(penSize);
                } else {
                    taoZiDrawView.setPenSize(1);
                }
                break;
            // SPRAYGUN and PAINTPOT change only the draw type, so the previous colour and size
            // carry over.
            case SPRAYGUN:
                taoZiDrawView.setDrawType(TaoZiDrawType.SPRAYGUN);
                break;
            case PAINTPOT:
                taoZiDrawView.setDrawType(TaoZiDrawType.PAINTPOT);
                break;
            case ADD_IMG:
            {
                // The picked image returns to onActivityResult under the "add" request code, while
                // RESET_DRAW_IMG uses the "reset" code.
                Intent addIntent = new Intent(Intent.ACTION_GET_CONTENT);
                addIntent.setType("image/*");
                addIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(addIntent, GET_SYSTEM_IMG_TO_ADD_REQUEST);
            }
            break;
            // The picked image comes back under the reset request code, and onActivityResult loads
            // it through openFile(path).
            case RESET_DRAW_IMG:
            {
                Intent resetintent = new Intent(Intent.ACTION_GET_CONTENT);
                resetintent.setType("image/*");
                resetintent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(resetintent, GET_SYSTEM_IMG_TO_RESET_REQUEST);
            }
            break;
            case SET_BACKGOUND:
                /**设置背景**/
                if (showBgDialog == null) {
                    showBgDialog = new DrawBoardSelectBgDialog(getContext(), bgItemClick);
                }
                // The pick is handled in bgItemClick.
                showBgDialog.show();
                break;
            case UNDO:
                taoZiDrawView.unDo();
                break;
            case REDO:
                taoZiDrawView.reDo();
                break;
            case CLEAR:
                taoZiDrawView.clearAll();
                break;
            // USER_DO_SAVE triggers no follow-up in the save callbacks, so the current page stays
            // loaded.
            case SAVE:
                save(SaveBitMapType.USER_DO_SAVE);
                break;
            case TO_MAIN:
                // DrawingHeadActivity is started before the host finishes, so there is no gap
                // without a screen.
                toActivity(DrawingHeadActivity.class);
                getActivity().finish();
                break;
            case QUIE:
                getActivity().finish();
                break;
            // Not gated by canSaveOrOpen: the page count grows by one and the new last page
            // becomes current. For example, count 3 showing 2 becomes count 4 showing 4. The shown
            // number is updated before save runs, so the reload after the save reads the new page.
            case PAGER_ADD: {
                int countPagerNumb = contentBean.getCountPagerNumb();
                contentBean.setCountPagerNumb(countPagerNumb + 1);
                contentBean.getInItBean().setShowPagerNumb(countPagerNumb + 1);
                save(SaveBitMapType.CHANGE_PAGER);
                MySharePreferences.getInstance().putContentBean(contentBean);
            }
            break;
            case LAST_PAGER: {
                // When a subclass returns false here, all four navigation actions do nothing.
                if(canSaveOrOpen()) {
                    int showPagerNumb = contentBean.getInItBean().getShowPagerNumb();
                    // The value is decremented first, then clamped. Showing 3 gives 2, and the
                    // page is saved and reloaded; showing 1 gives 0, clamped to 1, which equals
                    // the current page, so nothing is saved.
                    if (--showPagerNumb < 1) {
                        showPagerNumb = 1;
                    }
                    if (contentBean.getInItBean().getShowPagerNumb() != showPagerNumb) {
                        contentBean.getInItBean().setShowPagerNumb(showPagerNumb);
                        save(SaveBitMapType.CHANGE_PAGER);
                        // contentBean is persisted right after the save is requested, not when it
                        // completes.
                        MySharePreferences.getInstance().putContentBean(contentBean);
                    }
                }
            }
            break;
            case NEXT_PAGER: {
                if(canSaveOrOpen()) {
                    int countPagerNumb = contentBean.getCountPagerNumb();
                    int showPagerNumb = contentBean.getInItBean().getShowPagerNumb();

                    // The value is incremented, then clamped to the count. With count 4, showing 2
                    // moves to 3, while showing 4 gives 5, clamped back to 4, so nothing happens.
                    if (++showPagerNumb > countPagerNumb) {
                        showPagerNumb = countPagerNumb;
                    }
                    if (contentBean.getInItBean().getShowPagerNumb() != showPagerNumb) {
                        contentBean.getInItBean().setShowPagerNumb(showPagerNumb);
                        save(SaveBitMapType.CHANGE_PAGER);
                        MySharePreferences.getInstance().putContentBean(contentBean);
                    }
                }
            }
            break;
            case TO_FIRST_PAGER: {
                if(canSaveOrOpen()) {
                    int showPagerNumb = 1;
                    // A jump happens only when another page is shown, so pressing first while on
                    // page 1 causes no save or reload.
                    if (contentBean.getInItBean().getShowPagerNumb() != showPagerNumb) {
                        contentBean.getInItBean().setShowPagerNumb(showPagerNumb);
                        save(SaveBitMapType.CHANGE_PAGER);
                        MySharePreferences.getInstance().putContentBean(contentBean);
                    }
                }
            }
            break;
            case TO_BOTTOM_PAGER: {
                if(canSaveOrOpen()) {
                    // The last page number equals the page count.
                    int showPagerNumb = contentBean.getCountPagerNumb();
                    if (contentBean.getInItBean().getShowPagerNumb() != showPagerNumb) {
                        contentBean.getInItBean().setShowPagerNumb(showPagerNumb);
                        save(SaveBitMapType.CHANGE_PAGER);
                        MySharePreferences.getInstance().putContentBean(contentBean);
                    }
                }
            }
            break;
            case DRAW_LINE_SELECT:
                // 4: 线条选择模式
                taoZiDrawView.getEinkInf().setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_CHOICEMOVE);
                break;
            case CAN_NOT_DRAW: {
                // There is no break here; control falls into default, which only breaks, so the
                // result is the same.
                taoZiDrawView.setCanWrite();
            }
            default:
                break;
        }
    }


    /**
     * Stores the background as the enum ordinal, so reordering DrawViewBackGroundType would change
     * the meaning of saved values. It then applies the resource, hides the dialog for reuse and
     * persists contentBean.
     */
    private DrawBoardShowBgAdapter.ItemClick bgItemClick = new DrawBoardShowBgAdapter.ItemClick() {
        @Override
        public void clickPenRs(int rs, DrawViewBackGroundType backGroundType) {
            contentBean.getInItBean().setBgRsOrdinal(backGroundType.ordinal());
            taoZiDrawView.setBackgroundResource(rs);
            showBgDialog.hide();
            MySharePreferences.getInstance().putContentBean(contentBean);
        }
    };

    /**
     * Request codes that tell onActivityResult which picker returned: reset loads the image as the
     * drawing, add passes it to addFile.
     */
    private final int GET_SYSTEM_IMG_TO_RESET_REQUEST = 11;
    private final int GET_SYSTEM_IMG_TO_ADD_REQUEST = 12;

    /**
     * 选择图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including the user cancelling, shows the error toast.
        if (resultCode != Activity.RESULT_OK) {
            // 失败的判断
            showToast("获取图片出现错误");
        } else {
            // 处理系统返回数据
            String filePath = "";
            try {
                // First tries the MediaStore DATA column for a file path; only the first row of
                // the result is read.
                String[] proj = {MediaStore.Images.Media.DATA};
                // If data or its Uri is null, this throws, the catch below swallows it, and the
                // empty path leads to the error toast.
                Cursor cursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // 根据列的索引获取图片真实地址
                            filePath = cursor.getString(column_index);
                        }
                    } finally {
                        // The finally block closes the cursor even when getColumnIndexOrThrow
                        // throws.
                        cursor.close();
                    }
                }
                if (TextUtils.isEmpty(filePath)) {
                    // Falls back to Utils.getPath when the query gave no row or an empty value.
                    filePath = Utils.getPath(getContext(), data.getData());
                }
            } catch (Exception e) {
            }

            // If no path could be resolved, including after a swallowed exception, the same error
            // toast as a failed pick is shown.
            if (TextUtils.isEmpty(filePath)) {
                showToast("获取图片出现错误");
                return;
            }
            // The path is resolved before the request code is checked, so results for other codes
            // are resolved and then ignored.
            switch (requestCode) {
                case GET_SYSTEM_IMG_TO_RESET_REQUEST:
                    LG.i(tag,"----------------addimg:toreset");
                    // Loads the picked image in place of the current drawing through the handler.
                    openFile(filePath);
                    break;
                case GET_SYSTEM_IMG_TO_ADD_REQUEST:
                    LG.i(tag,"----------------addimg:toadd");
                    // Passed to addFile, which does nothing here unless a subclass overrides it.
                    addFile(filePath);
                    break;
            }
        }
    }

    /**
     * Shared by both openFile methods and the runnable; an empty value means the notebook's own
     * file is loaded.
     */
    private String openFilePath;
    /**
     * Reloads a drawing into the e-ink view; the load results come back to pwlsBitmapListener,
     * whose load callbacks only log.
     */
    private Runnable openFileRunnable = new Runnable() {
        @Override
        public void run() {
            if (taoZiDrawView == null || taoZiDrawView.getEinkInf() == null) {
                return;
            }
            if (TextUtils.isEmpty(openFilePath)) {
                // The default path joins the drawing save directory with contentBean's file name
                // and is kept in openFilePath for this run.
                openFilePath = FileUtils.getDrawingSavePath() + File.separator + contentBean.getFileName();
            }
            taoZiDrawView.getEinkInf().setLoadFilePathWithListener(openFilePath, true, pwlsBitmapListener);
        }
    };

    /**
     * Removing any pending runnable before posting merges quick repeated calls into one load. The
     * lock on this is the same lock that save uses.
     */
    protected void openFile() {
        synchronized (this) {
            openFilePath = "";
            baseHandler.removeCallbacks(openFileRunnable);
            baseHandler.post(openFileRunnable);
        }
    }

    /**
     * As openFile(), but loads the given path. A later openFile() call before the runnable runs
     * resets the path to empty and loads the notebook file instead.
     */
    protected void openFile(String filePath) {
        synchronized (this) {
            openFilePath = filePath;
            baseHandler.removeCallbacks(openFileRunnable);
            baseHandler.post(openFileRunnable);
        }
    }

    /**
     * Empty hook for a picked image in ADD_IMG mode; subclasses override it to insert the image.
     */
    protected void addFile(String filePath) {

    }

    /**
     * Records where the confirmed colour should go, then shows the shared picker dialog.
     */
    public void showSelectColor(SelectColorType selectColorType) {
        this.selectColorType = selectColorType;
        if (mColorPickerDialog == null) {
            mColorPickerDialog = new ColorPickerDialog(getContext(), taoZiDrawView.getEinkInf().getPenColor(), false, mOnColorPickerListener);
        }
        mColorPickerDialog.show();
    }

    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorConfirm(ColorPickerDialog dialog, @ColorInt int color) {
            LG.i(tag, "---kankancolor:" + color);
            taoZiDrawView.getEinkInf().setPenColor(color);
            if (selectColorType != null) {
                switch (selectColorType) {
                    case MAIN:
                        // MAIN stores the colour as the notebook-wide colour.
                        contentBean.getInItBean().setColor(color);
                        break;
                    case TYPE: {
                        // TYPE stores the colour for the last remembered draw action. With no
                        // remembered action it returns before persisting, although the pen colour
                        // has already changed.
                        DrawFunctionType drawFunctionType = contentBean.getInItBean().getLastDrawFunctionType();
                        if (drawFunctionType == null) {
                            return;
                        }
                        DrawTypeUseInfoBean drawTypeUseInfoBean = contentBean.getInItBean().useMapGetDrawTypeUseInfoBean(drawFunctionType.name());
                        if (drawTypeUseInfoBean == null) {
                            // The first colour for an action creates a new bean and adds it to the
                            // map. For example, after RECT, confirming a colour sets
                            // map["RECT"].color, and the next RECT selection applies it.
                            drawTypeUseInfoBean = new DrawTypeUseInfoBean();
                        }
                        LG.i(tag, "------DrawTypeUseInfoBean:22" + drawTypeUseInfoBean);
                        drawTypeUseInfoBean.setColor(color);
                        contentBean.getInItBean().addMap(drawFunctionType.name(), drawTypeUseInfoBean);

                        LG.i(tag, "------DrawTypeUseInfoBean:33" + contentBean);
                    }
                    break;
                }
                MySharePreferences.getInstance().putContentBean(contentBean);
            }

        }

        @Override
        public void onColorCancel(ColorPickerDialog dialog) {

        }

        @Override
        public void onColorChange(ColorPickerDialog dialog, @ColorInt int color) {

        }
    };

    /**
     * Always true here; subclasses can override it to block saving and page navigation.
     */
    public boolean canSaveOrOpen() {
        return true;
    }

    /**
     * Records the purpose of the save before asking the view to save, so the completion callbacks
     * can choose the follow-up. If the view or its interface is missing, the type is not recorded.
     */
    public void save(SaveBitMapType saveBitMapType){
        synchronized (this){
            if(canSaveOrOpen()){
                if (taoZiDrawView == null || taoZiDrawView.getEinkInf() == null) {
                    return;
                }
                this.saveBitMapType = saveBitMapType;
                taoZiDrawView.getEinkInf().saveBitmap(pwlsBitmapListener);
            }
        }
    }

    /**
     * Only the most recent save type is kept; a completion callback reads whatever value is
     * current when it fires.
     */
    private SaveBitMapType saveBitMapType;
    /**
     * Shared by saveBitmap and setLoadFilePathWithListener; only the save callbacks act, and only
     * for CHANGE_PAGER saves.
     */
    protected EinkPWInterface.PWLSBitmapListener pwlsBitmapListener = new EinkPWInterface.PWLSBitmapListener() {
        @Override
        public void loadPngDone(String path, boolean ok) {
            LG.i(tag, "newSave:loadPngDone" + path + "--" + ok);
        }

        @Override
        public void loadTchDone(String path, boolean ok) {
            LG.i(tag, "newSave:loadTchDone" + path + "--" + ok);
        }

        // After a page-change save, openFile() reloads the notebook file so the new page is shown.
        @Override
        public void saveAllDone(String pngPath, String tchPath) {
            LG.i(tag, "newSave:saveAllDone" + pngPath + "--" + tchPath);
            if (saveBitMapType != null) {
                switch (saveBitMapType) {
                    case CHANGE_PAGER:
                        openFile();
                        break;
                }
            }
        }

        // Does the same as saveAllDone; if both fire for one save before the posted runnable runs,
        // removeCallbacks in openFile merges them into one load.
        @Override
        public void saveDone(String path) {
            LG.i(tag, "newSave:saveDone" + path);
            if (saveBitMapType != null) {
                switch (saveBitMapType) {
                    case CHANGE_PAGER:
                        openFile();
                        break;
                }
            }
        }
    };
}
