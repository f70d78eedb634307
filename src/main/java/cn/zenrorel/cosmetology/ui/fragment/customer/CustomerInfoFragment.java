/*
 * Fills a read-only customer profile screen from the customer object held by the parent detail
 * fragment. After the layout is inflated and its rows are bound, onViewCreated reads the shared
 * customer once and copies each available value into its matching title/content row. A row whose
 * value is missing keeps whatever content the layout gives it. The fragment works only as a child
 * of CustomerDetailFragment, because the customer is read from that parent's field.
 */
package cn.zenrorel.cosmetology.ui.fragment.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.customer.SocialAccount;
import cn.zenrorel.cosmetology.bean.system.Customer;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;

public class CustomerInfoFragment extends FragmentX {

    /**
     * 客户
     */
    private Customer _customer;

    /**
     * 客户来源
     */
    @BindView(R.id.source)
    CommonTitleContentView _source;

    /**
     * 生日
     */
    @BindView(R.id.birthday)
    CommonTitleContentView _birthday;

    /**
     * 顾问
     */
    @BindView(R.id.consultant)
    CommonTitleContentView _consultant;

    /**
     * 在线顾问
     */
    @BindView(R.id.online_consultant)
    CommonTitleContentView online_consultant;

    /**
     * 医助
     */
    @BindView(R.id.customer_service)
    CommonTitleContentView _customer_service;

    /**
     * 邮箱
     */
    @BindView(R.id.customer_email)
    CommonTitleContentView _customer_email;

    /**
     * 手机号
     */
    @BindView(R.id.customer_phone)
    CommonTitleContentView _customer_phone;

    /**
     * 微信
     */
    @BindView(R.id.customer_wx)
    CommonTitleContentView _customer_wx;

    /**
     * QQ
     */
    @BindView(R.id.customer_qq)
    CommonTitleContentView _customer_qq;

    /**
     * 住址
     */
    @BindView(R.id.customer_address)
    CommonTitleContentView _customer_address;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the container is not used and the root's layout params
        // are not resolved against it.
        return inflater.inflate(R.layout.fragment_customer_info,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to run before any row field is used below, because the row fields are null
        // until then.
        ButterKnife.bind(this, view);
        inVisiableActionBar();
        // 通过转型获取_customer
        _customer = ((CustomerDetailFragment) getParentFragment())._customer;

        // 客户来源
        if (_customer.ownership != null) {
            // Builds the source text from up to three parts in a fixed order: channel category,
            // channel, referrer. Parts that are missing or have empty names are skipped, and "/"
            // goes only between parts that are present. For example, category "A", no channel and
            // referrer "C" give "A/C".
            StringBuilder source = new StringBuilder();
            if (_customer.ownership.channelCategory != null && !TextUtils.isEmpty(_customer.ownership.channelCategory.name)) {
                source.append(_customer.ownership.channelCategory.name);
            }
            if (_customer.ownership.channel != null && !TextUtils.isEmpty(_customer.ownership.channel.name)) {
                if (source.length()>0){
                    source.append("/");
                }
                source.append(_customer.ownership.channel.name);
            }
            if (_customer.ownership.referrer != null && !TextUtils.isEmpty(_customer.ownership.referrer.name)) {
                if (source.length()>0){
                    source.append("/");
                }
                source.append(_customer.ownership.referrer.name);
            }
            // If none of the three parts is present, the row is left as it is rather than set to
            // empty text.
            if (source.length()>0){
                _source.setContentText(source);
            }
        }

        // 生日
        if (_customer.birthday != null) {
            // Appends year, month and day in that order, joined by "-". The code adds no padding,
            // so the result is exactly what each part's append produces.
            StringBuilder builder = new StringBuilder();
            builder.append(_customer.birthday.year);
            builder.append("-");
            builder.append(_customer.birthday.month);
            builder.append("-");
            builder.append(_customer.birthday.day);
            _birthday.setContentText(builder);
        }

        // 顾问
        if (_customer.ownership != null && _customer.ownership.consultant != null && !TextUtils.isEmpty(_customer.ownership.consultant.name)) {
            // The consultant, online consultant (tmkService) and service rows each need ownership,
            // the person and a non-empty name. Otherwise that row is left unchanged.
            _consultant.setContentText(_customer.ownership.consultant.name);
        }
        // 在线顾问
        if (_customer.ownership != null && _customer.ownership.tmkService != null && !TextUtils.isEmpty(_customer.ownership.tmkService.name)) {
            online_consultant.setContentText(_customer.ownership.tmkService.name);
        }

        // 医助
        if (_customer.ownership != null && _customer.ownership.service != null && !TextUtils.isEmpty(_customer.ownership.service.name)) {
            _customer_service.setContentText(_customer.ownership.service.name);
        }

        //手机号
        if (_customer.contactInfo != null && _customer.contactInfo.phone != null && _customer.contactInfo.phone.size() > 0) {
            // Only the first phone entry is shown, and any further numbers are ignored. The email
            // row below follows the same rule.
            String phone = _customer.contactInfo.phone.get(0).number;
            _customer_phone.setContentText(phone);
        }

        // 邮箱
        if (_customer.contactInfo != null && _customer.contactInfo.email != null && _customer.contactInfo.email.size() > 0) {
            String str = _customer.contactInfo.email.get(0).address;
            _customer_email.setContentText(str);
        }

        // 微信和QQ
        if (_customer.contactInfo != null && _customer.contactInfo.socialMediaAccount != null && _customer.contactInfo.socialMediaAccount.size() > 0) {
            // Every account is checked. Entries with no type or no codes are skipped, and only the
            // first code's value decides the row. A later account of the same kind overwrites an
            // earlier one, so the last "qq" or "wechat" account in the list is the one shown.
            // Other code values are ignored.
            for (SocialAccount socialAccount : _customer.contactInfo.socialMediaAccount) {
                if (socialAccount.type == null) {
                    continue;
                }
                if (socialAccount.type.codes == null || socialAccount.type.codes.length <= 0) {
                    continue;
                }

                if ("qq".equals(socialAccount.type.codes[0].codeValue)) {
                    _customer_qq.setContentText(socialAccount.accountNumber);
                }else if ("wechat".equals(socialAccount.type.codes[0].codeValue)){
                    _customer_wx.setContentText(socialAccount.accountNumber);
                }
            }
        }

        // 住址
        if (_customer.contactInfo != null && _customer.contactInfo.address != null && _customer.contactInfo.address.size() > 0) {
            // Uses only the first address. Province, city and street are joined with no separator,
            // and empty parts are skipped. For example, province "P", an empty city and street "S"
            // give "PS".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(_customer.contactInfo.address.get(0).province))
                stringBuilder.append(_customer.contactInfo.address.get(0).province);
            if (!TextUtils.isEmpty(_customer.contactInfo.address.get(0).city))
                stringBuilder.append(_customer.contactInfo.address.get(0).city);
            if (!TextUtils.isEmpty(_customer.contactInfo.address.get(0).street))
                stringBuilder.append(_customer.contactInfo.address.get(0).street);
            // When all three parts are empty, the address row is left untouched.
            if (stringBuilder.length()>0)
                _customer_address.setContentText(stringBuilder);
        }
    }
}
