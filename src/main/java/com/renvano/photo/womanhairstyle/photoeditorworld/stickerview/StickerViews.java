/*
 * Draws one bitmap through a Matrix, so the sticker moves, scales and rotates without changing the
 * view's bounds. In edit mode it outlines the transformed bitmap and draws delete, top and resize
 * icons at three of its corners. A touch-down picks an icon or the bitmap body; later moves either
 * translate the matrix or scale and rotate it about the bitmap's centre. The listener hears
 * delete, top and edit requests.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.renvano.photo.womanhairstyle.photoeditorworld.R;

public class StickerViews extends View {
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint border = new Paint();
    private final Bitmap deleteIcon, resizeIcon, topIcon;
    private Bitmap bitmap;
    private OperationListener listener;
    /**
     * placed stops later size changes from resetting the matrix, and resizing is fixed at
     * touch-down for the whole gesture.
     */
    private boolean inEdit, placed, resizing;
    /**
     * This is the position of the previous touch event, so each move applies only the step since
     * then.
     */
    private float lastX, lastY;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerViews);

        void onTop(StickerViews stickerViews);
    }

    public StickerViews(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes the new bitmap start centred again as soon as the view has a
        // width.
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        place();
    }

    // First shown centred, half as wide as the view
    private void place() {
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // The scale makes the bitmap span half the view's width. A 1000 px bitmap in an 800 px
        // view gets 0.4 and is drawn 400 px wide, offset 200 px.
        float s = getWidth() / 2f / bitmap.getWidth();
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        placed = true;
    }

    // top-left, top-right, bottom-right, bottom-left, centre, in view coordinates
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        // Indices 0 to 7 hold the four corners. The modulo wraps the last edge back to the
        // top-left, and the centre is left out.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], border);
        }
        canvas.drawBitmap(deleteIcon, p[0] - deleteIcon.getWidth() / 2f, p[1] - deleteIcon.getHeight() / 2f, null);
        canvas.drawBitmap(topIcon, p[2] - topIcon.getWidth() / 2f, p[3] - topIcon.getHeight() / 2f, null);
        canvas.drawBitmap(resizeIcon, p[4] - resizeIcon.getWidth() / 2f, p[5] - resizeIcon.getHeight() / 2f, null);
    }

    private boolean hit(Bitmap icon, float cx, float cy, float x, float y) {
        // Icons respond only in edit mode. A hit is a box the size of the icon, centred on its
        // corner.
        return inEdit && Math.abs(x - cx) <= icon.getWidth() / 2f && Math.abs(y - cy) <= icon.getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) {
            return false;
        }
        float x = e.getX(), y = e.getY();
        float[] p = corners();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hit(deleteIcon, p[0], p[1], x, y)) {
                    listener.onDeleteClick();
                    return true;
                }
                if (hit(topIcon, p[2], p[3], x, y)) {
                    listener.onTop(this);
                    return true;
                }
                // The resize icon is checked after delete and top, so where icons overlap the
                // earlier check wins.
                resizing = hit(resizeIcon, p[4], p[5], x, y);
                if (!resizing) {
                    float[] q = {x, y};
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    // Mapping the touch back through the inverse matrix tests it against the
                    // bitmap's own rectangle, which also works when the bitmap is rotated.
                    inverse.mapPoints(q);
                    if (q[0] < 0 || q[1] < 0 || q[0] > bitmap.getWidth() || q[1] > bitmap.getHeight()) {
                        // Returning false on a down outside the bitmap lets the touch go to views
                        // beneath, and this view then gets no further events from that gesture.
                        return false;
                    }
                    listener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (resizing) {
                    float cx = p[8], cy = p[9];
                    // The step scale is the ratio of the finger's distance from the centre now to
                    // its distance at the last event: moving from 100 px to 110 px away gives 1.1.
                    float s = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    matrix.postScale(s, s, cx, cy);
                    // The rotation adds the angle swept around the centre since the last event.
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx)), cx, cy);
                } else {
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                invalidate();
                break;
        }
        // The position is stored on every event, including down, so the first move is measured
        // from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }
}
