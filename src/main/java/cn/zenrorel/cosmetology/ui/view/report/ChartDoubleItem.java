/*
 * A chart marker label built from text pieces. appendText adds the pieces, with a coloured bar
 * between them. setMarkerText then shows the accumulated text or hides the label. The builder
 * persists between calls, so clearMarkerText must run before the text is rebuilt for a new point.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenrorel.cosmetology.R;

public class ChartDoubleItem extends RelativeLayout {
    private TextView mMarkerView;
    private SpannableStringBuilder ssb = new SpannableStringBuilder();

    public ChartDoubleItem(Context context) {
        this(context, null);
    }

    public ChartDoubleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_chart_double_item, this);
        mMarkerView = (TextView) findViewById(R.id.tv_marker);
    }

    public void clearMarkerText() {
        ssb.clear();
    }

    /**
     * A separator is added only after the first piece. For example, "A" followed by "B" gives "A |
     * B", and the span covers index 2 to 3, which is just the bar.
     */
    public void appendText(String text) {
        if (ssb.length() > 0) {
            // colour only the "|" separator
            ssb.append(" | ").setSpan(new ForegroundColorSpan(Color.parseColor("#1c8af7")), ssb.length() - 2, ssb.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(text);
    }

    /**
     * The label is hidden when visible is false or nothing has been appended. INVISIBLE keeps its
     * layout space, so the chart does not shift.
     */
    public void setMarkerText(boolean visible) {
        if (visible && ssb.length() > 0) {
            mMarkerView.setVisibility(VISIBLE);
            mMarkerView.setText(ssb);
        } else {
            mMarkerView.setVisibility(INVISIBLE);
        }
    }

}
