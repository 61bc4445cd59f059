/*
 * Reads one stored item by row id and converts it to a display item. Set the row id and the icon
 * flag, call run, then read the getter.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;

public class JobGetItemByRowId extends JobBase implements Job {

  private int itemRowId;

  private boolean isWithIcon;

  private LaunchyDisplayItem launchyDisplayItem;

  public LaunchyDisplayItem getLaunchyDisplayItem() {
    return launchyDisplayItem;
  }

  @Override public void run() throws Exception {
    final LaunchyDbItem launchyDbItem =
        Global.S.getDataHelpers().getDbHelper().getItem(this.itemRowId, this.isWithIcon, false);
    // A missing row leaves the previous result in place, so a new job reports null.
    if (launchyDbItem != null) {
      this.launchyDisplayItem = LaunchyDbItem.mapDbToDisplay(launchyDbItem);
    }
  }

  /**
   * Defaults to 0 if never set.
   */
  public void setItemRowId(int itemRowId) {
    this.itemRowId = itemRowId;
  }

  public void setWithIcon(boolean withIcon) {
    isWithIcon = withIcon;
  }
}
