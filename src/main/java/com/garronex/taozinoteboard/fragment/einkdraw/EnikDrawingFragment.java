/*
 * Shows a paged drawing board for one note on a TaoZiRkEinkDrawView. A horizontal toolbar and
 * undo/redo buttons dispatch drawing functions through the inherited drawFunctionSlect. A
 * DrawTypeSetView asks for color selection and sets pen size. The note's ContentBean is loaded
 * from shared preferences or created, and the note's head is kept only inside it. Once the view
 * and the content bean both exist, the view is initialised with a listener. On managerInitOk that
 * listener sets the background and opens the file. Page functions refresh a "current/total" label.
 * Preview and export start activities that receive the content bean as a JSON string. Automatic
 * saves and saves on close go through the inherited save(SaveBitMapType).
 */
package com.garronex.taozinoteboard.fragment.einkdraw;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.MyGson;
import com.beldator.drawui.activity.look.LookContentActivity;
import com.beldator.drawui.activity.pushout.ContentPushOutSetActivity;
import com.beldator.drawui.fragment.base.DrawFragmentImp;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawingTitleAdapter;
import com.garronex.taozinoteboard.bean.color.SelectColorType;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.bg.NoteBookBgType;
import com.garronex.taozinoteboard.draw.DrawTypeSetView;
import com.garronex.taozinoteboard.draw.bean.init.DrawTypeUseInfoBean;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.eink.view.TaoZiRkEinkDrawView;
import com.garronex.taozinoteboard.fragment.base.BaseEnikDrawViewFragment;
import com.garronex.taozinoteboard.utils.Md5Util;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 画板主界面
 */
public class EnikDrawingFragment extends BaseEnikDrawViewFragment implements DrawFragmentImp {

    private ImageView selectIv;
    private ImageView recallIv;
    private ImageView undoactionIv;
    private RecyclerView titleRV;
    private DrawingTitleAdapter drawingTitleAdapter;
    private TextView pagerNumbTV;
    private DrawTypeSetView drawTypeSetView;
    /**
     * Shows msg.obj's text as a toast and skips empty text. Runnables from the view listener are
     * also posted here, and its queue is cleared on pause and close.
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
     * The head itself is not stored in a field. getContentHeadBean and getContentHeadId read it
     * back from contentBean, so they need setContentHeadBean to have run.
     */
    public void setContentHeadBean(ContentHeadBean contentHeadBean) {
        contentBean = MySharePreferences.getInstance().getContentBean(contentHeadBean);
        if(contentBean == null){
            contentBean = new ContentBean(contentHeadBean);
        }
        initDrawViewListen();
    }

    private ContentHeadBean getContentHeadBean(){
        return contentBean.getContentHeadBean();
    }

    @Override
    protected int initViewLayout() {
        return R.layout.fragment_enik_drawing;
    }

    /**
     * Also binds the pen settings panel and the page label, which initData and showTextPager use.
     */
    @Override
    protected void initView() {
        LG.i(tag,"----------initview");
        selectIv = (ImageView)view.findViewById(R.id.iv_now_select);
        recallIv = (ImageView)view.findViewById(R.id.iv_recall);
        undoactionIv = (ImageView)view.findViewById(R.id.iv_undoaction);
        titleRV =  (RecyclerView) view.findViewById(R.id.rv_title);
        taoZiDrawView = (TaoZiRkEinkDrawView)view.findViewById(R.id.tzdv);
        drawTypeSetView = (DrawTypeSetView)view.findViewById(R.id.dtsv);
        pagerNumbTV = (TextView)view.findViewById(R.id.tv_pager_numb);
    }

    /**
     * Each entry becomes one toolbar button, in the order added. These include page navigation,
     * preview, import/export, and undo/redo alongside the side buttons.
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
        titleFunctionList.add(DrawFunctionType.LINE);
        titleFunctionList.add(DrawFunctionType.RECT);
        titleFunctionList.add(DrawFunctionType.CIRCLE);
        titleFunctionList.add(DrawFunctionType.OVAL);
        titleFunctionList.add(DrawFunctionType.PLYGON);
        titleFunctionList.add(DrawFunctionType.DRAW_LINE_SELECT);  // 历史画线的选择工具
        titleFunctionList.add(DrawFunctionType.CAN_NOT_DRAW);
        titleFunctionList.add(DrawFunctionType.PREVIEW);
        titleFunctionList.add(DrawFunctionType.PULL_IN);
        titleFunctionList.add(DrawFunctionType.PUSH_OUT);
        titleFunctionList.add(DrawFunctionType.CLEAR);
        titleFunctionList.add(DrawFunctionType.PAGER_ADD);
        titleFunctionList.add(DrawFunctionType.TO_FIRST_PAGER);
        titleFunctionList.add(DrawFunctionType.LAST_PAGER);
        titleFunctionList.add(DrawFunctionType.NEXT_PAGER);
        titleFunctionList.add(DrawFunctionType.TO_BOTTOM_PAGER);


        titleFunctionList.add(DrawFunctionType.UNDO);
        titleFunctionList.add(DrawFunctionType.REDO);
        drawingTitleAdapter = new DrawingTitleAdapter(getContext(), titleFunctionList,itemClick);

        // Runs after initView has bound drawTypeSetView.
        drawTypeSetView.setListen(setViewListen);
    }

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
     * Needs only the view and the content bean, because the head is read from the bean. init hands
     * over the listener whose managerInitOk continues the setup.
     */
    private void initDrawViewListen(){
        LG.i(tag,"----------initview111111");
        if(taoZiDrawView == null || contentBean == null ){
            return;
        }
        LG.i(tag,"----------initview2222222");
        taoZiDrawView.init(taoZiDrawViewListen);
    }



    @Override
    protected void viewIsShow() {
        // Refreshes the page label each time the fragment is shown.
        showTextPager();
    }

    @Override
    protected void viewIsPause() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void close() {
        saveAndClose();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void changeConfig() {

    }

    private String getFileName(){
        if(contentBean == null){
            return "";
        }
        // The empty-string prefix makes this string concatenation. For example, createTime 1000
        // and id 7 hash "10007", and ".png" is appended.
        String md5 = Md5Util.MD5("" + contentBean.getContentHeadBean().getCreateTime() + contentBean.getContentHeadBean().getId());
        return md5 + ".png";
    }

    @Override
    public void autoSave() {
        // The type is passed to the listener's save callback, where AUTO_SAVE shows no toast.
        save(SaveBitMapType.AUTO_SAVE);
    }

    @Override
    public long getContentHeadId() {
        return getContentHeadBean().getId();
    }


    private void saveAndClose(){
        save(SaveBitMapType.CLOSE_SAVE);
    }


    /**
     * Shows the current page over the page count, with the current page clamped to the range 1 to
     * count. The upper clamp runs first, so a count below 1 still shows at least 1. For example,
     * count 3 and shown page 5 give "3/3". Count 0 and shown page 0 give "1/0".
     */
    private void showTextPager(){
        if(contentBean == null || contentBean.getInItBean() == null){
            return;
        }
        int countPagerNumb = contentBean.getCountPagerNumb();
        int showNumb = contentBean.getInItBean().getShowPagerNumb();
        if(showNumb > countPagerNumb){
            showNumb = countPagerNumb;
        }
        if(showNumb < 1){
            showNumb = 1;
        }
        pagerNumbTV.setText(showNumb + "/" + countPagerNumb);
    }




    /**
     * iv_recall maps to UNDO and iv_undoaction maps to REDO, through the same path as the
     * toolbar's UNDO and REDO entries.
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

    private DrawTypeSetView.Listen setViewListen = new DrawTypeSetView.Listen() {
        @Override
        public void needSelectColor() {
            // Opens the inherited color picker in SelectColorType.TYPE mode.
            showSelectColor(SelectColorType.TYPE);
        }

        // The new size reaches the view at once, even when no tool has been used yet. It is then
        // recorded under the last tool's enum name in the init bean's map, so that tool keeps the
        // size. A new info bean is created when none is stored for that name.
        @Override
        public void sizeChange(int progress) {
            taoZiDrawView.setPenSize(progress);
            DrawFunctionType drawFunctionType = contentBean.getInItBean().getLastDrawFunctionType();
            if(drawFunctionType == null){
                return;
            }
            DrawTypeUseInfoBean drawTypeUseInfoBean = contentBean.getInItBean().useMapGetDrawTypeUseInfoBean(drawFunctionType.name());
            if(drawTypeUseInfoBean == null){
                drawTypeUseInfoBean = new DrawTypeUseInfoBean();
            }
            LG.i(tag,"------DrawTypeUseInfoBean:22" + drawTypeUseInfoBean);
            drawTypeUseInfoBean.setSize(progress);
            contentBean.getInItBean().addMap(drawFunctionType.name(),drawTypeUseInfoBean);
        }
    };

    /**
     * Ignores taps until the view, the selection icon and the content bean exist. It updates the
     * selection icon and applies the tool before any extra handling.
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
            switch (drawFunctionType){
                case PAGER_ADD:
                case TO_FIRST_PAGER:
                case TO_BOTTOM_PAGER:
                case LAST_PAGER:
                case NEXT_PAGER:
                    // 添加了页面，记数要跟这着变
                    showTextPager();
                    break;
                case PREVIEW:
                    // Preview and export activities get the whole content bean serialised to JSON,
                    // not just its id.
                    toActivity(LookContentActivity.class, MyGson.getInstance().toGsonStr(contentBean));
                    break;
                case PUSH_OUT:
                    toActivity(ContentPushOutSetActivity.class, MyGson.getInstance().toGsonStr(contentBean));
                    break;
            }
        }
    };

    private TaoZiRkEinkDrawView.Listen taoZiDrawViewListen = new TaoZiRkEinkDrawView.Listen() {
        @Override
        public void managerInitOk() {
            try {
                // 设置背景
                int bgRs = NoteBookBgType.getRsId(contentBean.getContentHeadBean().getContentHeadOtherBean().getDefDrawBgType());
                if(bgRs != 0){
                    taoZiDrawView.setBackgroundResource(bgRs);
                }
            }catch (Exception e){}

            openFile();

        }

        /**
         *
         * @param isSave 是否保存成功
         * @param type 保存的类型，是自动，还是直接手动调用方法删除，还是关闭保存退出
         */
        @Override
        public void save(String fileName, boolean isSave, String otherStr,SaveBitMapType type) {
            // Only USER_DO_SAVE shows otherStr as a toast. AUTO_SAVE and CLOSE_SAVE from this
            // fragment stay silent.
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
