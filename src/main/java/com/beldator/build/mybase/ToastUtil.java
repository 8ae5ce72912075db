/*
 * Keeps one lazily created ToastUtil and shows short toasts through a single reused Toast, so a
 * new message replaces the text of the one already shown instead of queueing another.
 */
package com.beldator.build.mybase;

import android.text.TextUtils;
import android.widget.Toast;

import com.beldator.build.mybase.appliction.BaseApplication;

public class ToastUtil {
    private static ToastUtil toastUtil;
    private Toast mToast;
    public static ToastUtil getInstance()
    {
        if(toastUtil==null)
        {
            synchronized (ToastUtil.class){
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if(toastUtil==null)
                    toastUtil=new ToastUtil();
            }
        }
        return  toastUtil;
    }
  public void showToast(String messgae)
    {   synchronized (ToastUtil.class){
        // Null and empty messages show nothing.
        if(!TextUtils.isEmpty(messgae))
        {
            if(mToast!=null)
                mToast.setText(messgae.trim());
            else
                mToast=Toast.makeText(BaseApplication.getContext(),messgae.trim(),Toast.LENGTH_SHORT);

            mToast.show();
        }}
    }
    public void showToast(String messgae,int showTime)
    {
        mToast=Toast.makeText(BaseApplication.getContext(),messgae.trim(),showTime);
        mToast.show();
    }
}
