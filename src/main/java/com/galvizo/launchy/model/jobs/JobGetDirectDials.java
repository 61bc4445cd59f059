/*
 * Loads the direct-dial items from the device content helper as a Job. run copies them into a new
 * list that the getter returns, and the getter returns null until run has finished.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.ItemDirectDial;
import com.galvizo.launchy.model.Global;

import java.util.ArrayList;
import java.util.List;

public class JobGetDirectDials extends JobBase implements Job {
  private List<ItemDirectDial> itemDirectDialList;

  public List<ItemDirectDial> getItemDirectDialList() {
    return itemDirectDialList;
  }

  @Override
  public void run() throws Exception {
    itemDirectDialList = new ArrayList<>();
    itemDirectDialList.addAll(
        Global.S.getDataHelpers().getDeviceContentHelper().getItemDirectDialList());
  }
}
