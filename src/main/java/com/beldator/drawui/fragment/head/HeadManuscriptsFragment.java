/*
 * Shows the manuscripts list: content items stored under a folder-like path, which the user can
 * open, browse into and out of, and create. The current folder lives in lastFilePath. It is
 * restored from CanNotDelectShare in initView and written back on every folder change, and each
 * change reloads the list through ContentHeadSqlServer.queByFilePath into
 * HeadFragmentShowContentView. New items come from a type-select popup, which leads to a fast
 * create, an activity or a cached per-type AddContentHeadDialog; dialog-bus events can also add or
 * update items. initControl registers the dialog observer, and close unregisters it and releases
 * the view and popup manager.
 */
package com.beldator.drawui.fragment.head;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.beldator.build.mybase.BaseFragmen_v4;
import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.MyWindowSet;
import com.beldator.drawui.activity.addcontent.AddContentHeadFileFolderActivity;
import com.beldator.drawui.activity.addcontent.AddContentHeadNoteBookActivity;
import com.beldator.drawui.activity.contentchange.ContentHeadChangeActivity;
import com.beldator.drawui.activity.diary.DiaryActivity;
import com.beldator.drawui.activity.drawing.DrawingLandscapeActivity;
import com.beldator.drawui.activity.drawing.DrawingPortraitActivity;
import com.beldator.drawui.activity.drawing.GarroNexDrawViewActivity;
import com.beldator.drawui.activity.scene.SceneActivity;
import com.beldator.drawui.fragment.head.content.HeadFragmentShowContentType;
import com.beldator.drawui.fragment.head.content.HeadFragmentShowContentView;
import com.beldator.drawui.fragment.head.content.ManuscriptsContentAdapter;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.activtys.TaoZiDrawViewActivity;
import com.garronex.taozinoteboard.adapters.ManuscriptsSelectAddTypeAdapter;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadRsType;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.bean.content.ResultContentHeadBean;
import com.garronex.taozinoteboard.dialog.addcontentHead.AddContentHeadDialog;
import com.garronex.taozinoteboard.dialog.addcontentHead.AddContentHeadDialogNeedInfoBean;
import com.garronex.taozinoteboard.dialog.event.DialogEventBusObserver;
import com.garronex.taozinoteboard.dialog.event.DialogEventBusSubscriptionSubject;
import com.garronex.taozinoteboard.dialog.event.DialogEventType;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapConfig;
import com.garronex.taozinoteboard.eventbus.EventBusSubscriptionSubject;
import com.garronex.taozinoteboard.eventbus.EventType;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.addcontent.AddFileFolderPopupWindow;
import com.garronex.taozinoteboard.popupwindow.addcontent.AddNoteBookPopupWindow;
import com.garronex.taozinoteboard.popupwindow.selectaddcontentheadtype.SelectAddContentHeadTypePopupWindow;
import com.garronex.taozinoteboard.popupwindow.util.PopupManagerUtil;
import com.garronex.taozinoteboard.popupwindow.util.PopupType;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;
import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;

import java.io.File;
import java.util.Map;

public class HeadManuscriptsFragment extends BaseFragmen_v4 {

    /**
     * Prefix for every log line written by this fragment.
     */
    private String tag = getClass().getName() + ">>>>";
    private SelectAddContentHeadTypePopupWindow selectAddContentHeadTypePopupWindow;
    private HeadFragmentShowContentView headFragmentShowContentView;
    /**
     * Handles list clicks. ADD opens the type-select popup, CONTENT opens or enters the clicked
     * item, and RETRUN goes up one folder. Any exception, such as a null bean, is logged and
     * swallowed, so a bad click leaves the screen as it was.
     */
    private ManuscriptsContentAdapter.ItemClick itemClick = new ManuscriptsContentAdapter.ItemClick() {
        @Override
        public void itemClick(View view, int potion, ContentHeadBean contentHeadBean, ManuscriptsContentAdapter.ItemClickType itemClickType) {
            try {
                switch (itemClickType) {
                    case ADD:
                        showSelectAddTypeDialog(view);
                        break;
                    case CONTENT:
                        // While the save counter is positive, opening is refused with a toast that
                        // shows how many saves are pending, and the switch below is skipped.
                        if (SaveBitMapConfig.now_save_numb > 0) {
                            showToast(MyApplication.getRsString(R.string.saving_please_wait) + ":" + SaveBitMapConfig.now_save_numb);
                            return;
                        }
                        switch (contentHeadBean.getEnumType()) {
                            case NOTE_BOOK:
                                // The stored landscape flag, not the current screen orientation,
                                // chooses which drawing activity gets the bean as JSON.
                                if (contentHeadBean.isLandscape()) {
                                    toActivity(DrawingLandscapeActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                } else {
                                    toActivity(DrawingPortraitActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                }
                                break;
                            case FILE_FOLDER:
                                // The child folder path is the item's own path plus its id plus a
                                // separator. For example, path "/" and id 5 give "/5/". It is
                                // saved so that initView can reopen this folder next time, and the
                                // list is then replaced with that folder's contents.
                                lastFilePath = contentHeadBean.getFilePath() + contentHeadBean.getId() + File.separator;
                                CanNotDelectShare.getInstance().putManuscriptsLastFilePathStr(lastFilePath);
                                LG.i(tag, "resetList1");
                                ResultContentHeadBean resultContentHeadBean = ContentHeadSqlServer.getInstance().queByFilePath(lastFilePath);
                                setResultContentHeadBean(resultContentHeadBean);
                                break;
                            case DIARY:
                                toActivity(DiaryActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                            case DRAW_BOARD:
                                int bgtype = contentHeadBean.getBgType();
                                // background types 0 and 1 open the TaoZi board, the rest the GarroNex board
                                if (bgtype == 0 || bgtype == 1) {
                                    toActivity(TaoZiDrawViewActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                } else {
                                    toActivity(GarroNexDrawViewActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                }
                                break;
                            case SCENE:
                                toActivity(SceneActivity.class, MyGson.getInstance().toGsonStr(contentHeadBean));
                                break;
                        }
                        break;
                    case RETRUN:
                        // go up one folder by cutting off the last path segment
                        String[] strs = lastFilePath.split(File.separator);
                        // For example, "/5/7/" splits into "", "5", "7", so the last segment is
                        // "7" and the cut gives "/5/". "/5/" gives "/". "/" splits into an empty
                        // array, so at the root nothing changes. The new path is persisted and the
                        // list reloaded, just as when entering a folder.
                        if (strs.length > 1) {
                            lastFilePath = lastFilePath.substring(0, lastFilePath.lastIndexOf(strs[strs.length - 1]));
                            CanNotDelectShare.getInstance().putManuscriptsLastFilePathStr(lastFilePath);
                            ResultContentHeadBean resultContentHeadBean = ContentHeadSqlServer.getInstance().queByFilePath(lastFilePath);
                            setResultContentHeadBean(resultContentHeadBean);
                        }
                        LG.i(tag, "-----------retrunstr12:" + lastFilePath);
                        break;
                }
            } catch (Exception e) {
                LG.i(tag, "itemerr:" + e.toString());
            }
        }

        // A long press opens the edit activity with the bean as JSON. A null bean is ignored.
        @Override
        public void itemLongClick(View view, ContentHeadBean contentHeadBean) {
            if(contentHeadBean !=null)
                toActivity(ContentHeadChangeActivity.class,MyGson.getInstance().toGsonStr(contentHeadBean));
        }
    };
    /**
     * Created in initData from popupManagerUtilListen and closed in close.
     */
    private PopupManagerUtil popupManagerUtil;
    /**
     * Current folder path. It starts and ends with the separator, and the root is the separator
     * alone. New items are stored under it, and needRetrunt compares against it.
     */
    private String lastFilePath;
    /**
     * Factory the PopupManagerUtil uses to build popups by type. Only the note-book and
     * file-folder types produce a window; a null or any other type yields null. Errors reported
     * through err are ignored.
     */
    private PopupManagerUtil.Listen popupManagerUtilListen = new PopupManagerUtil.Listen() {
        @Override
        public void err(String err) {

        }

        @Override
        public BasePopupWindow createPopupWindow(PopupType popupType) {
            if (popupType == null) {
                return null;
            }
            switch (popupType) {
                case ADD_NOTE_BOOK:
                    MyWindowSet myWindowSet = new MyWindowSet(getActivity());
                    // The note-book popup is told whether the screen is currently landscape.
                    return new AddNoteBookPopupWindow(getContext(), myWindowSet.screenIsLandscape());
                case ADD_FILE_FOLDER:
                    return new AddFileFolderPopupWindow(getContext());
                default:
                    return null;
            }
        }
    };
    /**
     * Handles a pick in the type-select popup, which is hidden first. FAST_CREATE builds a note
     * book with the black background ordinal and opens it at once; every other type goes to
     * showAddContentHeadDialog.
     */
    private ManuscriptsSelectAddTypeAdapter.ItemClick selectAddTypeItemClick = new ManuscriptsSelectAddTypeAdapter.ItemClick() {
        @Override
        public void itemClick(ContentHeadType contentHeadType, int positon) {
            hideSelectAddTypeDialog();
            switch (contentHeadType) {
                case FAST_CREATE:
                    ContentHeadBean addContentHeadBean = new ContentHeadBean();
                    addContentHeadBean.setType(ContentHeadType.NOTE_BOOK.ordinal());
                    addContentHeadBean.setBgType(ContentHeadRsType.NOTE_BOOK_BLACK.ordinal());
                    addContentHeadBeanAndToActivity(addContentHeadBean);
                    break;
                default:
                    showAddContentHeadDialog(contentHeadType);
                    break;
            }
        }
    };
    /**
     * Receives dialog-bus events. ADD_NOTE_BOOK and UPDATE_NOTE_BOOK each expect a ContentHeadBean
     * as the first argument. A missing or wrongly typed argument throws, and the catch swallows it
     * silently.
     */
    private DialogEventBusObserver dialogEventBusObserver = new DialogEventBusObserver() {

        @Override
        public void eventListen(DialogEventType eventType, Object... objects) {
            try {
                switch (eventType) {
                    case ADD_NOTE_BOOK:
                        ContentHeadBean addContentHeadBean = (ContentHeadBean) objects[0];
                        addContentHeadBean(addContentHeadBean);
                        break;
                    case UPDATE_NOTE_BOOK:
                        ContentHeadBean updateContentHeadBean = (ContentHeadBean) objects[0];
                        // The update is broadcast as ContentHeadBeanUpdate only when the database
                        // reports success.
                        if (ContentHeadSqlServer.getInstance().update(updateContentHeadBean)) {
                            EventBusSubscriptionSubject.getInstance().eventListen(EventType.ContentHeadBeanUpdate, updateContentHeadBean);
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * One dialog per content type, keyed by the type's toString, created on first use and reused
     * after that. Because of this, the info bean from the first creation stays in that dialog.
     */
    private Map<String, AddContentHeadDialog> addContentHeadDialogMap = new ArrayMap<>();
    /**
     * A confirmed dialog is stored in the current folder through addContentHeadBean.
     */
    private AddContentHeadDialog.ItemClick addContentHeadDialogItemClick = new AddContentHeadDialog.ItemClick() {
        @Override
        public void addContentHead(ContentHeadBean contentHeadBean) {
            addContentHeadBean(contentHeadBean);
        }
    };

    @Override
    protected int initViewLayout() {
        return R.layout.fragment_head_manuscripts;
    }

    @Override
    protected void initView() {
        // An empty stored path falls back to the root.
        lastFilePath = CanNotDelectShare.getInstance().getManuscriptsLastFilePathStr();
        if (TextUtils.isEmpty(lastFilePath)) {
            lastFilePath = File.separator;
        }
        ResultContentHeadBean beans = ContentHeadSqlServer.getInstance().queByFilePath(lastFilePath);
        // A null query result is replaced with an empty result, so the view always receives an
        // object.
        if (beans == null) {
            beans = new ResultContentHeadBean();
        }
        // The last argument tells the view whether to show a return entry, which is false only at
        // the root.
        headFragmentShowContentView = new HeadFragmentShowContentView(view, HeadFragmentShowContentType.MANUSCRIPTS,
                getActivity(), itemClick, beans,
                true, needRetrunt());
    }

    @Override
    protected void initData() {
        popupManagerUtil = new PopupManagerUtil(popupManagerUtilListen);
    }

    @Override
    protected void initControl() {
        // Registration here is paired with removal in close; without that, the singleton subject
        // would keep calling this fragment.
        DialogEventBusSubscriptionSubject.getInstance().addObserver(dialogEventBusObserver);
    }

    @Override
    protected void viewIsShow() {

    }

    @Override
    protected void viewIsPause() {
        // On pause the popup is closed and dropped, so showSelectAddTypeDialog builds a fresh one
        // next time.
        cancelSelectAddTypeDialog();
    }

    @Override
    protected void close() {
        DialogEventBusSubscriptionSubject.getInstance().delectObjserver(dialogEventBusObserver);
        // The view is nulled after closing, so later callbacks that check for null skip it.
        if (headFragmentShowContentView != null) {
            headFragmentShowContentView.close();
            headFragmentShowContentView = null;
        }
        if (popupManagerUtil != null) {
            popupManagerUtil.close();
        }
    }

    @Override
    protected void changeConfig() {
        if (headFragmentShowContentView != null) {
            // On a configuration change the list view re-applies its layout manager.
            headFragmentShowContentView.setLayoutManager();
        }
    }

    /**
     * The popup is created lazily and reused until cancelSelectAddTypeDialog drops it.
     */
    private void showSelectAddTypeDialog(View v) {
        if (selectAddContentHeadTypePopupWindow == null) {
            selectAddContentHeadTypePopupWindow = new SelectAddContentHeadTypePopupWindow(getContext(), selectAddTypeItemClick);
        }
        selectAddContentHeadTypePopupWindow.showByDown(v, 50, -120);
    }

    /**
     * Hides the popup but keeps the instance, unlike cancelSelectAddTypeDialog.
     */
    private void hideSelectAddTypeDialog() {
        if (selectAddContentHeadTypePopupWindow != null) {
            selectAddContentHeadTypePopupWindow.hide();
        }
    }

    private void cancelSelectAddTypeDialog() {
        if (selectAddContentHeadTypePopupWindow != null) {
            selectAddContentHeadTypePopupWindow.close();
            selectAddContentHeadTypePopupWindow = null;
        }
    }

    /**
     * Folder and note-book creation open their own activities and return before any dialog is
     * built. Draw boards, scenes, images, password books and diaries get a cached dialog with a
     * title, a hint and a default background index taken from resources. Any other type does
     * nothing.
     */
    private void showAddContentHeadDialog(ContentHeadType contentHeadType) {
        AddContentHeadDialogNeedInfoBean infoBean = new AddContentHeadDialogNeedInfoBean();
        infoBean.setContentHeadType(contentHeadType);
        // The background choices come from ContentHeadRsType for this content type.
        infoBean.setBgList(ContentHeadRsType.getRsTypeList(contentHeadType));
        switch (contentHeadType) {
            case FILE_FOLDER:
                toActivity(AddContentHeadFileFolderActivity.class);
                return;
            case NOTE_BOOK:
                toActivity(AddContentHeadNoteBookActivity.class);
                return;
            case DRAW_BOARD:
                infoBean.setTitleStr(MyApplication.getRsString(R.string.create_draw_board));
                infoBean.setEtHintStr(MyApplication.getRsString(R.string.please_input_draw_board_name));
                infoBean.setDefIndexBg(1);
                break;
            case SCENE:
                infoBean.setTitleStr(MyApplication.getRsString(R.string.create_scene));
                infoBean.setEtHintStr(MyApplication.getRsString(R.string.please_input_scene_name));
                infoBean.setDefIndexBg(0);
                break;
            case IMAGE:
                infoBean.setTitleStr(MyApplication.getRsString(R.string.create_image));
                infoBean.setEtHintStr(MyApplication.getRsString(R.string.please_input_image_name));
                infoBean.setDefIndexBg(0);
                break;
            case PASSWORD_BOOK:
                infoBean.setTitleStr(MyApplication.getRsString(R.string.create_password_book));
                infoBean.setEtHintStr(MyApplication.getRsString(R.string.please_input_password_book));
                infoBean.setDefIndexBg(0);
                break;
            case DIARY:
                infoBean.setTitleStr(MyApplication.getRsString(R.string.create_diary));
                // Diary sets no default background index, so the info bean keeps its own default.
                infoBean.setEtHintStr(MyApplication.getRsString(R.string.please_input_diary_name));
                break;
            default:
                return;
        }
        String typeStr = contentHeadType.toString();
        // Only a first request for a type builds the dialog from this infoBean; later requests
        // show the cached one.
        AddContentHeadDialog addContentHeadDialog = addContentHeadDialogMap.get(typeStr);
        if (addContentHeadDialog == null) {
            addContentHeadDialog = new AddContentHeadDialog(infoBean, getContext(), addContentHeadDialogItemClick);
            addContentHeadDialogMap.put(typeStr, addContentHeadDialog);
        }
        addContentHeadDialog.show();
    }

    /**
     * Fast-create path. It stamps the current screen orientation, the current folder and the
     * creation time, then stores the bean. The stored bean returned by add is shown in the list
     * and opened in the drawing activity for its orientation. If add returns null, nothing is
     * shown or opened.
     */
    private void addContentHeadBeanAndToActivity(ContentHeadBean contentHeadBean) {
        MyWindowSet myWindowSet = new MyWindowSet(getActivity());
        contentHeadBean.setLandscape(myWindowSet.screenIsLandscape());
        contentHeadBean.setFilePath(lastFilePath);
        contentHeadBean.setCreateTime(System.currentTimeMillis());
        ContentHeadBean bean = ContentHeadSqlServer.getInstance().add(contentHeadBean);
        if (bean == null) return;
        if (headFragmentShowContentView != null) {
            headFragmentShowContentView.addContentHeadBean(bean);
        }
        if (bean.isLandscape()) {
            toActivity(DrawingLandscapeActivity.class, MyGson.getInstance().toGsonStr(bean));
        } else {
            toActivity(DrawingPortraitActivity.class, MyGson.getInstance().toGsonStr(bean));
        }
    }

    /**
     * Stores a bean created through a dialog or dialog event in the current folder with the
     * creation time, and marks it deletable. Unlike the fast-create path, it does not set the
     * orientation or open an activity; the list gains the stored bean only when add returns
     * non-null.
     */
    private void addContentHeadBean(ContentHeadBean contentHeadBean) {
        contentHeadBean.setFilePath(lastFilePath);
        contentHeadBean.setCreateTime(System.currentTimeMillis());
        contentHeadBean.setNeedDelect(true);
        ContentHeadBean bean = ContentHeadSqlServer.getInstance().add(contentHeadBean);
        if (bean == null) return;
        if (headFragmentShowContentView != null) {
            headFragmentShowContentView.addContentHeadBean(bean);
        }
    }

    /**
     * Replaces the list contents and recomputes the return entry from the current lastFilePath, so
     * callers must update lastFilePath before calling. It does nothing once the view has been
     * released.
     */
    private void setResultContentHeadBean(ResultContentHeadBean resetList) {
        LG.i(tag, "resetList2");
        if (headFragmentShowContentView != null) {
            LG.i(tag, "resetList4");
            headFragmentShowContentView.setResultContentHeadBean(resetList, needRetrunt());
        }
    }

    /**
     * True everywhere except the root. For example, "/5/" gives true and "/" gives false.
     */
    private boolean needRetrunt() {
        LG.i(tag, "needRetrunt:" + lastFilePath + "------" + File.separator.equals(lastFilePath));
        return !File.separator.equals(lastFilePath);
    }
}
