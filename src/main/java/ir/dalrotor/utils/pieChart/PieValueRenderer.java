/*
 * Draws, for a pie chart, only the slice chosen through setSelectedIndex. drawValues returns at
 * once while the index is negative; otherwise it repeats the parent renderer's angle and radius
 * math for that one entry, then draws its value line, value text, entry label and icon, and
 * finally calls drawDot. drawDot recomputes the same angle and line start radius, so a shadowed
 * dot lands on the start of the value line. Both methods read the chart, its animator phases and
 * the paints of the parent class, and each brackets its drawing in canvas.save and canvas.restore.
 */
package ir.dalrotor.utils.pieChart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Renderer class that draws the pie data into a chart view.
 */
public final class PieValueRenderer extends PieChartRenderer {
    /**
     * Radius in pixels of the dot that drawDot draws, taken from the constructor's pieLineRadius
     * argument.
     */
    private final float dotRadius;
    /**
     * Index of the entry to draw in each data set; -1 (the constructor's value) or any negative
     * number makes drawValues draw nothing. Otherwise it must be a valid index into the chart's
     * draw angles and entries, since it is used without a range check.
     */
    private int selectedIndex;

    public PieValueRenderer(PieChart pieChart, float pieLineRadius) {
        // Uses the chart's own animator and view port handler, so phases and bounds match the
        // chart being drawn.
        super(pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler());
        this.dotRadius = pieLineRadius;
        selectedIndex = -1;
    }

    /**
     * Draws the value and entry label of the selected slice, then its dot.
     */
    @Override
    public void drawValues(Canvas canvas) {
        if (selectedIndex < 0) return;

        MPPointF center;
        float r, rotationAngle;
        float[] drawAngles, absoluteAngles;
        float phaseX, phaseY;

        float holeRadiusPercent, labelRadiusOffset, labelRadius;

        center = mChart.getCenterCircleBox();
        r = mChart.getRadius();
        rotationAngle = mChart.getRotationAngle();
        drawAngles = mChart.getDrawAngles();
        absoluteAngles = mChart.getAbsoluteAngles();
        phaseX = mAnimator.getPhaseX();
        phaseY = mAnimator.getPhaseY();

        // The hole radius is a percentage of r, so 50 becomes 0.5.
        holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        // Without a hole, labels sit 0.36 r in from the edge; for r = 100 the label radius becomes
        // 64.
        labelRadiusOffset = r / 10f * 3.6f;

        // Half the ring width: for r = 100 and a 50 percent hole it is (100 - 50) / 2 = 25.
        float halfRasp = (r - mChart.getHoleRadius() * r / 100f) / 2f;


        if (mChart.isDrawHoleEnabled()) {
            // With a hole, labels sit halfway across the ring, so r = 100 with a 50 percent hole
            // gives offset 25 and label radius 75.
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;
            // For rounded slices drawn only on the ring, the half ring width is turned into
            // degrees of arc at radius r and added to the rotation: 25 * 360 / (2 * pi * 100) is
            // about 14.3 degrees.
            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled())
                rotationAngle += halfRasp * 360 / (float) (r * Math.PI * 2);
        }


        labelRadius = r - labelRadiusOffset;

        PieData data = mChart.getData();

        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();

        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();

        int index = selectedIndex;

        float angle;
        float transformedAngle;

        canvas.save();

        // Gap in pixels between the end of the value line and the text.
        float offset = Utils.convertDpToPixel(5f);

        for (int j = 0, dataSetCount = dataSets.size(); j < dataSetCount; j++)
        {
            IPieDataSet dataSet = dataSets.get(j);

            boolean drawValues = dataSet.isDrawValuesEnabled();

            // A data set with both values and entry labels switched off gets no text, line or
            // icon.
            if (!drawValues && !drawEntryLabels)
                continue;

            PieDataSet.ValuePosition xPosition = dataSet.getXValuePosition();
            PieDataSet.ValuePosition yPosition = dataSet.getYValuePosition();

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet);

            // One text line is the height of a capital letter in the value paint plus 4 dp; it is
            // used to stack the entry label under the value.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q")
                    + Utils.convertDpToPixel(4f);

            ValueFormatter formatter = dataSet.getValueFormatter();

            dataSet.getEntryCount();
            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));
            String formattedValue, entryLabel;

            float sliceXBase, sliceYBase, lineXBase, lineYBase, labelXBase, labelYBase;

            // X refers to the entry label and Y to the numeric value; each may sit outside the
            // slice at the end of a value line, or inside it at labelRadius.
            boolean drawXOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean drawYOutside = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean drawXInside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
            boolean drawYInside = drawValues && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;


            float sliceSpace = getSliceSpace(dataSet);

            // A pooled copy of the icon offset, converted from dp to pixels and returned to the
            // pool at the end of the loop body.
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            PieEntry entry;

            entry = dataSet.getEntryForIndex(index);



            // The slice starts where the previous one ends; for draw angles 90, 90, 180 and index
            // 2 that is 180 times phaseX.
            angle = (index == 0 ? 0.f : absoluteAngles[index - 1] * phaseX);
            float sliceAngle = drawAngles[index];
            // Turns the slice gap in pixels into degrees of arc at labelRadius, since 0.017453292
            // times the radius is the arc length of one degree.
            float sliceSpaceMiddleAngle = sliceSpace / (0.017453292f * labelRadius);

            // offset needed to center the drawn text in
            // the slice
            float angleOffset = (sliceAngle - sliceSpaceMiddleAngle / 2f) / 2f;

            // With no gap the text angle is the middle of the slice: 180 + 180 / 2 = 270 in the
            // example above.
            angle = angle + angleOffset;

            // The chart rotation is added after scaling by phaseY, so during animation the labels
            // move with the slices as they sweep in.
            transformedAngle = rotationAngle + angle * phaseY;

            // When mChart.isUsePercentValuesEnabled() is true, the value is shown as a share of data.getYValueSum(). For example, 25 of
            // 200 gives 12.5.
            float value = mChart.isUsePercentValuesEnabled() ? entry.getY() / yValueSum * 100f : entry.getY();
            formattedValue = formatter.getPieLabel(value, entry);
            entryLabel = entry.getLabel();

            // Unit direction of the slice middle; the angle is converted from degrees to radians
            // for the trigonometric calls.
            float sliceXBaseOffset = (float) Math.cos(transformedAngle * 0.01745329238474369);
            float sliceYBaseOffset = (float) Math.sin(transformedAngle * 0.01745329238474369);

            if (drawXOutside || drawYOutside) {
                float bendFactor = dataSet.getValueLinePart1Length();
                float tailFactor = dataSet.getValueLinePart2Length();
                // Percentage of the radius or ring where the line begins, e.g. 75 becomes 0.75.
                float startPercent = dataSet.getValueLinePart1OffsetPercentage() / 100f;

                // radius where the value line starts
                float startRadius;
                if (mChart.isDrawHoleEnabled()) {
                    float holeRadius = r * holeRadiusPercent;
                    // Measured outward from the hole edge: r = 100, hole 50 and 0.75 give 50 *
                    // 0.75 + 50 = 87.5.
                    startRadius = (r - holeRadius) * startPercent + holeRadius;
                } else {
                    startRadius = r * startPercent;
                }

                // length of the horizontal part of the value line
                float tailWidth;
                if (dataSet.isValueLineVariableLength()) {
                    // The horizontal tail shrinks near the left and right of the pie, where |sin|
                    // is near 0, and is full length at the top and bottom.
                    tailWidth = tailFactor * labelRadius * (float) Math.abs(Math.sin(transformedAngle * 0.01745329238474369));
                } else {
                    tailWidth = tailFactor * labelRadius;
                }

                sliceXBase = startRadius * sliceXBaseOffset + center.x;
                sliceYBase = startRadius * sliceYBaseOffset + center.y;

                // The bend point lies beyond labelRadius by the part-one factor, e.g. factor 0.3
                // and labelRadius 75 give 97.5.
                float bendRadius = (1 + bendFactor) * labelRadius;
                lineXBase = center.x + bendRadius * sliceXBaseOffset;
                lineYBase = bendRadius * sliceYBaseOffset + center.y;

                float lineXEnd;
                // Wrapping into one turn picks the side: 450 degrees becomes 90, which is in the
                // left half, so the tail runs left and the text is right aligned to end before it.
                double normalizedAngle = (double) transformedAngle % 360.0;

                // align text
                if (normalizedAngle >= 90.0 && normalizedAngle <= 270.0) {
                    lineXEnd = lineXBase - tailWidth;
                    mValuePaint.setTextAlign(Paint.Align.RIGHT);
                    labelXBase = lineXEnd - offset;
                } else {
                    lineXEnd = tailWidth + lineXBase;
                    mValuePaint.setTextAlign(Paint.Align.LEFT);
                    labelXBase = lineXEnd + offset;
                }
                labelYBase = lineYBase;

                // The value lines are skipped when dataSet.getValueLineColor() equals 1122867. The dot in drawDot
                // uses the same check.
                if (dataSet.getValueLineColor() != 1122867) {

                    // The slice colour replaces the line colour only when the data set asks for
                    // it.
                    if (dataSet.isUsingSliceColorAsValueLineColor()) mValueLinePaint.setColor(dataSet.getColor(selectedIndex));
                    canvas.drawLine(sliceXBase, sliceYBase, lineXBase, lineYBase, mValueLinePaint);
                    canvas.drawLine(lineXBase, lineYBase, lineXEnd, lineYBase, mValueLinePaint);
                }



                // With both texts outside, the value sits on the line and the entry label one line
                // below it; with only one text, it is moved half a line down so it centres on the
                // line.
                if (drawXOutside && drawYOutside) {
                    drawValue(canvas, formattedValue, labelXBase, labelYBase, dataSet.getValueTextColor(selectedIndex));
                    if (selectedIndex < data.getEntryCount() && entryLabel != null)
                        drawEntryLabel(canvas, entryLabel, labelXBase, labelYBase + lineHeight);
                } else if (drawXOutside) {
                    if (selectedIndex < data.getEntryCount() && entryLabel != null)
                        drawEntryLabel(canvas, entryLabel, labelXBase, labelYBase + lineHeight / 2.f);
                } else if (drawYOutside) {
                    drawValue(canvas, formattedValue, labelXBase, labelYBase + lineHeight / 2.f, dataSet.getValueTextColor(selectedIndex));
                }
            }


            if (drawXInside || drawYInside) {

                float x = labelRadius * sliceXBaseOffset + center.x;
                float y = labelRadius * sliceYBaseOffset + center.y;

                // Inside text is centred on the point at labelRadius along the slice middle.
                mValuePaint.setTextAlign(Paint.Align.CENTER);

                // draw everything, depending on settings
                if (drawXInside && drawYInside) {
                    drawValue(canvas, formattedValue, x, y, dataSet.getValueTextColor(selectedIndex));

                    if (selectedIndex < data.getEntryCount() && entryLabel != null) {
                        drawEntryLabel(canvas, entryLabel, x, y + lineHeight);
                    }

                } else if (drawXInside) {

                    if (selectedIndex < data.getEntryCount() && entryLabel != null) {
                        drawEntryLabel(canvas, entryLabel, x, y + lineHeight / 2f);
                    }

                } else if (drawYInside) {
                    drawValue(canvas, formattedValue, x, y + lineHeight / 2f, dataSet.getValueTextColor(selectedIndex));
                }
            }

            // The icon is placed at labelRadius plus the y offset along the slice direction, and
            // the x offset is added to its vertical coordinate.
            if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                Drawable icon = entry.getIcon();

                Utils.drawImage(
                        canvas,
                        icon,
                        (int) ((labelRadius + iconsOffset.y) * sliceXBaseOffset + center.x),
                        (int) ((labelRadius + iconsOffset.y) * sliceYBaseOffset +
                                center.y + iconsOffset.x),
                        icon.getIntrinsicWidth(),
                        icon.getIntrinsicHeight());
            }


            // Returns the pooled offset for reuse; center is returned the same way after the loop.
            MPPointF.recycleInstance(iconsOffset);

        }

        MPPointF.recycleInstance(center);
        canvas.restore();

        // Drawn last, so the dot is painted over the start of the value line.
        drawDot(canvas);
    }

    /**
     * Draws a dot with a shadow at the value line start of the selected slice.
     */
    public final void drawDot(Canvas canvas)
    {
        float angle;
        float transformedAngle;
        MPPointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // Same radius and rotation math as drawValues, so the dot angle matches the label angle.
        float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        float labelRadiusOffset = r / 10f * 3.6f;

        float halfRasp = (r - mChart.getHoleRadius() * r / 100f) / 2f;

        if (mChart.isDrawHoleEnabled()) {
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;
            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled())
                rotationAngle += halfRasp * 360 / (float) (r * Math.PI * 2);
        }


        float labelRadius = r - labelRadiusOffset;

        List<IPieDataSet> dataSets = mChart.getData().getDataSets();

        // Starts at the selected entry and is advanced once per data set at the end of the loop,
        // so a second data set would use the next index.
        int i = selectedIndex;

        canvas.save();

        for (int j = 0, dataSetCount = dataSets.size(); j < dataSetCount; j++) {

            IPieDataSet dataSet = dataSets.get(j);

            float sliceSpace = getSliceSpace(dataSet);

            angle = (i == 0 ? 0.f : absoluteAngles[i - 1] * phaseX);
            float sliceAngle = drawAngles[i];
            float sliceSpaceMiddleAngle = sliceSpace / (0.017453292f * labelRadius);

            // offset needed to center the drawn text in the slice
            float angleOffset = (sliceAngle - sliceSpaceMiddleAngle / 2f) / 2f;

            angle = angle + angleOffset;

            transformedAngle = rotationAngle + angle * phaseY;

            float x;
            float y;
            // The dot is drawn only when the value line is drawn, using the same colour check as
            // drawValues.
            if (dataSet.getValueLineColor() != 1122867) {
                double sliceXBase = Math.cos(transformedAngle * 0.01745329238474369);
                double sliceYBase = Math.sin(transformedAngle * 0.01745329238474369);

                float value = dataSet.getValueLinePart1OffsetPercentage() / 100f;

                if (mChart.isDrawHoleEnabled()) {
                    float v1 = r * holeRadiusPercent;
                    // Same start radius as the value line: r = 100, hole 50 and 75 percent put the
                    // dot 87.5 from the centre.
                    x = ((r - v1) * value + v1) * (float) sliceXBase + center.x;
                    y = ((r - v1) * value + v1) * (float) sliceYBase + center.y;
                } else {
                    x = r * value * (float) sliceXBase + center.x;
                    y = r * value * (float) sliceYBase + center.y;
                }
                if(dataSet.isUsingSliceColorAsValueLineColor()) mRenderPaint.setColor(dataSet.getColor(selectedIndex));
                else mRenderPaint.setColor(dataSet.getValueLineColor());
                // A blurred black shadow of radius 20 surrounds the dot; the next call with radius
                // 0 removes it again, because mRenderPaint belongs to the parent renderer and is
                // used for its other drawing.
                mRenderPaint.setShadowLayer(20,0,0,Color.BLACK);
                canvas.drawCircle(x, y, dotRadius, mRenderPaint);
                mRenderPaint.setShadowLayer(0,0,0,Color.YELLOW);

            }
            i++;

        }
        MPPointF.recycleInstance(center);
        canvas.restore();
    }

    /**
     * Sets the index of the slice whose label and dot are drawn.
     */
    public final void setSelectedIndex(int index) {
        // Only stores the index; drawValues and drawDot read it when the chart next draws.
        selectedIndex = index;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }
}
