/*
 * Defines the three screens the tab presenter can switch between: the control list, an error text,
 * or loading.
 */
package com.galvizo.launchy.ui.layout.tabs;

import java.util.List;

public interface ViewScreenLayoutTab
{
	void showControls(List<ViewHolderLayoutControlRow> holderList);

	void showErrorMessage(String message);

	void showLoadingScreen();
}
