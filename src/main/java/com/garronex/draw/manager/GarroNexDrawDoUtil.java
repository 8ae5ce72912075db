/*
 * Tracks stroke objects through their life: live strokes keyed by pointer id, finished strokes in
 * order, and strokes taken back by undo. Undo and redo move the newest entry between the two lists
 * like stacks. The lists and map are handed out by reference, and the manager edits the done list
 * directly when it flattens old strokes.
 */
package com.garronex.draw.manager;

import android.util.ArrayMap;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GarroNexDrawDoUtil {

    private GarroNexDrawConfig config;
    // 正在画的笔
    private final Map<String, GarroNexDraw> nowDrawMap = new ArrayMap<>();
    // 做过的
    private final List<GarroNexDraw> doDrawList = new ArrayList<>();
    // 撤销过的
    private final List<GarroNexDraw> unDoDrawList = new ArrayList<>();

    public void setConfig(GarroNexDrawConfig config) {
        this.config = config;
    }

    public void clearAll() {
        clearNowList();
        clearDoList();
        clearUndoList();
    }

    public void clearDoList() {
        doDrawList.clear();
    }

    public void clearUndoList() {
        unDoDrawList.clear();
    }

    public void clearNowList() {
        nowDrawMap.clear();
    }

    public Map<String, GarroNexDraw> getNowDrawMap() {
        return nowDrawMap;
    }

    public List<GarroNexDraw> getDoDrawList() {
        return doDrawList;
    }

    public List<GarroNexDraw> getUnDoDrawList() {
        return unDoDrawList;
    }

    /**
     * Returns the key's live stroke, creating one from the config only while fewer than getPenNumb
     * strokes are live; with 30 live strokes a new key gets null and its input is dropped.
     * setConfig must run first.
     */
    public GarroNexDraw getNowDraw(String keyStr) {
        GarroNexDraw draw = nowDrawMap.get(keyStr);
        if(draw == null && nowDrawMap.size() < config.getPenNumb()){
            draw = GarroNexDrawFactory.createGarroNexDraw(config);
            nowDrawMap.put(keyStr, draw);
        }
        return draw;
    }

    public void upOne(GarroNexDraw garroNexDraw, String nowDrawKetStr) {
        doDrawList.add(garroNexDraw);
        nowDrawMap.remove(nowDrawKetStr);
    }

    /**
     * Stores only the given stroke; any other live strokes are discarded without being kept.
     */
    public void upAll(GarroNexDraw garroNexDraw) {
        doDrawList.add(garroNexDraw);
        nowDrawMap.clear();
    }

    public boolean undo() {
        if (doDrawList.size() > 0) {
            unDoDrawList.add(doDrawList.get(doDrawList.size() - 1));
            doDrawList.remove(doDrawList.size() - 1);
            return true;
        }
        return false;
    }

    public boolean reDo() {
        if (unDoDrawList.size() > 0) {
            doDrawList.add(unDoDrawList.get(unDoDrawList.size() - 1));
            unDoDrawList.remove(unDoDrawList.size() - 1);
            return true;
        }
        return false;
    }
}
