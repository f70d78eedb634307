/*
 * Draws a 240-degree arc gauge: a translucent background arc, and a gradient foreground arc whose
 * sweep is proportional to a progress value from 0 to 100. When a description is set, the
 * description followed by a bold "KPI" is drawn below the arc's centre, and a large number with a
 * smaller suffix is drawn above it. setProgressAndDesc splits a formatted percentage into those
 * two text parts, and setSpecial shows an empty arc with "-%". Only the two-argument constructor
 * calls init, so the one-argument constructor leaves the radius and stroke width at zero.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.utils.FormatUtils;

public class RoundProgressBarWidthNumber extends View {
    private static final String DEFAULT_PROGRESS_TEXT_COLOR = "#ffffff";
    private static final String DEFAULT_PROGRESS_BACKGROUND_COLOR = "#33ffffff";
    private static final String DEFAULT_PROGRESS_DESC_COLOR = "#ccffffff";
    /**
     * Drawn in bold right after the description, starting at the centre line.
     */
    private static final String sProgressTextDescPostfix = "KPI";

    private int mRadius;
    private int mProgressWidth;
    private Paint mBgPaint = new Paint(), mForegroundPaint = new Paint(), mTextPaint = new Paint();
    /**
     * Centred on the origin; onDraw translates the canvas to the arc centre before drawing.
     */
    private RectF rectF;
    /**
     * The whole text block is skipped while this is empty.
     */
    private String mProgressTextDesc = "";//进度文字之前的描述
    private String mProgressPostfix;//进度的后缀
    private String mProgressPrefix;//进度加粗的前缀

    private float progress = 0;
    /**
     * Vertical gap between the description line and the percentage line.
     */
    private float progressTextAndDescSpace;


    public RoundProgressBarWidthNumber(Context context) {
        super(context);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // An 8dp stroke, shared by the background and foreground arcs.
        mProgressWidth = DimenUtils.dip2px(context, 8);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mProgressWidth);
        mBgPaint.setStrokeCap(Paint.Cap.BUTT);
        mBgPaint.setColor(Color.parseColor(DEFAULT_PROGRESS_BACKGROUND_COLOR));

        mForegroundPaint.setAntiAlias(true);
        mForegroundPaint.setStyle(Paint.Style.STROKE);
        mForegroundPaint.setStrokeWidth(mProgressWidth);
        mForegroundPaint.setStrokeCap(Paint.Cap.BUTT);

        //绘制渐变的颜色
        SweepGradient lg = new SweepGradient(0, 0, Color.parseColor("#1c8af7"), Color.parseColor("#61dafb"));
        Matrix matrix = new Matrix();
        // The arc starts at -210 degrees, which equals 150 degrees, so rotating the sweep gradient
        // by 150 degrees starts its colour ramp where the arc starts.
        matrix.setRotate(150, 0, 0);
        lg.setLocalMatrix(matrix);
        mForegroundPaint.setShader(lg);

        mRadius = DimenUtils.dip2px(context, 110);
        // With a 110dp radius, this square spans -110dp to 110dp on each axis.
        rectF = new RectF(-mRadius, -mRadius, mRadius, mRadius);

        progressTextAndDescSpace = DimenUtils.dip2px(context, 22);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both arc ends sit at 30 degrees below horizontal, which is half a radius under the
        // centre, so the height is 1.5 radii plus the stroke, for example 165dp + 8dp; the measure
        // specs are ignored.
        setMeasuredDimension(2 * mRadius + mProgressWidth, 3 * mRadius / 2 + mProgressWidth);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The half-stroke offset keeps the outer edge of the top of the stroke inside the view.
        canvas.translate(mRadius + mProgressWidth / 2, mRadius + mProgressWidth / 2);

        //背景进度条
        canvas.drawArc(rectF, -210, 240, false, mBgPaint);

        // Progress maps linearly onto the 240-degree span, for example 50 becomes 120 degrees.
        float sweepAngle = progress * 1.0f / 100 * 240;
        canvas.drawArc(rectF, -210, sweepAngle, false, mForegroundPaint);

        if (!TextUtils.isEmpty(mProgressTextDesc)) {
            mTextPaint.reset();
            mTextPaint.setAntiAlias(true);

            // Moves the baseline down by half a radius, which is the level of the arc ends.
            canvas.translate(0, mRadius / 2);
            mTextPaint.setColor(Color.parseColor(DEFAULT_PROGRESS_DESC_COLOR));
            mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 18));
            float progressTextDescHeight = mTextPaint.descent() - mTextPaint.ascent();
            float descWidth = mTextPaint.measureText(mProgressTextDesc);
            mTextPaint.setFakeBoldText(false);
            // The description ends at the centre and "KPI" begins there, so the pair meets on the
            // vertical centre line.
            canvas.drawText(mProgressTextDesc, -descWidth, 0, mTextPaint);
            mTextPaint.setFakeBoldText(true);
            canvas.drawText(sProgressTextDescPostfix, 0, 0, mTextPaint);

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "xpressiveExtrabold.ttf");
            mTextPaint.setTypeface(typeface);
            //加粗进度
            mTextPaint.setColor(Color.parseColor(DEFAULT_PROGRESS_TEXT_COLOR));
            mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 64));
            // The prefix is measured at 64sp and the suffix at 22sp, matching the sizes they are
            // drawn at.
            float progressPrefixWidth = mTextPaint.measureText(mProgressPrefix + "");
            mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 22));
            float progressPostfixWidth = mTextPaint.measureText(mProgressPostfix);
            // Moves the origin to where the prefix ends and the suffix begins, centring both
            // together; for a 100px prefix and a 40px suffix the origin sits at x = 30, so the
            // text spans -70 to 70. It also moves up by the description height plus the gap.
            canvas.translate(progressPrefixWidth - (progressPrefixWidth + progressPostfixWidth) / 2, -progressTextDescHeight - progressTextAndDescSpace);
            mTextPaint.setFakeBoldText(false);
            canvas.drawText(mProgressPostfix, 0, 0, mTextPaint);
            mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 64));
            mTextPaint.setFakeBoldText(true);
            // Drawn ending at the shifted origin, so it sits directly left of the suffix.
            canvas.drawText(mProgressPrefix + "", -progressPrefixWidth, 0, mTextPaint);
        }
        // Undoes both translations so later drawing starts from the view's own coordinates.
        canvas.restore();
    }


    /**
     * 设置进度跟进度描述
     *
     * @param progress
     * @param desc
     */
    public void setProgressAndDesc(float progress, String desc) {
        // Values above 100 are capped so the arc never sweeps past its 240-degree track.
        this.progress = progress;
        if (this.progress > 100) {
            this.progress = 100;
        }
        final String percent = FormatUtils.formatPercent(progress / 100);
        // The last four characters of the formatted percentage become the small suffix and the
        // rest the large bold number, so the formatted string must be at least four characters
        // long.
        mProgressPrefix = percent.substring(0, percent.length() - 4);
        mProgressPostfix = percent.substring(percent.length() - 4, percent.length());
        mProgressTextDesc = desc;
        invalidate();
    }

    /**
     * Shows an empty arc with only "-%" above the description, for a value that has no figure.
     */
    public void setSpecial(String desc) {
        progress = 0;
        mProgressPrefix = "";
        mProgressPostfix = "-%";
        mProgressTextDesc = desc;
        invalidate();
    }
}
