/*
 * Writes back each given display item as a full database update, one call per item. It can then
 * ask the DB helper to fix the sort-order values of one launchy number. That fix runs after all
 * the updates, so it works on the rows as just written.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;

import java.util.List;

public class JobUpdateLaunchyItems extends JobBase implements Job {

  public final String LOG_TAG = Xlog.getTag(this);

  private List<LaunchyDisplayItem> launchyDisplayItemList;

  /**
   * False by default, so run only updates rows unless setSyncSortOrder enables the fix.
   */
  private boolean syncSortOrder;

  private int launchyNumberForOrderSync;

  @Override
  public void run() throws Exception {
    // A null list throws NullPointerException. An empty list performs no updates, but the fix
    // still runs if it is enabled.
    for (final LaunchyDisplayItem launchyDisplayItem : launchyDisplayItemList) {
      final LaunchyDbItem launchyDbItem = LaunchyDbItem.mapDisplayToDb(launchyDisplayItem);
      Global.S.getDataHelpers().getDbHelper().updateItem(launchyDbItem);
    }
    if (syncSortOrder) {
      Global.S.getDataHelpers().getDbHelper().fixSortOrderValues(launchyNumberForOrderSync);
    }
  }

  public void setLaunchyDisplayItemList(List<LaunchyDisplayItem> launchyDisplayItemList) {
    this.launchyDisplayItemList = launchyDisplayItemList;
  }

  /**
   * The launchy number is used only when syncSortOrder is true.
   */
  public void setSyncSortOrder(boolean syncSortOrder, int launchyNumber) {
    this.syncSortOrder = syncSortOrder;
    this.launchyNumberForOrderSync = launchyNumber;
  }
}
