/*
 * Gives the app Android preference access; all behavior comes from PreferenceHelperRs, with
 * nothing added.
 */
package com.galvizo.launchy.model.helpers;

import android.content.Context;

import com.rs.commons.base.repo.PreferenceHelperRs;

public class PreferenceHelper extends PreferenceHelperRs {

	public PreferenceHelper(Context context) {
		super(context);
	}

}
