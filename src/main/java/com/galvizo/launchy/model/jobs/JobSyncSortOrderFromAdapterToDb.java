/*
 * Maps the given display items with the flag set to true and passes them to
 * updateSortOrderColumnOnly on the DB helper. The list must be set before run.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;

import java.util.List;

public class JobSyncSortOrderFromAdapterToDb extends JobBase implements Job {

  private List<LaunchyDisplayItem> launchyDisplayItemList;

  public void setLaunchyDisplayItemList(List<LaunchyDisplayItem> launchyDisplayItemList) {
    this.launchyDisplayItemList = launchyDisplayItemList;
  }

  @Override public void run() throws Exception {
    final List<LaunchyDbItem> launchyDbItems =
        LaunchyDbItem.mapDisplayToDb(launchyDisplayItemList, true);
    Global.S.getDataHelpers().getDbHelper().updateSortOrderColumnOnly(launchyDbItems);
  }
}
