/*
 * Adds one to the stored click count of a display item's row. It reads the row, raises the count
 * and writes the whole row back.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;

public class JobIncreaseItemClickCount extends JobBase implements Job {

  private LaunchyDisplayItem launchyDisplayItem;

  public void setLaunchyDisplayItem(LaunchyDisplayItem launchyDisplayItem) {
    this.launchyDisplayItem = launchyDisplayItem;
  }

  @Override
  public void run() throws Exception {

    // Loaded without icon. If no item was set through setLaunchyDisplayItem, this line throws
    // NullPointerException.
    final LaunchyDbItem launchyDbItem =
        Global.S.getDataHelpers().getDbHelper().getItem(launchyDisplayItem.getRowId(), false, false);
    // A row that no longer exists is skipped silently.
    if (launchyDbItem == null) {
      return;
    }
    // For example, a stored count of 4 is written back as 5.
    launchyDbItem.setClickCount(launchyDbItem.getClickCount() + 1);

    Global.S.getDataHelpers().getDbHelper().updateItem(launchyDbItem);
  }
}
