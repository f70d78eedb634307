/*
 * Vertical layout that builds its own three children in code: a grey 14sp title, a 1-pixel divider
 * line and a darker 14sp content text. Both constructors run the same setup, so the children exist
 * whether the view is created in code or inflated. Callers fill the text afterwards through
 * initTitleAndContent.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;

/**
 * A title, a thin line under it and the content below, for longer text such as notes. Colours as
 * in CommonTitleContentView.
 */
public class TitleContentWithLine extends LinearLayout {

    private TextView _title;
    private TextView _content;

    public TitleContentWithLine(Context context) {
        super(context);
        init(context);
    }

    public TitleContentWithLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // 8dp converted to pixels once, used as the gap above and below the line.
        int margin = DimenUtils.dip2px(context, 8);

        _title = new TextView(context);
        // Sizes are in sp, so both texts follow the user's font scale.
        _title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        _title.setTextColor(Color.parseColor("#9397a2"));
        addView(_title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // Height is 1 raw pixel, not dp, so the line stays hairline thin on every density.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = margin;
        lineParams.bottomMargin = margin;
        addView(line, lineParams);

        _content = new TextView(context);
        _content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        _content.setTextColor(Color.parseColor("#3d3d3d"));
        addView(_content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The children are created in the constructor, so this can be called any time after
     * construction.
     */
    public void initTitleAndContent(String title, String content) {
        _title.setText(title);
        _content.setText(content);
    }
}
