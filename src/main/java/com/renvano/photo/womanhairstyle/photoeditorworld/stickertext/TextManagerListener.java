/*
 * Callbacks through which a host follows DragTextView labels: creation, taps, delete and raise
 * taps, the margins after a drag, and a shrink veto where returning true blocks a smaller size.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.stickertext;

import android.view.View;
import android.widget.FrameLayout;

public interface TextManagerListener {
    void onAddViewListener(DragTextView newAddedView);

    void onTapListener(View view);

    void onDoubleTapOnTextView();

    void onSingleTapOnTextView();

    void onTextDeleteTapListener();

    void onTextTopTapListener();

    void onLayoutParamsTvModified(FrameLayout.LayoutParams p);

    boolean onSizeLessExceed(boolean isMaxSizeExceedThanTvSize);
}
