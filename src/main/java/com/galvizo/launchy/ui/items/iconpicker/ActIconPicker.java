/*
 * Hosts a tabbed ViewPager of icon sections over the wallpaper background and returns the chosen
 * icon to the caller. When onIconSelected fires, the bitmap goes back with RESULT_OK together with
 * the position extra the caller passed in, and the activity closes. The navigation button closes
 * it without a result. Each onCreate also builds a one-thread executor in a static field, and
 * currentColor is kept across instance-state save and restore.
 */
package com.galvizo.launchy.ui.items.iconpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.ActBase;
import com.galvizo.launchy.util.Xaux;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*************************************************************************************
 *
 * Icon select activity
 * 
 *************************************************************************************/
public class ActIconPicker extends ActBase implements
        IconSelectedCallback
{
    static final String LOG_TAG = "ActIconPicker";

    /**
     * A Handler made with the no-argument constructor is bound to the looper of whichever thread
     * first initializes this class.
     */
    public final static Handler handler = new Handler();

    /**
     * A core and maximum size of 1 give exactly one worker thread. Keep-alive only applies to
     * threads above the core size, so it has no effect here.
     */
    static final int INITIAL_POOL_SIZE = 1;
    static final int MAX_POOL_SIZE = 1;
    static final int KEEP_ALIVE_TIME = 1;

    static final int NUMBER_OF_CORES =
            Runtime.getRuntime().availableProcessors();

    static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    // Queue of updates
    final BlockingQueue<Runnable> updatesThreadQueue = new LinkedBlockingQueue<>();

    /**
     * Static and reassigned in every onCreate, so it refers to the executor of the most recently
     * created instance. Tasks wait in the unbounded queue and run one at a time in submission
     * order.
     */
    public static ThreadPoolExecutor updatesThreadsPool;

    private int position;

    private Drawable oldBackground = null;
    private int currentColor = 0xFF33B5E5;

    private ViewPager pager;

    RelativeLayout ActIconPickerMainLayout;

    @Override
    public void onCreate
            (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        updatesThreadsPool = new ThreadPoolExecutor
                (INITIAL_POOL_SIZE, MAX_POOL_SIZE,
                        KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT,
                        updatesThreadQueue);

        setContentView(R.layout.act_iconpicker);

        final SectionsPagerAdapter sectionsPagerAdapter =
                new SectionsPagerAdapter(this, getSupportFragmentManager());
        final ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);

        final TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        // The wallpaper is drawn into the background image view behind the tabs.
        Xaux.setBackgroundToViewFromWallpaper(ActIconPicker.this,
                        findViewById(R.id.imageBackgroundWallpaper));

        final MaterialToolbar appBar = findViewById(R.id.toolbar);
        appBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Closing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    public void onDestroy()
    {
        Xlog.log("MESSG",
                "onDestroy", LOG_TAG, false, false);

        super.onDestroy();
    }

    @Override
    public void onIconSelected (Bitmap icon)
    {
        // The bitmap goes into the result intent as a Parcelable extra under
        // "INTENT_EXTRA_BITMAP".
        Intent returnIntent = new Intent();
        returnIntent.putExtra("INTENT_EXTRA_BITMAP", icon);
        // Echoes the position read in onStart, so the caller knows which slot the icon is for.
        returnIntent.putExtra("INTENT_EXTRA_POSITION", position);
        setResult (Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onPause()
    {
        Xlog.log("MESSG",
                "onPause", LOG_TAG, false, false);

        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // getInt yields 0 if the key is absent, replacing the default colour.
        currentColor = savedInstanceState.getInt("currentColor");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Xlog.log("MESSG",
                "onResume", LOG_TAG, false, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putInt("currentColor", currentColor);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Read on each start with a default of 0, so a missing extra sends position 0 back with
        // the result.
        position = getIntent().getIntExtra("INTENT_EXTRA_POSITION", 0);
    }
    @Override
    public void onStop()
    {
        Xlog.log("MESSG",
                "onStop", LOG_TAG, false, false);

        super.onStop();
    }
}
