/*
 * Base fragment for a drawing board page. onCreateView inflates the subclass layout, then runs
 * initView, initData and initControl. Resume, pause, destroy and configuration callbacks pass on
 * to abstract hooks. drawFunctionSlect maps a toolbar action to calls on taoZiDrawView, opens the
 * color, background and system image pickers, and saves choices through contentBean and
 * MySharePreferences. Picker results return in onActivityResult, which resolves a file path and
 * sends it to openFile or addFile by request code. Subclasses must assign taoZiDrawView and
 * contentBean.
 */
package com.garronex.taozinoteboard.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dingmouren.colorpicker.ColorPickerDialog;
import com.dingmouren.colorpicker.OnColorPickerListener;
import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.ToastUtil;
import com.beldator.build.mybase.zxing.util.Utils;
import com.beldator.drawui.activity.init.DrawingHeadActivity;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.function.DrawFunctionUtil;
import com.garronex.taozinoteboard.adapters.DrawBoardShowBgAdapter;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.dialog.drawboard.DrawBoardSelectBgDialog;
import com.garronex.taozinoteboard.draw.TaoZiDrawView;
import com.garronex.taozinoteboard.draw.TaoZiDrawViewOpenFileNeedDoType;
import com.garronex.taozinoteboard.draw.bean.TaoZiDrawType;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundType;
import com.garronex.taozinoteboard.utils.FileUtils;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import java.io.File;

/**
 * @describe:
 * 画板的基类
 */
public abstract  class BaseDrawViewFragment extends Fragment {

    /**
     * Set in onCreateView before the init hooks run, so they can look up children in it.
     */
    public View view;

    /**
     * Uses the runtime class, so log lines from a subclass carry the subclass name.
     */
    protected String tag = this.getClass().getName() + ">>>>";
    @Override
    public void onAttach(Activity activity) {
        LG.d(tag,"onAttach()");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LG.d(tag,"onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LG.d(tag,"onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(initViewLayout(),container,false);
        // Runs on every view creation, after view is set, in the fixed order view, data, control.
        initView();
        initData();
        initControl();
        return view;
    }

    //绑定View，必须要先得到View
    protected abstract int initViewLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initControl();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LG.d(tag,"onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    //页面展示
    @Override
    public void onStart() {
        LG.d(tag,"onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        LG.d(tag,"onResume()");
        super.onResume();
        // The hook runs after super.onResume, so the fragment is already resumed when the subclass
        // reacts.
        viewIsShow();
    }

    //页面暂停不可见
    @Override
    public void onPause() {
        LG.d(tag,"onPause()");
        super.onPause();
        viewIsPause();
    }

    @Override
    public void onStop() {
        LG.d(tag,"onStop()");
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        LG.d(tag,"onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LG.d(tag,"onDestroy()");
        super.onDestroy();
        // Runs in onDestroy rather than onDestroyView, so it happens once per fragment instance,
        // not on each view recreation.
        close();
        // The background dialog is only hidden after a pick, so its window is released here.
        if (showBgDialog != null) showBgDialog.close();
    }

    @Override
    public void onDetach() {
        LG.d(tag,"onDetach()");
        super.onDetach();
    }


    /**
     * 页面交互的方法
     */

    //页面变为可见
    protected abstract void viewIsShow();

    //页面不可见
    protected abstract void viewIsPause();



    public void toActivity(Class toclass) {

        startActivity(new Intent(this.getActivity(), toclass));
    }

    public void toActivity(Class toclass, String Gsonstring) {

        // The string is stored under key "tb", the same key getIntentString reads back.
        startActivity(new Intent(this.getActivity(), toclass).putExtra("tb", Gsonstring));
    }

    //吐司提示
    public void showToast(String mess) {
        ToastUtil.getInstance().showToast(mess);
    }

    //获取传入的字段
    public String getIntentString() {
        // Reads the hosting activity's intent, not fragment arguments. It returns null when the
        // extra is absent and needs the fragment attached.
        return getActivity().getIntent().getStringExtra("tb");
    }


    //屏幕方向变化时调用的函数
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the host activity handles the change itself instead of
        // being recreated.
        changeConfig();
    }

    //屏幕方向变化
    protected abstract void changeConfig();

    /**
     * 页面关闭资源释放
     */
    protected abstract void close();

    /**
     * contentBean is used without a null check in drawFunctionSlect, both listeners and
     * openFile(), so it must be set before any tool action.
     */
    protected ContentBean contentBean;
    protected ContentHeadBean contentHeadBean;
    protected TaoZiDrawView taoZiDrawView;

    /**
     * Both dialogs are built on first use and then reused.
     */
    private ColorPickerDialog mColorPickerDialog;
    private DrawBoardSelectBgDialog showBgDialog;

    //绘制方法选择
    public void drawFunctionSlect(DrawFunctionType drawFunctionType) {
        // Without a view or an action there is nothing to dispatch, so no preference is written
        // either.
        if (taoZiDrawView == null || drawFunctionType == null) {
            return;
        }
        // Only drawing-mode actions are remembered. The whole contentBean is written to
        // preferences before the switch runs.
        if (DrawFunctionUtil.isDrawType(drawFunctionType)) {
            //如果是绘制类型的
            contentBean.getInItBean().putLastDrawFunctionType(drawFunctionType);
            MySharePreferences.getInstance().putContentBean(contentBean);
        }

        switch (drawFunctionType) {
            case SELECT_COLOR://颜色选择
                if (mColorPickerDialog == null) {
                    // The dialog starts from the view's color at the moment it is first built.
                    mColorPickerDialog = new ColorPickerDialog(getContext(), taoZiDrawView.getColor(), false, mOnColorPickerListener);
                }
                mColorPickerDialog.show();
                break;
            case PEN://画笔
                taoZiDrawView.setDrawType(TaoZiDrawType.PEN);
                // Every pen kind resets the size to 30 after switching type, so a pen switch
                // always returns to that width.
                taoZiDrawView.setPenSize(30);

                break;
            case PENCIL://铅笔
                taoZiDrawView.setDrawType(TaoZiDrawType.PENCIL);
                taoZiDrawView.setPenSize(30);

                break;
            case BALL_PEN://圆珠笔
                taoZiDrawView.setDrawType(TaoZiDrawType.BALL_PEN);
                taoZiDrawView.setPenSize(30);

                break;
            case BRUSH_PEN://毛笔
                taoZiDrawView.setDrawType(TaoZiDrawType.BRUSH_PEN);
                taoZiDrawView.setPenSize(30);

                break;
            case ERASER://橡皮
                // Eraser and shape tools change only the type and keep the current pen size.
                taoZiDrawView.setDrawType(TaoZiDrawType.ERASER);

                break;
            case LINE://画直线
                taoZiDrawView.setDrawType(TaoZiDrawType.LINE);

                break;
            case RECT://空心矩形框
                taoZiDrawView.setDrawType(TaoZiDrawType.RECT);

                break;
            case FILL_RECT://填充矩形框
                taoZiDrawView.setDrawType(TaoZiDrawType.FILL_RECT);

                break;
            case CIRCLE://空心圆
                taoZiDrawView.setDrawType(TaoZiDrawType.CIRCLE);

                break;
            case FILL_CIRCLE://实心圆
                taoZiDrawView.setDrawType(TaoZiDrawType.FILL_CIRCLE);

                break;
            case OVAL://空心椭圆
                taoZiDrawView.setDrawType(TaoZiDrawType.OVAL);

                break;
            case FILL_OVAL://实心椭圆
                taoZiDrawView.setDrawType(TaoZiDrawType.FILL_OVAL);

                break;
            case PLYGON://画多边形
                taoZiDrawView.setDrawType(TaoZiDrawType.PLYGON);

                break;
            case SPRAYGUN://喷枪
                taoZiDrawView.setDrawType(TaoZiDrawType.SPRAYGUN);

                break;
            case PAINTPOT://填充
                taoZiDrawView.setDrawType(TaoZiDrawType.PAINTPOT);

                break;
            case CHANGE_DOTTED_LINE://虚线切换
                //获取虚线当前状态
                boolean isDotted = !taoZiDrawView.getNowIsDotted();
                taoZiDrawView.setNowIsDotted(isDotted);
                break;
            case ADD_IMG://添加图片
                Intent addIntent = new Intent(Intent.ACTION_GET_CONTENT);
                addIntent.setType("image/*");
                addIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The picked image returns to onActivityResult under request code 12 and is added
                // to the board.
                startActivityForResult(addIntent, GET_SYSTEM_IMG_TO_ADD_REQUEST);
                break;
            case RESET_DRAW_IMG://重新选择画板图片
                Intent resetintent = new Intent(Intent.ACTION_GET_CONTENT);
                resetintent.setType("image/*");
                resetintent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 11 routes the picked image to openFile, which replaces the board
                // content.
                startActivityForResult(resetintent, GET_SYSTEM_IMG_TO_RESET_REQUEST);
                break;
            case SET_BACKGOUND://选择背景图片
                if (showBgDialog == null) {
                    showBgDialog = new DrawBoardSelectBgDialog(getContext(),bgItemClick);
                }
                showBgDialog.show();
                break;
            case UNDO://撤销
                taoZiDrawView.unDo();
                break;
            case REDO://恢复
                taoZiDrawView.reDo();
                break;
            case CLEAR://清空
                taoZiDrawView.clearAll();
                break;
            case SAVE://保存
                // Saves under the file name held in contentBean.
                taoZiDrawView.save(contentBean.getFileName());
                break;
            case TO_MAIN://返回主页
                toActivity(DrawingHeadActivity.class);
                // The host is finished after the head activity starts, so it does not stay behind
                // it.
                getActivity().finish();
                break;
            case QUIE://退出
                getActivity().finish();
                break;
        }
    }

    /**
     * Stores the background choice, applies it, and hides rather than closes the dialog so it can
     * be reused.
     */
    private DrawBoardShowBgAdapter.ItemClick bgItemClick = new DrawBoardShowBgAdapter.ItemClick() {
        @Override
        public void clickPenRs(int rsId, DrawViewBackGroundType drawViewBackGroundType) {

            //保存下数据
            contentBean.getInItBean().setBgRsOrdinal(drawViewBackGroundType.ordinal() );
            taoZiDrawView.setBackgroundResource(rsId);
            showBgDialog.hide();

            MySharePreferences.getInstance().putContentBean(contentBean);
        }
    };

    //颜色选择监听
    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        // Live changes are ignored; only a confirmed color reaches the bean and the view.
        @Override
        public void onColorChange(ColorPickerDialog dialog, int color) {

        }

        @Override
        public void onColorConfirm(ColorPickerDialog dialog, int color) {

            //保存下数据
            contentBean.getInItBean().setColor(color);
            // Same pattern as the background: update the bean, apply to the view, then persist.
            taoZiDrawView.setColor(color);

            MySharePreferences.getInstance().putContentBean(contentBean);
        }

        @Override
        public void onColorCancel(ColorPickerDialog dialog) {

        }
    };

    //选择图片的请求码
    private final int GET_SYSTEM_IMG_TO_RESET_REQUEST = 11;
    /**
     * The two codes must differ, since onActivityResult tells the add and replace flows apart by
     * them alone.
     */
    private final int GET_SYSTEM_IMG_TO_ADD_REQUEST = 12;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including the user cancelling, shows the error toast.
        if (resultCode == Activity.RESULT_OK) {
            String imgPath = "";
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                // First tries the MediaStore DATA column for the returned Uri, reading only the
                // first row.
                Cursor actualimagecursor = getActivity().getContentResolver().query(data.getData(), proj, null, null, null);
                if (actualimagecursor != null) {
                    try {
                        if (actualimagecursor.moveToFirst()) {
                            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            imgPath = actualimagecursor.getString(actual_image_column_index);
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even if the column lookup
                        // throws.
                        actualimagecursor.close();
                    }
                }
                if (TextUtils.isEmpty(imgPath)) {
                    // Falls back to Utils.getPath when the column is missing or empty.
                    imgPath = Utils.getPath(getContext(), data.getData());
                }

            } catch (Exception e) {

            }
            // No usable path shows the same error toast as a failed pick.
            if (TextUtils.isEmpty(imgPath)) {
                showToast("获取图片出现错误");
                return;
            }
            // A valid path with any other request code is silently ignored.
            switch (requestCode) {
                case GET_SYSTEM_IMG_TO_RESET_REQUEST://重新设置画板图片
                    LG.i(tag, "----------------addimg:toreset");
                    openFile(imgPath);
                    break;
                case GET_SYSTEM_IMG_TO_ADD_REQUEST:
                    LG.i(tag, "----------------addimg:toadd");
                    addFile(imgPath);
                    break;
            }

        }else{
            showToast("获取图片出现错误");

        }

    }

    //打开文件
    protected void openFile() {
        if (taoZiDrawView != null) {
          // Builds the path from the drawing save directory plus the bean's file name, then opens
          // it in INIT_SET mode.
          String filePath = FileUtils.getDrawingSavePath()+ File.separator+ contentBean.getFileName() ;
            LG.i(tag,"-------kankanfilePath:"+filePath);
            LG.i(tag,"-------kankanfilePath1:"+contentBean.getFileName());

            taoZiDrawView.openFile(filePath, TaoZiDrawViewOpenFileNeedDoType.INIT_SET);
        }
    }

    //打开文件
    protected void openFile(String urlPath) {

        if (taoZiDrawView != null) {

            // A user-picked image replaces the board content in RE_SET mode.
            taoZiDrawView.openFile(urlPath, TaoZiDrawViewOpenFileNeedDoType.RE_SET);
        }
    }

    protected void addFile(String urlPath) {

        if (taoZiDrawView != null) {

            // The image is not opened as the board; it becomes the IMG draw type carrying its
            // path.
            taoZiDrawView.setDrawType(TaoZiDrawType.IMG,urlPath);
        }
    }

}
