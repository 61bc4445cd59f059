/*
 * Renders the PNG images an app widget shows for one launchy. After an optional delay, it maps the
 * widget id to its launchy number and loads that launchy's items with icons through
 * JobGetLaunchyItems. It draws each item with XItemGeneratorV2, saves the image to the cache
 * directory, and can render the widget title the same way. Each item gets its generated file name,
 * so the returned list tells callers which file belongs to which row.
 */
package com.galvizo.launchy.model.jobs;

import android.graphics.Bitmap;

import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.XItemGeneratorV2;
import com.galvizo.launchy.util.XWidgetTitleGenerator;
import com.galvizo.launchy.util.Xaux;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobGenerateAssetsForLaunchy extends JobBase implements Job  {

	private final Logger log = LoggerFactory.getLogger(JobGenerateAssetsForLaunchy.class);
	
	// in
	private int appWidgetId;
	/**
	 * Passed unchanged to JobGetLaunchyItems as its result limit.
	 */
	private Integer itemLimit;
	private boolean generateTitle;
	private int delaySleepMillis;

	public void setAppWidgetId(int appWidgetId) {
		this.appWidgetId = appWidgetId;
	}
	public void setItemLimit(Integer itemLimit) {
		this.itemLimit = itemLimit;
	}
	public void setGenerateTitle(boolean generateTitle) {
		this.generateTitle = generateTitle;
	}
	public void setDelaySleepMillis(int delaySleepMillis) {
		this.delaySleepMillis = delaySleepMillis;
	}
	
	//out
	private List<LaunchyDisplayItem> launchyDisplayItemList;

	public List<LaunchyDisplayItem> getLaunchyDisplayItemList() {
		return launchyDisplayItemList;
	}
	
	
	@Override
	public void run() throws Exception {
		
		log.debug("waiting for {}", delaySleepMillis);

		// A zero or negative delay skips the sleep; an interruption during the sleep ends run with
		// InterruptedException.
		if (delaySleepMillis > 0) {
			Thread.sleep(delaySleepMillis);
		}
		
		log.debug("after wait");
		
		// ----------------------------------------------------------------- //
		// from widget id to launchy id
		// ----------------------------------------------------------------- //
		int launchyId = Global.S.getRepoPrefs().getLaunchyNumberForAppWidgetId(appWidgetId);

		
		// ----------------------------------------------------------------- //
		// get list to view
		// ----------------------------------------------------------------- //
		JobGetLaunchyItems jobGetLaunchyItems = new JobGetLaunchyItems();
		jobGetLaunchyItems.setLaunchyNumber(launchyId);
		jobGetLaunchyItems.setLimitResults(itemLimit);
		jobGetLaunchyItems.setWithIcon(true);
		jobGetLaunchyItems.setWithHidden(false);
		jobGetLaunchyItems.run();
		
		
		// ----------------------------------------------------------------- //
		// copy list of launchy to local var
		// ----------------------------------------------------------------- //
		launchyDisplayItemList = new ArrayList<>();
		// Only references are copied, so setting file names below also changes the same item
		// objects held by jobGetLaunchyItems.
		launchyDisplayItemList.addAll(jobGetLaunchyItems.getLaunchyDisplayItemList());
		

		// ----------------------------------------------------------------- //
		// generate items
		// ----------------------------------------------------------------- //
		XItemGeneratorV2 xItemGenerator = new XItemGeneratorV2(Global.S.getContext(), appWidgetId);
		
		for (LaunchyDisplayItem ldi : launchyDisplayItemList) {
			
			// Checked before each item, so a stopped job keeps the files already saved and leaves
			// later items with no generated file name.
			if (isJobStopped()) {
				break;
			}
			
			// get bitmap
			Bitmap xBitmap = xItemGenerator.makeItem(ldi.getTitle(), ldi.getBitmapIcon());
			// filename
			String fileName = Xaux.generatePngFileName(appWidgetId, ldi.getRowId().intValue());
			// save to cache dir
			Global.S.getDataHelpers().getFileHelper().saveBitmapToCacheDir(xBitmap, fileName);
			
			// Callers read this name from the returned list to find the image saved for this row.
			ldi.setGeneratedItemFileName(fileName);
			log.debug("generated item: {}", fileName);
		}

		
		// ----------------------------------------------------------------- //
		// generate title
		// ----------------------------------------------------------------- //
		if ((isJobStopped() == false) && generateTitle) {
			// The title is rendered only when requested and only if the job was not stopped during
			// the item loop; its file name depends only on the widget id.
			String titleText = Global.S.getRepoDesign().getWidgetTitleText(appWidgetId);
			XWidgetTitleGenerator xWidgetTitleGenerator = new XWidgetTitleGenerator(Global.S.getContext(), appWidgetId);
			Bitmap xBitmap = xWidgetTitleGenerator.makeLabel(titleText);

			String fileName = Xaux.generatePngTitleFileName(appWidgetId);
			Global.S.getDataHelpers().getFileHelper().saveBitmapToCacheDir(xBitmap, fileName);
			log.debug("generated title: {}", fileName);
		}
		
		
		log.debug("finish generating assets for appWidgetId: {}", appWidgetId);
	}
	
	
}
