/*
 * An image sticker built as a FrameLayout. It shows a bitmap 200 dp wide with its aspect ratio
 * kept, plus a delete handle and a resize-and-rotate handle that are shown or hidden together with
 * a white outline. Dragging the body moves the sticker with setX and setY, and a touch that stays
 * within the slop counts as a click. Dragging the handle scales the image about the sticker's
 * centre and turns the sticker by the angle swept around that centre.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvano.photo.womanhairstyle.photoeditorworld.R;

public class ImageSticker extends FrameLayout {
    private final ImageView image, delete, resize;
    private final Paint border = new Paint();
    /**
     * handle is the 24 dp size of each control, and slop is how far a finger may move while still
     * counting as a tap.
     */
    private final int handle, slop;
    private OperationListener listener;
    /**
     * These values are captured at touch-down, and every move is computed from them rather than
     * from the previous move, so rounding errors do not build up.
     */
    private float downX, downY, startX, startY, startW, startH, startRot, vx, vy;
    private boolean moved;

    public interface OperationListener {
        void onDeleteClick();
    }

    public ImageSticker(Context context, Bitmap bitmap) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handle = (int) (24 * density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        int w = (int) (200 * density);
        // The height keeps the bitmap's aspect ratio: a 400x300 bitmap at density 2 becomes
        // 400x300 px.
        LayoutParams lp = new LayoutParams(w, w * bitmap.getHeight() / bitmap.getWidth());
        // Margins of half a handle put each handle centred on a corner of the image.
        lp.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(bitmap);
        addView(image, lp);
        delete = control(R.drawable.icon_delete, Gravity.TOP | Gravity.START);
        resize = control(R.drawable.icon_resize, Gravity.BOTTOM | Gravity.END);
        // The sticker removes itself from its parent before it tells the listener.
        delete.setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onDeleteClick();
            }
        });
        resize.setOnTouchListener(this::onResizeTouch);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * density);
    }

    private ImageView control(int res, int gravity) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(res);
        addView(v, new LayoutParams(handle, handle, gravity));
        return v;
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void visiball() {
        setControls(VISIBLE);
    }

    public void disableAll() {
        setControls(GONE);
    }

    private void setControls(int visibility) {
        delete.setVisibility(visibility);
        resize.setVisibility(visibility);
        invalidate();
    }

    public void applyColorFilter(String color) {
        image.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
    }

    public void setOpacity(float opacity) {
        image.setAlpha(opacity);
    }

    public float getOpacity() {
        return image.getAlpha();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Its own size, not clipped by the editor: it is moved with setX/setY
        super.onMeasure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (delete.getVisibility() == VISIBLE) {
            // The outline is drawn before the children, so the handles paint over it. The delete
            // handle's visibility stands for both controls, because setControls changes them
            // together.
            canvas.drawRect(image.getLeft(), image.getTop(), image.getRight(), image.getBottom(), border);
        }
        super.dispatchDraw(canvas);
    }

    private void start(MotionEvent e) {
        downX = e.getRawX();
        downY = e.getRawY();
        startX = getX();
        startY = getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start(e);
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                // Once the finger passes the slop, moved stays true for the rest of the gesture,
                // so a drag that returns to its start is not a click.
                moved |= Math.hypot(dx, dy) > slop;
                setX(startX + dx);
                setY(startY + dy);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        return true;
    }

    private boolean onResizeTouch(View v, MotionEvent e) {
        LayoutParams lp = (LayoutParams) image.getLayoutParams();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            start(e);
            startW = lp.width;
            startH = lp.height;
            startRot = getRotation();
            // centre-to-finger vector, turned from the sticker's frame into the parent's
            float lx = v.getLeft() + e.getX() - getWidth() / 2f, ly = v.getTop() + e.getY() - getHeight() / 2f;
            double r = Math.toRadians(startRot);
            vx = (float) (lx * Math.cos(r) - ly * Math.sin(r));
            vy = (float) (lx * Math.sin(r) + ly * Math.cos(r));
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // This is the current centre-to-finger vector: the start vector plus the finger's raw
            // movement on screen.
            float nx = vx + e.getRawX() - downX, ny = vy + e.getRawY() - downY;
            // The scale is the ratio of the finger's distances from the centre. Starting 100 px
            // away and dragging to 150 px away gives 1.5, so a 400x300 image becomes 600x450.
            double scale = Math.hypot(nx, ny) / Math.hypot(vx, vy);
            // Neither side goes below one handle size.
            lp.width = Math.max(handle, (int) (startW * scale));
            lp.height = Math.max(handle, (int) (startH * scale));
            image.setLayoutParams(lp);
            // Shifting by half the growth keeps the centre still: growing from 400 to 600 wide
            // moves x left by 100.
            setX(startX - (lp.width - startW) / 2);
            setY(startY - (lp.height - startH) / 2);
            // The rotation adds the angle between the start and current vectors, so the handle
            // turns around the centre with the finger.
            setRotation(startRot + (float) Math.toDegrees(Math.atan2(ny, nx) - Math.atan2(vy, vx)));
        }
        return true;
    }
}
