package com.galvizo.launchy.util;

import android.content.Context;

import com.galvizo.launchy.datatypes.DataModelWidgetSkins;
import com.galvizo.launchy.model.Global;

/**
 * Widget backgrounds.
 */
public class BackgroundManager {

    /**
     * Drawable of the widget skin chosen for that widget, as the preview shows it.
     */
    public static int getOwnDrawableId(Context context, int appWidgetId) {
        return DataModelWidgetSkins.getSkinDrawableId(Global.S.getRepoDesign().getWidgetSkin(appWidgetId));
    }
}
