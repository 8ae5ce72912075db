/*
 * Lets the user search stored content entries by text and browse the results in a shared content
 * list view. Each text change in the search box runs a fuzzy database query, replaces the list and
 * resets the current folder path. Clicking a result either opens a matching editor or viewer
 * screen, or, for a folder, records and persists its path and lists that folder's children with a
 * return entry. The return entry removes the last folder from that shared path and reloads the
 * parent. The list view is created in initView and released in close, and setResultContentHeadBean
 * and startSearch skip updating it once it is null.
 */
package com.beldator.drawui.fragment.head;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

public class HeadSearchFragment extends BaseFragmen_v4 {
    private String tag = getClass().getName() + ">>>>";
    private HeadFragmentShowContentView headFragmentShowContentView;
    private ImageView startSearchIV;
    private ImageView showOldSearchIV;
    private EditText searchContentHeadET;
    /**
     * Folder path being browsed, ending in a separator when set by a folder click; a search resets
     * it to empty.
     */
    private String lastFilePath;


    /**
     * Click handler handed to the list view; any exception thrown while handling a click is caught
     * and only logged.
     */
    private ManuscriptsContentAdapter.ItemClick itemClick
            = new ManuscriptsContentAdapter.ItemClick() {
        @Override
        public void itemClick(View v, int position, ContentHeadBean contentHeadBean, ManuscriptsContentAdapter.ItemClickType type) {
            try {
                switch (type) {
                    case CONTENT:
                        // Opening an entry is refused while bitmap saves are pending, and the
                        // toast shows how many remain.
                        if (SaveBitMapConfig.now_save_numb > 0) {
                            showToast(MyApplication.getRsString(R.string.saving_please_wait) + ":" + SaveBitMapConfig.now_save_numb);
                            return;
                        }
                        switch (contentHeadBean.getEnumType()) {
                            case FILE_FOLDER:
                                // Child path is the parent path plus the folder id plus a
                                // separator, e.g. path "/" and id 7 give "/7/", which is persisted
                                // and then used to query that folder's children.
                                lastFilePath = contentHeadBean.getFilePath() + contentHeadBean.getId() + File.separator;
                                CanNotDelectShare.getInstance().putManuscriptsLastFilePathStr(lastFilePath);
                                LG.i(tag, "resetList1");
                                setResultContentHeadBean(ContentHeadSqlServer.getInstance().queByFilePath(lastFilePath));
                                break;
                            case NOTE_BOOK:
                                // Notebooks open in the landscape or portrait drawing screen
                                // according to their stored orientation; most types receive the
                                // bean as a JSON string.
                                if (contentHeadBean.isLandscape()) {
                                    toActivity(DrawingLandscapeActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                } else {
                                    toActivity(DrawingPortraitActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                }
                                break;
                            case DRAW_BOARD:
                                toActivity(TaoZiDrawViewActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                            case SCENE:
                                toActivity(SceneActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                            case IMAGE:
                                // Image entries open their screen without passing the bean.
                                toActivity(ImageActivity.class);
                                break;
                            case DIARY:
                                toActivity(DiaryActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));

                                break;
                        }
                        break;
                    case RETRUN:
                        LG.i(tag, "-----------retrunstr11:" + lastFilePath);
                        // Moves up one level: split drops trailing empty strings, so "/a/b/" gives
                        // "", "a", "b", and cutting at the last index of "b" leaves "/a/". With a
                        // single element, as after a search resets the path to "", the path and
                        // list stay as they are.
                        String[] strs = lastFilePath.split(File.separator);
                        if (strs.length > 1) {
                            lastFilePath = lastFilePath.substring(0,
                                    lastFilePath.lastIndexOf(strs[strs.length - 1]));
                            CanNotDelectShare.getInstance().putManuscriptsLastFilePathStr(lastFilePath);

                            setResultContentHeadBean(
                                    ContentHeadSqlServer.getInstance().queByFilePath(lastFilePath));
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
            // Long clicks only show a toast with the bean's text.
            showToast("itemLongClick:" + contentHeadBean);
        }
    };

    @Override
    protected int initViewLayout() {
        return R.layout.fragment_head_search;
    }

    @Override
    protected void initView() {
        // List view in search mode; every result click is routed to the handler above.
        headFragmentShowContentView
                = new HeadFragmentShowContentView(view, HeadFragmentShowContentType.SEARCH, getActivity(),
                itemClick, null, false, false);


        startSearchIV = view.findViewById(R.id.iv_start_search);
        showOldSearchIV = view.findViewById(R.id.iv_show_old_search);
        startSearchIV.setOnClickListener(onClickListener);
        showOldSearchIV.setOnClickListener(onClickListener);

        searchContentHeadET = view.findViewById(R.id.et_search_content_head);
        searchContentHeadET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Queries on every keystroke, so the start-search icon only repeats the current
                // query.
                startSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void viewIsShow() {

    }

    @Override
    protected void viewIsPause() {

    }

    @Override
    protected void close() {
        // Nulls the view after closing it so later result updates are skipped.
        if (headFragmentShowContentView != null) {
            headFragmentShowContentView.close();
            headFragmentShowContentView = null;
        }
    }

    @Override
    protected void changeConfig() {
        // Reapplies the list's layout manager after a configuration change.
        headFragmentShowContentView.setLayoutManager();
    }


    private void setResultContentHeadBean(ResultContentHeadBean resetBeans) {
        LG.i(tag, "resetList2");
        if (headFragmentShowContentView != null) {
            LG.i(tag, "resetList4");
            // The return entry is shown unless the current path is exactly the root separator.
            headFragmentShowContentView.setResultContentHeadBean(resetBeans, needRetrunt());
        }
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the start-search icon runs a query; clicks on the history icon reach this
            // listener but match no branch.
            if (v.getId() == R.id.iv_start_search) {
                startSearch(searchContentHeadET.getEditableText().toString());
            }
        }
    };

    /**
     * 是否需要显示返回项（当前不在根目录时）
     */
    private boolean needRetrunt() {
        // An empty path, as left by a search, is not equal to the separator, so this also returns
        // true.
        LG.i(tag, "needRetrunt:" + lastFilePath + "------" + File.separator.equals(lastFilePath));
        return !File.separator.equals(lastFilePath);
    }


    private void startSearch(String fuzzyStr) {
        // Clearing the path keeps search results flat: no return entry is shown, and return clicks
        // change nothing until a folder is opened.
        lastFilePath = "";
        LG.i(tag, "onTextChanged:" + fuzzyStr);
        // Empty text clears the list by passing null instead of querying.
        if (!TextUtils.isEmpty(fuzzyStr)) {
            ResultContentHeadBean resultContentHeadBean
                    = ContentHeadSqlServer.getInstance().fuzzyQue(fuzzyStr);
            LG.i(tag, "onTextChanged:1" + resultContentHeadBean);
            if (headFragmentShowContentView != null) {
                headFragmentShowContentView.setResultContentHeadBean(resultContentHeadBean, false);
            }
        } else {
            if (headFragmentShowContentView != null) {

                headFragmentShowContentView.setResultContentHeadBean(null, false);
            }
        }
    }
}
