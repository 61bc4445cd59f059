/*
 * For one app widget, renders each of its visible launchy items as a bitmap and saves it as a PNG
 * in the cache directory. run fetches the item list for the launchy number stored under this
 * widget's ID, loads each item's icon from the database, and draws the title and icon into an
 * image. setAppWidgetId must be called before run; otherwise the ID stays 0.
 */
package com.galvizo.launchy.model.jobs;

import android.graphics.Bitmap;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.PrefVal;
import com.galvizo.launchy.util.XItemGeneratorV2;
import com.galvizo.launchy.util.Xaux;

import java.util.List;

public class JobGenerateIconsForAppWidget extends JobBase implements Job {
    public final String LOG_TAG = Xlog.getTag(this);
    private int appWidgetId;

    @Override
    public void run() throws Exception {
        JobGetLaunchyItems jobGetLaunchyItems = new JobGetLaunchyItems();
        // The launchy number is read per widget ID, falling back to the preference default when
        // none is stored for this widget.
        jobGetLaunchyItems.setLaunchyNumber(Global.S.getDataHelpers().getPreferenceHelper().getIntById(PrefVal.pref_launchy_num_for_id, appWidgetId, PrefVal.pref_launchy_num_for_id_default));
        // Icons are not loaded with the list because each one is read from the database inside the
        // loop below.
        jobGetLaunchyItems.setWithIcon(false);
        jobGetLaunchyItems.setWithHidden(false);
        jobGetLaunchyItems.run();
        List<LaunchyDisplayItem> list = jobGetLaunchyItems.getLaunchyDisplayItemList();
        XItemGeneratorV2 xItemGeneratorV2 = new XItemGeneratorV2(Global.S.getContext(), appWidgetId);
        // An empty list writes no files. An exception on one item stops the loop, leaving files
        // already saved for earlier items in place.
        for(LaunchyDisplayItem item:list){
            LaunchyDbItem dbitem = Global.S.getDataHelpers().getDbHelper().getItem(item.getRowId(), true, false);
            Bitmap itemBitmap = xItemGeneratorV2.makeItem(item.getTitle(), dbitem.getBitmapIcon());
            // The file name combines the widget ID and row ID, giving each item of each widget its
            // own cached image.
            Global.S.getDataHelpers().getFileHelper().saveBitmapToCacheDir(itemBitmap, Xaux.generatePngFileName(appWidgetId, item.getRowId()));
        }
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }
}
