package cn.zenrorel.cosmetology.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.zenrorel.cosmetology.utils.FormatUtils;

/**
 * TextView for report totals. setPrice shows an amount given in cents as money, setText(long) a
 * plain count. setSize gives the sizes (dp) of the currency sign, the integer part and the decimals,
 * as FormatUtils.formatMoney takes them; a count uses the integer size. Call it before setting text.
 */
public class PriceTextView extends TextView {

    private int _symbolSize;
    private int _integerSize;
    private int _decimalSize;

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int symbolSize, int integerSize, int decimalSize) {
        _symbolSize = symbolSize;
        _integerSize = integerSize;
        _decimalSize = decimalSize;
    }

    public void setPrice(long cents) {
        setText(FormatUtils.formatMoney(cents / 100.0, _symbolSize, _integerSize, _decimalSize));
    }

    public void setText(long count) {
        SpannableString text = new SpannableString(String.valueOf(count));
        // Without setSize the text keeps the view's own size.
        if (_integerSize > 0) {
            text.setSpan(new AbsoluteSizeSpan(_integerSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
