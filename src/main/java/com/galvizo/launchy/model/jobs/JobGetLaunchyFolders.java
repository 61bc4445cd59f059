/*
 * Builds a fixed list of folders numbered 1 to 30, filling each with its stored name and the
 * titles of its non-hidden items. For every folder, run calls setItems, which runs a
 * JobGetLaunchyItems inline on the same thread rather than scheduling it, so run takes as long as
 * all thirty item queries together. setActiveLaunchyNumber must be called first, because it
 * decides which folder is flagged as assigned.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.datatypes.LaunchyFolder;
import com.galvizo.launchy.model.Global;

import java.util.ArrayList;
import java.util.List;

public class JobGetLaunchyFolders extends JobBase implements Job {
  public final String LOG_TAG = Xlog.getTag(this);

  private Integer activeLaunchyNumber;

  private List<LaunchyFolder> launchyFolderList;

  private void setItems(final LaunchyFolder launchyFolder) throws Exception {
    final JobGetLaunchyItems jobGetLaunchyItems = new JobGetLaunchyItems();
    jobGetLaunchyItems.setLaunchyNumber(launchyFolder.getNumber());
    jobGetLaunchyItems.setWithIcon(true);
    // Hidden items are left out of both the item count and the title list.
    jobGetLaunchyItems.setWithHidden(false);
    jobGetLaunchyItems.run();
    final List<LaunchyDisplayItem> launchyDisplayItemList =
        jobGetLaunchyItems.getLaunchyDisplayItemList();
    if (launchyDisplayItemList == null) {
      launchyFolder.setNumberOfItems(0);
      launchyFolder.setItemList(new ArrayList<String>());
    } else {
      launchyFolder.setNumberOfItems(launchyDisplayItemList.size());
      final List<String> itemList = new ArrayList<>();
      for (final LaunchyDisplayItem launchyDisplayItem : launchyDisplayItemList) {
        itemList.add(launchyDisplayItem.getTitle());
      }
      launchyFolder.setItemList(itemList);
    }
  }

  public List<LaunchyFolder> getLaunchyFolderList() {
    return launchyFolderList;
  }

  @Override public void run() throws Exception {
    // Fails before any folder is built, so the previous list stays in place; on a new job that
    // list is null.
    if (activeLaunchyNumber == null) {
      throw new AssertionError("activeLaunchyNumber must be provided!");
    }
    launchyFolderList = new ArrayList<>();
    for (int i = 1; i <= 30; i++) {
      final LaunchyFolder launchyFolder = new LaunchyFolder();
      // The position is zero-based while the number is one-based, so folder 3 gets position 2.
      launchyFolder.setAdapterPositionOrig(i - 1);
      launchyFolder.setNumber(i);
      final String containerName = Global.S.getRepoFolders().getLaunchyFolderName(i);
      launchyFolder.setTitle(containerName);
      setItems(launchyFolder);
      // Only the folder whose number equals the active number is flagged. With active number 5,
      // folders 1 to 4 and 6 to 30 are set to false.
      launchyFolder.setAssigned(activeLaunchyNumber != null && activeLaunchyNumber == i);
      Xlog.log("MESSG", "adding container: " + launchyFolder.toString(), LOG_TAG, false, false);
      launchyFolderList.add(launchyFolder);
    }
  }

  public void setActiveLaunchyNumber(Integer activeLaunchyNumber) {
    this.activeLaunchyNumber = activeLaunchyNumber;
  }
}
