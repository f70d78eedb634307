/*
 * Chat input bar that inflates a text box with two send buttons and reports sends through
 * OnInputSend. Typing swaps the visible button: an empty box shows the image send, and any text
 * shows the text send. The text send passes TYPE_TEXT and the text, then clears the box, which
 * swaps back to the image button; the image send passes TYPE_IMAGE with null content. setEnabled
 * switches all three controls and shows the _isEnable view in place of the input.
 */
package cn.zenrorel.cosmetology.ui.view.scrm;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenrorel.cosmetology.R;

public class InputMessageView extends LinearLayout {

    /**
     * Passed as the type argument of onInputClick so that one callback can tell text sends from
     * image sends.
     */
    public static final int TYPE_TEXT = 0x00;
    public static final int TYPE_IMAGE = 0x01;

    @BindView(R.id.et_text)
    EditText _inputText;
    @BindView(R.id.iv_send)
    ImageView _ivSend;
    @BindView(R.id.tv_send)
    TextView _tvSend;
    @BindView(R.id.is_enable)
    View _isEnable;

    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnInputSend _onInputSend;

    public InputMessageView(Context context) {
        super(context);
        init();
    }

    public InputMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnInputSend(OnInputSend _onInputSend) {
        this._onInputSend = _onInputSend;
    }

    void init() {
        // With a null root the layout's own root params are dropped, so the MATCH_PARENT width and
        // WRAP_CONTENT height are supplied when adding it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_input, null);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);

        // Fields are looked up inside the inflated view, and the text watcher below needs them
        // bound first.
        ButterKnife.bind(this, view);

        _inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, including the empty box left by onInputTextClick, brings back the
                // image button.
                if ("".equals(_inputText.getText().toString())) {
                    _tvSend.setVisibility(INVISIBLE);
                    _ivSend.setVisibility(VISIBLE);
                } else {
                    _tvSend.setVisibility(VISIBLE);
                    _ivSend.setVisibility(INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.tv_send)
    void onInputTextClick() {
        if (_onInputSend != null) {
            _onInputSend.onInputClick(TYPE_TEXT, _inputText.getText().toString());
        }
        // Clears even when no listener is set, which also fires the watcher and swaps back to the
        // image button.
        _inputText.setText("");
    }

    @OnClick(R.id.iv_send)
    void onInputImageClick() {
        if (_onInputSend != null) {
            _onInputSend.onInputClick(TYPE_IMAGE, null);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _ivSend.setEnabled(enabled);
        _tvSend.setEnabled(enabled);
        _inputText.setEnabled(enabled);

        if (enabled) {
            _isEnable.setVisibility(GONE);
            _inputText.setVisibility(VISIBLE);
        } else {
            _isEnable.setVisibility(VISIBLE);
            _inputText.setVisibility(INVISIBLE);
        }
    }

    public interface OnInputSend {
        void onInputClick(int type, String content);
    }
}
