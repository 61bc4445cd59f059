/*
 * Lists the four layout tabs. toString gives the capitalised word, while the pager uses name() for
 * its tab titles.
 */
package com.galvizo.launchy.ui.layout.tabs;

public enum FragLayoutTabType
{
	WIDGET("Widget"),

	ITEM("Item"),

	ICON("Icon"),

	LABEL("Label");

	private final String value;

	FragLayoutTabType(final String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
