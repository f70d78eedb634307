/*
 * Horizontal row pairing a title TextView with a content TextView and an optional arrow, set up
 * from XML attributes. The constructor reads the title, content, arrow flag, content left margin
 * and both colors, falling back to 8dp and the two static colors. init then inflates the row into
 * this view and applies those values. The setters change the texts or the arrow's visibility
 * afterwards.
 */
package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.R;

public class CommonTitleContentView extends LinearLayout {

    /**
     * Parsed once per class and used only when the matching color attribute is absent.
     */
    private static int sDefaultTitleColor = Color.parseColor("#9397a2");
    private static int sDefaultContentColor = Color.parseColor("#3d3d3d");
    private TextView mTvTitle;
    private int mLeft_margin;
    private boolean mContent_align_right;
    private TextView mTvContent;
    private boolean mHaveArrow;
    private View mArrow;
    private int mTitleColor;
    private int mContentColor;

    public CommonTitleContentView(Context context) {
        this(context, null);
    }

    public CommonTitleContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Attribute indices follow the order of R.styleable.CommonTitleContentView
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleContentView);
        String title = ta.getString(0);
        String content = ta.getString(1);
        mHaveArrow = ta.getBoolean(2, false);
        mLeft_margin = ta.getDimensionPixelSize(3, DimenUtils.dip2px(context, 8));
        mTitleColor = ta.getColor(4, sDefaultTitleColor);
        mContentColor = ta.getColor(5, sDefaultContentColor);
        // Recycled before init, because every value init needs has already been copied into fields
        // or locals.
        ta.recycle();
        init(context, title, content);
    }

    private void init(Context context, String title, String content) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_title_content, this);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setTextColor(mTitleColor);
        mTvTitle.setText(title);

        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setTextColor(mContentColor);

        // Changed in place during construction, so the first measure picks up the margin without
        // another setLayoutParams call; the cast needs tv_content's parent to be a LinearLayout.
        LayoutParams layoutParams = (LayoutParams) mTvContent.getLayoutParams();
        layoutParams.leftMargin = mLeft_margin;

        mTvContent.setText(content);

        mArrow = findViewById(R.id.iv_arrow);
        mArrow.setVisibility(mHaveArrow ? VISIBLE : GONE);
    }

    public void setContentText(CharSequence charSequence) {
        mTvContent.setText(charSequence);
    }

    public void setTitleText(CharSequence charSequence) {
        mTvTitle.setText(charSequence);
    }

    public void setHaveArrow(boolean have) {
        // Uses INVISIBLE, so hiding here keeps the arrow's space, while the attribute path in init
        // uses GONE and frees it.
        mArrow.setVisibility(have ? VISIBLE : INVISIBLE);
    }
}
