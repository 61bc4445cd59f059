/*
 * Filters a list of display items, keeping those whose title or intent string contains the filter
 * text, ignoring case; input order is kept.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.rs.commons.base.util.AuxFuncRs;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;

import java.util.ArrayList;
import java.util.List;

public class JobFilterItemList extends JobBase implements Job {

	private final String LOG_TAG = Xlog.getTag(this);
	
	// in
	private List<LaunchyDisplayItem> entries;
	public void setEntries(List<LaunchyDisplayItem> entries) {
		this.entries = entries;
	}

	private String filterString;
	public void setFilterString(String filterString) {
		this.filterString = filterString;
	}
	
	// out
	private List<LaunchyDisplayItem> entriesFiltered;
	public List<LaunchyDisplayItem> getEntriesFiltered() {
		return entriesFiltered;
	}
	
	@Override
	public void run() throws Exception {
		
		// Each run builds a fresh list, so the input list is never changed, and a null or empty
		// filter returns a copy of all entries.
		entriesFiltered = new ArrayList<LaunchyDisplayItem>();
		
        // if there is no filter return everything
        if (AuxFuncRs.stringNullOrEmpty(filterString)) {
        	
            entriesFiltered.addAll(entries);
            
        } else {


			for (LaunchyDisplayItem ldi : entries) {
                // For example, the filter "Cam" matches the title "Camera" or an intent containing
                // "camera". Entries, titles and intent strings must be non-null, and lower-casing
                // uses the default locale.
                if (ldi.getTitle().toLowerCase().contains(filterString.toLowerCase()) ||
                        ldi.getIntentStr().toLowerCase().contains(filterString.toLowerCase())) {
                    entriesFiltered.add(ldi);
                }
            }

        }
        
	}

}
