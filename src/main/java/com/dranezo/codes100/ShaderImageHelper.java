package com.dranezo.codes100;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Fits a bitmap inside the view, minus the stroke border, by scaling and centre-cropping it.
 * Subclasses do the actual drawing through onDraw.
 */
public abstract class ShaderImageHelper {
    // Public attributes:
    protected int color = 0;
    protected int strokeWidth = 0;
    protected float alpha = 0;
    protected boolean square = true;

    // View dimensions:
    protected int width, height;

    // Gfx stuff:
    protected final Matrix shaderMatrix = new Matrix();
    protected final Paint strokePaint;
    protected Drawable drawable;
    protected BitmapShader shader;

    public ShaderImageHelper() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // fillPaint is declared further down, but being final it must be assigned here in the
        // constructor.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * Load the basic attributes (color, stroke), required by any image.
     */
    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Convert desired attributes into pixels:
        if (attrs != null) {
            // The current field values act as defaults, so attributes absent from the XML leave
            // them unchanged.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
            color = a.getColor(R.styleable.ShaderImageView_siBorderColor, color);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShaderImageView_siBorderWidth, strokeWidth);
            alpha = a.getFloat(R.styleable.ShaderImageView_siBorderAlpha, alpha);
            square = a.getBoolean(R.styleable.ShaderImageView_siSquare, square);
            a.recycle();
        }
        strokePaint.setColor(color);
        // Alpha runs from 0 to 1 and is scaled to 0..255 with truncation, e.g. 0.5 gives 127. The
        // default of 0 makes the stroke fully transparent.
        strokePaint.setAlpha(Float.valueOf(alpha * 255).intValue());
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Virtual method that must be implemented in order to fill up
     * post bitmap scale and translation ops.
     */
    public abstract void onSizeChanged(int nBitmapSizeX, int nBitmapSizeY, float nSizeX, float nSizeY, float nScaleFactor, float nAddX, float nAddY);

    /**
     * Virtual method that must be inmplemented to draw into the provided
     * Canvas previous to this is assured that there is a shader and everything
     */
    public abstract void onDraw(Canvas canvas, Paint contentPaint, Paint strokePaint);

    /**
     * The Bitmap we are dealing with is not available, that means a custom draw
     * is required
     */
    public abstract void onBitmapMissing();

    protected void updateShader() {
        Bitmap bitmap = prepareBitmap();
        // A missing or zero-sized bitmap leaves the shader null, so draw() returns false and
        // retries on the next call.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Create a BitmapShader that draws the scaled bitmap
            shader = new BitmapShader(bitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // Set the shader in the paint
            fillPaint.setShader(shader);
        }
    }

    public Bitmap prepareBitmap() {
        Bitmap bitmap = getDrawableBitmap();
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            if (bitmapWidth > 0 && bitmapHeight > 0) {
                // Scale texture (in floats) to match the view (think CENTER_CROP)
                float sizeX =  Math.round(this.width - strokeWidth * 2f);
                float sizeY = Math.round(this.height - strokeWidth * 2f);

                float scale;
                float dx = 0;
                float dy = 0;

                // Compares aspect ratios by cross-multiplying, which avoids division. For a
                // 200x100 bitmap in a 90x90 area, 18000 > 9000, so scale = 0.9 and dx = round((100
                // - 200) / 2) = -50.
                if (bitmapWidth * sizeY > sizeX * bitmapHeight) {
                    scale = sizeY / bitmapHeight;
                    dx = Math.round((sizeX / scale - bitmapWidth) / 2);
                } else {
                    scale = sizeX / bitmapWidth;
                    dy = Math.round((sizeY / scale - bitmapHeight) / 2);
                }

                // the bitmap is scaled up/down by all, then translated (according to dx/dy)
                // and finally offseted by the stroke width, so we avoid drawing in the stroke border
                shaderMatrix.setScale(scale, scale);
                // The pre-translation is in bitmap pixels, applied before scaling. The stroke
                // offset is a post-translation in view pixels. Swapping the order would scale the
                // offsets too.
                shaderMatrix.preTranslate(dx, dy);
                shaderMatrix.postTranslate(strokeWidth, strokeWidth);

                onSizeChanged(bitmapWidth, bitmapHeight, sizeX, sizeY, scale, dx, dy);
                return bitmap;
            }
        }
        // Reached when there is no drawable, it is not a BitmapDrawable, or the bitmap has zero
        // size.
        onBitmapMissing();
        return null;
    }

    protected Bitmap getDrawableBitmap() {
        Bitmap bitmap = null;
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    protected final Paint fillPaint;
    public final float getAlpha() {
        return alpha;
    }

    public final int getStrokeWidth() {
        return strokeWidth;
    }

    public final boolean isSquare() {
        return square;
    }

    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Standard onDraw method, this base image implementation assures that there
     * is a Bitmap and a Shader (or that the Bitmap is ok) and that there are
     * matching dimensions
     *
     * @param canvas to draw into
     * @return true if the image will draw something to the canvas (fill +
     * stroke), false otherwise
     */
    public boolean draw(Canvas canvas) {
        // The shader is built lazily here, so a new drawable or a failed build is retried on every
        // draw.
        if (this.shader == null) {
            updateShader();
        }

        // Width and height stay 0 until setSize runs, so nothing is drawn before that.
        if (shader == null || this.width <= 0 || this.height <= 0) {
            return false;
        }

        onDraw(canvas, fillPaint, strokePaint);

        return true;
    }

    /**
     * Set the size of the image, squared if required, and rescale the bitmap
     * if a shader already exists.
     */
    public void setSize(int w, int h) {
        if (this.width == w && this.height == h) {
            return;
        }

        this.width = w;
        this.height = h;
        // Square mode keeps the smaller side, e.g. 300x200 becomes 200x200.
        if (isSquare()) {
            this.width = Math.min(w, h);
            this.height = this.width;
        }
        // With no shader yet, draw() will build one, so only an existing shader needs rescaling.
        if (shader != null) {
            prepareBitmap();
        }
    }

    /**
     * Set a new Drawable image
     */
    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Clearing the shader forces draw() to rebuild it from the new drawable.
        shader = null;
        fillPaint.setShader(null);
    }

    public final void setColor(int color) {
        this.color = color;
        if (strokePaint != null) {
            strokePaint.setColor(color);
        }
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        if (strokePaint != null) {
            strokePaint.setAlpha(Float.valueOf(alpha * 255).intValue());
        }
    }

    public final void setSquare(boolean square) {
        // This takes effect only at the next setSize call with different dimensions.
        this.square = square;
    }
}
