/*
 * Caches one BasePopupWindow per PopupType and asks Listen to create it the first time that type
 * is shown, reporting through err when none comes back. close closes every cached popup and
 * empties the map, so the next show of any type asks Listen again.
 */
package com.garronex.taozinoteboard.popupwindow.util;

import android.view.View;

import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

import java.util.EnumMap;
import java.util.Map;

/**
 * One popup per PopupType, made by listen on its first show and kept until close.
 */
public class PopupManagerUtil {
    private final Listen listen;
    /**
     * EnumMap iterates in PopupType declaration order, so close visits the popups in that order.
     */
    private final Map<PopupType, BasePopupWindow> popupWindowMap = new EnumMap<>(PopupType.class);

    public PopupManagerUtil(Listen listen) {
        this.listen = listen;
    }

    public void showByCenter(PopupType popupType, View parent, int x, int y) {
        BasePopupWindow popupWindow = popupWindowMap.get(popupType);
        if (popupWindow == null) {
            popupWindow = listen.createPopupWindow(popupType);
            // A null is not cached, so each later show of that type calls createPopupWindow again
            // and reports the error again.
            if (popupWindow == null) {
                listen.err("no popup window for " + popupType);
                return;
            }
            popupWindowMap.put(popupType, popupWindow);
        }
        popupWindow.showByCenter(parent, x, y);
    }

    public void close() {
        for (BasePopupWindow popupWindow : popupWindowMap.values()) {
            popupWindow.close();
        }
        popupWindowMap.clear();
    }

    public interface Listen {
        void err(String err);

        BasePopupWindow createPopupWindow(PopupType popupType);
    }
}
