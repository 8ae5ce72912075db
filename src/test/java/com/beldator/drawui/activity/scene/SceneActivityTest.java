/*
 * For each scene cover, stores a SCENE item, opens SceneActivity on it and compares the board's
 * centre pixel with pixel (0,0) of the field drawable expected for that cover. clearShare() runs
 * first, so each opening starts from an emptied home store.
 */
package com.beldator.drawui.activity.scene;

import static com.beldator.drawui.activity.init.NotebookHome.pixel;
import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.view.View;

import com.beldator.drawui.activity.init.NotebookHome;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadRsType;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneActivityTest {
    private int fieldShown(ContentHeadRsType cover) {
        NotebookHome.clearShare();
        View board = Robolectric.buildActivity(SceneActivity.class,
                NotebookHome.open(NotebookHome.store(cover.name(), ContentHeadType.SCENE, cover.ordinal()))).setup().get().findViewById(R.id.ddv);
        // Sampling the centre keeps the check inside the field image rather than at an edge.
        return pixel(board, board.getWidth() / 2, board.getHeight() / 2);
    }

    private int field(int drawable) {
        // Pixel (0,0) is taken as the field's colour, so the check passes only when the board's
        // centre shows that same colour.
        return BitmapFactory.decodeResource(org.robolectric.RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void eachSceneShowsItsField() {
        assertEquals(field(R.drawable.basketball_field), fieldShown(ContentHeadRsType.SCENE_BASKETBALL));
        assertEquals(field(R.drawable.football_field), fieldShown(ContentHeadRsType.SCENE_FOOTBALL));
    }
}
