/*
 * Builds the list of layout-control rows for one design tab as a Job. The caller sets the tab
 * type, calls run and then reads the result through the getter. run switches on the tab type and
 * copies the rows from one of four private builders. Each builder wraps a fixed sequence of
 * LayoutControl constants with ViewHolderLayoutControlRow.getFor. The getter returns null until
 * run has completed once, and each run replaces the list instead of adding to it.
 */
package com.galvizo.launchy.model.jobs;

import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.threads.Job;
import com.rs.commons.base.threads.JobBase;
import com.galvizo.launchy.ui.layout.tabs.FragLayoutTabType;
import com.galvizo.launchy.ui.layout.tabs.ViewHolderLayoutControlRow;

import java.util.ArrayList;
import java.util.List;

import static com.galvizo.launchy.ui.layout.tabs.LayoutControl.*;

public class JobGetDesignControls extends JobBase implements Job {

  public final String LOG_TAG = Xlog.getTag(this);

  /**
   * The tab whose rows are built. It must be set before run, because a switch on a null enum
   * throws NullPointerException.
   */
  private FragLayoutTabType fragLayoutTabType;

  /**
   * Result of the last completed run; null before the first run.
   */
  private List<ViewHolderLayoutControlRow> viewHolderLayoutControlRowList;

  /**
   * Eleven icon rows. The order they are added here is the order the caller receives them, so
   * moving a line moves that row.
   */
  private List<ViewHolderLayoutControlRow> iconTabEntries() {
    final List<ViewHolderLayoutControlRow> viewHolderLayoutControlRows = new ArrayList<>();
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_SIZE_PRO));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_HUE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_SATURATION));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_BRIGHTNESS));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_TRANSPARENCY));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_RED));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_GREEN));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_BLUE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_GLOW_SIZE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_GLOW_BLUR));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ICON_GLOW_COLOR));
    return viewHolderLayoutControlRows;
  }

  /**
   * Five item rows, in the order added.
   */
  private List<ViewHolderLayoutControlRow> itemTabEntries() {
    final List<ViewHolderLayoutControlRow> viewHolderLayoutControlRows = new ArrayList<>();
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ITEM_SKIN));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ITEM_SKIN_FIT_MODE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ITEM_VISIBILITY));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ITEM_ALIGNMENT));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(ITEM_VERTICAL_SPACING));
    return viewHolderLayoutControlRows;
  }

  /**
   * Twelve label rows: position first, then font, size, colour and length, then the shadow and
   * stroke settings.
   */
  private List<ViewHolderLayoutControlRow> labelTabEntries() {

    final List<ViewHolderLayoutControlRow> viewHolderLayoutControlRows = new ArrayList<>();
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_POS_X));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_POS_Y));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_FONT_PRO));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_SIZE_PRO));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_COLOR));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_LENGTH));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_SHADOW_SIZE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_SHADOW_COLOR));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_SHADOW_X_OFFSET));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_SHADOW_Y_OFFSET));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_STROKE_SIZE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(LABEL_STROKE_COLOR));
    return viewHolderLayoutControlRows;
  }

  /**
   * Thirteen widget rows, starting with the preset export and import entries and ending with the
   * title settings.
   */
  private List<ViewHolderLayoutControlRow> widgetTabEntries() {
    final List<ViewHolderLayoutControlRow> viewHolderLayoutControlRows = new ArrayList<>();
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_PRESET_EXPORT_PRO));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_PRESET_IMPORT_PRO));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_SKIN));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_USER_BACK_GROUND));
    viewHolderLayoutControlRows
        .add(ViewHolderLayoutControlRow.getFor(WIDGET_USER_BACK_GROUND_FIT_MODE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_NUMBER_COLUMNS));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_SETTINGS_SQUARE_COLOR));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_TITLE_VISIBILITY));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_TITLE_ALIGNMENT));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_TITLE_TEXT));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_TITLE_FONT));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_TITLE_SIZE));
    viewHolderLayoutControlRows.add(ViewHolderLayoutControlRow.getFor(WIDGET_TITLE_COLOR));
    return viewHolderLayoutControlRows;
  }

  public List<ViewHolderLayoutControlRow> getViewHolderLayoutControlRowList() {
    return viewHolderLayoutControlRowList;
  }

  @Override public void run() throws Exception {
    // Pauses the worker thread for 250 ms before building. run declares Exception, so an
    // InterruptedException here propagates before the field is reassigned, and the previous list
    // stays in place.
    Thread.sleep(250);
    // A new list on each run, so a list handed out by an earlier getter call is not changed by
    // later runs.
    viewHolderLayoutControlRowList = new ArrayList<>();
    switch (fragLayoutTabType) {
      case ICON:
        viewHolderLayoutControlRowList.addAll(iconTabEntries());
        break;
      case WIDGET:
        viewHolderLayoutControlRowList.addAll(widgetTabEntries());
        break;
      case ITEM:
        viewHolderLayoutControlRowList.addAll(itemTabEntries());
        break;
      case LABEL:
        viewHolderLayoutControlRowList.addAll(labelTabEntries());
        break;
      // Any other tab type leaves an empty list rather than null.
      default:
        break;
    }
  }

  /**
   * Must be called before run; see the field.
   */
  public void setFragLayoutTabType(final FragLayoutTabType fragLayoutTabType) {
    this.fragLayoutTabType = fragLayoutTabType;
  }
}
