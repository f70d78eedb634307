/*
 * Shows the header of one approval (its creation time, creator and organization) and, for finished
 * approvals, a list of its journal entries. Construction inflates the layout into this frame and
 * binds the views. updateView then stores the approval, and the inner Adapter reads that stored
 * approval on every getCount and getView, so the list follows the last approval passed in. Each
 * row is built by an ApprovalProcessViewHolder, which gets its position and the total count to
 * decide which connector lines to draw.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.approve.Approve;
import cn.zenrorel.cosmetology.bean.approve.Journal;
import cn.zenrorel.cosmetology.ui.widget.CustomListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ApprovalBaseInfoView extends FrameLayout {

    @BindView(R.id.approval_process_list)
    CustomListView _customListView;

    @BindView(R.id.approval_time)
    TextView _approvalTime;
    @BindView(R.id.approval_store)
    TextView _approvalStore;
    @BindView(R.id.approval_name)
    TextView _approvalName;
    @BindView(R.id.approval_note)
    TextView _approvalNote;
    @BindView(R.id.ll_approval_process_list)
    LinearLayout mLlApprovalProcessList;


    Adapter _adapter;
    Approve _approve;


    /**
     * Shared by every updateView call; the pattern stops at minutes, so a time of 10:05:59 shows
     * as 10:05.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ApprovalBaseInfoView(Context context) {
        super(context);
        init();
    }

    public ApprovalBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ApprovalBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * All three constructors end here. Inflating with this as root attaches the layout directly to
     * the frame, and binding must come before setAdapter because _customListView stays null until
     * ButterKnife fills it.
     */
    void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_appoval_base_info, this);
        ButterKnife.bind(this, view);
        _adapter = new Adapter();
        _customListView.setAdapter(_adapter);
    }


    /**
     * approve must be non-null, since its timestamp is read as epoch milliseconds with no check. A
     * null creator or organization leaves whatever text the view held from an earlier call.
     */
    public void updateView(Approve approve, boolean isDone) {
        _approve = approve;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(approve.timestamp);
        _approvalTime.setText(format.format(cal.getTime()));

        if (approve.creator != null)
            _approvalName.setText(approve.creator.name);

        if (approve.organization != null)
            _approvalStore.setText(approve.organization.name);

        if (approve.purchaseApplyOrder != null) {

        }

        // The list is refreshed only when shown; when hidden, the adapter already reads the new
        // _approve, so the next visible refresh picks it up.
        if (isDone) {
            mLlApprovalProcessList.setVisibility(VISIBLE);
            _adapter.notifyDataSetChanged();
        } else {
            mLlApprovalProcessList.setVisibility(GONE);
        }

    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With no approval yet, or no journals array, the list is empty instead of failing.
            if (_approve != null && _approve.journals != null)
                return _approve.journals.length;
            else
                return 0;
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
            // A new holder is inflated for each row, and it gets the count so that the first and
            // last rows hide their outer lines.
            ApprovalProcessViewHolder holder = new ApprovalProcessViewHolder(parent);
            Journal journal = _approve.journals[position];
            holder.onBind(journal, position, getCount());
            return holder.itemView;
        }
    }
}
