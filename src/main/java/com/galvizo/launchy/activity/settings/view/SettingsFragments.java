package com.galvizo.launchy.activity.settings.view;

/**
 * The settings tabs; the names double as tab titles and analytics screen names.
 */
public enum SettingsFragments {
  FOLDERS, ITEMS, LAYOUT, CALL_LOG
}
