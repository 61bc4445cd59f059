/*
 * Holds the four layout tabs in a ViewPager with a TabLayout, and passes presenter calls and
 * update signals down to the tab fragments. onCreate builds the PresenterScreenLayout and a
 * page-change listener. onCreateView connects a new pager adapter, and onShow starts the
 * presenter, which calls back through ViewScreenLayout. The listener is attached only after
 * showLastUsedFragment has restored the saved page. That way the restore reports no page selection
 * to the presenter and logs no analytics screen view.
 */
package com.galvizo.launchy.ui.layout.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rs.commons.base.ui.dialogs.DsaDialogFragment;
import com.galvizo.launchy.R;
import com.galvizo.launchy.model.analytics.FbAnalytics;
import com.galvizo.launchy.ui.layout.FragUpdateCallback;
import com.galvizo.launchy.ui.layout.PresenterScreenLayout;

import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AndroidEntryPoint
public class FragLayout extends Hilt_FragLayout implements ViewScreenLayout, FragUpdateCallback
{
    /**
     * onManualUpdate passes an update to the tabs only when the tag set contains this value.
     */
    public static final String FRAG_TAG = "FragDesign";

    // injected
    @Inject
    FbAnalytics fbAnalytics;
    //
    public static final int FOLDER_WIDGET_TAB_POSITION = 2;
    private final Logger log = LoggerFactory.getLogger(FragLayout.class);
    // ui
    private FragLayoutFragmentPager fragLayoutFragmentPager;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    // presenter
    private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;
    private PresenterScreenLayout presenterScreenLayout;
    private boolean isOnPageChangeListenerAdded;


    public FragLayout()
    {

    }

    public static FragLayout newInstance()
    {
        FragLayout fragment = new FragLayout();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void callUpdateOnFragment(final int position)
    {
        // Runs after the pager's pending work. If the page at that position has not been created
        // yet, getFragmentAt returns null and nothing happens.
        viewPager.post(new Runnable()
        {
            @Override
            public void run()
            {
                log.debug("showFragmentAt {}", position);
                FragUpdateCallback fragDesignLayout = fragLayoutFragmentPager.getFragmentAt(position);
                if (fragDesignLayout != null) {
                    fragDesignLayout.onShow();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        log.debug("onCreate");


        getArguments();
        presenterScreenLayout = new PresenterScreenLayout(getActivity(), this);

        viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                log.debug("onPageSelected select layout tab {}", position);
                presenterScreenLayout.pagerPageSelected(position);

                // update fb analytics
                if (0 == position) {
                    fbAnalytics.viewScreen("layout_widget");
                } else if (1 == position) {
                    fbAnalytics.viewScreen("layout_item");
                } else if (2 == position) {
                    fbAnalytics.viewScreen("layout_icon");
                } else if (3 == position) {
                    fbAnalytics.viewScreen("layout_label");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        log.debug("onCreateView");

        // Inflate the layout for this frag
        View rootView = inflater.inflate(R.layout.frag_layout_new, container, false);

        // A new adapter and pager are built each time the view is created. The new pager has no
        // listener yet, so the flag is cleared and showLastUsedFragment will attach the listener
        // again.
        fragLayoutFragmentPager = new FragLayoutFragmentPager(getChildFragmentManager());
        isOnPageChangeListenerAdded = false;

        viewPager = rootView.findViewById(R.id.fragment_layout_pager);
        viewPager.setAdapter(fragLayoutFragmentPager);
        // The offscreen limit equals the page count, 4, so every tab fragment stays created and
        // the adapter can find each one by position.
        viewPager.setOffscreenPageLimit(fragLayoutFragmentPager.getCount());

        tabLayout = rootView.findViewById(R.id.fragment_layout_tabs);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onManualUpdate(Set<String> updateTags)
    {
        log.debug("onManualUpdate");
        if (updateTags.contains(FRAG_TAG)) {
            fragLayoutFragmentPager.triggerManualUpdate(updateTags);
        }
    }

    @Override
    public void onShow()
    {
        log.debug("onShow");
        presenterScreenLayout.onStart();
    }


    @Override
    public void setActionBarTitles(String title, final String subTitle)
    {
        // getActivity is null while the fragment is detached, and then no titles are set.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                actionBar.setSubtitle(subTitle);
            }
        }
    }

    @Override
    public void showInfoDialog(final String title, final String text, final String dontShowAgainKey)
    {
        // The dialog is shown only while the fragment is attached to an activity.
        if (isAdded()) {
            DsaDialogFragment.showIfNeeded(getActivity(), R.drawable.ic_info_outline_green_24dp, title, text, dontShowAgainKey);
        }
    }

    @Override
    public void showLastUsedFragment(final int uiLastUsedDesignFragmentIdx)
    {
        log.debug("showLastUsedFragment {}", uiLastUsedDesignFragmentIdx);
        viewPager.post(new Runnable()
        {
            @Override
            public void run()
            {
                viewPager.setCurrentItem(uiLastUsedDesignFragmentIdx);

                // The flag stops repeated restores from adding the same listener twice, which
                // would send every page selection to the presenter and analytics twice.
                if (!isOnPageChangeListenerAdded) {
                    viewPager.addOnPageChangeListener(viewPagerOnPageChangeListener);
                    isOnPageChangeListenerAdded = true;
                }
            }
        });
    }

}
