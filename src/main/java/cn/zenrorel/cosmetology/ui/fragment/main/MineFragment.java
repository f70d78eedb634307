/*
 * Shows the session user's profile: a head image chosen by gender, the name, the organization
 * name, the display text of the role code from getMaxCode, and a button that opens settings. Every
 * value is read from the session once, when the view is created, so later changes appear only
 * after the view is built again.
 */
package cn.zenrorel.cosmetology.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.system.Role;
import cn.zenrorel.cosmetology.bean.system.User;
import cn.zenrorel.cosmetology.navigation.MineNavigation;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.utils.Session;

import com.trello.rxlifecycle.LifecycleTransformer;

public class MineFragment extends FragmentX {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.status)
    TextView mStatus;

    /**
     * No left action bar view; the matching click handler does nothing.
     */
    @Override
    protected View addActionBarLeftView() {
        return null;
    }

    @Override
    public void onAcitonBarLeftClick() {

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setActionBarTitle("我的");
        Session session = Session.getInstance(getContext());
        User user = session.getUser();

        // Only "F" selects the women's image; any other gender, or none, gets the men's image.
        if ("F".equals(user.gender))
            mIvHead.setImageResource(R.drawable.women_head);
        else
            mIvHead.setImageResource(R.drawable.men_head);

        // An empty or null name sets empty text, so no text from the layout is left.
        if (!TextUtils.isEmpty(user.name))
            mTv1.setText(user.name);
        else
            mTv1.setText("");
        // The user must have an organization.
        mTv2.setText(user.organization.name);
        Role role = session.getUser().getRoleType();
        // Status is set only when the role has at least one code; otherwise the view keeps its
        // layout text.
        if (role != null && role.codes != null && role.codes.length > 0) {
            mStatus.setText(role.getMaxCode().displayText);
        }
    }

    @Override
    public void visitError(int code, String message) {

    }

    @Override
    public LifecycleTransformer bindView() {
        return this.bindToLifecycle();
    }

    @OnClick(R.id.btn_setting)
    void OnSettingClick() {
        MineNavigation.jumpToSettingView(getContext());
    }
}
