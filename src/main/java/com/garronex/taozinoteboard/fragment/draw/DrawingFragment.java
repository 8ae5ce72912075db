/*
 * Shows a drawing board for one note: a horizontal toolbar of drawing functions and two undo/redo
 * buttons drive a TaoZiDrawView through the inherited drawFunctionSlect. setContentHeadBean loads
 * the note's ContentBean from shared preferences, or creates a new one. The view listener is
 * registered only once the view, the content bean and the head are all present, so both
 * setContentHeadBean and initControl try to register it. When the view reports managerInitOk, the
 * stored settings are applied, the last tool is selected again and the file is opened. Saving
 * passes the content bean's file name to the view.
 */
package com.garronex.taozinoteboard.fragment.draw;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.LG;
import com.beldator.drawui.fragment.base.DrawFragmentImp;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.function.DrawFunctionUtil;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawingTitleAdapter;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.draw.TaoZiDrawView;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.fragment.base.BaseDrawViewFragment;
import com.garronex.taozinoteboard.utils.Md5Util;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 画板主界面
 */
public class DrawingFragment extends BaseDrawViewFragment implements DrawFragmentImp {

    private ImageView selectIv;
    private ImageView recallIv;
    private ImageView undoactionIv;
    private RecyclerView titleRV;
    private DrawingTitleAdapter drawingTitleAdapter;
    /**
     * Shows msg.obj's text as a toast and skips empty text. Runnables from the view listener are
     * also posted here, and its queue is cleared on pause and on close.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String showStr = msg.obj.toString();
            if(TextUtils.isEmpty(showStr)){
                return;
            }
            showToast(showStr);
        }
    };

    /**
     * Keeps the head, then uses the stored bean for that head if one exists. If the layout is not
     * inflated yet, registering the listener does nothing here and initControl does it later.
     */
    public void setContentHeadBean(ContentHeadBean contentHeadBean) {
        this.contentHeadBean = contentHeadBean;
        contentBean = MySharePreferences.getInstance().getContentBean(contentHeadBean);
        if(contentBean == null){
            contentBean = new ContentBean(contentHeadBean);
        }
        initDrawViewListen();
    }

    public ContentHeadBean getContentHeadBean(){
        return contentHeadBean;
    }

    @Override
    protected int initViewLayout() {
        return R.layout.fragment_drawing;
    }

    @Override
    protected void initView() {
        selectIv = (ImageView)view.findViewById(R.id.iv_now_select);
        recallIv = (ImageView)view.findViewById(R.id.iv_recall);
        undoactionIv = (ImageView)view.findViewById(R.id.iv_undoaction);
        titleRV =  (RecyclerView) view.findViewById(R.id.rv_title);
        taoZiDrawView = (TaoZiDrawView)view.findViewById(R.id.tzdv);
    }

    /**
     * Each entry in this list becomes one toolbar button, in the order added. The adapter reports
     * taps through itemClick.
     */
    @Override
    protected void initData() {
        recallIv.setImageResource(R.drawable.draw_recall);
        undoactionIv.setImageResource(R.drawable.draw_undoaction);
        // 顶部的数据
        List<DrawFunctionType> titleFunctionList = new ArrayList<>();
        titleFunctionList.add(DrawFunctionType.SELECT_COLOR);
        titleFunctionList.add(DrawFunctionType.PEN);
        titleFunctionList.add(DrawFunctionType.PENCIL);
        titleFunctionList.add(DrawFunctionType.BALL_PEN);
        titleFunctionList.add(DrawFunctionType.BRUSH_PEN);
        titleFunctionList.add(DrawFunctionType.ERASER);
        titleFunctionList.add(DrawFunctionType.TAKE_PHOTO);
        titleFunctionList.add(DrawFunctionType.SAVE);
        titleFunctionList.add(DrawFunctionType.SPRAYGUN);
        titleFunctionList.add(DrawFunctionType.RESET_DRAW_IMG);
        titleFunctionList.add(DrawFunctionType.ADD_IMG);
        titleFunctionList.add(DrawFunctionType.SET_BACKGOUND);
        titleFunctionList.add(DrawFunctionType.ADD_TEXT);
        titleFunctionList.add(DrawFunctionType.CHANGE_DOTTED_LINE);
        titleFunctionList.add(DrawFunctionType.LINE);
        titleFunctionList.add(DrawFunctionType.RECT);
        titleFunctionList.add(DrawFunctionType.FILL_RECT);
        titleFunctionList.add(DrawFunctionType.CIRCLE);
        titleFunctionList.add(DrawFunctionType.FILL_CIRCLE);
        titleFunctionList.add(DrawFunctionType.OVAL);
        titleFunctionList.add(DrawFunctionType.FILL_OVAL);
        titleFunctionList.add(DrawFunctionType.PLYGON);
        titleFunctionList.add(DrawFunctionType.CLEAR);

        drawingTitleAdapter = new DrawingTitleAdapter(getContext(), titleFunctionList,itemClick);

    }

    /**
     * A LinearLayoutManager set to HORIZONTAL makes the title list scroll sideways as a single
     * row.
     */
    @Override
    protected void initControl() {
        // 点击事件
        recallIv.setOnClickListener(onClickListener);
        undoactionIv.setOnClickListener(onClickListener);
        // 顶部的RV
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        titleRV.setLayoutManager(linearLayoutManager);
        titleRV.setAdapter(drawingTitleAdapter);

        // 绘制NVIEW的监听处理事件
        initDrawViewListen();
    }

    /**
     * Registers nothing until the view, the content bean and the head are all set. This makes the
     * call safe whichever of setContentHeadBean or initControl runs first.
     */
    private void initDrawViewListen(){
        if(taoZiDrawView == null || contentBean == null || contentHeadBean == null){
            return;
        }
        taoZiDrawView.setListen(taoZiDrawViewListen);
    }



    @Override
    protected void viewIsShow() {

    }

    @Override
    protected void viewIsPause() {
        // Drops toasts that are still queued so they do not show after the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void close() {
        // The save request goes out before the queue is cleared.
        saveAndClose();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void changeConfig() {
        LG.i(tag,"changeConfig" + contentHeadBean.getName());
    }

    /**
     * The empty-string prefix makes each + a string concatenation rather than a numeric sum. For
     * example, createTime 1000 and id 7 hash the text "10007", and ".png" is then appended.
     * Returns "" when there is no content bean.
     */
    private String getFileName(){
        if(contentBean == null){
            return "";
        }
        String md5 = Md5Util.MD5("" + contentHeadBean.getCreateTime() + contentHeadBean.getId());
        return md5 + ".png";
    }

    @Override
    public void autoSave() {
        // Uses the file name stored in the content bean. Nothing is saved if the view was never
        // bound.
        if(taoZiDrawView != null){
            taoZiDrawView.autoSave(contentBean.getFileName());
        }
    }

    @Override
    public long getContentHeadId() {
        return contentHeadBean.getId();
    }


    private void saveAndClose(){
        taoZiDrawView.saveAndColse(contentBean.getFileName());
    }






    /**
     * iv_recall maps to UNDO and iv_undoaction maps to REDO. Both go through the same
     * drawFunctionSlect path as the toolbar.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.iv_recall){
                drawFunctionSlect(DrawFunctionType.UNDO);
            }else if(id == R.id.iv_undoaction){
                drawFunctionSlect(DrawFunctionType.REDO);
            }
        }
    };

    /**
     * Ignores taps until the view, the selection icon and the content bean exist. It shows the
     * tapped tool's icon as the current selection and then applies that tool.
     */
    private DrawingTitleAdapter.ItemClick itemClick = new DrawingTitleAdapter.ItemClick(){
        @Override
        public void itemClick(int rsId, int positon, DrawFunctionType drawFunctionType) {
            if(taoZiDrawView == null
                    || drawFunctionType == null
                    || selectIv == null){
                return;
            }
            if(contentBean == null){
                return;
            }
            selectIv.setImageResource(rsId);
            drawFunctionSlect(drawFunctionType);
        }
    };

    private TaoZiDrawView.Listen taoZiDrawViewListen = new TaoZiDrawView.Listen() {
        @Override
        public void managerInitOk() {
            // 初始化xuanze
            taoZiDrawView.setInitBean(contentBean.getInItBean());
            DrawFunctionType drawFunctionType = contentBean.getInItBean().getLastDrawFunctionType();
            if(drawFunctionType != null){
                int rsId = DrawFunctionUtil.useFunctionTypeGetImgRs(drawFunctionType);
                // Goes through itemClick, not drawFunctionSlect directly, so the selection icon
                // updates too. Position is -1 because no toolbar row was tapped.
                itemClick.itemClick(rsId,-1,drawFunctionType);
            }
            // Opens the file only after settings and tool are in place.
            openFile();
        }

        /**
         *
         * @param isSave 是否保存成功
         * @param type 保存的类型，是自动，还是直接手动调用方法删除，还是关闭保存退出
         */
        @Override
        public void save(String fileName, boolean isSave, String otherStr,SaveBitMapType type) {
            // Only USER_DO_SAVE shows otherStr. Automatic saves and saves on close stay silent.
            // The toast is posted to the handler's thread, which is the thread that created the
            // fragment.
            switch (type){
                case USER_DO_SAVE:
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(otherStr);
                        }
                    });
                    break;

            }
        }

        @Override
        public void err(String str) {
            // Errors from the view are shown as toasts on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(str);
                }
            });
        }
    };
}
