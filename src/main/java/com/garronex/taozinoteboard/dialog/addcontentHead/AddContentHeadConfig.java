/*
 * Loads the add-dialog settings once, when the class initializes: a JSON string is read from
 * CanNotDelectShare under the tag key and parsed with MyGson into an AddContentHeadConfigBean.
 */
package com.garronex.taozinoteboard.dialog.addcontentHead;

import com.beldator.build.mybase.MyGson;
import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;

public class AddContentHeadConfig {
    private final static String tag = "AddContentHeadConfig>";

    private static AddContentHeadConfigBean configBean;
    static {
        String data =  CanNotDelectShare.getInstance().getString(tag);
        configBean =  MyGson.getInstance().fromJson(data,AddContentHeadConfigBean.class);
    }

    public static AddContentHeadConfigBean getConfigBean() {
        // If the stored data gave no bean, a default bean is created here and reused by later
        // calls.
        if (configBean==null) {
            configBean=new AddContentHeadConfigBean();
        }
        return configBean;
    }
}
