/*
 * Builds one row of the approval journal timeline. The constructor inflates the row, binds its
 * views and keeps the status image's initial drawable; onBind then fills the row from a Journal.
 * Position and count decide which connector lines show, so the timeline starts and ends without
 * dangling lines.
 */
package cn.zenrorel.cosmetology.ui.view.approval;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.approve.Journal;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ApprovalProcessViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.top_line)
    View _topLine;
    @BindView(R.id.buttom_line)
    View _bottomLine;
    @BindView(R.id.name)
    TextView _name;
    @BindView(R.id.note)
    TextView _note;
    @BindView(R.id.time)
    TextView _time;
    @BindView(R.id.iv_status)
    ImageView _status;


    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Captured right after binding, so a row whose journal has no status can go back to the
     * layout's original icon after showing another one.
     */
    private final Drawable _defaultStatus;

    public ApprovalProcessViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_process, parent, false));
        ButterKnife.bind(this, itemView);
        _defaultStatus = _status.getDrawable();
    }


    public void onBind(Journal journal, int position, int count) {
        // With count 3, row 0 hides its top line, row 2 hides its bottom line and row 1 shows
        // both; a single row hides both lines.
        _topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        _bottomLine.setVisibility(position == count - 1 ? View.INVISIBLE : View.VISIBLE);

        // With no owner, the name keeps its previous text; with an owner but no status, the text
        // ends in ": ".
        if (journal.owner != null)
            _name.setText(journal.owner.name + ": " + (journal.status != null ? journal.status.text : ""));

        if (journal.status != null) {
            // Only the code "reject" gets the reject icon; any other code, including null, shows
            // the checked icon.
            if ("reject".equals(journal.status.code)) {
                _status.setImageResource(R.drawable.ic_reject);
            } else {
                _status.setImageResource(R.drawable.ic_circle_checked);
            }
        } else {
            _status.setImageDrawable(_defaultStatus);
        }
        // A null note prints as the word null after the prefix, by Java string concatenation.
        _note.setText("备注: " + journal.note);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(journal.timestamp);
        _time.setText(format.format(calendar.getTime()));
    }

}
