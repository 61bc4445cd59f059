/*
 * Supplies the settings screen's pager pages and picks one of two tab sets by widget type. Type 2
 * gets call-log and layout pages, and any other type gets folders, items and layout. The widget id
 * and type start from stored preferences, and init can replace them before the pager asks for
 * pages. instantiateItem and destroyItem keep a map from position to each live fragment, which
 * getFragmentAt and triggerManualUpdate read as FragUpdateCallback.
 */
package com.galvizo.launchy.activity.settings.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvizo.launchy.model.Global
import com.galvizo.launchy.ui.callLog.FragCallLogs
import com.galvizo.launchy.ui.folders.FragFolders
import com.galvizo.launchy.ui.items.view.FragItemsNew
import com.galvizo.launchy.ui.layout.FragUpdateCallback
import com.galvizo.launchy.ui.layout.view.FragLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FragmentAdapter(
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager) {

    companion object {
        val FOLDER_WIDGET_TAB_TITLES =
            arrayOf("FOLDERS",
                    "ITEMS",
                    "LAYOUT"
            )

        /**
         * These titles come from the SettingsFragments toString values, unlike the literal
         * folder-widget titles.
         */
        val CALL_LOG_WIDGET_TAB_TITLES = arrayOf(SettingsFragments.CALL_LOG.toString(),
                                                 SettingsFragments.LAYOUT.toString())
    }

    private val registeredFragments = SparseArray<Fragment>()
    private val log: Logger = LoggerFactory.getLogger(FragmentAdapter::class.java)
    private var appWidgetId = Global.S.repoPrefs.activeAppWidgetId
    private var appWidgetType = Global.S.repoPrefs.getWidgetType(appWidgetId)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removing the entry first keeps getFragmentAt from returning a page that is being
        // destroyed.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        // getCount, getItem and getPageTitle branch on the same type, so the counts and titles
        // stay aligned. For example, type 2 gives count 2 and positions 0 and 1.
        if (appWidgetType == 2) {
            return CALL_LOG_WIDGET_TAB_TITLES.size
        }

        return FOLDER_WIDGET_TAB_TITLES.size
    }

    fun getFragmentAt(position: Int): FragUpdateCallback? {
        // Looked up by position (the key), so a page not created yet gives null.
        return registeredFragments[position] as FragUpdateCallback?
    }

    override fun getItem(position: Int): Fragment {
        log.debug("getItem position: {}, appWidgetId: {}, appWidgetType: {}", position, appWidgetId, appWidgetType)

        if (2 == appWidgetType) {
            return when (position) {
                0 -> FragCallLogs.newInstance()
                else -> FragLayout.newInstance()
            }
        }

        return when (position) {
            0 -> FragFolders.newInstance(FragFolders.Mode.SETTINGS_SCREEN)
            1 -> FragItemsNew.newInstance()
            else -> FragLayout.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        if (appWidgetType == 2) {
            return CALL_LOG_WIDGET_TAB_TITLES[position]
        }

        return FOLDER_WIDGET_TAB_TITLES[position]
    }

    fun init(appWidgetId: Int, appWidgetType: Int) {
        this.appWidgetId = appWidgetId
        this.appWidgetType = appWidgetType
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment that already exists without calling getItem, so
        // this records what is actually shown.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    fun triggerManualUpdate(fragTags: Set<String>) {
        for (i in 0 until registeredFragments.size()) {
            val key = registeredFragments.keyAt(i)
            val fragment = registeredFragments.get(key)

            // Every stored page is cast here, so each fragment that getItem creates must implement
            // FragUpdateCallback.
            if (fragment != null) {
                (fragment as FragUpdateCallback).onManualUpdate(fragTags)
            }
        }
    }
}
