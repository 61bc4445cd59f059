/*
 * Loads shortcut activities from the device content helper as display items. run logs its start
 * and copies the helper's list into a new ArrayList, which the getter returns; the getter gives
 * null before the first run.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;

import java.util.ArrayList;
import java.util.List;

public class JobGetShortcutActivities extends JobBase implements Job {
  public final String LOG_TAG = Xlog.getTag(this);

  private List<LaunchyDisplayItem> launchyDisplayItemList;

  public List<LaunchyDisplayItem> getLaunchyDisplayItemList() {
    return launchyDisplayItemList;
  }

  @Override public void run() throws Exception {
    Xlog.log("MESSG", "run", LOG_TAG, false, false);
    launchyDisplayItemList = new ArrayList<>();
    launchyDisplayItemList.addAll(
        Global.S.getDataHelpers().getDeviceContentHelper().getShortcutActivities());
  }
}
