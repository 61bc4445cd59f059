package com.galvizo.launchy.ui.items.iconpicker;

import android.graphics.Bitmap;

/***
 * Purpose: this interface is used to pass the selected icon from the different icon pickers to the icon picker activity
 * */
public interface IconSelectedCallback {
    /**
     * Receives the chosen bitmap. The icon pack adapter calls this, then finishes the activity.
     */
    void onIconSelected(Bitmap loadedIcon);
}
