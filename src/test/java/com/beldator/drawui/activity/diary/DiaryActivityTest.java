/*
 * Checks that a diary's text survives closing and reopening its screen and is stored separately
 * for each diary. clearShare wipes stored data first so that text from earlier tests cannot leak
 * in.
 */
package com.beldator.drawui.activity.diary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.beldator.drawui.activity.init.NotebookHome;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiaryActivityTest {
    private static EditText text(ActivityController<DiaryActivity> diary) {
        return diary.get().findViewById(R.id.et_diary);
    }

    @Test
    public void theTextIsKeptOnCloseAndShownOnReopenForThatDiaryOnly() {
        NotebookHome.clearShare();
        Intent first = NotebookHome.open(NotebookHome.store("Mon", ContentHeadType.DIARY, 9));
        ActivityController<DiaryActivity> diary = Robolectric.buildActivity(DiaryActivity.class, first).setup();
        text(diary).setText("晴");
        // The text must be kept by the time the activity is destroyed, because the next activity
        // built from the same Intent expects to show it.
        diary.pause().stop().destroy();
        assertEquals("晴", text(Robolectric.buildActivity(DiaryActivity.class, first).setup()).getText().toString());
        // A second diary of the same type has its own stored text, so its editor starts empty.
        Intent other = NotebookHome.open(NotebookHome.store("Tue", ContentHeadType.DIARY, 9));
        assertEquals("", text(Robolectric.buildActivity(DiaryActivity.class, other).setup()).getText().toString());
    }
}
