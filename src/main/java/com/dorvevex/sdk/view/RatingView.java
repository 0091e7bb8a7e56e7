/*
 * Draws a row of star bitmaps for a numeric rating: full stars for the whole part, one half star
 * for any fraction, and empty stars for the rest. The three star drawables, the star count, the
 * rating, the star width and the gap come from XML attributes. The drawables are turned into
 * bitmaps and all three are scaled to a starWidth square. onMeasure sizes the view from the filled
 * bitmap and the star count, and onDraw lays the stars out left to right. setRatingData and
 * setRating change the values at run time.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorvevex.sdk.util.ImageLoader;
import com.xyz.sdk.e.hezan.R;

public class RatingView extends View {
    private Bitmap emptyBitmap;
    private Bitmap filledBitmap;
    private Bitmap halfBitmap;
    private Paint paint;
    private int numStars;
    private float rating;
    private int starWidth;

    /**
     * Horizontal gap in pixels between neighbouring stars; no gap is added after the last star.
     */
    private int stepSpace;

    public RatingView(Context context) {
        this(context,null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    /**
     * 缩放Bitmap
     * @param bitmap   需要进行缩放的位图
     * @param w      缩放后的位图的宽
     * @param h      缩放后的位图的高
     * @return
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int w, int h){
        // The scaled copy replaces the source, which is recycled here, so the passed bitmap must
        // not be used afterwards. Each axis scales on its own: a 40-pixel side with a target of 20
        // gets a factor of 0.5.
        if(bitmap==null){
            return null;
        }
        int width = bitmap.getWidth();  //得到原图的宽
        int height = bitmap.getHeight(); //得到原图的高
        Matrix matrix = new Matrix(); //创建一个matrix
        float scaleWidth = ((float)w / width);  //计算出缩放比例
        float scaleHeight = ((float)h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        //得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
        return  newBitmap;
    }

    /**
     * 把drawable 转换成 Bitmap
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        // Renders the drawable at its intrinsic size; scaleBitmaps then brings it to starWidth.
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);        // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    /**
     * 获取自定义属性
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.RatingView);
        //获取空星图片
        Drawable emptyDrawable=typedArray.getDrawable(R.styleable.RatingView_background_empty);
        //获取满星图片
        Drawable filledDrawable=typedArray.getDrawable(R.styleable.RatingView_background_filled);
        //获取半星图片
        Drawable halfDrawable=typedArray.getDrawable(R.styleable.RatingView_background_half_filled);

        numStars=typedArray.getInt(R.styleable.RatingView_num_stars,0);
        rating=typedArray.getFloat(R.styleable.RatingView_num_rating,0);
        starWidth=typedArray.getDimensionPixelSize(R.styleable.RatingView_starts_width,0);
        stepSpace=typedArray.getDimensionPixelSize(R.styleable.RatingView_step_space,0);
        typedArray.recycle();
        // All three star images are required, and a missing one makes construction fail with a
        // NullPointerException.
        if(emptyDrawable==null || filledDrawable==null || halfDrawable==null){
            throw new NullPointerException("background_filled or background_empty cannot be null");

        }
        initPaint();
        setDrawables(emptyDrawable,filledDrawable,halfDrawable);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xFFFF5317);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }


    private void scaleBitmaps() {
        if(filledBitmap==null || emptyBitmap==null || halfBitmap==null){
            throw new NullPointerException("bitmap cannot be null");
        }
        filledBitmap = scaleBitmap(filledBitmap,starWidth,starWidth);
        emptyBitmap = scaleBitmap(emptyBitmap,starWidth,starWidth);
        halfBitmap = scaleBitmap(halfBitmap,starWidth,starWidth);
    }

    /**
     * Picks a size from the measure spec. EXACTLY uses the spec size, AT_MOST caps the wanted size
     * at the spec size, and UNSPECIFIED keeps the wanted size. For example, a wanted 116 under
     * AT_MOST 100 gives 100.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {//相当于我们设置为match_parent或者为一个精确的值
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//相当于我们设置为wrap_content
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    public void setRating(float rating) {
        // Keeps the fraction, as setRatingData does, so 3.5 shows 3 full stars and a half star.
        this.rating = rating;
        invalidate();
    }

    /**
     * Bitmaps supplied by the caller go through scaleBitmap, which recycles them after making the
     * scaled copies.
     */
    public void setBitmaps(Bitmap emptyBitmap, Bitmap filledBitmap, Bitmap halfBitmap) {
        this.filledBitmap = filledBitmap;
        this.emptyBitmap = emptyBitmap;
        this.halfBitmap=halfBitmap;
        scaleBitmaps();
    }

    public void setDrawables(Drawable emptyDrawable, Drawable filledDrawable, Drawable halfDrawable) {
        this.filledBitmap = drawableToBitmap(filledDrawable);
        this.emptyBitmap = drawableToBitmap(emptyDrawable);
        this.halfBitmap=drawableToBitmap(halfDrawable);
        scaleBitmaps();
    }

    /**
     * 渲染星级控件
     * @param stars
     * @param score
     */
    public void setRatingData(String stars,String score){
        // Parsing through Float accepts text such as 5.0 and truncates it to 5, while text that is
        // not a number throws NumberFormatException. requestLayout is needed because a new star
        // count changes the measured width.
        numStars=new Float(stars).intValue();
        rating=ImageLoader.parseFloat(score);
        invalidate();
        requestLayout();
    }

    /**
     * Truncates the rating toward zero, so any fractional part, however small, yields a half star:
     * 3.2 and 3.9 both give true, and 4.0 gives false.
     */
    public boolean hasHalfStar(){
        int value=new Double(rating).intValue();
        return rating-value>0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = filledBitmap.getWidth();
        int height = filledBitmap.getHeight();
        boolean needHalf=hasHalfStar();
        // 满星数量，不改动 rating 本身，避免每次重绘递减
        float filledCount=rating;
        // When a half star is due, one is taken off the count. Rating 3.5 gives filledCount 2.5,
        // so indexes 0 to 2 are full, index 3 is half and the rest are empty. needHalf is then
        // cleared, so only one half star is drawn.
        if(needHalf){
            filledCount-=1;
        }
        for (int i = 0; i < numStars; i++) {
            // With width 20 and gap 4, star 2 runs from x 48 to 68.
            Rect rect = new Rect((width + stepSpace) * i, 0,
                    (width + stepSpace) * (i + 1) - stepSpace, height);
            Bitmap bitmap=null;
            if (i < filledCount) {
                bitmap = filledBitmap;
            } else {
                if(needHalf){
                    bitmap=halfBitmap;
                    needHalf=false;
                }else{
                    bitmap = emptyBitmap;
                }
            }
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = filledBitmap.getWidth();
        int height = filledBitmap.getHeight();
        // The total width is every star plus the gaps between them: 5 stars of 20 pixels with gap
        // 4 give 100 + 16 = 116. The height is one star's height.
        int selfWidth= width*numStars+(numStars-1)*stepSpace;
        selfWidth=measureDimension(selfWidth,widthMeasureSpec);
        height=measureDimension(height,heightMeasureSpec);
        setMeasuredDimension(selfWidth,height);
    }
}
