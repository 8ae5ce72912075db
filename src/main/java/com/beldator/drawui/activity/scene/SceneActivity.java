/*
 * Shows a draw view and sets its background from the scene type of contentHeadBean each time the
 * view is shown. The basketball and football scene header drawables map to matching field
 * drawables, and anything else falls back to white.
 */
package com.beldator.drawui.activity.scene;

import com.beldator.drawui.activity.base.BaseDrawViewActivity;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadRsType;
import com.garronex.taozinoteboard.draw.TaoZiDrawView;

public class SceneActivity extends BaseDrawViewActivity {
    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_scene;
    }

    @Override
    public void initView() {
        // Assigns the inherited taoZiDrawView field, which viewIsShow later dereferences, so this
        // has to run before the view is shown.
        taoZiDrawView=findViewById(R.id.ddv);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initControl() {

    }

    @Override
    public void closeActivity() {

    }

    @Override
    public void viewIsShow() {
        // Default for any id that matches no case. setBackgroundResource accepts a color resource
        // as well as a drawable.
        int rs=R.color.white;
        // The switch compares the resource id returned by getRs, not the enum or background type
        // themselves.
        switch (ContentHeadRsType.getRs(contentHeadBean.getEnumType(),contentHeadBean.getBgType())){
            case R.drawable.content_head_scene_basketball:
                rs=R.drawable.basketball_field;
                break;
            case R.drawable.content_head_scene_football:
                rs=R.drawable.football_field;
                break;
        }
        taoZiDrawView.setBackgroundResource(rs);
    }

    @Override
    public void viewIsPause() {

    }

    @Override
    public void changeConfig() {

    }
}
