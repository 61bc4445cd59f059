/*
 * Reads and writes launcher item rows through the content provider URI, mapping each row to and
 * from a LaunchyDbItem. Rows belong to a launchy id, are ordered by order_num, and count as
 * visible while their type is below 9. insertItems appends after the visible rows and stores the
 * same icon bytes as both icon and genlabel, which restoreOriginalIcon later copies back. Query
 * failures go to SentryWrapper and the log, then yield null, zero or an empty list.
 */
package com.galvizo.launchy.model.helpers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.rs.commons.base.util.BitmapToolsRs;
import com.galvizo.launchy.datatypes.LaunchyDbItem;
import com.galvizo.launchy.glide.GlideApp;
import com.galvizo.launchy.glide.GlideSchemes;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.helpers.db.DataProvider;
import com.galvizo.launchy.model.helpers.db.DatabaseHelper;
import com.galvizo.launchy.util.SentryWrapper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DbHelper {
    private final Context context;

    private final DatabaseHelper databaseHelper;

    private final Logger log = LoggerFactory.getLogger(DbHelper.class);

    /**
     * Keeps the application context for provider access, while the database helper receives the
     * context exactly as passed.
     */
    public DbHelper(Context context) {
        this.context = context.getApplicationContext();
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Deletes rows with type above 9 in every launchy and returns the count, or 0 if the delete
     * throws; rows of type exactly 9 are left out of visible queries but are not deleted here.
     */
    private int deleteInvisibleItems() {
        var total = 0;
        try {
            // types above 9 are invisible items
            var count = context.getContentResolver().delete(DataProvider.CONTENT_URI, "type > 9", null);
            log.debug("removed {} items", count);
            total = count;
        } catch (Exception e) {
            SentryWrapper.captureException(e);
            log.error("Error deleting invisible items", e);
        }
        return total;
    }

    /**
     * Maps the cursor's current row; with includeGenLabelOnly set, only the row id and the
     * genlabel blob are read, and that flag overrides includeIcon.
     */
    private LaunchyDbItem fromCursor(Cursor cursor, boolean includeIcon, boolean includeGenLabelOnly) {
        var item = new LaunchyDbItem();

        item.setRowId(cursor.getInt(cursor.getColumnIndex("_id")));

        if (includeGenLabelOnly) {
            item.setByteArrayGeneratedLabel(cursor.getBlob(cursor.getColumnIndex("genlabel")));
            return item;
        }

        item.setLaunchyId(cursor.getInt(cursor.getColumnIndex("launchy_id")));
        item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        item.setIntentStr(cursor.getString(cursor.getColumnIndex("intent")));
        item.setClickCount(cursor.getInt(cursor.getColumnIndex("click_count")));
        item.setType(cursor.getInt(cursor.getColumnIndex("type")));
        item.setSortOrder(cursor.getInt(cursor.getColumnIndex("order_num")));

        // The icon blob is decoded into a Bitmap only when includeIcon is set.
        if (includeIcon) {
            item.setBitmapIcon(BitmapToolsRs.convertByteArrayToBitmap(cursor.getBlob(cursor
                    .getColumnIndex("icon"))));
        }

        return item;
    }

    /**
     * Returns false for a null cursor or once it passes the last row, so callers can loop on it
     * without their own null check.
     */
    private boolean moveToNextRow(Cursor cursor) {
        return cursor != null && cursor.moveToNext() && cursor.getCount() > 0;
    }

    public void close() {
        databaseHelper.close();
    }

    /**
     * Renumbers the visible items of one launchy from 0 in their current order, closing gaps: 0,
     * 2, 5 become 0, 1, 2. Rows of type 9 and above are not read, so they keep their old numbers.
     */
    public void fixSortOrderValues(int launchyId) {
        var i = 0;
        var itemList = getItems(launchyId, false, false, null);
        // renumber the sort order values consecutively, removing any gaps
        for (LaunchyDbItem item : itemList) {
            item.setSortOrder(i);
            i++;
        }
        updateSortOrderColumnOnly(itemList);
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * Looks up one row by primary key and returns null when no row matches or the query fails.
     */
    public LaunchyDbItem getItem(int rowId, boolean includeIcon, boolean includeGenLabelOnly) {
        Cursor cursor = null;
        LaunchyDbItem itemObject = null;

        String selection;

        selection = "_id = " + rowId;

        try {
            cursor = context.getContentResolver().query(DataProvider.CONTENT_URI,
                    null, selection, null, "order_num ASC");
            if (moveToNextRow(cursor)) {
                itemObject = fromCursor(cursor, includeIcon, includeGenLabelOnly);
            }
        } catch (Exception e) {
            SentryWrapper.captureException(e);
            log.error("Error querying item", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemObject;
    }

    /**
     * Counts the rows of one launchy, only types below 9 when visibleOnly is set; returns 0 on a
     * null cursor or an exception.
     */
    public long getItemCount(int launchyId, boolean visibleOnly) {
        ContentResolver cr = context.getContentResolver();
        long itemCountVal = 0;
        Cursor cursor = null;
        String selection = null;
        try {
            selection = "launchy_id = " + launchyId;
            if (visibleOnly) {
                selection += " AND type < 9";
            }

            cursor = cr.query(DataProvider.CONTENT_URI, null,
                    selection, null, "order_num ASC");

            if (cursor == null) {
                return itemCountVal;
            }
            var count = cursor.getCount();
            log.debug("getItemCount: {}", count);
            itemCountVal = count;
        } catch (Exception e) {
            SentryWrapper.captureException(e);
            log.error("Error querying number of items", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return itemCountVal;
    }

    /**
     * Returns a launchy's rows sorted by order_num. A non-null limit is appended to the sort
     * clause, so 5 gives at most the first five rows. On failure the rows read so far are
     * returned, possibly none.
     */
    public List<LaunchyDbItem> getItems(int launchyId, boolean includeIcon, boolean includeHidden, Integer limit) {
        String selection;
        selection = "launchy_id = " + launchyId;

        if (!includeHidden) {
            selection += " AND type < 9";
        }

        String sortOrder;
        if (limit != null) {
            sortOrder = "order_num ASC LIMIT " + limit;
        } else {
            sortOrder = "order_num ASC";
        }

        List<LaunchyDbItem> launchyDbItemList = new ArrayList<>();

        // Try-with-resources closes the cursor even if mapping throws; a null cursor is skipped at
        // close and ends the loop at once.
        try (Cursor cursor = context.getContentResolver().query(DataProvider.CONTENT_URI, null, selection,
                null, sortOrder)) {

            while (moveToNextRow(cursor)) {
                launchyDbItemList.add(fromCursor(cursor, includeIcon, false));
            }

        } catch (Exception e) {
            SentryWrapper.captureException(e);
            log.error("Error querying items", e);
        }

        log.debug("launchyDbItemList size: {}", launchyDbItemList.size());
        return launchyDbItemList;
    }

    /**
     * Appends items in list order, numbering them from the current visible count: with 3 visible
     * rows, new items get 3, 4, 5. Hidden rows are not counted.
     */
    public void insertItems(int launchyId, List<LaunchyDbItem> launchyDbItemList) {
        ContentResolver contentResolver = context.getContentResolver();

        long itemOrdinalRunningCount = getItemCount(launchyId, true);
        for (LaunchyDbItem aItem : launchyDbItemList) {
            byte[] iconBytes = null;
            // Ready-made icon bytes take priority over both the bitmap and a Glide load.
            if (aItem.getByteArrayBitmapIcon() != null) {
                // use input icon bytes if needed
                log.debug("using icon bytearray directly");
                iconBytes = aItem.getByteArrayBitmapIcon();
            } else {
                Bitmap bitmapIcon;

                // obtain icon bytes; type 4 is an android shortcut that carries its own bitmap
                if (4 == aItem.getType()) {
                    // Shortcut items from getShortcutActivities already carry a bitmap, so no
                    // Glide load is made.
                    bitmapIcon = aItem.getBitmapIcon();
                } else {
                    try {
                        String currUri;

                        currUri = GlideSchemes.getUri(aItem.getType(), aItem.getGlideSchemeId());

                        var futureTarget = GlideApp.with(context)
                                .asBitmap()
                                .load(currUri)
                                .submit();

                        // get() blocks the calling thread until Glide finishes, so icons load one
                        // at a time.
                        bitmapIcon = futureTarget.get();
                    } catch (Exception e) {
                        log.error("error fetching icon for {}", aItem.getIntentStr(), e);
                        // A failed load falls back to the default icon for the type, so the item
                        // is still inserted.
                        bitmapIcon = Global.S.getDataHelpers().getDeviceContentHelper().getDefaultIcon(aItem.getType());
                    }
                }
                iconBytes = BitmapToolsRs.convertBitmapToByteArray(bitmapIcon);
            }

            Integer clickCount = 0;
            if (aItem.getClickCount() != null) {
                clickCount = aItem.getClickCount();
            }

            ContentValues values = new ContentValues();
            values.put("launchy_id", launchyId);
            values.put("type", aItem.getType());
            values.put("title", aItem.getTitle());
            values.put("intent", aItem.getIntentStr());
            values.put("icon", iconBytes);
            // The same bytes go into genlabel, keeping the original icon for restoreOriginalIcon
            // after the icon column changes.
            values.put("genlabel", iconBytes);
            values.put("click_count", clickCount);
            values.put("last_clicked", 0);
            values.put("order_num", itemOrdinalRunningCount);

            // Each insert is a separate provider call, so a failure partway through leaves the
            // earlier items inserted.
            contentResolver.insert(DataProvider.CONTENT_URI, values);
            log.debug("inserted item: {}, to launchy: {}, sort order: {}", aItem.getIntentStr(),
                    launchyId, itemOrdinalRunningCount);

            itemOrdinalRunningCount++;
        }
    }

    /**
     * Puts the bytes stored in genlabel back into the icon column; a missing row is logged and
     * ignored.
     */
    public void restoreOriginalIcon(int rowId) {
        LaunchyDbItem dbItem = getItem(rowId, false, true);
        if (dbItem == null) {
            log.debug("restoreOriginalIcon: no item for row {}", rowId);
            return;
        }
        // The item was read in genlabel-only mode, so these bytes are what updateItem writes to
        // the icon column.
        dbItem.setByteArrayBitmapIcon(dbItem.getByteArrayGeneratedLabel());

        updateItem(dbItem);
    }

    /**
     * The deleted count is discarded.
     */
    public void runDbMaintenance() {
        deleteInvisibleItems();
    }

    /**
     * Partial update of one row: only non-null fields are written, so unset fields keep their
     * stored values. A null item or row id raises AssertionError.
     */
    public void updateItem(LaunchyDbItem item) {
        ContentResolver contentResolver = context.getContentResolver();

        if (item == null || item.getRowId() == null) {
            throw new AssertionError("LaunchyDbItem and RowId are mandatory input");
        }

        ContentValues updateValues = new ContentValues();
        if (item.getClickCount() != null) {
            updateValues.put("click_count", item.getClickCount());
        }

        if (item.getType() != null) {
            updateValues.put("type", item.getType());
        }

        if (item.getTitle() != null) {
            updateValues.put("title", item.getTitle());
        }

        if (item.getIntentStr() != null) {
            updateValues.put("intent", item.getIntentStr());
        }

        if (item.getBitmapIcon() != null) {
            updateValues.put("icon", BitmapToolsRs.convertBitmapToByteArray(item.getBitmapIcon()));
        }

        // Checked after the bitmap, so raw bytes win when both are set.
        if (item.getByteArrayBitmapIcon() != null) {
            updateValues.put("icon", item.getByteArrayBitmapIcon());
        }

        // Only a generated-label bitmap updates genlabel; a byte-array label on the item is not
        // written here.
        if (item.getBitmapGeneratedLabel() != null) {
            updateValues.put("genlabel", BitmapToolsRs.convertBitmapToByteArray(item.getBitmapGeneratedLabel()));
        }

        contentResolver.update(ContentUris.withAppendedId(DataProvider.CONTENT_URI, item.getRowId()),
                updateValues, null, null);
    }

    /**
     * Writes only order_num, matching each item by row id with one update per item;
     * fixSortOrderValues relies on this after renumbering.
     */
    public void updateSortOrderColumnOnly(List<LaunchyDbItem> launchyDbItemList) {
        ContentResolver contentResolver = context.getContentResolver();

        for (LaunchyDbItem currItem : launchyDbItemList) {
            String selection = "_id = " + currItem.getRowId();
            ContentValues values = new ContentValues();

            values.put("order_num", currItem.getSortOrder());

            contentResolver.update(DataProvider.CONTENT_URI, values, selection, null);
        }
    }
}
