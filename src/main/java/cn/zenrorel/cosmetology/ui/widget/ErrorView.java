package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenrorel.cosmetology.R;

/**
 * Empty/error state of a list: an icon, a text and an optional description, centred. A caller may
 * replace the content with its own view (removeAllViews + addView); the next setIcon or setText
 * puts the icon and text back.
 */
public class ErrorView extends LinearLayout {
    @BindView(R.id.icon)
    ImageView _icon;
    @BindView(R.id.top_margin)
    ImageView _topMargin;
    @BindView(R.id.text)
    TextView _text;
    @BindView(R.id.desc)
    TextView _desc;

    private View _content;

    public ErrorView(Context context) {
        super(context);
        init();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        _content = LayoutInflater.from(getContext()).inflate(R.layout.view_error, this, false);
        addView(_content);
        ButterKnife.bind(this, this);
    }

    public void setIcon(@DrawableRes int icon) {
        restoreContent();
        _icon.setImageResource(icon);
    }

    public void setText(String text) {
        restoreContent();
        _text.setText(text);
    }

    public void setText(@StringRes int text) {
        restoreContent();
        _text.setText(text);
    }

    /**
     * 0 hides the description.
     */
    public void setDesc(@StringRes int desc) {
        if (desc == 0) {
            _desc.setVisibility(GONE);
        } else {
            _desc.setText(desc);
            _desc.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the spacer above the icon, for lists whose top is covered by a header.
     */
    public void needTopMargin() {
        _topMargin.setVisibility(VISIBLE);
    }

    private void restoreContent() {
        if (_content.getParent() == null) {
            removeAllViews();
            addView(_content);
        }
    }
}
