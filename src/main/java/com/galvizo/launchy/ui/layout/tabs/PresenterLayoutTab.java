/*
 * Loads the design controls for one tab from the global design repository and moves the tab view
 * through its loading, list and error states. onStart loads only while isLoaded is false. After a
 * successful load it does nothing more, and after a failure it tries again the next time the tab
 * is shown.
 */
package com.galvizo.launchy.ui.layout.tabs;

import android.app.Activity;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.repo.RepoCallback;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.ErrorCodes;

import java.util.List;

public class PresenterLayoutTab
{
	private final ViewScreenLayoutTab viewScreenLayoutTab;
	private boolean isLoaded;

	public PresenterLayoutTab(final ViewScreenLayoutTab viewScreenLayoutTab, final Activity activity)
	{
		this.viewScreenLayoutTab = viewScreenLayoutTab;
		this.isLoaded = false;
	}

	public void loadControls(FragLayoutTabType fragLayoutTabType)
	{
		// The loading screen replaces any list or error state before the repository request
		// starts.
		viewScreenLayoutTab.showLoadingScreen();

		Global.S.getRepoDesign().getDesignControls(fragLayoutTabType, new RepoCallback<List<ViewHolderLayoutControlRow>>()
		{
			@Override
			public void onReady(List<ViewHolderLayoutControlRow> controls)
			{
				isLoaded = true;
				viewScreenLayoutTab.showControls(controls);
			}

			@Override
			public void onError(ErrorInfo errorInfo)
			{
				isLoaded = false;
				// The error code is turned into display text by ErrorCodes before the view shows
				// it.
				viewScreenLayoutTab.showErrorMessage(ErrorCodes.mapCodeToMessage(errorInfo.getErrorCode()));
			}
		});
	}

	public void onStart(FragLayoutTabType fragLayoutTabType)
	{
		if (!isLoaded) {
			loadControls(fragLayoutTabType);
		}
	}
}
