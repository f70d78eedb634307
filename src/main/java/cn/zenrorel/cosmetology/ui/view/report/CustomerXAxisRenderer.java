/*
 * Draws the X axis of an MPAndroidChart chart as white text labels plus a white grid, and turns
 * off the library's own grid lines and axis line. Callers pass label strings through addLables
 * before the chart draws. drawLabels spreads those labels evenly between the first entry's pixel x
 * and a right margin of the same size, then calls drawLines. drawLines draws 33 vertical and 9
 * horizontal lines across that same span. Both methods work out entry pixel positions from the
 * axis entries through the transformer, but only the first position is used.
 */
package cn.zenrorel.cosmetology.ui.view.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import cn.zenrorel.cosmetology.R;
import cn.zenrorel.cosmetology.utils.Tools;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

/**
 * 用于 mpchart 的 X 轴渲染：画自定义的 X 轴文字和背景网格线
 */
public class CustomerXAxisRenderer extends XAxisRenderer {


    private Context _context;
    /**
     * Labels drawn by drawLabels, replaced as a whole by addLables. With fewer than two, neither
     * labels nor grid lines are drawn.
     */
    private ArrayList<String> labels = new ArrayList<>();

    public CustomerXAxisRenderer(Context context, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        _context = context;
    }

    /**
     * Clears and refills the list, so later changes to the caller's list do not change what is
     * drawn.
     */
    public void addLables(ArrayList<String> label) {
        labels.clear();
        labels.addAll(label);
    }

    /**
     * Left empty so the library draws no grid line per entry; drawLines draws the grid instead.
     */
    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {

    }

    @Override
    public void renderGridLines(Canvas c) {
        //no gridlines
    }


    /**
     * Left empty so the default axis line is not drawn.
     */
    @Override
    public void renderAxisLine(Canvas c) {
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();
        // Holds x,y pairs as pointValuesToPixel expects; only the even (x) slots are filled and
        // the y slots stay 0. At least one axis entry is needed, because positions[0] is read
        // below.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        // Converts the x values in place from chart values to pixels.
        mTrans.pointValuesToPixel(positions);

        Paint lablePaint = new Paint();
        lablePaint.setColor(_context.getResources().getColor(R.color.main_white));
        lablePaint.setAntiAlias(true);

        int textSize = Tools.dip2px(_context, 10);
        lablePaint.setTextSize(textSize);
        lablePaint.setStrokeWidth(2);

        // Assumes the right margin equals the left margin positions[0]; e.g. a canvas of 1080 with
        // positions[0] = 40 gives width 1000.
        int width = (int) (c.getWidth() - (positions[0] * 2));


        // With fewer than two labels the step below would divide by zero. Returning here also
        // skips the grid lines.
        if (labels.size() < 2) {
            return;
        }

        //步长
        float vertifySpec = (float) width / (labels.size() - 1);


        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            float textWidth = lablePaint.measureText(label);

            //首尾需要特殊处理
            float xPos = positions[0] + (i * vertifySpec) - (textWidth / 2);
            // The first label starts flush with the left edge of the span.
            if (i == 0) {
                xPos = positions[0];
            }

            if (i == labels.size() - 1) {

                // The last label starts at x = width, which is 1000 in the example, 40 pixels
                // before the span's right end at 1040.
                xPos = width;
            }

            // The text baseline sits one text size below pos.
            c.drawText(label, xPos, pos + textSize, lablePaint);
        }

        //画线
        drawLines(c, pos);

    }


    /**
     * Draws 33 vertical lines (32 gaps) and 9 horizontal lines (8 gaps), each 0.5dp wide. They
     * cover x from positions[0] to positions[0] + width and y from 0 to the given height.
     */
    void drawLines(Canvas canvas, float _reportViewHeight) {

        Paint _linePaint = new Paint();
        int _verticalLineCount = 33;
        int _lineWith = Tools.dip2px(_context, 0.5f);
        int _horizontalLineCount = 9;
        _linePaint.setColor(_context.getResources().getColor(R.color.main_white));
        _linePaint.setAntiAlias(true);
        _linePaint.setStrokeWidth(_lineWith);

        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        mTrans.pointValuesToPixel(positions);

        int width = (int) (canvas.getWidth() - (positions[0] * 2));

        // Gap between vertical lines once all stroke widths are subtracted; e.g. width 1000 with a
        // 1px stroke gives (1000 - 33) / 32 ≈ 30.2.
        float specWidth = (float) (width - (_lineWith * _verticalLineCount)) / 32;
        float[] pts = new float[4 * _verticalLineCount];

        for (int index = 0; index < _verticalLineCount; index++) {
            // Line i sits at i gaps plus i strokes plus half a stroke. The last line therefore
            // lands half a stroke before the span's end. _lineWith / 2 is integer division, so a
            // 1px stroke adds no offset.
            pts[index * 4] = (float) ((index * specWidth) + (index * _lineWith) + _lineWith / 2 + positions[0]);
            pts[index * 4 + 1] = 0;
            pts[index * 4 + 2] = (float) ((index * specWidth) + (index * _lineWith) + _lineWith / 2 + positions[0]);
            pts[index * 4 + 3] = _reportViewHeight;
        }

        // Same layout vertically: 8 gaps fill the height passed in, which is the label position
        // pos.
        float specHeight = (_reportViewHeight - (_lineWith * _horizontalLineCount)) / 8;
        float[] pts2 = new float[4 * _horizontalLineCount];

        for (int index = 0; index < _horizontalLineCount; index++) {
            pts2[index * 4] = positions[0];
            pts2[index * 4 + 1] = (index * specHeight) + (index * _lineWith) + _lineWith / 2;
            pts2[index * 4 + 2] = positions[0] + width;
            pts2[index * 4 + 3] = (index * specHeight) + (index * _lineWith) + _lineWith / 2;
        }

        // Canvas.drawLines reads 4 floats per segment.
        canvas.drawLines(pts, 0, pts.length, _linePaint);
        canvas.drawLines(pts2, 0, pts2.length, _linePaint);
    }
}
