/*
 * A collapsible card that shows one follow-up record. Construction inflates the layout, binds the
 * child views and then collapses the card, so every instance starts closed with the down arrow. A
 * tap on the header row calls onDrawerClick, which reads the detail section's visibility to choose
 * between expanding and collapsing it. setData copies one FollowUpRecord into the text views and
 * writes an explicit empty string for each missing field, so a reused card never keeps text from
 * an earlier record.
 */
package cn.zenrorel.cosmetology.ui.view.followup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.bean.followup.FollowUpItem;
import cn.zenrorel.cosmetology.bean.followup.FollowUpRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FollowUpRecordView extends LinearLayout {

    @BindView(R.id.huifang_fankui)
    TextView _huifang_fankui;
    @BindView(R.id.huifang_note)
    TextView _huifang_note;
    @BindView(R.id.huifang_project)
    TextView _huifang_project;
    @BindView(R.id.huifang_text)
    TextView _huifang_text;
    @BindView(R.id.huifang_way)
    TextView _huifang_way;
    /**
     * Its visibility is the card's only open/closed state: VISIBLE means expanded and GONE means
     * collapsed.
     */
    @BindView(R.id.follow_up_detail)
    LinearLayout follow_up_detail;
    @BindView(R.id.record_time)
    TextView _customer_time;
    @BindView(R.id.record_status)
    ImageView _record_status;
    @BindView(R.id.record_arrow)
    ImageView _record_arrow;
    /**
     * This divider is shown only while the card is collapsed. It is set INVISIBLE rather than GONE
     * when expanded, so it keeps its space.
     */
    @BindView(R.id.dash_view)
    View _dash_view;
    @BindView(R.id.tv_record_status)
    TextView _tvRecordStatus;

    private Context mContext;

    public FollowUpRecordView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so cards built in code and cards inflated from
     * XML are set up the same way.
     */
    public FollowUpRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    /**
     * Inflating into this view must come before ButterKnife.bind, because binding looks up the ids
     * among the children added here. Collapsing last puts the card in its closed state.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.follow_up_record, this);
        ButterKnife.bind(this);
        onCloseClick();
    }

    @OnClick(R.id.record_basic)
    public void onDrawerClick() {
        if (follow_up_detail.getVisibility() == VISIBLE) {
            onCloseClick();
        } else {
            onOpenClick();
        }
    }

    public void onOpenClick() {
        follow_up_detail.setVisibility(VISIBLE);
        _dash_view.setVisibility(INVISIBLE);
        _record_arrow.setImageResource(R.drawable.ic_follow_up_up);
    }

    public void onCloseClick() {
        follow_up_detail.setVisibility(View.GONE);
        _dash_view.setVisibility(View.VISIBLE);
        _record_arrow.setImageResource(R.drawable.ic_follow_up_down);
    }

    /**
     * The record must not be null, because its fields are read without a check.
     */
    public void setData(FollowUpRecord _record) {

        // A timestamp of 0 is treated as "no time" and clears the label. Any other value is read
        // as epoch milliseconds and formatted.
        if (_record.timestamp != 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String operatorTime = formatter.format(new Date(_record.timestamp));
            _customer_time.setText(operatorTime);
        } else {
            _customer_time.setText("");
        }

        // Only the first status code is looked at. If it is "done", the card shows the success
        // badge. Any other code, or a missing status or code array, shows the failure badge.
        if (_record.status != null && _record.status.codes != null && _record.status.codes.length > 0) {
            if ("done".equals(_record.status.codes[0].codeValue)) {

                _record_status.setImageResource(R.drawable.ic_follow_up_right);
                _tvRecordStatus.setBackgroundResource(R.drawable.bg_blue_main_radius_2);
                _tvRecordStatus.setText("成功");
            } else {
                _record_status.setImageResource(R.drawable.ic_follow_up_wrong);
                _tvRecordStatus.setBackgroundResource(R.drawable.bg_orange_radius_2);
                _tvRecordStatus.setText("失败");
            }
        } else {

            _record_status.setImageResource(R.drawable.ic_follow_up_wrong);
            _tvRecordStatus.setBackgroundResource(R.drawable.bg_orange_radius_2);
            _tvRecordStatus.setText("失败");
        }
        // The status icon is hidden here whatever branch chose its image, so the coloured text
        // badge alone shows the outcome.
        _record_status.setVisibility(View.GONE);
        if (_record.method != null && _record.method.codes != null && _record.method.codes.length > 0) {
            _huifang_way.setText(_record.method.codes[0].vocabularyName);
        } else {
            _huifang_way.setText("");
        }
        // Names are joined with "、" and empty names are skipped. For example, "A", "" and "B"
        // build "A、B、", and the trailing separator is then removed to give "A、B". If every name is
        // empty, the builder stays empty and nothing is deleted.
        if (_record.items != null) {
            StringBuilder name = new StringBuilder();
            for (FollowUpItem item : _record.items) {
                if (!TextUtils.isEmpty(item.name)) {
                    name.append(item.name);
                    name.append("、");
                }

            }

            if (!TextUtils.isEmpty(name)) {
                name.deleteCharAt(name.length() - 1);
            }

            _huifang_project.setText(name);
        } else {
            _huifang_project.setText("");
        }

        // The note, the description and the feedback each fall back to an empty string when null.
        if (_record.note != null) {
            _huifang_note.setText(_record.note);
        } else {
            _huifang_note.setText("");
        }

        if (_record.description != null) {
            _huifang_text.setText(_record.description);
        } else {
            _huifang_text.setText("");
        }

        if (_record.feedback != null) {
            _huifang_fankui.setText(_record.feedback);
        } else {
            _huifang_fankui.setText("");
        }


    }


}
