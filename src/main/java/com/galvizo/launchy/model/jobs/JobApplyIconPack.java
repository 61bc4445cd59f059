/*
 * Applies an icon pack to the items JobGetLaunchyItems returns for one folder, or restores their
 * original icons when the pack name is "original_icons". For each item it rereads the stored row
 * through the DB helper and asks XiconTheme for a themed bitmap. It saves that bitmap, or restores
 * the original icon when the pack gives none. The outcome is left in a JobApplyIconPackResponse
 * for callers to read after run returns.
 */
package com.galvizo.launchy.model.jobs;

import android.graphics.Bitmap;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.rs.commons.base.util.BitmapToolsRs;
import com.galvizo.launchy.datatypes.JobApplyIconPackResponse;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.XiconTheme;

import java.util.List;

public class JobApplyIconPack extends JobBase implements Job {

	public final String LOG_TAG = Xlog.getTag(this);

	// in
	private int folderId;
	private String iconPackPackageName;
	
	// out	
	private JobApplyIconPackResponse jobApplyIconPackResponse;
	/**
	 * Null until run starts. Afterwards it holds success, or failure with an error info when the
	 * pack's appfilter is not found.
	 */
	public JobApplyIconPackResponse getJobApplyIconPackResponse() {
		return jobApplyIconPackResponse;
	}
	
	
	@Override
	public void run() throws Exception {
		
		Xlog.log("MESSG", "apply icon pack: " + iconPackPackageName, LOG_TAG, false, false);

		jobApplyIconPackResponse = new JobApplyIconPackResponse();

		JobGetLaunchyItems jobGetLaunchyItems = new JobGetLaunchyItems();
		jobGetLaunchyItems.setLaunchyNumber(folderId);
		// Only row ids and intent strings are used from these items, so their icons need not be
		// loaded.
		jobGetLaunchyItems.setWithIcon(false);
		jobGetLaunchyItems.setWithHidden(false);
		
		jobGetLaunchyItems.run();
		List<LaunchyDisplayItem> launchyDisplayItems = jobGetLaunchyItems.getLaunchyDisplayItemList();
		
		// ----------------------------------------------------------------- //
		// restore default icons
		// ----------------------------------------------------------------- //
		if ("original_icons".equals(iconPackPackageName)) {
			
			for (LaunchyDisplayItem ldi : launchyDisplayItems) {
				Global.S.getDataHelpers().getDbHelper().restoreOriginalIcon(ldi.getRowId());
			}
			jobApplyIconPackResponse.setIsSuccess(true);
			return;
			
		}
		
		// ----------------------------------------------------------------- //
		// apply icon pack
		// ----------------------------------------------------------------- //

		XiconTheme xiconTheme = new XiconTheme(Global.S.getContext(), iconPackPackageName);
		
		if (xiconTheme.foundAppfilter()) {
			
			// init runs only after foundAppfilter has succeeded, and before any getIconFromPack
			// call.
			xiconTheme.init();
			
			for (LaunchyDisplayItem ldi : launchyDisplayItems) {
				
				LaunchyDbItem launchyDbItem = Global.S.getDataHelpers().getDbHelper().getItem(ldi.getRowId(), false, true);
				// Rows that are missing from the database are skipped and do not make the job
				// fail.
				if (launchyDbItem == null) {
					continue;
				}
				// The generated label bytes become the default bitmap handed to the pack.
				byte[] defaultIconBytes = launchyDbItem.getByteArrayGeneratedLabel();
				Bitmap defaultIconBitmap = BitmapToolsRs.convertByteArrayToBitmap(defaultIconBytes);

				Bitmap themedIcon = xiconTheme.getIconFromPack(ldi.getIntentStr(), defaultIconBitmap);
				
				if (themedIcon != null) {
					// When a themed icon replaces it, the generated label is cleared, and the row
					// is saved with the new icon.
					launchyDbItem.setByteArrayGeneratedLabel(null);
					launchyDbItem.setBitmapIcon(themedIcon);
					Global.S.getDataHelpers().getDbHelper().updateItem(launchyDbItem);
				} else {
					// When the pack has no icon for this intent, the row is restored to its
					// original icon instead of being left as it was.
					Global.S.getDataHelpers().getDbHelper().restoreOriginalIcon(ldi.getRowId());
				}
				
			}
			
			jobApplyIconPackResponse.setIsSuccess(true);

		} else {
			jobApplyIconPackResponse.setIsSuccess(false);
			jobApplyIconPackResponse.setErrorInfo(ErrorInfo.newInstance("4008")); // can't find icon pack
		}


	}

	public void setFolderId(int folderId) {
		this.folderId = folderId;
	}

	public void setIconPackPackageName(String iconPackPackageName) {
		this.iconPackPackageName = iconPackPackageName;
	}

}
