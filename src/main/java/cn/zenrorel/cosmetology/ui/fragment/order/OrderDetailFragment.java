/*
 * Shows the details of one order. onCreate parses the order passed in the arguments, onViewCreated
 * binds the views and asks the presenter for that order's detail, and responseDetailSuccess fills
 * the screen from the reply. The first type code picks one of three layouts: a charge order shows
 * the summed top-up, a prepay order shows the first item's amounts and usage scope, and any other
 * order lists each item with its price and discount. Fields common to all orders follow, then a
 * refund section when the refund succeeded. reset and the failure callback handle reloading and
 * showing errors.
 */
package cn.zenrorel.cosmetology.ui.fragment.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.android.core.widget.divider.SimulateListView;
import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.order.OrderContent;
import cn.zenrorel.cosmetology.bean.order.OrderDetail;
import cn.zenrorel.cosmetology.bean.order.OrderItem;
import cn.zenrorel.cosmetology.bean.system.Option;
import cn.zenrorel.cosmetology.bean.system.Service;
import cn.zenrorel.cosmetology.mvp.iview.IViewDetail;
import cn.zenrorel.cosmetology.mvp.presenter.order.OrderDetailPresenter;
import cn.zenrorel.cosmetology.navigation.CustomerNavigation;
import cn.zenrorel.cosmetology.reject.component.AppComponent;
import cn.zenrorel.cosmetology.reject.component.DaggerFragmentComponent;
import cn.zenrorel.cosmetology.reject.modules.FragmentModule;
import cn.zenrorel.cosmetology.ui.FragmentX;
import cn.zenrorel.cosmetology.ui.widget.CommonTitleContentView;
import cn.zenrorel.cosmetology.ui.widget.CustomerView;
import cn.zenrorel.cosmetology.utils.ColorProvider;
import cn.zenrorel.cosmetology.utils.GSONUtil;
import cn.zenrorel.cosmetology.utils.ListUtils;
import cn.zenrorel.cosmetology.utils.Utils;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * The presenter is injected through the Dagger component in setupActivityComponent. The fragment
 * receives detail results through the IViewDetail callbacks.
 */
public class OrderDetailFragment extends FragmentX<OrderDetailPresenter, Object> implements IViewDetail<OrderDetail> {

    /**
     * 充值
     */
    public static final String ORDER_CHARGE = "charge";
    /**
     * 预付
     */
    public static final String ORDER_PREPAY = "prepay";

    @BindView(R.id.header_view)
    CustomerView _customer_header;

    @BindView(R.id.time)
    CommonTitleContentView _time;

    @BindView(R.id.staff)
    CommonTitleContentView _staff;
    @BindView(R.id.develop)
    CommonTitleContentView _develop;
    @BindView(R.id.address)
    CommonTitleContentView _address;
    @BindView(R.id.comments)
    TextView _comments;

    @BindView(R.id.advance)
    LinearLayout _advance;
    @BindView(R.id.deduct)
    CommonTitleContentView _deduct;
    @BindView(R.id.reality)
    CommonTitleContentView _reality;
    @BindView(R.id.classify)
    CommonTitleContentView _classify;
    @BindView(R.id.project)
    CommonTitleContentView _project;
    @BindView(R.id.top_up_wrapper)
    LinearLayout _top_up_wrapper;
    @BindView(R.id.top_up_value)
    CommonTitleContentView _top_up_value;

    @BindView(R.id.product_items)
    LinearLayout _product_items;
    @BindView(R.id.project_group)
    LinearLayout _project_group;
    @BindView(R.id.product_origin)
    CommonTitleContentView _product_origin;
    @BindView(R.id.product_reality)
    CommonTitleContentView _product_reality;

    @BindView(R.id.status_text)
    TextView _status;

    @BindView(R.id.ll_refund_wrapper)
    View ll_refund_wrapper;
    @BindView(R.id.ll_refund_detail_no_product)
    View ll_refund_detail_no_product;
    @BindView(R.id.refunded_price)
    CommonTitleContentView refunded_price;
    @BindView(R.id.refunded_way)
    CommonTitleContentView refunded_way;
    @BindView(R.id.ll_refund_items)
    SimulateListView ll_refund_items;

    private OrderContent _orderContent;

    /**
     * Holds the first type code value of the last loaded detail. It decides both the title and
     * which section is shown. If a later detail has no type codes, the old value is kept.
     */
    private String orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "order_args" argument holds the order as JSON. loadData reads its id and the header
        // click reads its customer, so both depend on this parse.
        _orderContent = GSONUtil.StringToBean(OrderContent.class, Utils.getArgumentString(this, "order_args", ""));
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before loadData. The detail callback writes straight into these
        // bound fields.
        ButterKnife.bind(this, view);
        setRootBackground(R.color.new_main_bg);
        loading();
        loadData();
    }

    void loadData() {
        // Only the order id is sent. The outcome comes back through responseDetailSuccess or
        // responeseListFail.
        _presenter.getOrdersList(_orderContent.id);
    }

    @OnClick(R.id.customer_header)
    void onCustomerInfoClick() {
        // The click does nothing when the passed-in order has no customer.
        if (null != _orderContent.customer) {
            CustomerNavigation.jumpToCustomerDetailView(context, _orderContent.customer);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent, FragmentModule fragmentModule) {
        DaggerFragmentComponent.builder().appComponent(appComponent).fragmentModule(fragmentModule).build().inject(this);
    }

    @Override
    public void visitError(int statusCode, String error) {

    }


    @Override
    public void responseDetailSuccess(OrderDetail orderDetail) {
        loadingOk();
        // Only the first type code counts. A missing or empty type falls through to the generic
        // title and also leaves orderType untouched.
        if (null != orderDetail.type &&
                null != orderDetail.type.codes &&
                orderDetail.type.codes.length > 0) {
            orderType = orderDetail.type.codes[0].codeValue;
            if (ORDER_PREPAY.equals(orderType)) {
                setActionBarTitle("预付订单");
            } else if (ORDER_CHARGE.equals(orderType)) {
                setActionBarTitle("充值订单");
            } else {
                setActionBarTitle("医美订单");
            }
        } else {
            setActionBarTitle("医美订单");
        }

        _customer_header.setCustomer(orderDetail.customer, true);

        if (null != orderDetail.status &&
                null != orderDetail.status.codes &&
                orderDetail.status.codes.length > 0) {
            _status.setText(orderDetail.status.codes[0].displayText);
            // The badge colour is chosen from the same display text that is shown, so unknown
            // texts get whatever ColorProvider returns for them.
            _status.setBackgroundColor(ColorProvider.getOrderColor(orderDetail.status.codes[0].displayText));
        } else {
            // With no status code the badge text is cleared, but its background colour is left
            // unchanged.
            _status.setText("");
        }

        // Each branch shows exactly one of the three content sections and hides the other two.
        if (ORDER_CHARGE.equals(orderType)) {
            _advance.setVisibility(View.GONE);
            _product_items.setVisibility(View.GONE);
            _top_up_wrapper.setVisibility(View.VISIBLE);

            if (null != orderDetail.items && !orderDetail.items.isEmpty()) {
                // Null recharge amounts are skipped. For example, items with 100, null and 50 show
                // the amount for 150. An empty or missing item list leaves the top-up value
                // unchanged.
                Integer recharges = new Integer(0);
                for (OrderItem item : orderDetail.items) {
                    if (null != item.rechargeAmount) {
                        recharges = recharges + item.rechargeAmount;
                    }
                }
                _top_up_value.setContentText(Utils.amount(recharges));
            }

        } else if (ORDER_PREPAY.equals(orderType)) {
            _advance.setVisibility(View.VISIBLE);
            _product_items.setVisibility(View.GONE);
            _top_up_wrapper.setVisibility(View.GONE);

            if (null != orderDetail.items && !orderDetail.items.isEmpty()) {
                // A prepay order is shown from its first item only. Any further items are ignored.
                OrderItem item = orderDetail.items.get(0);
                if (null != item.rechargeAmount) {
                    _deduct.setContentText(Utils.amount(item.rechargeAmount));
                } else {
                    _deduct.setContentText("");
                }
                if (null != item.worthAmount) {
                    _reality.setContentText(Utils.amount(item.worthAmount));
                } else {
                    _reality.setContentText("");
                }

                if (null != item.usageScope) {

                    ArrayList<Option> categories = item.usageScope.categories;
                    ArrayList<Service> services = item.usageScope.services;

                    StringBuilder category = new StringBuilder();
                    StringBuilder service = new StringBuilder();

                    if (null != categories) {
                        for (Option option : categories) {
                            if (!TextUtils.isEmpty(option.name)) {
                                // Each non-empty category name is followed by "、". The final
                                // separator is removed below, so A and B become "A、B".
                                category.append(option.name).append("、");
                            }
                        }

                        if (!TextUtils.isEmpty(category)) {
                            // This runs only when something was appended, so deleteCharAt never
                            // runs on an empty builder.
                            category.deleteCharAt(category.length() - 1);
                        }
                    }

                    if (null != services) {
                        for (Service serv : services) {
                            if (!TextUtils.isEmpty(serv.name)) {
                                service.append(serv.name);
                                if (null != serv.spec && !serv.spec.isEmpty()) {
                                    // The spec is shown in full-width brackets after the name. For
                                    // example, name A with spec B gives "A（B）".
                                    service.append("（").append(serv.spec).append("）");
                                }
                                service.append("、");
                            }
                        }

                        if (!TextUtils.isEmpty(service)) {
                            service.deleteCharAt(service.length() - 1);
                        }
                    }

                    // An empty result clears the field instead of leaving text from an earlier
                    // load.
                    if (!TextUtils.isEmpty(category)) {
                        _classify.setContentText(category);
                    } else {
                        _classify.setContentText("");
                    }

                    if (!TextUtils.isEmpty(service)) {
                        _project.setContentText(service);
                    } else {
                        _project.setContentText("");
                    }
                }
            }

        } else {
            _advance.setVisibility(View.GONE);
            _product_items.setVisibility(View.VISIBLE);
            _top_up_wrapper.setVisibility(View.GONE);

            if (null != orderDetail.items && !orderDetail.items.isEmpty()) {
                for (OrderItem item : orderDetail.items) {
                    // One row layout is inflated per item and appended to _project_group.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_order_treatment, null);
                    ImageView flag = (ImageView) view.findViewById(R.id.flag);
                    TextView title = (TextView) view.findViewById(R.id.title);
                    TextView quantity = (TextView) view.findViewById(R.id.quantity);
                    TextView price = (TextView) view.findViewById(R.id.price);

                    RelativeLayout discount_wrap = (RelativeLayout) view.findViewById(R.id.discount_wrap);
                    TextView discount = (TextView) view.findViewById(R.id.discount);
                    TextView discount_price = (TextView) view.findViewById(R.id.discount_price);

                    // The icon is chosen by the type's display text. Any other text keeps the
                    // layout's default image.
                    String type = item.type.displayText;
                    if (TextUtils.equals("商品", type)) {
                        flag.setImageResource(R.drawable.product_icon);
                    } else if (TextUtils.equals("项目", type)) {
                        flag.setImageResource(R.drawable.project_icon);
                    } else if (TextUtils.equals("活动", type)) {
                        flag.setImageResource(R.drawable.activity_icon);
                    }

                    if (!TextUtils.isEmpty(item.name)) {
                        String stringTitle = item.name;
                        if (!TextUtils.isEmpty(item.unit)) {
                            // The unit is appended in full-width brackets, as in "name（unit）".
                            // Without a name, the title is hidden but keeps its space.
                            stringTitle += ("（" + item.unit + "）");
                        }
                        title.setText(stringTitle);
                    } else {
                        title.setVisibility(View.INVISIBLE);
                    }

                    if (null != item.quantity) {
                        // The quantity shows as "x3" for 3. A null quantity hides the text but
                        // keeps its space.
                        quantity.setText("x" + item.quantity);
                    } else {
                        quantity.setVisibility(View.INVISIBLE);
                    }

                    price.setText(Utils.amount(item.totalRetailPrice));

                    // Prices are compared as ints, so values that differ only in a fractional part
                    // count as equal and show no discount.
                    if (null != item.totalRetailPrice && null != item.totalTransactionPrice &&
                            (item.totalRetailPrice.intValue() != item.totalTransactionPrice.intValue())) {
                        discount_wrap.setVisibility(View.VISIBLE);
                        discount_price.setText(Utils.amount(item.totalTransactionPrice));
                        //中划线
                        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                        // The percentage uses integer arithmetic and truncates. For example,
                        // transaction 7999 against retail 10000 gives 799900 / 10000 = 79, shown
                        // as "折扣79%".
                        int discounN = item.totalTransactionPrice.intValue() * 100 / item.totalRetailPrice.intValue();
                        discount.setText("折扣" + discounN + "%");

                    } else {
                        discount_wrap.setVisibility(View.GONE);
                    }
                    _project_group.addView(view);
                }
            }

            if (null != orderDetail.totalRetailPrice) {
                // A null order total leaves the field unchanged.
                _product_origin.setContentText(Utils.amount(orderDetail.totalRetailPrice));
            }
            if (null != orderDetail.totalTransactionPrice) {
                _product_reality.setContentText(Utils.amount(orderDetail.totalTransactionPrice));
            }
        }


        //create time
        _time.setContentText(new DateTime(orderDetail.timestamp).toString("yyyy-MM-dd HH:mm"));

        //save people
        if (null != orderDetail.creator && null != orderDetail.creator.name) {
            // Creator, developer and clinic each fall back to "暂无" when the object or its name is
            // null.
            _staff.setContentText(orderDetail.creator.name);
        } else {
            _staff.setContentText("暂无");
        }

        //represent doctor
        if (null != orderDetail.developer && null != orderDetail.developer.name) {
            _develop.setContentText(orderDetail.developer.name);
        } else {
            _develop.setContentText("暂无");
        }

        if (null != orderDetail.clinic && null != orderDetail.clinic.name) {
            _address.setContentText(orderDetail.clinic.name);
        } else {
            _address.setContentText("暂无");
        }

        //备注
        if (null != orderDetail.note) {
            // A non-null but empty note is shown as empty, not as "暂无备注".
            _comments.setText(orderDetail.note);
        } else {
            _comments.setText("暂无备注");
        }

        // The refund section appears only when the refund status code is exactly "refund-success".
        if (null != orderDetail.refundStatus
                && TextUtils.equals(orderDetail.refundStatus.code, "refund-success")) {
            ll_refund_wrapper.setVisibility(View.VISIBLE);

            // The adapter gets one row per refunded service entry. A null or empty list gives zero
            // rows.
            RefundAdapter adapter = new RefundAdapter(orderDetail.refundServices);

            ll_refund_items.setAdapter(adapter);

            // The order-level refund block appears only when there are no per-service refunds but
            // there are refund payments.
            if (ListUtils.isEmpty(orderDetail.refundServices)
                    && !ListUtils.isEmpty(orderDetail.refundPayment)) {
                ll_refund_detail_no_product.setVisibility(View.VISIBLE);
                refunded_price.setContentText(Utils.amount(orderDetail.totalRefundAmount));

                if (!ListUtils.isEmpty(orderDetail.refundPayment)) {
                    if (orderDetail.refundPayment.size() > 1) {
                        // With more than one payment the text spans several lines, so the gravity
                        // is reset to NO_GRAVITY.
                        refunded_way.setGravity(Gravity.NO_GRAVITY);
                    }
                    StringBuilder sb = new StringBuilder();
                    for (OrderDetail.RefundPayment payment : orderDetail.refundPayment) {
                        sb.append(payment.paymentType.text).append("  ").append(Utils.amount(payment.payMoney)).append("\n");
                    }
                    // Every payment line ends with "\n", and the substring drops the last one. For
                    // example, "X  10\nY  5\n" becomes "X  10\nY  5".
                    refunded_way.setContentText(sb.substring(0, sb.length() - 1));
                }
            } else {
                ll_refund_detail_no_product.setVisibility(View.GONE);
            }

        } else {
            ll_refund_wrapper.setVisibility(View.GONE);
        }

    }

    @Override
    public void reset() {
        super.reset();
        // A reset shows the loading state again and fetches the same order id again.
        loading();
        loadData();
    }

    @Override
    public void responeseListFail(cn.zenrorel.cosmetology.mvp.model.Error error) {
        // The failed-load state is shown before the toast with the error's description.
        loadfail();
        showToast(error.description, Toast.LENGTH_SHORT);
    }

    /**
     * Lists the refunded service entries. Each row shows the subtotal, the payment methods and the
     * refunded items.
     */
    private class RefundAdapter extends BaseAdapter {
        private ArrayList<OrderDetail.RefundProduct> mRefundProducts;

        public RefundAdapter(ArrayList<OrderDetail.RefundProduct> refundProducts) {
            mRefundProducts = refundProducts;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows, so getView is never asked for a position
            // in it.
            return ListUtils.isEmpty(mRefundProducts) ? 0 : mRefundProducts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderDetail.RefundProduct content = mRefundProducts.get(position);
            // A recycled row is reused without inflating it again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ll_item_refund_detail, parent, false);
            }

            ((CommonTitleContentView) convertView.findViewById(R.id.refunded_price)).setContentText(Utils.amount(content.subTotal));

            CommonTitleContentView refunded_way = (CommonTitleContentView) convertView.findViewById(R.id.refunded_way);

            if (!ListUtils.isEmpty(content.payments)) {
                if (content.payments.size() > 1) {
                    refunded_way.setGravity(Gravity.NO_GRAVITY);
                }
                StringBuilder sb = new StringBuilder();
                for (OrderDetail.RefundPayment payment : content.payments) {
                    sb.append(payment.type.displayText).append("  ").append(Utils.amount(payment.amount)).append("\n");
                }
                // As in the order-level block, the trailing newline of the last payment is
                // removed.
                refunded_way.setContentText(sb.substring(0, sb.length() - 1));
            }

            LinearLayout refunded_project_group = (LinearLayout) convertView.findViewById(R.id.refunded_project_group);
            if (!ListUtils.isEmpty(content.items)) {
                // Item rows are cleared before being added, so a recycled row does not keep rows
                // from its earlier position.
                refunded_project_group.removeAllViews();
                for (OrderDetail.RefundProduct.Inner inner : content.items) {
                    // Only entries with a service produce an item row. Refunded items always hide
                    // the discount area.
                    if (inner.service != null) {
                        OrderDetail.RefundProduct.Inner.Service item = inner.service;
                        View view = LayoutInflater.from(context).inflate(R.layout.item_order_treatment, null);
                        ImageView flag = (ImageView) view.findViewById(R.id.flag);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        TextView quantity = (TextView) view.findViewById(R.id.quantity);
                        TextView price = (TextView) view.findViewById(R.id.price);

                        RelativeLayout discount_wrap = (RelativeLayout) view.findViewById(R.id.discount_wrap);
                        TextView discount = (TextView) view.findViewById(R.id.discount);
                        TextView discount_price = (TextView) view.findViewById(R.id.discount_price);

                        if (!TextUtils.isEmpty(item.name)) {
                            String stringTitle = item.name;
                            title.setText(stringTitle);
                        } else {
                            title.setVisibility(View.INVISIBLE);
                        }

                        // The quantity is concatenated as-is, so a null quantity shows as "xnull".
                        quantity.setText("x" + item.quantity);
                        price.setText(Utils.amount(item.amount));
                        discount_wrap.setVisibility(View.GONE);
                        refunded_project_group.addView(view);
                    }

                }
            }

            return convertView;
        }
    }
}
