/*
 * A RecyclerView row holder that shows one customer: gender head image, a name-and-age line,
 * clinic name, membership number and a combined source line, with fixed placeholders for missing
 * data. The constructor inflates the row, binds views and makes the whole row clickable. onBind
 * stores the customer and fills the views, and a click hands the view and the last bound customer
 * to the listener.
 */
package cn.zenrorel.cosmetology.ui.view.customer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.utils.Utils;

public class CustomerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_head)
    ImageView      mIvHead;
    @BindView(R.id.tv_1)
    TextView       mTv1;
    @BindView(R.id.tv_2)
    TextView       mTv2;
    @BindView(R.id.ll_tv)
    LinearLayout   mLlTv;
    @BindView(R.id.tv_code)
    TextView       mTvCode;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    private Context                                      _context;
    private boolean                                      _pickMode;
    private CustomerItemHolder.OnItemClickListener _onItemClickListener;
    private Customer                                     _customer;
    private Customer _selectedCustomer;

    public CustomerItemHolder(ViewGroup parent, CustomerItemHolder.OnItemClickListener onItemClickListener, boolean pickMode, Customer selectedCustomer) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed so the row's layout params are resolved against it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_customer_list_item, parent, false));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        _context = parent.getContext();
        _pickMode = pickMode;
        _onItemClickListener = onItemClickListener;
        _selectedCustomer = selectedCustomer;
    }

    /**
     * The customer is stored even when null, so a later click reports null; with null no view is
     * touched and the row keeps its previous content.
     */
    public void onBind(Customer customer) {
        _customer = customer;
        if (customer != null) {
            // Anything other than "F", including a null gender, gets the male head image.
            mIvHead.setImageResource("F".equals(customer.gender) ? R.drawable.women_head : R.drawable.men_head);
            SpannableStringBuilder ssb = new SpannableStringBuilder(customer.name);
            // The color span covers only the name; with SPAN_EXCLUSIVE_EXCLUSIVE, text appended
            // later stays unstyled, e.g. for a two-character name only 0 to 2 of "name | 30岁" is
            // colored.
            ssb.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.color_3d3d3d)), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (customer.birthday != null) {
                ssb.append(" | ").append(Utils.age(customer.birthday) + "").append("岁");
            }
            mTv1.setText(ssb);
            // A missing clinic and an empty clinic name both fall back to the same no-clinic
            // placeholder.
            if (customer.ownership != null && customer.ownership.clinic != null) {
                if (!TextUtils.isEmpty(customer.ownership.clinic.name)) {
                    mTv2.setText(customer.ownership.clinic.name);
                } else {
                    mTv2.setText("暂无所属门店");
                }
            } else {
                mTv2.setText("暂无所属门店");
            }
            if (customer.membership != null && !TextUtils.isEmpty(customer.membership.number)) {
                mTvCode.setVisibility(View.VISIBLE);
                mTvCode.setText(customer.membership.number);
            } else {
                // INVISIBLE keeps the code's space so the rest of the row does not shift.
                mTvCode.setVisibility(View.INVISIBLE);
            }
            // Source line: channel category, channel and referrer joined by "/", or the placeholder if none is set
            StringBuilder source = new StringBuilder("暂无来源");
            if (_customer.ownership != null) {
                if (_customer.ownership.channelCategory != null && !TextUtils.isEmpty(_customer.ownership.channelCategory.name)) {
                    // The first present part replaces the placeholder with the prefix.
                    source.delete(0, source.length());
                        source.append("来源 ｜ ");
                        source.append(_customer.ownership.channelCategory.name);
                }
                if (_customer.ownership.channel != null && !TextUtils.isEmpty(_customer.ownership.channel.name)) {
                    // TextUtils.equals compares characters, so the builder matches the placeholder
                    // only while nothing has been added; then the prefix is written, otherwise a
                    // slash separates parts. E.g. no category, channel A and referrer B give the
                    // prefix followed by "A/B".
                    if (TextUtils.equals("暂无来源", source)) {
                        source.delete(0, source.length());
                        source.append("来源 ｜ ");

                    } else {
                        source.append("/");
                    }
                    source.append(_customer.ownership.channel.name);
                }
                if (_customer.ownership.referrer != null && !TextUtils.isEmpty(_customer.ownership.referrer.name)) {
                    if (TextUtils.equals("暂无来源", source)) {
                        source.delete(0, source.length());
                        source.append("来源 ｜ ");

                    } else {
                        source.append("/");
                    }
                    source.append(_customer.ownership.referrer.name);
                }
            }
            mTvSource.setText(source);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (_onItemClickListener != null) {
            _onItemClickListener.onItemClick(v, _customer);
        }
    }

    /**
     * Callback for row clicks, receiving the clicked view and the bound customer, which may be
     * null.
     */
    public interface OnItemClickListener {

        void onItemClick(View v, Customer customer);
    }
}
