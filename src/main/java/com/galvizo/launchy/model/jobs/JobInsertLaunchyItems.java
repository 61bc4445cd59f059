/*
 * Inserts display items into the database under one launchy number. run logs the input, maps it to
 * database items, logs the mapped result and passes both the number and the items to insertItems.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobInsertLaunchyItems extends JobBase implements Job {
  /**
   * Static, so one logger is shared by all instances.
   */
  private static Logger log = LoggerFactory.getLogger(JobInsertLaunchyItems.class);

  private List<LaunchyDisplayItem> launchyDisplayItems;
  private Integer launchyNumber;

  @Override public void run() throws Exception {
    log.debug("launchyDisplayItems: {}", launchyDisplayItems);
    final List<LaunchyDbItem> launchyDbItems =
        LaunchyDbItem.mapDisplayToDb(launchyDisplayItems, false);
    log.debug("launchyDbItems: {}", launchyDbItems);
    Global.S.getDataHelpers().getDbHelper().insertItems(launchyNumber, launchyDbItems);
  }

  public void setLaunchyDisplayItems(List<LaunchyDisplayItem> launchyDisplayItems) {
    this.launchyDisplayItems = launchyDisplayItems;
  }

  public void setLaunchyNumber(Integer launchyNumber) {
    this.launchyNumber = launchyNumber;
  }
}
