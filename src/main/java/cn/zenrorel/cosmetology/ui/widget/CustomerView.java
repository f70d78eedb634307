/*
 * Card that shows one Customer: an avatar chosen by gender, a name line with age, and a line with
 * clinic name and membership number. With no customer it shows either a fixed no-customer message
 * or a choose-patient prompt, depending on default2. Views come from layout_customer_view,
 * inflated into this view and bound in init, so each constructor must call init before setCustomer
 * is used.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.utils.Utils;

public class CustomerView extends RelativeLayout {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.ll_tv_container)
    LinearLayout mLlTvContainer;
    @BindView(R.id.tv_choose_patient)
    TextView mTvChoosePatient;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    private Customer mCustomer;

    public CustomerView(Context context) {
        super(context);
        init(context);
    }

    public CustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_customer_view, this);
        ButterKnife.bind(this, this);
    }

    public void setCustomer(Customer customer) {
        setCustomer(customer, false);
    }

    public void setCustomer(Customer customer, boolean default2) {
        mCustomer = customer;
        if (mCustomer == null) {
            mIvHead.setImageResource(R.drawable.people_head);
            // default2 shows the placeholder in mTv1 and hides the prompt and arrow; otherwise the
            // text container is hidden and the prompt is shown.
            if (default2) {
                mLlTvContainer.setVisibility(VISIBLE);
                mTv1.setText("暂无客户信息");
                mTvChoosePatient.setVisibility(GONE);
                mIvArrow.setVisibility(GONE);
            } else {
                mLlTvContainer.setVisibility(GONE);
                mTvChoosePatient.setVisibility(VISIBLE);
            }
        } else {
            mLlTvContainer.setVisibility(VISIBLE);
            mTvChoosePatient.setVisibility(GONE);
            // Only "F" selects the women avatar; any other non-null gender gets the men avatar,
            // and a null gender keeps whatever image was set before.
            if (customer.gender != null)
                mIvHead.setImageResource("F".equals(customer.gender) ? R.drawable.women_head : R.drawable.men_head);
            SpannableStringBuilder ssb = new SpannableStringBuilder(customer.name);
            // The colour span covers just the name, because it is set before the age is added;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps appended text outside the span.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d3d3d)), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: a birthday giving age 30 yields the name, then " | 30", then the age
            // suffix.
            if (customer.birthday != null)
                ssb.append(" | ").append(String.valueOf(Utils.age(customer.birthday))).append("岁");
            mTv1.setText(ssb);
            StringBuilder sb = new StringBuilder();
            if (customer.ownership != null && customer.ownership.clinic != null && !TextUtils.isEmpty(customer.ownership.clinic.name)) {
                sb.append(customer.ownership.clinic.name).append(" ");
            }
            // sb is empty only when no clinic name was added, so the placeholder takes its place;
            // both end with a space before the membership number.
            if (TextUtils.isEmpty(sb)) {
                sb.append("暂无所属门店 ");
            }
            if (customer.membership != null && !TextUtils.isEmpty(customer.membership.number)) {
                sb.append(customer.membership.number);
            }
            mTv2.setText(sb);
        }
    }

    public Customer getCustomer() {
        return mCustomer;
    }

    public void dismissArrow(){
        // setCustomer only ever hides the arrow, so this stays in effect.
        mIvArrow.setVisibility(GONE);
    }
}
