/*
 * Pager adapter for the four layout tabs. It creates a FragLayoutTab for each position, titles the
 * tabs with enum names, and keeps track of which fragments exist. instantiateItem and destroyItem
 * keep registeredFragments, keyed by position, in step with the fragments the
 * FragmentStatePagerAdapter holds. getFragmentAt and triggerManualUpdate read that map and cast
 * each entry to FragUpdateCallback.
 */
package com.galvizo.launchy.ui.layout.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.ui.layout.FragUpdateCallback;
import com.galvizo.launchy.ui.layout.tabs.FragLayoutTab;
import com.galvizo.launchy.ui.layout.tabs.FragLayoutTabType;

import java.util.Set;

public class FragLayoutFragmentPager extends FragmentStatePagerAdapter
{
	private final String LOG_TAG = Xlog.getTag(FragLayoutFragmentPager.this);

	// data
	private static final String[] TAB_TITLES = new String[]{FragLayoutTabType.WIDGET.name(),
			FragLayoutTabType.ITEM.name(), FragLayoutTabType.ICON.name(), FragLayoutTabType.LABEL.name()
	};

	/**
	 * Maps a position to its live fragment. An entry exists only between instantiateItem and
	 * destroyItem for that position.
	 */
	private SparseArray<Fragment> registeredFragments = new SparseArray<>();

	public FragLayoutFragmentPager(final FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position)
	{
		Xlog.log("MESSG", "instantiateItem position: " + position, LOG_TAG, false, false);
		// The superclass may return a fragment it already holds instead of calling getItem, so
		// registering here covers both new and existing fragments.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object)
	{
		Xlog.log("MESSG", "destroyItem position: " + position, LOG_TAG, false, false);
		registeredFragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public CharSequence getPageTitle(final int position)
	{
		// Titles are enum names such as WIDGET, not the toString text "Widget".
		return TAB_TITLES[position];
	}

	@Override
	public int getCount()
	{
		return TAB_TITLES.length;
	}

	@Override
	public Fragment getItem(final int position)
	{
		Xlog.log("MESSG", "getItem position: " + position, LOG_TAG, false, false);
		// This order fixes the positions that FragLayout uses for analytics and for restoring the
		// last used tab: 0 WIDGET, 1 ITEM, 2 ICON, 3 LABEL.
		switch (position) {
			case 0:
				return FragLayoutTab.newInstance(FragLayoutTabType.WIDGET);
			case 1:
				return FragLayoutTab.newInstance(FragLayoutTabType.ITEM);
			case 2:
				return FragLayoutTab.newInstance(FragLayoutTabType.ICON);
			case 3:
				return FragLayoutTab.newInstance(FragLayoutTabType.LABEL);
		}
		return null;
	}


	/**
	 * Looked up by position (the key), so a page not created yet gives null.
	 */
	public FragUpdateCallback getFragmentAt(final int position)
	{
		Fragment fragment = registeredFragments.get(position);
		if (fragment != null) {
			return (FragUpdateCallback) fragment;
		} else {
			return null;
		}
	}

	public void triggerManualUpdate(final Set<String> updateTags)
	{
		// Pages that were never created or were already destroyed are not in the map, so they get
		// no update.
		for (int i = 0; i < registeredFragments.size(); i++) {
			int key = registeredFragments.keyAt(i);
			Fragment fragment = registeredFragments.get(key);
			if (fragment != null) {
				((FragUpdateCallback) fragment).onManualUpdate(updateTags);
			}
		}
	}

}
