/*
 * Loads the installed applications from the device content helper as a Job. run logs its start,
 * then copies the helper's list into a fresh ArrayList that the getter exposes.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.ItemApplication;
import com.galvizo.launchy.model.Global;

import java.util.ArrayList;
import java.util.List;

public class JobGetInstalledApplications extends JobBase implements Job {
  public final String LOG_TAG = Xlog.getTag(this);

  /**
   * Null until run completes; each run replaces this list rather than appending to it.
   */
  private List<ItemApplication> itemApplicationList;

  public List<ItemApplication> getItemApplicationList() {
    return itemApplicationList;
  }

  @Override public void run() throws Exception {
    Xlog.log("MESSG", "run", LOG_TAG, false, false);
    itemApplicationList = new ArrayList<>();
    itemApplicationList.addAll(
        Global.S.getDataHelpers().getDeviceContentHelper().getItemApplicationList());
  }
}
