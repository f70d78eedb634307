/*
 * A fixed-height header that shows one customer's name, age, clinic, membership number and gender
 * images, or a selection prompt until a customer has been set. Each constructor inflates the same
 * layout, binds the views with Butter Knife and starts in the prompt state. setData then fills the
 * views and switches between prompt and detail based on the stored customer, which getCustomer
 * returns.
 */
package cn.zenrorel.cosmetology.ui.view.customer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.ui.widget.CornerImageView;
import cn.zenrorel.cosmetology.utils.Tools;
import cn.zenrorel.cosmetology.utils.Utils;

public class CustomerHeaderView extends FrameLayout {

    @BindView(R.id.name)
    TextView           _name;
    @BindView(R.id.age)
    TextView           _age;
    @BindView(R.id.photo)
    ImageView          _headerImage;
    @BindView(R.id.department)
    TextView           _department;
    @BindView(R.id.number)
    TextView           _number;
    @BindView(R.id.detail_wrap)
    View               _detailWrap;
    @BindView(R.id.select_view)
    View               _selectView;
    @BindView(R.id.iv_sex)
    CornerImageView _ivSex;

    /**
     * Last non-null customer passed to setData; null until then, and never set back to null by
     * this class.
     */
    Customer _customer;

    public CustomerHeaderView(Context context) {
        super(context);
        // Inflated without a parent, so the layout root's own size is not applied; addView gives
        // it full width and a height of 115 dp converted to pixels.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.header_customer_info, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getContext(), 115));
        addView(v, params);
        // Binding has to happen before the visibility calls below, which use the bound fields.
        ButterKnife.bind(this, v);
        _selectView.setVisibility(VISIBLE);
        _detailWrap.setVisibility(GONE);
    }

    public CustomerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.header_customer_info, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getContext(), 115));
        addView(v, params);
        ButterKnife.bind(this, v);
        _selectView.setVisibility(VISIBLE);
        _detailWrap.setVisibility(GONE);
    }

    public CustomerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.header_customer_info, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(getContext(), 115));
        addView(v, params);
        ButterKnife.bind(this, v);
        _selectView.setVisibility(VISIBLE);
        _detailWrap.setVisibility(GONE);
    }

    /**
     * A null argument updates no view and keeps the earlier customer; only the prompt/detail
     * switch at the end runs.
     */
    public void setData(Customer customer) {
        if (customer != null) {
            _customer = customer;

            _name.setText(customer.name);
            if (customer.birthday != null) {
                // Text is the age computed by Utils.age from the birthday, followed by the years
                // suffix.
                _age.setText(Utils.age(customer.birthday) + "岁");
            } else {
                _age.setText("");
            }

            // With no ownership or clinic, the department view keeps whatever text and visibility
            // it had before.
            if (customer.ownership != null && customer.ownership.clinic != null) {
                if (!TextUtils.isEmpty(customer.ownership.clinic.name)) {
                    _department.setText(customer.ownership.clinic.name);
                    _department.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the view's space in the layout.
                    _department.setVisibility(INVISIBLE);
                }
            }

            if (customer.membership != null && !TextUtils.isEmpty(customer.membership.number)) {
                _number.setText(customer.membership.number);
                _number.setVisibility(VISIBLE);
            } else {
                _number.setVisibility(INVISIBLE);
            }
            // A null gender leaves both images unchanged. Any value other than "F" gets the male
            // images.
            if (customer.gender != null) {
                if ("F".equals(customer.gender)) {
                    getResources().getDrawable(R.drawable.ic_women);
                    _headerImage.setImageResource(R.drawable.ic_w);
                    _ivSex.setImageResource(R.drawable.ic_famle);
                } else {
                    getResources().getDrawable(R.drawable.ic_men);
                    _headerImage.setImageResource(R.drawable.ic_man);
                    _ivSex.setImageResource(R.drawable.ic_men);
                }
            }

        }
        // Checks the stored field, not the argument, so passing null after a customer was set
        // still shows the detail view.
        if (_customer == null) {
            _selectView.setVisibility(VISIBLE);
            _detailWrap.setVisibility(GONE);
        } else {
            _selectView.setVisibility(GONE);
            _detailWrap.setVisibility(VISIBLE);
        }

    }

    /**
     * Returns the stored customer, or null if setData has never received a non-null one.
     */
    public Customer getCustomer() {
        return _customer;
    }
}
