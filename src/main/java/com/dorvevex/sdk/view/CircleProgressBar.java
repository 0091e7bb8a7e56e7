/*
 * Draws a countdown ring on a canvas: a filled centre disc, the remaining count as text in the
 * middle, a full outline ring, and a progress arc drawn over the ring clockwise from the top.
 * Colours, text size, ring width and bold or plain text come from XML attributes, read once in the
 * constructor. setMax only stores the limit. setProgress clamps to 0..max, recomputes remaining =
 * max - progress and requests a redraw, so setMax has to come first to affect the count. Until the
 * first setProgress call, the centre shows 0.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dorvevex.sdk.dialog.ButtonStateListener;
import com.xyz.sdk.e.hezan.R;

public class CircleProgressBar extends View implements ButtonStateListener {
    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 默认时间
     */
    private int max = 30;

    /**
     * 剩余的时间
     */
    private int remaining;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 圆环的颜色
     */
    private int roundColor;
    /**
     * 圆环进度的颜色
     */
    private int roundProgressColor;
    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;
    /**
     * 中间进度百分比的字符串的字体
     */
    private int typeface;
    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float textSize;
    /**
     * 中心颜色
     */
    private int bgColor;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
/**
 * Reused by every arc draw so onDraw does not allocate a rectangle each frame.
 */
private RectF arcRect;
    /**
     * 带有1个参数的构造函数
     */
    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * 带有2个参数的构造函数
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 带有3个参数的构造函数
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 画笔对象
        paint = new Paint();
        // 获取自定义的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        roundColor = a.getColor(R.styleable.CircleProgressBar_circleRoundColor,
                0xFFFFFFFF);
        roundProgressColor = a.getColor(
                R.styleable.CircleProgressBar_circleRoundProgressColor,
                0xFFFF0000);
        textColor = a.getColor(R.styleable.CircleProgressBar_circleTextColor,
                0xFFFFFFFF);
        // Attributes that are absent fall back to these raw pixel defaults. A typeface value of 1
        // selects bold text in onDraw, and any other value selects the plain default.
        textSize = a.getDimension(R.styleable.CircleProgressBar_circleTextSize, 15);
        roundWidth = a.getDimension(R.styleable.CircleProgressBar_circleRoundWidth, 5);
        bgColor = a.getColor(R.styleable.CircleProgressBar_circleBgColor, 0x00000000);
        typeface = a.getInt(R.styleable.CircleProgressBar_circleTypeface, 1);
        a.recycle();
        arcRect=new RectF();
    }

    @Override
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            remaining=max-progress;
            // postInvalidate lets progress be pushed from a thread other than the UI thread.
            postInvalidate();
        }
    }

    @Override
    public void setMax(int max) {
        this.max=max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Half the stroke width is subtracted so the ring stays inside the view. For example,
        // width 100 and ring width 5 give centre 50 and radius (int) 47.5 = 47. The centre y
        // reuses the x value, so the drawing assumes a square view.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        paint.setColor(bgColor); // 设置中心颜色
        paint.setStyle(Paint.Style.FILL); // 设置实心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出中心
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTypeface(typeface==1?Typeface.DEFAULT_BOLD:Typeface.DEFAULT); // 设置字体
        paint.setTextSize(textSize); // 设置字体大小
        String text =remaining+"";
        float textWidth = paint.measureText(text);   //测量字体宽度
        // The text is centred horizontally by its measured width, and its baseline is moved down
        // by two fifths of the text size to roughly centre it vertically.
        canvas.drawText(text, centre - textWidth / 2, centre + textSize*2/5, paint); // 画出剩余时间
        /**
         * 画圆弧 ，画圆环的进度
         */
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
        paint.setColor(roundProgressColor); // 设置进度的颜色
        // 用于定义的圆弧的形状和大小的界限
        if (max > 0) {
            // 根据进度画圆弧
            arcRect.set(centre - radius, centre - radius,
                    centre + radius, centre + radius);
            // The max > 0 check avoids dividing by zero. Starting at -90 degrees puts the arc's
            // start at 12 o'clock, and progress 10 of max 30 sweeps 360 * 10 / 30 = 120 degrees.
            canvas.drawArc(arcRect, -90,
                    (float) (360 * progress) / this.max, false, paint);
        }
    }
}
