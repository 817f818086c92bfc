/*
 * Holds one action's numeric id, title and icon, set by the constructor and read through
 * package-private fields.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.window;

import android.graphics.drawable.Drawable;

public class ActionItem {
    int actionId;
    String title;
    Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
