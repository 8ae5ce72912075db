/*
 * Shows the starred content entries in a list and routes taps on them. Each time viewIsShow runs,
 * the starred entries are loaded from ContentHeadSqlServer and pushed into the
 * HeadFragmentShowContentView; taps come back through itemClick. Tapping a folder moves
 * lastFilePath one level down and lists that folder, and the return item moves it one level up.
 * Other entry types open a matching activity, most of them with the entry passed as a JSON string.
 * lastFilePath is state shared by the click handler and needRetrunt, and each move also stores it
 * through CanNotDelectShare.
 */
package com.beldator.drawui.fragment.head;

import android.view.View;

import com.beldator.build.mybase.BaseFragmen_v4;
import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.MyGson;
import com.beldator.drawui.activity.diary.DiaryActivity;
import com.beldator.drawui.activity.drawing.DrawingLandscapeActivity;
import com.beldator.drawui.activity.drawing.DrawingPortraitActivity;
import com.beldator.drawui.activity.scene.SceneActivity;
import com.beldator.drawui.fragment.head.content.HeadFragmentShowContentType;
import com.beldator.drawui.fragment.head.content.HeadFragmentShowContentView;
import com.beldator.drawui.fragment.head.content.ManuscriptsContentAdapter;
import com.garronex.notebook.R;
import com.beldator.drawui.activity.img.ImageActivity;
import com.garronex.taozinoteboard.activtys.TaoZiDrawViewActivity;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ResultContentHeadBean;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapConfig;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;
import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;

import java.io.File;

/**
 * 首页收藏编辑界面
 */

public class HeadFavoritesFragment extends BaseFragmen_v4 {
    private HeadFragmentShowContentView headFragmentShowContentView;

    private String tag = getClass().getName() + ">>>>";
    /**
     * Stays null until a folder is opened; it ends with a separator, such as "/12/".
     */
    private String lastFilePath;//显示目录的上一级
    /**
     * Handed to the content view in initView, so every tap and long tap on an adapter item lands
     * here.
     */
    private ManuscriptsContentAdapter.ItemClick itemClick = new ManuscriptsContentAdapter.ItemClick() {
        @Override
        public void itemClick(View v, int position, ContentHeadBean contentHeadBean, ManuscriptsContentAdapter.ItemClickType itemClickType) {
            try {
                ResultContentHeadBean resetBeans;
                String[] strs;
                switch (itemClickType) {
                    case CONTENT: //内容

                        // While any bitmap save is still counted as pending, all content taps are
                        // refused and the toast shows the pending count.
                        if (SaveBitMapConfig.now_save_numb > 0) {
                            showToast(MyApplication.getRsString(R.string.saving_please_wait) + ":" + SaveBitMapConfig.now_save_numb);
                            return;
                        }
                        switch (contentHeadBean.getEnumType()) {
                            case FILE_FOLDER:
                                // The child folder path is the parent's path plus the folder id
                                // plus a separator, so a folder with id 12 under "/" gives "/12/".
                                lastFilePath = contentHeadBean.getFilePath() + contentHeadBean.getId() + File.separator;
                                CanNotDelectShare.getInstance().putManuscriptsLastFilePathStr(lastFilePath);
                                LG.i(tag, "resetList1");
                                resetBeans = ContentHeadSqlServer.getInstance().queByFilePath(lastFilePath);
                                setResultContentHeadBean(resetBeans);
                                break;
                            case DRAW_BOARD:
                                toActivity(TaoZiDrawViewActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                            case NOTE_BOOK:
                                if (contentHeadBean.isLandscape())
                                    toActivity(DrawingLandscapeActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                else
                                    toActivity(DrawingPortraitActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                            case IMAGE:
                                // Unlike the other types, this opens the activity without passing
                                // the tapped entry.
                                toActivity(ImageActivity.class);
                                break;
                            case DIARY:
                                toActivity(DiaryActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                            case SCENE:
                                toActivity(SceneActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                        }

                        break;
                    case RETRUN:
                        LG.i(tag, "-----------retrunstr11:" + lastFilePath);
                        // This goes up one level by cutting off the last path segment; with "/" as
                        // separator, "/12/34/" splits to ["", "12", "34"] and becomes "/12/", then
                        // "/". A bare "/" splits to an empty array, so the root stays put.
                        strs = lastFilePath.split(File.separator);
                        if (strs.length > 1) {
                            lastFilePath = lastFilePath.substring(0, lastFilePath.lastIndexOf(strs[strs.length - 1]));
                            CanNotDelectShare.getInstance().putManuscriptsLastFilePathStr(lastFilePath);
                            resetBeans = ContentHeadSqlServer.getInstance().queByFilePath(lastFilePath);
                            setResultContentHeadBean(resetBeans);
                        }
                        LG.i(tag, "-----------retrunstr12:" + lastFilePath);
                        break;
                }
            } catch (Exception e) {
                LG.i(tag, "itemerr:" + e.toString());
            }
        }

        @Override
        public void itemLongClick(View v, ContentHeadBean contentHeadBean) {
            showToast("itemLongClick:" + contentHeadBean);
        }
    };


    @Override
    protected int initViewLayout() {
        return R.layout.fragment_head_favorites;
    }

    @Override
    protected void initView() {
        headFragmentShowContentView = new HeadFragmentShowContentView(view, HeadFragmentShowContentType.FAVORITES,
                getActivity(), itemClick, null, false, false);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initControl() {
    }

    @Override
    protected void viewIsShow() {

        // The list is rebuilt from the database on each show, and false is passed so no return
        // item is asked for at this level.
        ResultContentHeadBean resultContentHeadBean = ContentHeadSqlServer.getInstance().queByIsstar();
        if (headFragmentShowContentView != null) {
            headFragmentShowContentView.setResultContentHeadBean(resultContentHeadBean, false);
            headFragmentShowContentView.adapterNotify();
        }
    }

    @Override
    protected void viewIsPause() {
    }

    @Override
    protected void close() {
        // Nulling the view after closing it makes setResultContentHeadBean and viewIsShow skip any
        // later update.
        if (headFragmentShowContentView != null) {
            headFragmentShowContentView.close();
            headFragmentShowContentView = null;
        }
    }

    @Override
    protected void changeConfig() {
        headFragmentShowContentView.setLayoutManager();
    }


    /**
     * Replaces the list shown and asks for a return item unless the path is already the root.
     */
    private void setResultContentHeadBean(ResultContentHeadBean resetBeans) {
        LG.i(tag, "resetList2");
        if (headFragmentShowContentView != null) {
            LG.i(tag, "resetList4");
            headFragmentShowContentView.setResultContentHeadBean(resetBeans, needRetrunt());
        }
    }

    /**
     * True for any path other than a bare separator, including null, so only the root "/" hides
     * the return item.
     */
    private boolean needRetrunt() {
        LG.i(tag, "needRetrunt:" + lastFilePath + "------" + (File.separator.equals(lastFilePath)));
        return !File.separator.equals(lastFilePath);
    }


}
