/*
 * A movable, resizable text label: a bordered frame around a TextView, with delete, bring-to-front
 * and resize handles at three corners. When the hosting Context implements TextManagerListener it
 * becomes the listener, and it hears about creation, taps, delete and raise taps, and the position
 * after a drag. Dragging the text moves the label by changing its margins in the parent, and
 * dragging the resize handle changes the text size.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.stickertext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class DragTextView extends FrameLayout {
    private final TextManagerListener listener;
    private final FrameLayout frame;
    private final TextView textView;
    private ImageView delete, resize, top;
    private float downX, downY, startSize;
    private int startLeft, startTop;

    public DragTextView(Context context, String text) {
        super(context);
        // Without a listener the label still moves and resizes but reports nothing.
        listener = context instanceof TextManagerListener ? (TextManagerListener) context : null;
        frame = new FrameLayout(context);
        textView = new TextView(context);
        textView.setText(text);
        textView.setOnTouchListener(this::onTextTouch);
        frame.addView(textView);
        addView(frame);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            listener.onAddViewListener(this);
        }
    }

    /**
     * This must run before ShowBorderView, HideBorderView or any handle touch, because it creates
     * the handles. size is in pixels and sets both the handle size and the starting text size. A
     * margin of half a handle around the frame centres each handle on a frame corner.
     */
    public void intializeview(int resizeRes, int deleteRes, int topRes, int borderRes, int size) {
        ((LayoutParams) frame.getLayoutParams()).setMargins(size / 2, size / 2, size / 2, size / 2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        delete = control(deleteRes, size, Gravity.TOP | Gravity.START);
        top = control(topRes, size, Gravity.TOP | Gravity.END);
        resize = control(resizeRes, size, Gravity.BOTTOM | Gravity.END);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTextDeleteTapListener();
            }
        });
        top.setOnClickListener(v -> {
            // bringToFront moves this label to the end of its parent's children, so it draws over
            // its siblings.
            bringToFront();
            if (listener != null) {
                listener.onTextTopTapListener();
            }
        });
        resize.setOnTouchListener(this::onResizeTouch);
        ShowBorderView(borderRes);
    }

    private ImageView control(int res, int size, int gravity) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(res);
        addView(v, new LayoutParams(size, size, gravity));
        return v;
    }

    public void SetTextString(String text) {
        textView.setText(text);
    }

    public String getTextString() {
        return textView.getText().toString();
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    public void SetTextFontStyle(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public float getTextSize() {
        return textView.getTextSize();
    }

    public void ShowBorderView(int drawableRes) {
        frame.setBackgroundResource(drawableRes);
        setControls(VISIBLE);
    }

    public void HideBorderView() {
        frame.setBackground(null);
        setControls(GONE);
    }

    private void setControls(int visibility) {
        delete.setVisibility(visibility);
        top.setVisibility(visibility);
        resize.setVisibility(visibility);
    }

    public void setLayoutParmasExistView(LayoutParams params) {
        setLayoutParams(params);
    }

    public void setLayoutParmasExistView(LayoutParams params, float rotation) {
        setLayoutParams(params);
        setRotation(rotation);
    }

    private boolean onTextTouch(View v, MotionEvent e) {
        LayoutParams lp = (LayoutParams) getLayoutParams();
        switch (e.getAction()) {
            // The start margins and raw position are saved, so each move is an offset from
            // touch-down rather than a step added to the last one.
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                startLeft = lp.leftMargin;
                startTop = lp.topMargin;
                if (listener != null) {
                    listener.onTapListener(v);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view moves under the finger. A touch that
                // goes down at 100 and moves to 130, with a start margin of 40, gives a margin of
                // 70.
                lp.leftMargin = startLeft + (int) (e.getRawX() - downX);
                lp.topMargin = startTop + (int) (e.getRawY() - downY);
                setLayoutParams(lp);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    // The final margins are reported once, on release.
                    listener.onLayoutParamsTvModified(lp);
                }
                break;
        }
        return true;
    }

    // Dragging the handle down grows the text, up shrinks it until the listener says it is too small
    private boolean onResizeTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
            startSize = textView.getTextSize();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // The size follows the vertical drag in pixels. From 48 px, a 20 px drag down gives 68
            // and a 20 px drag up gives 28.
            float size = startSize + e.getRawY() - downY;
            // A size that is not smaller is always applied, and so is any size when there is no
            // listener. A smaller size is applied only when onSizeLessExceed(false) returns false.
            if (size >= textView.getTextSize() || listener == null || !listener.onSizeLessExceed(false)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        return true;
    }
}
