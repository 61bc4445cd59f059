package com.galvizo.launchy.activity.settings.view;

/**
 * Export and import of the active widget's layout preset, run by the host activity.
 */
public interface ExportPresetListener {
  void onExportUserPreset();

  void onImportUserPreset();
}
