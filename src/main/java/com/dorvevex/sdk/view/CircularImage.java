/*
 * Supplies MaskedImage with a mask bitmap the size of the view. The mask is opaque black inside an
 * ellipse touching all four edges and transparent outside, so it is a circle only when the view is
 * square.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {
    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context,
                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // The mask is sized from the current layout, so the view must already be laid out:
        // Bitmap.createBitmap rejects a zero width or height.
        final Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(mask);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), paint);

        return mask;
    }
}
