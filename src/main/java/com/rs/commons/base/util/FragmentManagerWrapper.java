package com.rs.commons.base.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rs.commons.base.logging.Xlog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Singleton which holds fragmentManager for reuse where needed
 */
public enum FragmentManagerWrapper {
    /**
     * Singleton instance
     */
    INSTANCE;

    private static final String LOG_TAG = Xlog.getTag(FragmentManagerWrapper.class);

    /**
     * These fields live as long as the process, so each new activity must call init again so that
     * the manager and container belong to it.
     */
    @Nullable
    private Callback callback;

    @Nullable
    private Integer containerViewId;

    @Nullable
    private FragmentManager fragmentManager;

    /**
     * Check is wrapper initialized
     */
    private void validate() {
        // Every method except init and setCallback calls this first. Using the wrapper before init
        // throws AssertionError, an Error that catch (Exception) will not stop.
        if (fragmentManager == null || containerViewId == null) {
            throw new AssertionError("FragmentManagerWrapper is not initialized");
        }
    }

    /**
     * Add fragment to support fragment manager
     *
     * @param fragment Fragment
     * @param tag String
     */
    public void add(@NonNull Fragment fragment, @NonNull String tag) {
        Xlog.log("MESSG", "add " + tag, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        validate();
        FragmentTransaction addTransaction = fragmentManager.beginTransaction();
        addTransaction.add(containerViewId, fragment, tag);
        // The tag doubles as the back stack entry name, and getTopFragmentTag reads it back from
        // there.
        addTransaction.addToBackStack(tag);
        // commit runs later on the main thread, so lookups made right after still see the previous
        // state. Committing after the activity saved its state throws IllegalStateException.
        addTransaction.commit();
    }

    /**
     * Hide the current top fragment and show this fragment if already added,
     * otherwise add it, so it comes to top without destroying the fragments below
     *
     * @param fragment Fragment
     * @param tag String
     */
    public void addSmart(@NonNull Fragment fragment, @NonNull String tag) {
        Xlog.log("MESSG", "addSmart " + tag, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        validate();
        FragmentTransaction addTransaction = fragmentManager.beginTransaction();
        // The top fragment is found through the back stack name. With an empty stack, nothing is
        // hidden.
        Fragment currentlyShowing = getTopFragment();
        if (currentlyShowing != null) {
            // hide only changes visibility and does not pause the fragment, so onPause is called
            // directly here.
            currentlyShowing.onPause();
            addTransaction.hide(currentlyShowing);
            Xlog.log("MESSG", "hiding previous " + currentlyShowing.getClass(), LOG_TAG,
                    ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        }
        // if fragment is already added, just show it
        if (fragment.isAdded()) { // if it is visible, does not matter, because its on top
            // An already-added fragment still gets a new back stack entry below, so the same tag
            // can appear on the stack more than once.
            addTransaction.show(fragment);
            Xlog.log("MESSG", "showing " + fragment.getClass() + ", because already added", LOG_TAG,
                    ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        } else { // otherwise add a new one
            addTransaction.add(containerViewId, fragment, tag);
            Xlog.log("MESSG", "adding new " + fragment.getClass(), LOG_TAG,
                    ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        }
        addTransaction.addToBackStack(tag);
        addTransaction.commit();
    }

    /**
     * Finds fragment by its tag
     *
     * @param tag String
     * @return Fragment (can be null)
     */
    @Nullable
    public Fragment findFragmentByTag(@NonNull String tag) {
        validate();
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Find second last fragment's tag
     *
     * @return String
     */
    @Nullable
    public String getSecondTopFragmentTag() {
        validate();
        String tag = null;
        if (fragmentManager.getBackStackEntryCount() > 1) {
            // The entry under the top. With fewer than two entries, the result is null.
            tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName();
        }
        return tag;
    }

    @Nullable
    public Fragment getTopFragment() {
        validate();
        String topFragmentTag = getTopFragmentTag();
        if (topFragmentTag == null) {
            return null;
        }
        return findFragmentByTag(topFragmentTag);
    }

    /**
     * Find top fragment's tag
     *
     * @return String
     */
    @Nullable
    public String getTopFragmentTag() {
        validate();
        String tag = null;
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // The top entry's name is the tag given to add, addSmart or replace. The result is
            // null for an empty stack.
            tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        }
        return tag;
    }

    /**
     * Find all fragments, check each one, return list of fragments that
     * are visible, or empty list, if nothing is visible
     * @return reference to visible fragments
     */
    @NonNull
    public List<Fragment> getVisibleFragments() {
        validate();
        // Only fragments currently added to this manager are listed, and isVisible then filters
        // out hidden ones.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            List<Fragment> visibleFragments = new ArrayList<>();
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) {
                    visibleFragments.add(fragment);
                }
            }
            return visibleFragments;
        }
        // This empty list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * Initialize individual fragment wrapper
     *
     * @param activity AppCompatActivity
     * @param containerViewId int
     */
    public void init(@NonNull AppCompatActivity activity, int containerViewId) {
        Xlog.log("MESSG", "init", LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        this.containerViewId = containerViewId;
        fragmentManager = activity.getSupportFragmentManager();
        // A new listener is attached on every init. The callback is read when the event fires, so
        // setCallback may come before or after init.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (callback != null) {
                    callback.onBackStackChanged(getTopFragmentTag());
                }
            }
        });
    }

    /**
     * Replace fragment to support fragment manager
     *
     * @param fragment Fragment
     * @param tag String
     */
    public void replace(@NonNull Fragment fragment, @NonNull String tag) {
        Xlog.log("MESSG", "replace " + tag, LOG_TAG, ConstantsRs.LOG_TO_CAT, ConstantsRs.LOG_TO_FILE);
        validate();
        FragmentTransaction replaceTransaction = fragmentManager.beginTransaction();
        // replace removes every fragment in the container, and the back stack entry lets back
        // restore them.
        replaceTransaction.replace(containerViewId, fragment, tag);
        replaceTransaction.addToBackStack(tag);
        replaceTransaction.commit();
    }

    /**
     * Register callback used with this FragmentManagerWrapper
     *
     * @param callback Callback
     */
    public void setCallback(Callback callback) {
        // Only one callback is kept at a time, and null clears it.
        this.callback = callback;
    }

    public interface Callback {

        /**
         * Called when the back stack changes, with the tag of the fragment now on top
         * (null when the back stack is empty).
         */
        void onBackStackChanged(String tag);
    }

}
