/*
 * Draws a ring progress indicator with the percentage centred inside it. setProgress caps the
 * value at 100, formats it, splits the text into a large leading part and a smaller
 * last-four-character part, measures both and invalidates. onDraw then reads those cached strings
 * and widths. setSpecial swaps in a fixed marker text and empties the ring; before either setter
 * runs, only the grey circle is drawn because the text is still empty.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.zenrorel.android.core.util.DimenUtils;
import cn.zenrorel.cosmetology.utils.FormatUtils;

/**
 * <p>圆形带百分比的view</p>
 */
public class ProgressWidthPercent extends View {
	/**
	 * Percent shown by the arc, capped at 100 by setProgress and mapped to a sweep angle in
	 * onDraw.
	 */
	private float progress = 0;
	private Paint mBgPaint = new Paint();
	private Paint mForegroundPaint = new Paint();
	private Paint mTextPaint = new Paint();
	private RectF rectF;
	private float mProgressTextOffset;
	private String mProgressString;
	private static String sSpecialText = "-%";
	/**
	 * Ring stroke width and radius in pixels, both set once in init from density-independent
	 * sizes.
	 */
	private int mProgressWidth;
	private int mRadius;
	private float mPreTextWidth;
	private float mPostTextWidth;
	private String mProgressPrefix;
	private String mProgressPostfix;

	public ProgressWidthPercent(Context context) {
		super(context);
		init(context);
	}

	public ProgressWidthPercent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mProgressWidth = DimenUtils.dip2px(context, 10);
		mBgPaint.setAntiAlias(true);
		mBgPaint.setStyle(Paint.Style.STROKE);
		mBgPaint.setStrokeWidth(mProgressWidth);
		mBgPaint.setStrokeCap(Paint.Cap.BUTT);
		mBgPaint.setColor(Color.parseColor(DEFAULT_PROGRESS_BACKGROUND_COLOR));

		mForegroundPaint.setAntiAlias(true);
		mForegroundPaint.setStyle(Paint.Style.STROKE);
		mForegroundPaint.setStrokeWidth(mProgressWidth);
		mForegroundPaint.setStrokeCap(Paint.Cap.BUTT);
		// The gradient's centre (0, 0) is the same translated origin used in onDraw, so the
		// colours sweep around the ring.
		SweepGradient lg = new SweepGradient(0f, 0f, Color.parseColor("#1c8af7"), Color.parseColor("#61dafb"));
		mForegroundPaint.setShader(lg);

		mRadius = DimenUtils.dip2px(context, 50);
		// The arc bounds are centred on the origin because onDraw moves the canvas to the view
		// centre before drawing.
		rectF = new RectF(-mRadius, -mRadius, mRadius, mRadius);

		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.parseColor(DEFAULT_PROGRESS_TEXT_COLOR));
		mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 22));

		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "xpressiveExtrabold.ttf");
		mTextPaint.setTypeface(typeface);

		// Moves the baseline so the text's vertical middle lands on y = 0: with ascent -20 and
		// descent 6 the offset is 20 - 13 = 7, so the glyphs span -13 to 13 around the centre.
		mProgressTextOffset = -mTextPaint.ascent() - (mTextPaint.descent() - mTextPaint.ascent()) / 2f;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs: each side is the diameter plus one stroke width, since half
		// the stroke lies outside the radius on either side; radius 100 px and stroke 20 px give a
		// 220 px square.
		setMeasuredDimension(mRadius * 2 + mProgressWidth, mRadius * 2 + mProgressWidth);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		// Puts the origin at the ring centre so the circle, arc and text are all drawn around (0,
		// 0).
		canvas.translate(mRadius + mProgressWidth / 2, mRadius + mProgressWidth / 2);
		canvas.drawCircle(0, 0, mRadius, mBgPaint);
		// Rotating 90 degrees makes angle 0 point down, so the arc starts at the bottom; the
		// rotation is undone before the text so it stays upright.
		canvas.rotate(90);
		// For example 25 percent gives a 90 degree sweep.
		float sweepAngle = 1.0f * progress / 100f * 360f;
		canvas.drawArc(rectF, 0, sweepAngle, false, mForegroundPaint);
		canvas.rotate(-90);

		canvas.translate(0, mProgressTextOffset);
		if (!TextUtils.isEmpty(mProgressString)) {
			if (TextUtils.equals(sSpecialText, mProgressString)) {
				mTextPaint.setTextAlign(Paint.Align.CENTER);
				// The size is set again here because setProgress leaves the paint at the small
				// size.
				mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 22));
				canvas.drawText(mProgressString, 0, 0, mTextPaint);
			} else {
				mTextPaint.setTextAlign(Paint.Align.LEFT);
				// Center the combined prefix (large) and postfix (small) text around the origin
				canvas.translate(mPreTextWidth - (mPreTextWidth + mPostTextWidth) / 2f, 0);
				mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 14));
				// The postfix starts at x = 0 at the small size and the prefix ends there at the
				// large size, using the widths measured in setProgress; with widths 60 and 20 the
				// shift is 20, so the pair spans -40 to 40.
				canvas.drawText(mProgressPostfix, 0, 0, mTextPaint);
				mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 22));
				canvas.drawText(mProgressPrefix, -mPreTextWidth, 0, mTextPaint);
			}
		}

		canvas.restore();
	}

	private static final String DEFAULT_PROGRESS_BACKGROUND_COLOR = "#f4f4f4";
	private static final String DEFAULT_PROGRESS_TEXT_COLOR = "#34A5F8";

	public void setProgress(float progress) {
		this.progress = progress;
		// Values above 100 are capped so the sweep never exceeds a full circle.
		if (this.progress > 100f)
			this.progress = 100f;
		mProgressString = FormatUtils.formatPercent(progress / 100f);
		// The last four characters become the small postfix and the rest the large prefix, so the
		// formatted text must be at least four characters long or substring throws.
		mProgressPrefix = mProgressString.substring(0, mProgressString.length() - 4);
		mProgressPostfix = mProgressString.substring(mProgressString.length() - 4, mProgressString.length());
		// Widths are measured at the same two sizes onDraw uses, and its centring depends on them.
		mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 22));
		mPreTextWidth = mTextPaint.measureText(mProgressPrefix);
		mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), 14));
		mPostTextWidth = mTextPaint.measureText(mProgressPostfix);
		invalidate();
	}

	public void setSpecial() {
		// Zero progress leaves no arc, and onDraw recognises the marker by equality and draws it
		// centred; the stored prefix and postfix stay as they were.
		this.progress = 0;
		mProgressString = sSpecialText;
		invalidate();
	}

}
