/*
 * Displays a fixed privacy agreement in one text view. initView looks up the body view from the
 * layout. initData then fills it with text built in code, one paragraph per append. The other
 * lifecycle hooks are empty.
 */
package com.beldator.drawui.activity.user;

import android.widget.TextView;

import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.garronex.notebook.R;

public class UserPrivateActivity extends BaseCompatActivity {
    /**
     * initData dereferences this without a null check, so initView has to have run first.
     */
    private TextView userPrivateBodyTV;
    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_user_private;
    }

    @Override
    public void initView() {
        userPrivateBodyTV=findViewById(R.id.tv_user_private_body);
    }

    @Override
    public void initData() {
        // The title ends with a single newline. Each later paragraph ends with two, which leaves a
        // blank line between paragraphs. The final line has no trailing newline.
        StringBuilder sB=new StringBuilder();
        sB.append("用户个人隐私保密协议").append("\n");
        sB.append("尊敬的用户，欢迎阅读本协议：").append("\n").append("\n");
        sB.append("示例科技集团依据本协议的规定提供服务，本协议具有合同效力。您必须完全同意以下所有条款并完成个人资料的填写，才能保证享受到更好的示例科技客服服务。您使用服务的行为将视为对本协议的接受，并同意接受本协议各项条款的约束。").append("\n").append("\n");
        sB.append("用户必须合法使用网络服务，不作非法用途，自觉维护本网站的声誉，遵守所有使用网络服务的网络协议、规定、程序和惯例。").append("\n").append("\n");
        sB.append("为更好的为用户服务，用户应向本网站提供真实、准确的个人资料，个人资料如有变更，应立即修正。如因用户提供的个人资料不实或不准确，给用户自身造成任何性质的损失，均由用户自行承担。").append("\n").append("\n");
        sB.append("尊重个人隐私是示例科技集团的责任，示例科技集团在未经用户授权时不得向第三方（示例科技集团控股或关联、运营合作单位除外）公开、编辑或透露用户个人资料的内容，但由于政府要求、法律政策需要等原因除外。在用户发送信息的过程中和本网站收到信息后，本网站将遵守行业通用的标准来保护用户的私人信息。但是任何通过因特网发送的信息或电子版本的存储方式都无法确保100%的安全性。因此，本网站会尽力使用商业上可接受的方式来保护用户的个人信息，但不对用户信息的安全作任何担保。").append("\n").append("\n");
        sB.append("本网站有权在必要时修改服务条例，本网站的服务条例一旦发生变动，将会在本网站的重要页面上提示修改内容，用户如不同意新的修改内容，须立即停止使用本协议约定的服务，否则视为用户完全同意并接受新的修改内容。根据客观情况及经营方针的变化，本网站有中断或停止服务的权利，用户对此表示理解并完全认同。").append("\n").append("\n");
        sB.append("本保密协议的解释权归示例科技集团所有。").append("\n").append("\n");
        sB.append("示例科技集团").append("\n").append("\n");
        sB.append("2020年10月");
        // The text is set in one call and replaces any text the layout gave the view.
        userPrivateBodyTV.setText(sB.toString());
    }

    @Override
    public void initControl() {

    }

    @Override
    public void closeActivity() {

    }

    @Override
    public void viewIsShow() {

    }

    @Override
    public void viewIsPause() {

    }

    @Override
    public void changeConfig() {

    }
}
