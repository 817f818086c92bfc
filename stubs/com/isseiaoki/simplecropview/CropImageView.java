// Stand-in for SimpleCropView's CropImageView: an ImageView with a free crop frame over the picture.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode { FREE }

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint();
    private final RectF frame = new RectF(); // in bitmap pixels
    private Bitmap bitmap;
    private int grabbed = -1; // corner 0..3 (left/right by bit 0, top/bottom by bit 1), 4 = whole frame
    private float lastX, lastY;

    {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores the mode, unlike SimpleCropView, whose CropMode also has fixed-ratio modes
     * that reshape the frame when set.
     */
    public void setCropMode(CropMode mode) {
        // FREE is the only mode.
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        frame.set(0, 0, bm.getWidth(), bm.getHeight());
        super.setImageBitmap(bm);
    }

    public Bitmap getCroppedBitmap() {
        Rect r = new Rect();
        frame.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    // bitmap pixels -> view coordinates, as ImageView draws the picture
    private Matrix toView() {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(getDrawable().getBounds()), Matrix.ScaleToFit.FILL);
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF r = new RectF();
            toView().mapRect(r, frame);
            // This stub draws only a white frame outline, unlike SimpleCropView, which also dims
            // the picture outside the frame and draws corner handles.
            canvas.drawRect(r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) {
            return false;
        }
        Matrix m = toView(), inverse = new Matrix();
        m.invert(inverse);
        float[] p = {e.getX(), e.getY()};
        inverse.mapPoints(p);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] c = {frame.left, frame.top, frame.right, frame.top, frame.left, frame.bottom, frame.right, frame.bottom};
            m.mapPoints(c);
            grabbed = frame.contains(p[0], p[1]) ? 4 : -1;
            for (int i = 0; i < 4; i++) {
                if (Math.hypot(c[2 * i] - e.getX(), c[2 * i + 1] - e.getY()) < 24 * density) {
                    grabbed = i;
                }
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && grabbed >= 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (grabbed == 4) {
                frame.offset(clamp(p[0] - lastX, -frame.left, w - frame.right), clamp(p[1] - lastY, -frame.top, h - frame.bottom));
            } else {
                float x = clamp(p[0], 0, w), y = clamp(p[1], 0, h);
                if ((grabbed & 1) == 0) frame.left = Math.min(x, frame.right - 1);
                else frame.right = Math.max(x, frame.left + 1);
                if ((grabbed & 2) == 0) frame.top = Math.min(y, frame.bottom - 1);
                else frame.bottom = Math.max(y, frame.top + 1);
            }
            invalidate();
        }
        lastX = p[0];
        lastY = p[1];
        return grabbed >= 0;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
