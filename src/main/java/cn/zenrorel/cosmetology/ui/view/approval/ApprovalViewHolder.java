/*
 * Renders one approval in a list and routes taps on it to the matching detail screen. The done
 * flag given at construction decides, for every bind of this holder, whether the status badge
 * shows. onBind sets the badge, then the type label and a click listener chosen by type code, then
 * the date, creator and organization. Each listener opens a detail screen through
 * ApprovalNavigation with the approval id, the done flag and the type text.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.bean.approve.Type;
import cn.zenrorel.cosmetology.navigation.ApprovalNavigation;
import cn.zenrorel.cosmetology.utils.ColorProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ApprovalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.photo)
    ImageView _photo;
    @BindView(R.id.date)
    TextView _date;
    @BindView(R.id.name)
    TextView _name;
    @BindView(R.id.office_name)
    TextView _officeName;


    @BindView(R.id.status_wrap)
    TextView _statusWrap;

    @BindView(R.id.type)
    TextView _approvalType;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Fixed for the holder's lifetime, so a holder made for pending approvals never shows the
     * badge, however often it is rebound.
     */
    boolean _isDone;

    public ApprovalViewHolder(ViewGroup parent, boolean isDone) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval, parent, false));
        ButterKnife.bind(this, itemView);
        _isDone = isDone;

    }


    public void onBind(Approve approve) {
        // In done mode approve.status must be non-null; its text both labels the badge and picks
        // the badge's background colour through ColorProvider.
        if (_isDone) {
            _statusWrap.setVisibility(View.VISIBLE);
            _statusWrap.setText(approve.status.text);

            _statusWrap.setBackgroundColor(ColorProvider.getApprovalColor(approve.status.text));
        } else {
            _statusWrap.setVisibility(View.GONE);
        }

        // Without a type, this bind clears the click listener.
        if (approve.type != null) {
            // Copied to a final local so the lambdas below capture this bind's type.
            final Type type = approve.type;
            _approvalType.setText(type.text);
            /**
             * 采购申请
             */
            if ("purchase-requisition".equals(type.code)) {
                // Each branch replaces the listener from an earlier bind, since a reused holder
                // may have shown another approval.
                itemView.setOnClickListener((v) -> ApprovalNavigation.jumpToPurchaseApprovalDetail(itemView.getContext(), approve.id, _isDone, type.text));

            } else if ("discount-order".equals(type.code) || "free-order".equals(type.code) || "repair-order".equals(type.code)
                    || "refund-order".equals(type.code) || "recharge-order".equals(type.code)) {
                // Five order kinds share one order detail screen.
                itemView.setOnClickListener((v) -> ApprovalNavigation.jumpToOrderApprovalDetail(itemView.getContext(), approve.id, _isDone, type.text));

            } else if ("charge-gift-cash".equals(type.code)) {
                itemView.setOnClickListener((v) -> ApprovalNavigation.jumpToAmountApprovalDetail(itemView.getContext(), approve.id, _isDone, type.text));

            } else if ("purchase-order".equals(type.code)) {
                itemView.setOnClickListener((v) -> ApprovalNavigation.jumpToPurchaseOrderApprovalDetail(itemView.getContext(), approve.id, _isDone, type.text));

            } else {
                // Unknown codes still get a listener, one that shows a short not-supported toast,
                // so the row does not keep the previous approval's navigation.
                itemView.setOnClickListener((v) -> Toast.makeText(itemView.getContext(), "暂不支持", Toast.LENGTH_SHORT).show());

            }
        } else {
            itemView.setOnClickListener(null);
        }


        // timestamp is epoch milliseconds; the formatter keeps minutes, so 09:30:45 shows as
        // 09:30.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(approve.timestamp);

        _date.setText(format.format(c.getTime()));

        // A null creator or organization leaves the text of the previously bound approval in
        // place, since holders are reused.
        if (approve.creator != null)
            _name.setText(approve.creator.name);

        if (approve.organization != null)
            _officeName.setText(approve.organization.name);
    }


}
