/*
 * The picture is drawn into an offscreen layer, and the mask is drawn over it with DST_IN, which
 * keeps each picture pixel scaled by the mask's alpha; restoring the layer puts the result on the
 * canvas. Subclasses supply the mask through createMask, which onDraw calls only when needed.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture only where the subclass's mask is opaque. The mask is made
 * again after a size change, and only once the view has a size.
 */
public abstract class MaskedImage extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mask;

    public MaskedImage(Context context) {
        super(context);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only dropped here; the next draw builds a new mask, so createMask runs on the UI thread
        // while drawing.
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or no size, no image is drawn and createMask is not called.
        if (getDrawable() == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (mask == null) {
            // createMask must return a non-null bitmap the size of the view; it is drawn at 0,0
            // without scaling.
            mask = createMask();
        }
        // A null paint gives a plain offscreen layer the size of the view, so DST_IN acts only on
        // this view's pixels.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(saved);
    }
}
