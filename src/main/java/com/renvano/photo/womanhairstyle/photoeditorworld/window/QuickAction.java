/*
 * Collects ActionItems in a list in the order addActionItem is called, so getActionItem's index is
 * that call order, and keeps a context, an orientation value and a single click listener, which
 * each setOnActionItemClickListener call replaces.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.window;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {
    Context context;
    int orientation;
    List<ActionItem> actionItems = new ArrayList<>();
    OnActionItemClickListener listener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void addActionItem(ActionItem action) {
        actionItems.add(action);
    }

    /**
     * An index outside 0 to size minus one makes ArrayList throw IndexOutOfBoundsException.
     */
    public ActionItem getActionItem(int index) {
        return actionItems.get(index);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }
}
