/*
 * Fetches a folder's items from the database and maps them to display items. The four setters
 * configure the query and must be called before run; the getter returns the list filled by the
 * last run.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;

import java.util.ArrayList;
import java.util.List;

public class JobGetLaunchyItems extends JobBase implements Job {

  private Integer launchyNumber;
  private Integer limitResults;
  private boolean isWithIcon;
  private boolean isWithHidden;
  private ArrayList<LaunchyDisplayItem> launchyDisplayItemList;

  public ArrayList<LaunchyDisplayItem> getLaunchyDisplayItemList() {
    return launchyDisplayItemList;
  }

  @Override public void run() throws Exception {
    launchyDisplayItemList = new ArrayList<>();
    // launchyNumber and limitResults are passed to getItems as Integer, so a value that was never
    // set arrives as null.
    List<LaunchyDbItem> dbItems =
        Global.S.getDataHelpers()
            .getDbHelper()
            .getItems(launchyNumber, isWithIcon, isWithHidden, limitResults);
    // Because a fresh list is created on each run, results from earlier runs never mix into this
    // one.
    launchyDisplayItemList.addAll(LaunchyDbItem.mapDbToDisplay(dbItems));
  }

  public void setLaunchyNumber(Integer launchyNumber) {
    this.launchyNumber = launchyNumber;
  }

  public void setLimitResults(Integer limitResults) {
    this.limitResults = limitResults;
  }

  public void setWithHidden(boolean withHidden) {
    isWithHidden = withHidden;
  }

  public void setWithIcon(boolean withIcon) {
    isWithIcon = withIcon;
  }
}
