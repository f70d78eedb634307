/*
 * Renders one follow-up as an agenda row and opens its detail screen on tap. The tap is ignored
 * until onBind has stored a follow-up. onBind sets the customer-dependent fields only when a
 * customer is present. The doctor text comes from the owner's full name and is cleared when that
 * is absent.
 */
package cn.zenrorel.cosmetology.ui.view.agenda;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.followup.FollowUp;
import cn.zenrorel.cosmetology.navigation.FollowUpNavigation;
import cn.zenrorel.cosmetology.ui.widget.calendar.AgendaRecyclerView;

public class FollowupViewHolder extends AgendaRecyclerView.BaseViewHolder<FollowUp> {
    @BindView(R.id.name)
    TextView _name;

    @BindView(R.id.status)
    TextView _status;

    @BindView(R.id.type)
    TextView _type;

    @BindView(R.id.content)
    TextView _content;

    @BindView(R.id.doctor)
    TextView _doctor;

    /**
     * The follow-up last passed to onBind. The click handler reads it at tap time and does nothing
     * while it is null.
     */
    FollowUp _followUp;


    public FollowupViewHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_up, parent, false));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v->{
            if(_followUp != null) {
                FollowUpNavigation.jumpToFollowUpDetailView(parent.getContext(), _followUp);
            }
        });
    }

    @Override
    public void onBind(FollowUp data) {
        this._followUp = data;
        // Status, type and description are filled only when a customer is present.
        if (data.customer != null) {
            _name.setText(data.customer.name);
            // A null status, type or description leaves that view's text as it was.
            if (data.status != null) {
                _status.setText(data.status.text);
            }
            if (_followUp.getStatusRes() != 0) {
                _status.setBackgroundResource(_followUp.getStatusRes());
            }
            if (data.type != null) {
                _type.setText(data.type.text);
            }
            if (data.description != null) {
                _content.setText(data.description);
            }
        }
        // The full name is shown only when owner, its name and the full name are all present.
        if (data.owner != null && data.owner.name != null && data.owner.name.full != null) {
            _doctor.setText(data.owner.name.full);
        } else {
            _doctor.setText("");
        }

    }
}
