package ir.dalrotor.utils.pieChart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;

import g.h.a.a.d.u;
import g.h.a.a.d.v;
import g.h.a.a.d.w;
import g.h.a.a.e.f_2;
import g.h.a.a.g.b.i_2;
import g.h.a.a.k.m_2;
import g.h.a.a.l.e_2;

import java.util.List;

/**
 * Renderer class that draws the pie data into a chart view.
 */
public final class PieValueRenderer extends m_2 {
    /**
     * Radius of the dot drawn by drawDot.
     */
    private final float dotRadius;
    private int selectedIndex;

    public PieValueRenderer(PieChart pieChart, float pieLineRadius) {
        super(pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler());
        this.dotRadius = pieLineRadius;
        // -1 means no slice is selected, so nothing is drawn until setSelectedIndex is called.
        selectedIndex = -1;
    }

    /**
     * Draws the value and entry label of the selected slice, then its dot.
     */
    @Override
    public void e(Canvas canvas) {
        // A negative index hides the label and the dot. Any other value must be a valid slice
        // index, because it indexes drawAngles and the entries directly.
        if (selectedIndex < 0) return;

        e_2 center;
        float r, rotationAngle;
        float[] drawAngles, absoluteAngles;
        float phaseX, phaseY;

        float holeRadiusPercent, labelRadiusOffset, labelRadius;

        center = f.getCenterCircleBox();
        r = f.getRadius();
        rotationAngle = f.getRotationAngle();
        drawAngles = f.getDrawAngles();
        absoluteAngles = f.getAbsoluteAngles();
        phaseX = b.c();
        phaseY = b.d();

        holeRadiusPercent = f.getHoleRadius() / 100.f;
        // This places labels at 0.64 of the radius. For r = 100: offset 36, so labelRadius = 64.
        labelRadiusOffset = r / 10f * 3.6f;

        // Half the ring width. For r = 100 and a hole of 50: (100 - 50) / 2 = 25.
        float halfRasp = (r - f.getHoleRadius() * r / 100f) / 2f;


        if (f.P()) {
            // This places labels in the middle of the ring. For r = 100 and a hole of 50%: offset
            // 25, so labelRadius = 75.
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;
            if (!f.R() && f.Q())
                rotationAngle += halfRasp * 360 / (float) (r * Math.PI * 2);
        }


        labelRadius = r - labelRadiusOffset;

        u data = f.getData();

        List<i_2> dataSets = data.j();

        float yValueSum = data.z();

        boolean drawEntryLabels = f.O();

        int index = selectedIndex;

        float angle;
        float transformedAngle;

        canvas.save();

        float offset = g.h.a.a.l.i_2.e(5f);

        for (int j = 0, dataSetCount = dataSets.size(); j < dataSetCount; j++)
        {
            i_2 dataSet = dataSets.get(j);

            boolean drawValues = dataSet.isDrawValuesEnabled();

            if (!drawValues && !drawEntryLabels)
                continue;

            v.a xPosition = dataSet.G();
            v.a yPosition = dataSet.K();

            // apply the text-styling defined by the DataSet
            a(dataSet);

            float lineHeight = g.h.a.a.l.i_2.a(e, "Q")
                    + g.h.a.a.l.i_2.e(4f);

            f_2 formatter = dataSet.getValueFormatter();

            dataSet.getEntryCount();
            i.setColor(dataSet.B());
            i.setStrokeWidth(g.h.a.a.l.i_2.e(dataSet.D()));
            String formattedValue, entryLabel;

            float sliceXBase, sliceYBase, lineXBase, lineYBase, labelXBase, labelYBase;

            boolean drawXOutside = drawEntryLabels && xPosition == v.a.OUTSIDE_SLICE;
            boolean drawYOutside = drawValues && yPosition == v.a.OUTSIDE_SLICE;
            boolean drawXInside = drawEntryLabels && xPosition == v.a.INSIDE_SLICE;
            boolean drawYInside = drawValues && yPosition == v.a.INSIDE_SLICE;


            float sliceSpace = r(dataSet);

            e_2 iconsOffset = e_2.d(dataSet.getIconsOffset());
            iconsOffset.c = g.h.a.a.l.i_2.e(iconsOffset.c);
            iconsOffset.d = g.h.a.a.l.i_2.e(iconsOffset.d);

            w entry;

            entry = dataSet.getEntryForIndex(index);



            // Start angle of the slice, in degrees. The first slice starts at 0, which avoids
            // reading absoluteAngles[-1].
            angle = (index == 0 ? 0.f : absoluteAngles[index - 1] * phaseX);
            float sliceAngle = drawAngles[index];
            // Turns the arc length sliceSpace into degrees at labelRadius (0.017453292 is π/180).
            float sliceSpaceMiddleAngle = sliceSpace / (0.017453292f * labelRadius);

            // offset needed to center the drawn text in
            // the slice
            float angleOffset = (sliceAngle - sliceSpaceMiddleAngle / 2f) / 2f;

            angle = angle + angleOffset;

            transformedAngle = rotationAngle + angle * phaseY;

            // When f.S() is true, the value is shown as a share of data.z(). For example, 25 of
            // 200 gives 12.5.
            float value = f.S() ? entry.c() / yValueSum * 100f : entry.c();
            formattedValue = formatter.g(value, entry);
            entryLabel = entry.j();

            // Unit direction of the slice's middle angle, in radians.
            float sliceXBaseOffset = (float) Math.cos(transformedAngle * 0.01745329238474369);
            float sliceYBaseOffset = (float) Math.sin(transformedAngle * 0.01745329238474369);

            if (drawXOutside || drawYOutside) {
                float bendFactor = dataSet.E();
                float tailFactor = dataSet.N();
                float startPercent = dataSet.T() / 100f;

                // radius where the value line starts
                float startRadius;
                if (f.P()) {
                    float holeRadius = r * holeRadiusPercent;
                    // Here startPercent is measured across the ring from the hole's edge. For r =
                    // 100, a hole of 50% and 0.8: 50 * 0.8 + 50 = 90.
                    startRadius = (r - holeRadius) * startPercent + holeRadius;
                } else {
                    startRadius = r * startPercent;
                }

                // length of the horizontal part of the value line
                float tailWidth;
                if (dataSet.M()) {
                    // The tail shrinks to 0 where the middle angle is 0° or 180°.
                    tailWidth = tailFactor * labelRadius * (float) Math.abs(Math.sin(transformedAngle * 0.01745329238474369));
                } else {
                    tailWidth = tailFactor * labelRadius;
                }

                sliceXBase = startRadius * sliceXBaseOffset + center.c;
                sliceYBase = startRadius * sliceYBaseOffset + center.d;

                // Example: bendFactor 0.4 with labelRadius 64 puts the bend at 89.6 from the
                // center.
                float bendRadius = (1 + bendFactor) * labelRadius;
                lineXBase = center.c + bendRadius * sliceXBaseOffset;
                lineYBase = bendRadius * sliceYBaseOffset + center.d;

                float lineXEnd;
                // Java's % keeps the sign, so a negative angle takes the else branch.
                double normalizedAngle = (double) transformedAngle % 360.0;

                // align text
                if (normalizedAngle >= 90.0 && normalizedAngle <= 270.0) {
                    lineXEnd = lineXBase - tailWidth;
                    e.setTextAlign(Paint.Align.RIGHT);
                    labelXBase = lineXEnd - offset;
                } else {
                    lineXEnd = tailWidth + lineXBase;
                    e.setTextAlign(Paint.Align.LEFT);
                    labelXBase = lineXEnd + offset;
                }
                labelYBase = lineYBase;

                // The value lines are skipped when dataSet.B() equals 1122867. The dot in drawDot
                // uses the same check.
                if (dataSet.B() != 1122867) {

                    if (dataSet.O()) i.setColor(dataSet.getColor(selectedIndex));
                    canvas.drawLine(sliceXBase, sliceYBase, lineXBase, lineYBase, i);
                    canvas.drawLine(lineXBase, lineYBase, lineXEnd, lineYBase, i);
                }



                if (drawXOutside && drawYOutside) {
                    m(canvas, formattedValue, labelXBase, labelYBase, dataSet.getValueTextColor(selectedIndex));
                    // The entry label is drawn one line below the value.
                    if (selectedIndex < data.k() && entryLabel != null)
                        k(canvas, entryLabel, labelXBase, labelYBase + lineHeight);
                } else if (drawXOutside) {
                    if (selectedIndex < data.k() && entryLabel != null)
                        k(canvas, entryLabel, labelXBase, labelYBase + lineHeight / 2.f);
                } else if (drawYOutside) {
                    m(canvas, formattedValue, labelXBase, labelYBase + lineHeight / 2.f, dataSet.getValueTextColor(selectedIndex));
                }
            }


            if (drawXInside || drawYInside) {

                float x = labelRadius * sliceXBaseOffset + center.c;
                float y = labelRadius * sliceYBaseOffset + center.d;

                e.setTextAlign(Paint.Align.CENTER);

                // draw everything, depending on settings
                if (drawXInside && drawYInside) {
                    m(canvas, formattedValue, x, y, dataSet.getValueTextColor(selectedIndex));

                    if (selectedIndex < data.k() && entryLabel != null) {
                        k(canvas, entryLabel, x, y + lineHeight);
                    }

                } else if (drawXInside) {

                    if (selectedIndex < data.k() && entryLabel != null) {
                        k(canvas, entryLabel, x, y + lineHeight / 2f);
                    }

                } else if (drawYInside) {
                    m(canvas, formattedValue, x, y + lineHeight / 2f, dataSet.getValueTextColor(selectedIndex));
                }
            }

            if (entry.b() != null && dataSet.isDrawIconsEnabled()) {

                Drawable icon = entry.b();

                g.h.a.a.l.i_2.f(
                        canvas,
                        icon,
                        (int) ((labelRadius + iconsOffset.d) * sliceXBaseOffset + center.c),
                        (int) ((labelRadius + iconsOffset.d) * sliceYBaseOffset +
                                center.d + iconsOffset.c),
                        icon.getIntrinsicWidth(),
                        icon.getIntrinsicHeight());
            }


            e_2.e(iconsOffset);

        }

        e_2.e(center);
        canvas.restore();

        // The dot is drawn after restore, outside the label pass.
        drawDot(canvas);
    }

    /**
     * Draws a dot with a shadow at the value line start of the selected slice.
     */
    public final void drawDot(Canvas canvas)
    {
        float angle;
        float transformedAngle;
        e_2 center = f.getCenterCircleBox();
        float r = f.getRadius();
        float rotationAngle = f.getRotationAngle();
        float[] drawAngles = f.getDrawAngles();
        float[] absoluteAngles = f.getAbsoluteAngles();
        float phaseX = b.c();
        float phaseY = b.d();

        float holeRadiusPercent = f.getHoleRadius() / 100.f;
        float labelRadiusOffset = r / 10f * 3.6f;

        float halfRasp = (r - f.getHoleRadius() * r / 100f) / 2f;

        if (f.P()) {
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;
            if (!f.R() && f.Q())
                rotationAngle += halfRasp * 360 / (float) (r * Math.PI * 2);
        }


        float labelRadius = r - labelRadiusOffset;

        List<i_2> dataSets = ((u) f.getData()).j();

        int i = selectedIndex;

        canvas.save();

        for (int j = 0, dataSetCount = dataSets.size(); j < dataSetCount; j++) {

            i_2 dataSet = dataSets.get(j);

            float sliceSpace = r(dataSet);

            // Reads absoluteAngles[i - 1], so i must be at least 0 here.
            angle = (i == 0 ? 0.f : absoluteAngles[i - 1] * phaseX);
            float sliceAngle = drawAngles[i];
            float sliceSpaceMiddleAngle = sliceSpace / (0.017453292f * labelRadius);

            // offset needed to center the drawn text in the slice
            float angleOffset = (sliceAngle - sliceSpaceMiddleAngle / 2f) / 2f;

            angle = angle + angleOffset;

            transformedAngle = rotationAngle + angle * phaseY;

            float x;
            float y;
            if (dataSet.B() != 1122867) {
                double sliceXBase = Math.cos(transformedAngle * 0.01745329238474369);
                double sliceYBase = Math.sin(transformedAngle * 0.01745329238474369);

                // For a hole of 50%, r = 100 and 80, the dot sits at 90 from the center. With no
                // hole, it sits at 80.
                float value = dataSet.T() / 100f;

                if (f.P()) {
                    float v1 = r * holeRadiusPercent;
                    x = ((r - v1) * value + v1) * (float) sliceXBase + center.c;
                    y = ((r - v1) * value + v1) * (float) sliceYBase + center.d;
                } else {
                    x = r * value * (float) sliceXBase + center.c;
                    y = r * value * (float) sliceYBase + center.d;
                }
                if(dataSet.O()) c_3.setColor(dataSet.getColor(selectedIndex));
                // Shadow radius 20, centered under the dot.
                c_3.setShadowLayer(20,0,0,Color.BLACK);
                canvas.drawCircle(x, y, dotRadius, c_3);
                // A shadow radius of 0 removes the shadow layer, so later drawing with this paint
                // has no shadow.
                c_3.setShadowLayer(0,0,0,Color.YELLOW);

            }
            // Each further data set uses the next slice index.
            i++;

        }
        e_2.e(center);
        canvas.restore();
    }

    /**
     * Sets the index of the slice whose label and dot are drawn.
     */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
