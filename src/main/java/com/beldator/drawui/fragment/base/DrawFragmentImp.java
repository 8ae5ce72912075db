/*
 * Contract for fragments that can be auto-saved and report their contentHeadId.
 */
package com.beldator.drawui.fragment.base;

/**
 * 说明该fragment需要自动保存的接口
 */

public interface DrawFragmentImp {
    void autoSave();//调用自动保存的时候调用
    long getContentHeadId();//返回对应的contentHeadId
}
