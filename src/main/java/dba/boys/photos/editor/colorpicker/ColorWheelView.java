/*
 * Draws an HSV color picker made of three parts: a central disc where angle gives hue and distance
 * gives saturation, a left half ring filled with the current color, and a right half ring shading
 * the chosen hue from black to full brightness. A pointer line and a triangle mark the value on
 * the right ring. onSizeChanged computes every radius, path and the disc bitmap from the width, so
 * it must run before onDraw. Touches, setColor and state restore all write the shared hsvColor
 * array, and each draw reads it.
 */
package dba.boys.photos.editor.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
    private Paint wheelPaint;
    private Paint shadePaint;
    private Paint selectionPaint;
    private Paint outlinePaint;
    private Paint pointerPaint;
    private Paint trianglePaint;

    /**
     * Pixel sizes, all recomputed from the view width in onSizeChanged.
     */
    private int outerRadius, innerRadius;
    private int wheelRadius, selectorSize;
    private int margin, triangleExtra, ringWidth;

    /**
     * Percentages of the view width, applied with integer division, so fractions of a pixel are
     * dropped.
     */
    private final int marginPercent = 2;

    private final int selectorPercent = 5;

    private final int ringWidthPercent = 10;

    private final int trianglePercent = 4;

    /**
     * Pre-rendered disc, 2 * wheelRadius pixels square, rebuilt on every size change so onDraw
     * only has to blit it.
     */
    private Bitmap wheelBitmap;
    private Matrix rotationMatrix;
    /**
     * Current selection: hue in degrees, saturation and value in 0..1. It starts as white.
     */
    private float[] hsvColor = {0.0f, 0.0f, 1.0f};
    private Path colorRingPath, valueRingPath;
    private Path trianglePath;
    private RectF outerBounds, innerBounds, selectorBounds;

    public ColorWheelView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setARGB(128, 0, 0, 0);
        pointerPaint = new Paint();
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(2);
        trianglePaint = new Paint();
        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);
        shadePaint = new Paint();
        shadePaint.setAntiAlias(true);
        shadePaint.setDither(true);
        selectionPaint = new Paint();
        selectionPaint.setAntiAlias(true);
        colorRingPath = new Path();
        valueRingPath = new Path();
        trianglePath = new Path();
        outerBounds = new RectF();
        innerBounds = new RectF();
        selectorBounds = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec modes are ignored, and taking the smaller size keeps the view square so the
        // circles fit in both directions.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int minSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(minSize, minSize);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int bitmapLeft = centerX - wheelRadius;
        int bitmapTop = centerY - wheelRadius;
        canvas.drawBitmap(wheelBitmap, bitmapLeft, bitmapTop, null);

        selectionPaint.setColor(Color.HSVToColor(hsvColor));
        canvas.drawPath(colorRingPath, selectionPaint);

        // The sweep places black at 0°, the hue at full brightness at 180° and white at 360°. The
        // 270° rotation moves black to the top and the full color to the bottom, so on the right
        // half brightness rises from top to bottom.
        float[] shadeHsv = {hsvColor[0], hsvColor[1], 1};
        SweepGradient shader = new SweepGradient(centerX, centerY,
                new int[]{0xFF000000, Color.HSVToColor(shadeHsv), 0xFFFFFFFF}, null);
        shader.setLocalMatrix(rotationMatrix);
        shadePaint.setShader(shader);
        canvas.drawPath(valueRingPath, shadePaint);

        float angle = (float) Math.toRadians(hsvColor[0]);
        // This reverses the touch mapping, where hue 180 points right: hue 180 with saturation 0.5
        // puts the selector half a radius to the right of center.
        int selectorX = (int) (-Math.cos(angle) * hsvColor[1] * wheelRadius) + centerX;
        int selectorY = (int) (-Math.sin(angle) * hsvColor[1] * wheelRadius) + centerY;
        float selectorDiameter = 0.075f * wheelRadius;
        int selectorLeft = (int) (selectorX - selectorDiameter / 2.0f);
        int selectorTop = (int) (selectorY - selectorDiameter / 2.0f);
        selectorBounds.set(selectorLeft, selectorTop, selectorLeft + selectorDiameter, selectorTop + selectorDiameter);
        canvas.drawOval(selectorBounds, outlinePaint);

        // The pointer is drawn in a gray of brightness 1 - value so it contrasts with the ring.
        // The angle (value - 0.5)π maps value 0 to the top, 0.5 to the right and 1 to the bottom.
        pointerPaint.setColor(Color.HSVToColor(new float[]{0, 0, 1 - hsvColor[2]}));
        double radians = (hsvColor[2] - 0.5f) * Math.PI;
        float cosVal = (float) Math.cos(radians);
        float sinVal = (float) Math.sin(radians);
        canvas.drawLine(
                centerX + cosVal * innerRadius, centerY + sinVal * innerRadius,
                centerX + cosVal * outerRadius, centerY + sinVal * outerRadius,
                pointerPaint);

        if (triangleExtra > 0) {
            drawTriangle(canvas);
        }
    }

    private void drawTriangle(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;

        double radians = (hsvColor[2] - 0.5f) * Math.PI;
        // The base corners sit 2π/192 (1.875°) on either side of the pointer angle at outerRadius
        // + triangleExtra, while the tip touches the outer ring edge, so the triangle points
        // inward at the value.
        double leftAngle = radians + 2 * Math.PI / 192;
        double rightAngle = radians - 2 * Math.PI / 192;

        double baseX = Math.cos(radians) * outerRadius;
        double baseY = Math.sin(radians) * outerRadius;
        double leftX = Math.cos(leftAngle) * (outerRadius + triangleExtra);
        double leftY = Math.sin(leftAngle) * (outerRadius + triangleExtra);
        double rightX = Math.cos(rightAngle) * (outerRadius + triangleExtra);
        double rightY = Math.sin(rightAngle) * (outerRadius + triangleExtra);

        trianglePath.reset();
        trianglePath.moveTo((float) baseX + centerX, (float) baseY + centerY);
        trianglePath.lineTo((float) leftX + centerX, (float) leftY + centerY);
        trianglePath.lineTo((float) rightX + centerX, (float) rightY + centerY);
        trianglePath.lineTo((float) baseX + centerX, (float) baseY + centerY);
        trianglePaint.setColor(Color.HSVToColor(hsvColor));
        // The same path is filled in the current color first, then outlined in black.
        trianglePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(trianglePath, trianglePaint);

        trianglePaint.setStyle(Paint.Style.STROKE);
        trianglePaint.setStrokeJoin(Paint.Join.ROUND);
        trianglePaint.setColor(Color.BLACK);
        canvas.drawPath(trianglePath, trianglePaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        int centerX = width / 2;
        int centerY = height / 2;

        // Example for width 1000: selector 50, margin 20, triangle 40, ring width 100. That gives
        // an outer radius of 440, an inner radius of 340 and a wheel radius of 290.
        selectorSize = width * selectorPercent / 100;
        margin = width * marginPercent / 100;
        triangleExtra = width * trianglePercent / 100;
        ringWidth = width * ringWidthPercent / 100;
        // The radii nest from the outside in: margin and triangle space, then the ring, then a
        // selector-sized gap around the disc.
        outerRadius = width / 2 - margin - triangleExtra;
        innerRadius = outerRadius - ringWidth;
        wheelRadius = innerRadius - selectorSize;

        outerBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        wheelBitmap = createWheelBitmap(wheelRadius * 2, wheelRadius * 2);
        // Rotates the value ring's sweep so that it starts at the top instead of at the right.
        rotationMatrix = new Matrix();
        rotationMatrix.preRotate(270, width / 2, height / 2);

        colorRingPath.reset();
        valueRingPath.reset();
        // Angles run clockwise from the right because y points down. The color ring goes top to
        // left to bottom along the outer edge and back along the inner edge, which closes the left
        // half ring; the value ring mirrors this on the right.
        colorRingPath.arcTo(outerBounds, 270, -180);
        colorRingPath.arcTo(innerBounds, 90, 180);

        valueRingPath.arcTo(outerBounds, 270, 180);
        valueRingPath.arcTo(innerBounds, 90, -180);
    }

    private Bitmap createWheelBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Hues step by 30° starting from 180 at sweep angle 0, which matches the hue = angle + 180
        // rule used by touch and drawing. The last stop equals the first, so the sweep closes
        // without a seam at the right.
        int[] colors = new int[13];
        float[] hsv = {0, 1.0f, 1.0f};
        for (int i = 0; i < colors.length; i++) {
            hsv[0] = (i * 30 + 180) % 360;
            colors[i] = Color.HSVToColor(hsv);
        }
        colors[12] = colors[0];

        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colors, null);
        // White at the center fading to transparent at the rim, drawn over the hues, gives
        // saturation 0 at the center and 1 at the edge.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2, wheelRadius,
                0xFFFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2, height / 2, wheelRadius, wheelPaint);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                int cx = x - getWidth() / 2;
                int cy = y - getHeight() / 2;
                double dist = Math.sqrt(cx * cx + cy * cy);

                // Inside the disc, angle sets hue and distance sets saturation. For example, a
                // touch 100 px left of center with wheelRadius 290 gives atan2 = 180°, so hue 360
                // (the same as 0) and saturation about 0.34.
                if (dist <= wheelRadius) {
                    hsvColor[0] = (float) (Math.toDegrees(Math.atan2(cy, cx)) + 180);
                    hsvColor[1] = Math.max(0f, Math.min(1f, (float) (dist / wheelRadius)));
                    invalidate();
                } else if (x >= getWidth() / 2 && dist >= innerRadius) {
                    hsvColor[2] = (float) Math.max(0, Math.min(1.0, Math.atan2(cy, cx) / Math.PI + 0.5));
                    invalidate();
                }
                break;
            default:
                // Returning true for down and move keeps the rest of the gesture coming to this
                // view; all other actions get View's default handling.
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Overwrites the existing array in place and does not request a redraw.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsvColor);
    }

    public int getColor() {
        return Color.HSVToColor(hsvColor);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onRestoreInstanceState.
        bundle.putFloatArray("color", hsvColor);
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A Bundle here comes from onSaveInstanceState; any other state is passed on unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            hsvColor = bundle.getFloatArray("color");
            Parcelable superState = bundle.getParcelable("super");
            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
