/*
 * Wraps one LayoutControl as a list row that can be changed. getFor is a static shortcut for the
 * constructor, and the setter swaps in another control.
 */
package com.galvizo.launchy.ui.layout.tabs;

public class ViewHolderLayoutControlRow
{
	private LayoutControl layoutControl;

	public ViewHolderLayoutControlRow(LayoutControl layoutControl)
	{
		this.layoutControl = layoutControl;
	}

	public static ViewHolderLayoutControlRow getFor(LayoutControl layoutControl)
	{
		return new ViewHolderLayoutControlRow(layoutControl);
	}

	public LayoutControl getLayoutControl()
	{
		return layoutControl;
	}

	public void setLayoutControl(LayoutControl layoutControl)
	{
		this.layoutControl = layoutControl;
	}

}
