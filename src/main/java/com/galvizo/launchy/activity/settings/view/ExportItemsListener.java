package com.galvizo.launchy.activity.settings.view;

/**
 * Export and import of the active folder's items, run by the host activity.
 */
public interface ExportItemsListener {
  void onExportLaunchyItems();

  void onImportLaunchyItems();
}
