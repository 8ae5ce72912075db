/*
 * Serializable settings for the add dialogs: whether the name field is cleared after a click, and
 * how many lines a content head name may show.
 */
package com.garronex.taozinoteboard.dialog.addcontentHead;

import java.io.Serializable;

public class AddContentHeadConfigBean implements Serializable {

    /**
     * Add floder or text book click ok auto clear the user input text
     */
    private boolean autoClearAddDialogET = true;


    /**
     * the config for dialog  show text line number
     */
    private int contentHeadNameMaxLines = 1;

    public boolean isAutoClearAddDialogET() {
        return autoClearAddDialogET;
    }

    public void setAutoClearAddDialogET(boolean autoClearAddDialogET) {
        this.autoClearAddDialogET = autoClearAddDialogET;
    }

    /**
     * Out-of-range stored values fall back to 1, so 0 or 7 give 1 and 3 gives 3. The setter stores
     * any value unchecked, and the range is enforced only here.
     */
    public int getContentHeadNameMaxLines() {
        if (contentHeadNameMaxLines <= 0 ||contentHeadNameMaxLines>5 ){
            return 1;
        }
        return contentHeadNameMaxLines;
    }

    public void setContentHeadNameMaxLines(int contentHeadNameMaxLines) {
        this.contentHeadNameMaxLines = contentHeadNameMaxLines;
    }

    @Override
    public String toString() {
        return "AddContentHeadConfigBean{" +
                "autoClearAddDialogET=" + autoClearAddDialogET +
                ", contentHeadNameMaxLines=" + contentHeadNameMaxLines +
                '}';
    }
}
