/*
 * Base activity for drawing screens that ties one stored content head and its settings to a
 * TaoZiDrawView. onCreate registers with ActivityManager, inflates the subclass layout and calls
 * initView, initData and initControl in that order. Every onResume reloads the head from the "tb"
 * extra and the settings from shared preferences, then attaches the listener whose managerInitOk
 * restores the last tool and opens the saved drawing. Toolbar actions go through
 * drawFunctionSlect, picked images return through onActivityResult, and onDestroy saves the
 * drawing, closes dialogs and unregisters. taoZiDrawView must be set before onResume, which uses
 * it without a null check.
 */
package com.beldator.drawui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dingmouren.colorpicker.ColorPickerDialog;
import com.dingmouren.colorpicker.OnColorPickerListener;
import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.MyWindowSet;
import com.beldator.build.mybase.activity.util.ActivityManager;
import com.beldator.build.mybase.zxing.util.Utils;
import com.beldator.drawui.activity.init.DrawingHeadActivity;
import com.beldator.drawui.activity.rq.RqCreateActivity;
import com.beldator.drawui.activity.rq.bean.UploadRqNeedInfoBean;
import com.beldator.drawui.activity.user.UserPrivateActivity;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.function.DrawFunctionUtil;
import com.garronex.taozinoteboard.adapters.DrawBoardShowBgAdapter;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.dialog.drawboard.DrawBoardSelectBgDialog;
import com.garronex.taozinoteboard.draw.TaoZiDrawView;
import com.garronex.taozinoteboard.draw.TaoZiDrawViewOpenFileNeedDoType;
import com.garronex.taozinoteboard.draw.bean.TaoZiDrawType;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundType;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;
import com.garronex.taozinoteboard.utils.FileUtils;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import java.io.File;

/****************************************************************************************************************
 *
 *                                             绘图界面基类
 *
 ****************************************************************************************************************/
public abstract class BaseDrawViewActivity extends AppCompatActivity {
    /**
     * viewIsShow runs at the end of each onResume, viewIsPause from onPause, changeConfig from
     * onConfigurationChanged, and closeActivity from onDestroy after the drawing has been saved.
     */
    public abstract void viewIsShow();
    public abstract void viewIsPause();
    public abstract void changeConfig();
    public abstract void closeActivity();

    /**
     * Both are null until the first onResume assigns them; the listener, the dialogs and
     * drawFunctionSlect read contentBean directly, so they assume onResume has run.
     */
    protected ContentHeadBean contentHeadBean;
    protected ContentBean contentBean;

    /**
     * tag, context and myWindowSet are filled in onCreate only when still null, so a subclass may
     * set them first; tag defaults to the class name plus ">>>" and prefixes LG logs.
     */
    protected String tag;
    protected Context context;
    protected MyWindowSet myWindowSet;
    protected TaoZiDrawView taoZiDrawView;
    protected View view;

    /**
     * Keeps the inflated root in view for subclasses, then hands it to the View overload instead
     * of the resource one.
     */
    @Override
    public void setContentView(int layoutResID) {
        view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(view);
    }

    /**
     * Built on the thread creating the activity; callbacks post toasts and activity starts onto
     * it, and onDestroy drops whatever is still queued.
     */
    protected Handler basehandler =new Handler();

    /**
     * Called by onCreate in this order: layout id, then initView, initData, initControl, all after
     * the layout is set.
     */
    public abstract int getViewLayoutRsId();
    public abstract void initView();
    public abstract void initData();
    public abstract void initControl();

    /**
     * True between onResume and onPause.
     */
    public boolean isReSume=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().add(this);
        if(myWindowSet==null){
            myWindowSet=new MyWindowSet(this);
        }
        if(tag==null){
            tag=getClass().getName()+">>>";
        }
        if(context==null){
            context=this;
        }
        setContentView(getViewLayoutRsId());
        initView();
        initData();
        initControl();

        // Keep-screen-on and full screen are applied after the subclass init calls.
        myWindowSet.setKeepScreenOn();
        myWindowSet.setScreenFull();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LG.d(tag,"onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LG.d(tag,"onResume()");
        isReSume=true;
        String headJson= getIntentString();

        // The head is read from the "tb" extra on every resume. Without it, the first resume builds
        // a new head, stores it and puts it in the extra for the later resumes.
        contentHeadBean = MyGson.getInstance().fromJson(headJson, ContentHeadBean.class);
        if(contentHeadBean==null){
            contentHeadBean=new ContentHeadBean();
            // A new head is typed DRAW_BOARD, stamped with the current time and marked landscape.
            contentHeadBean.setType(ContentHeadType.DRAW_BOARD.ordinal());
            contentHeadBean.setCreateTime(System.currentTimeMillis());
            contentHeadBean.setLandscape(true);
            // The bean returned by add replaces the local one, and that returned bean is what goes
            // into the extra.
            contentHeadBean= ContentHeadSqlServer.getInstance().add(contentHeadBean);
            getIntent().putExtra("tb", MyGson.getInstance().toGsonStr(contentHeadBean));
        }

        // Settings are looked up by head; when none are stored a fresh ContentBean is built from
        // the head and is not saved here.
        contentBean=MySharePreferences.getInstance().getContentBean(contentHeadBean);

        if(contentBean==null){
            contentBean=new ContentBean(contentHeadBean);
        }

        // Set on every resume after contentBean is ready, because managerInitOk reads contentBean.
        taoZiDrawView.setListen(taoZiDrawViewListen);

        viewIsShow();
    }
    @Override
    protected void onPause() {
        super.onPause();
        LG.d(tag,"onPause()");
        isReSume=false;
        viewIsPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
        LG.d(tag,"onStop()");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LG.d(tag,"onDestroy()");

        // Dialogs are closed before saving; the color picker reference is cleared so no later code
        // reuses the cancelled dialog.
        if(showBgDialog != null){
            showBgDialog.close();
        }
        if(mColorPickerDialog != null){
            mColorPickerDialog.getDialog().cancel();
            mColorPickerDialog = null;
        }

        // Saves under the name held by contentBean before closeActivity and unregistering run.
        taoZiDrawView.saveAndColse(contentBean.getFileName());
        closeActivity();
        ActivityManager.getInstance().delete(this);
        // Removes queued posts so a pending toast or start of RqCreateActivity does not run after
        // destroy.
        basehandler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        LG.d(tag,"onRestart()");
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LG.d(tag,"onConfigurationChanged()");
        // Android calls this only for changes the manifest declares as handled; other changes
        // recreate the activity instead.
        changeConfig();
    }

    /********************************************************************************************************
     *
     *                                     简单实用功能 如跳转 弹窗 等
     *
     *
     *******************************************************************************************************/
    public void showToast(String messge){
        Toast.makeText(context,messge,Toast.LENGTH_SHORT).show();
    }

    public void toActivity(Class toClass){
        Intent intent=new Intent(this,toClass);
        startActivity(intent);
    }

    /**
     * "tb" is the key getIntentString reads, so a target extending this class gets the JSON as its
     * content head; RqCreateActivity gets an UploadRqNeedInfoBean under it.
     */
    public void toActivity(Class toClass,String gsonString){
        Intent intent=new Intent(this,toClass);
        intent.putExtra("tb",gsonString);
        startActivity(intent);
    }

    public String getIntentString(){
        return getIntent().getStringExtra("tb");
    }

    /********************************************************************************************************
     *
     *                                     绘图板的功能
     *
     *
     *******************************************************************************************************/
     private DrawBoardSelectBgDialog showBgDialog;
    private ColorPickerDialog mColorPickerDialog;//取色dialog

     /**
      * managerInitOk applies the stored init bean, replays the last draw function, then opens the
      * saved file with INIT_SET. Replaying through drawFunctionSlect also writes the same type
      * back to shared preferences.
      */
     private TaoZiDrawView.Listen taoZiDrawViewListen = new TaoZiDrawView.Listen() {
         @Override
         public void managerInitOk() {
             taoZiDrawView.setInitBean(contentBean.getInItBean());
             DrawFunctionType drawFunctionType = contentBean.getInItBean().getLastDrawFunctionType();
             if(drawFunctionType != null){
                drawFunctionSlect(drawFunctionType);
             }

             //初始化打开文件
             openFile();
         }

         @Override
         public void save(String fileName, boolean isSave, String otherStr, SaveBitMapType saveBitMapType) {
             // saveBitMapType must be non-null, since a switch on a null enum throws; types other
             // than the two handled do nothing.
             basehandler.post(new Runnable() {
                 @Override
                 public void run() {
                     switch (saveBitMapType){
                         case USER_DO_SAVE: {
                             // The toast is posted once more, so it runs one message after this
                             // one.
                             basehandler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     showToast(otherStr);
                                 }
                             });
                             break;
                         }
                         case CREARTE_RQ: {
                             // 画板已保存(或没有变化, 用上次保存的文件): 交给二维码界面上传
                             File file = new File(FileUtils.getDrawingSavePath(), fileName);
                             // When the file exists, RqCreateActivity gets its name and absolute
                             // path as JSON; otherwise otherStr is shown as a toast.
                             if (file.exists()) {
                                 UploadRqNeedInfoBean uploadRqNeedInfoBean = new UploadRqNeedInfoBean();
                                 uploadRqNeedInfoBean.setFileName(fileName);
                                 uploadRqNeedInfoBean.setFilePath(file.getAbsolutePath());
                                 toActivity(RqCreateActivity.class, MyGson.getInstance().toGsonStr(uploadRqNeedInfoBean));
                             } else {
                                 showToast(otherStr);
                             }
                             break;
                         }
                     }
                 }
             });
         }

         @Override
         public void err(String str) {
             // Errors are shown as a toast through basehandler.
             basehandler.post(new Runnable() {
                 @Override
                 public void run() {
                     showToast(str);
                 }

             });
         }
     };

    //设置背景图片选中
    private DrawBoardShowBgAdapter.ItemClick bgItemClick = new DrawBoardShowBgAdapter.ItemClick() {
            @Override
            public void clickPenRs(int rs, DrawViewBackGroundType backGroundType) {
                //设置背景类型
                contentBean.getInItBean().setBgRsOrdinal(backGroundType.ordinal());
                taoZiDrawView.setBackgroundResource(rs);
                showBgDialog.hide();
                MySharePreferences.getInstance().putContentBean(contentBean);
            }

         };

    /**
     * Only a confirmed color is stored, applied to the view and saved; changes are only logged and
     * a cancel does nothing.
     */
    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickerDialog dialog, int color) {
            LG.i(tag,"onColorChange:"+color);
        }

        @Override
        public void onColorConfirm(ColorPickerDialog dialog, int color) {
            //颜色设置
            contentBean.getInItBean().setColor(color);
            taoZiDrawView.setColor(color);

            MySharePreferences.getInstance().putContentBean(contentBean);
        }

        @Override
        public void onColorCancel(ColorPickerDialog dialog) {
        }

    };

     //画图功能选择
     public void drawFunctionSlect(DrawFunctionType drawFunctionType){

         if(taoZiDrawView==null||drawFunctionType==null){
             return;
         }
         if(DrawFunctionUtil.isDrawType(drawFunctionType)){//当前是绘图类型才保存
             contentBean.getInItBean().putLastDrawFunctionType(drawFunctionType);
             MySharePreferences.getInstance().putContentBean(contentBean);
         }

         switch (drawFunctionType){
             case SELECT_COLOR:{
                 // Created once, on first use, with the view's color at that time; later
                 // selections show the same dialog.
                 if(mColorPickerDialog==null){
                     mColorPickerDialog = new ColorPickerDialog(context, taoZiDrawView.getColor(), false, mOnColorPickerListener);
                 }
                 mColorPickerDialog.show();
                 break;
             }
             case PEN:{
                 // The four pen types also reset the pen size to 30; the shape types below keep
                 // the current size.
                 taoZiDrawView.setDrawType(TaoZiDrawType.PEN);
                 taoZiDrawView.setPenSize(30);
                 break;
             }
             case PENCIL:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.PENCIL);
                 taoZiDrawView.setPenSize(30);
                 break;
             }
             case BALL_PEN:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.BALL_PEN);
                 taoZiDrawView.setPenSize(30);
                 break;
             }
             case BRUSH_PEN:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.BRUSH_PEN);
                 taoZiDrawView.setPenSize(30);
                 break;
             }
             case ERASER:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.ERASER);

                 break;
             }
             case LINE:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.LINE);

                 break;
             }
             case RECT:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.RECT);

                 break;
             }
             case FILL_RECT:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.FILL_RECT);

                 break;
             }
             case CIRCLE:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.CIRCLE);

                 break;
             }
             case FILL_CIRCLE:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.FILL_CIRCLE);

                 break;
             }
             case OVAL:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.OVAL);

                 break;
             }
             case FILL_OVAL:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.FILL_OVAL);

                 break;
             }
             case PLYGON:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.PLYGON);

                 break;
             }
             case SPRAYGUN:{

                 taoZiDrawView.setDrawType(TaoZiDrawType.SPRAYGUN);

                 break;
             }
             case PAINTPOT:{
                 taoZiDrawView.setDrawType(TaoZiDrawType.PAINTPOT);

                 break;
             }
             case CHANGE_DOTTED_LINE:{
                 // Flips the current dotted setting each time it is selected.
                 boolean dotted = !taoZiDrawView.getNowIsDotted();
                 taoZiDrawView.setNowIsDotted(dotted);
                 break;
             }
             case ADD_IMG:{
                 //选择文件
                 Intent addIntent = new Intent(Intent.ACTION_GET_CONTENT);
                 addIntent.setType("image/*");
                 addIntent.addCategory(Intent.CATEGORY_OPENABLE);
                 startActivityForResult(addIntent , GET_SYSTEM_IMG_TO_ADD_REQUEST);
                 break;
             }
             case RESET_DRAW_IMG:{
                //选择文件
                 Intent resetintent = new Intent(Intent.ACTION_GET_CONTENT);
                 resetintent.setType("image/*");
                 resetintent.addCategory(Intent.CATEGORY_OPENABLE);
                 startActivityForResult(resetintent , GET_SYSTEM_IMG_TO_RESET_REQUEST);
                 break;
             }
             case SET_BACKGOUND:{
                // Built once with bgItemClick and shown again on later selections.
                if(showBgDialog==null){
                    showBgDialog=new DrawBoardSelectBgDialog(context,bgItemClick);
                }

                showBgDialog.show();
                 break;
             }

             case UNDO:{
                 taoZiDrawView.unDo();
                 break;
             }
             case REDO:{
                 taoZiDrawView.reDo();
                 break;
             }
             case CLEAR:{
                 taoZiDrawView.clearAll();
                 break;
             }
             case SAVE:{
                 taoZiDrawView.save(contentBean.getFileName());
                 break;
             }
             // finish runs onDestroy, which saves the drawing before leaving.
             case TO_MAIN:{
                  toActivity(DrawingHeadActivity.class);
                  finish();
                 break;
             }
             case QUIE:{
                 finish();
                 break;
             }
             case USER:{
                 toActivity(UserPrivateActivity.class);
                 break;
             }
             case SCAN_RQ:{
                 // 先保存画板, 保存回调里再打开二维码界面
                 taoZiDrawView.save(contentBean.getFileName(), SaveBitMapType.CREARTE_RQ);
                 break;
             }
             // Any other type has no action here.
             default:{
                 break;
             }
         }
     }

    /**
     * Request codes matched in onActivityResult.
     */
    private final int GET_SYSTEM_IMG_TO_RESET_REQUEST=11;
    private final int GET_SYSTEM_IMG_TO_ADD_REQUEST=12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the request code, so a cancelled pick for either request shows the error
        // toast.
        if (resultCode != RESULT_OK) {
            //表示未选中任何图片
            showToast("获取图片出现错误");
            return;
        }
        String filePath="";

        // Tries the media DATA column first, then Utils.getPath. An exception is logged, leaving
        // whatever path was found so far.
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // If data is null the exception lands in the catch below, the path stays empty and the
            // error toast follows.
            Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
            if (cursor != null) {
                try {
                    // An empty cursor leaves the path empty; finally closes the cursor even when
                    // the column lookup throws.
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        filePath = cursor.getString(column_index);
                    }
                } finally {
                    cursor.close();
                }
            }

            if(TextUtils.isEmpty(filePath)){
                // Used only when the media column gave nothing.
                filePath= Utils.getPath(getApplicationContext(), data.getData());
            }
        }catch (Exception e){
            LG.i(tag,"pick:"+e.toString());
        }

        // An empty path shows the same error toast.
        if(TextUtils.isEmpty(filePath)){
            showToast("获取图片出现错误");
            return;
        }

        switch (requestCode) {
            case GET_SYSTEM_IMG_TO_RESET_REQUEST: {//重设画板
                LG.i(tag,"----------------addimg:toreset");
                openFile(filePath);
                break;
            }
            case GET_SYSTEM_IMG_TO_ADD_REQUEST:{//添加图片
                LG.i(tag,"----------------addimg:toadd");
                addFile(filePath);
                break;
            }
            default:{
                break;
            }
        }
    }

    //打开文件
    protected void openFile(){
        if(taoZiDrawView != null){
            String filePath = FileUtils.getDrawingSavePath()+ File.separator+contentBean.getFileName();
            taoZiDrawView.openFile(filePath, TaoZiDrawViewOpenFileNeedDoType.INIT_SET);
        }
    }

    /**
     * Opens a user-picked image with RE_SET, as done after a RESET_DRAW_IMG pick.
     */
    protected void openFile(String filePath){
        if(taoZiDrawView != null){
            taoZiDrawView.openFile(filePath, TaoZiDrawViewOpenFileNeedDoType.RE_SET);
        }
    }

    /**
     * Puts the view into IMG draw type with the picked file's path.
     */
    protected void addFile(String filePath){
        if(taoZiDrawView != null){
            taoZiDrawView.setDrawType(TaoZiDrawType.IMG,filePath);
        }
    }
}
