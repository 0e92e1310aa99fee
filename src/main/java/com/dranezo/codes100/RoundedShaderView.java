/*
 * Draws an image with rounded corners and a rounded border by overriding ShaderImageHelper hooks.
 * loadAttributes reads the corner radius, and setSize places the border. onSizeChanged fits the
 * fill rectangle and its radius to the bitmap, and onDraw paints the border and then the fill.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundedShaderView extends ShaderImageHelper {

    private final RectF borderRect = new RectF();
    private final RectF shaderRect = new RectF();
    private int cornerRadius = 0;
    private int innerRadius;

    @Override
    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        super.loadAttributes(context, attrs, defStyle);
        // Doubled because a stroke is centred on its path and borderRect is inset by strokeWidth.
        // With strokeWidth 4 the paint is 8 wide and covers 0 to 8 pixels in from each view edge.
        strokePaint.setStrokeWidth(strokeWidth * 2);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
            cornerRadius = a.getDimensionPixelSize(R.styleable.ShaderImageView_siRadius, cornerRadius);
            a.recycle();
        }
    }

    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void onBitmapMissing() {
        shaderRect.set(0, 0, 0, 0);
        innerRadius = 0;
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void onDraw(Canvas canvas, Paint fillPaint, Paint strokePaint) {
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, strokePaint);
        canvas.save();
        // The save, concat and restore bracket applies shaderMatrix to the fill only; the border
        // stays in view coordinates.
        canvas.concat(shaderMatrix);
        canvas.drawRoundRect(shaderRect, innerRadius, innerRadius, fillPaint);
        canvas.restore();
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        borderRect.set(strokeWidth, strokeWidth, this.width - strokeWidth, this.height - strokeWidth);
    }

    @Override
    public void onSizeChanged(int bitmapWidth, int bitmapHeight, float areaWidth, float areaHeight, float scale, float offsetX, float offsetY) {
        shaderRect.set(-offsetX, -offsetY, bitmapWidth + offsetX, bitmapHeight + offsetY);
        // Converts the radius for the fill, which is drawn after shaderMatrix is applied:
        // cornerRadius 20 at scale 2 gives 10.
        innerRadius = Math.round(cornerRadius / scale);
    }

}
