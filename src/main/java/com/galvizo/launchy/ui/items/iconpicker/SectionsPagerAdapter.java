/*
 * Supplies the three icon-picker tabs: position 0 is the gallery, 1 the app icons and any other
 * position the icon packs, with titles taken from TAB_TITLES by the same index. getCount returns
 * the array length, so the title order must match the order in getItem.
 */
package com.galvizo.launchy.ui.items.iconpicker;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvizo.launchy.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Indexed directly by page position in getPageTitle, so a position outside 0 to 2 would throw.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.icon_picker_tab_text_1,
            R.string.icon_picker_tab_text_2, R.string.icon_picker_tab_text_3};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 0) {
            return FragIconPickerGallery.newInstance();
        } else if (position == 1) {
            return FragIconPickerAppIcons.newInstance();
        } else {
            return FragIconPickerIconPacks.newInstance();
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Resolved through the stored context each time, so titles follow the current locale
        // resources.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 3 total pages.
        return TAB_TITLES.length;
    }
}
