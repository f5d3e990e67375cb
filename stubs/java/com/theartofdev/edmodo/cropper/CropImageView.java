// Stand-in for the image cropper library's CropImageView (not served here): shows the image and its crop window,
// the whole image until a drag draws a new one, with thirds guidelines when they are on.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public Guidelines guidelines = Guidelines.ON_TOUCH;
    /** The crop window, in the image's pixels. */
    public Rect window;
    private Bitmap bitmap;
    private float downX, downY;
    private boolean touching;
    private final Paint paint = new Paint();

    public CropImageView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        // The window starts as the whole image; the library's default window leaves a tenth of
        // padding on each side.
        window = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (Math.abs(x - downX) >= 1 && Math.abs(y - downY) >= 1) {
            window = new Rect((int) Math.min(x, downX), (int) Math.min(y, downY), (int) Math.max(x, downX), (int) Math.max(y, downY));
        }
        touching = event.getAction() != MotionEvent.ACTION_UP;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null)
            return;
        RectF shown = new RectF(window);
        getImageMatrix().mapRect(shown);
        canvas.drawRect(shown, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = shown.left + shown.width() * i / 3, y = shown.top + shown.height() * i / 3;
                canvas.drawLine(x, shown.top, x, shown.bottom, paint);
                canvas.drawLine(shown.left, y, shown.right, y, paint);
            }
        }
    }
}
