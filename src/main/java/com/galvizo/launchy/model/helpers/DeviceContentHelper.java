/*
 * Gathers device content the launcher can offer: activities with a launcher entry, activities that
 * create shortcuts, and phone contacts that have numbers. Each list comes from a package manager
 * or contacts query, is mapped into the app's item types, and is sorted by title with a Collator
 * for the default locale. getDefaultIcon decodes fallback bitmaps by item type, and DbHelper also
 * uses it when an icon load fails.
 */
package com.galvizo.launchy.model.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.rs.commons.base.util.AuxFuncRs;
import com.rs.commons.base.util.BitmapToolsRs;
import com.galvizo.launchy.R;
import com.galvizo.launchy.datatypes.ItemApplication;
import com.galvizo.launchy.datatypes.ItemDirectDial;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceContentHelper {
    private final Context context;

    private final Logger log = LoggerFactory.getLogger(DeviceContentHelper.class);

    /**
     * Used for resources, the package manager and the content resolver.
     */
    public DeviceContentHelper(Context context) {
        this.context = context;
    }

    /**
     * True when the activity's owning application has the system flag set.
     */
    private boolean isSystemPackage(ResolveInfo resolveInfo) {
        return ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Decodes a new bitmap from resources on every call: 1 gives the default app icon, 2 the
     * default contact, 3 the default favicon, and 4 or any other value the default app icon.
     */
    public Bitmap getDefaultIcon(int type) {
        switch (type) {
            case 1 -> {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.png_default_app_icon);
            }
            case 2 -> {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.png_default_contact);
            }
            case 3 -> {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.png_default_favicon);
            }
            case 4 -> {
                // use app icon
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.png_default_app_icon);
            }
            default -> {
                // use app icon
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.png_default_app_icon);
            }
        }
    }

    /**
     * Lists every activity that handles MAIN with the LAUNCHER category, so an app with two such
     * activities appears twice under the same package name.
     */
    public List<ItemApplication> getItemApplicationList() {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(mainIntent, 0);

        List<ItemApplication> itemApplicationList = new ArrayList<>();
        for (ResolveInfo resolveInfo : availableActivities) {
            ItemApplication itemApplication = new ItemApplication();

            itemApplication.setAppLabel(resolveInfo.loadLabel(packageManager).toString());
            itemApplication.setPackageName(resolveInfo.activityInfo.packageName);
            log.debug("adding itemApplication: {}", itemApplication);
            itemApplicationList.add(itemApplication);
        }
        // Collator compares labels by locale rules rather than by raw char codes as
        // String.compareTo would.
        Collections.sort(itemApplicationList, new Comparator<>() {
            @Override
            public int compare(ItemApplication o1, ItemApplication o2) {
                return Collator.getInstance().compare(o1.getAppLabel(),
                        o2.getAppLabel());
            }
        });
        return itemApplicationList;
    }

    /**
     * Reads every phone row, drops rows that lack a name or a number, collapses duplicates and
     * returns the result sorted by name; a null cursor yields an empty list.
     */
    public List<ItemDirectDial> getItemDirectDialList() {
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };

        List<ItemDirectDial> itemDirectDialList = new ArrayList<>();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        // HashMap filters out duplicates
        HashMap<String, ItemDirectDial> itemDirectDialMap = new HashMap<>();

        Cursor cur = context.getContentResolver().query(
                uri,
                projection,//Which columns to return
                null,       // Which rows to return (all rows)
                null,       // Selection arguments (none)
                null);

        while (cur != null && cur.moveToNext()) {
            String id = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            if (AuxFuncRs.stringNullOrEmpty(name) || AuxFuncRs.stringNullOrEmpty(phoneNumber)) {
                continue;
            }

            ItemDirectDial itemDirectDial = new ItemDirectDial();
            itemDirectDial.setId(id);
            itemDirectDial.setNamePrimary(name);
            // strip out dashes
            phoneNumber = phoneNumber.replace("-", "");
            itemDirectDial.setPhoneNumber(phoneNumber);
            log.debug("adding itemDirectDial: {}", itemDirectDial);
            // The key is the lowercased name plus the dash-free number: Ann at 555-1234 and ann at
            // 5551234 share the key ann5551234, and the later row replaces the earlier one,
            // contact id included.
            itemDirectDialMap.put(itemDirectDial.getNamePrimary()
                    .toLowerCase() + itemDirectDial.getPhoneNumber(), itemDirectDial);
        }
        if (cur != null) {
            cur.close();
        }
        // HashMap order is arbitrary, so the sort sets the output order; entries with equal names
        // keep that arbitrary relative order.
        itemDirectDialList.addAll(itemDirectDialMap.values());
        Collections.sort(itemDirectDialList, new Comparator<>() {
            @Override
            public int compare(ItemDirectDial o1, ItemDirectDial o2) {
                return Collator.getInstance().compare(o1.getNamePrimary(),
                        o2.getNamePrimary());
            }
        });
        for (ItemDirectDial currItem : itemDirectDialList) {
            log.debug("itemDirectDial: {}", currItem);
        }
        return itemDirectDialList;
    }

    /**
     * Lists CREATE_SHORTCUT activities as type 4 items, with the package name as intentStr and
     * glide scheme id and the activity class in auxStr01. The activity icon is converted to a
     * bitmap here, and insertItems stores it directly.
     */
    public List<LaunchyDisplayItem> getShortcutActivities() {
        List<LaunchyDisplayItem> shortcutList = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT, null);

        List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(mainIntent, 0);

        for (ResolveInfo resolveInfo : availableActivities) {
            LaunchyDisplayItem shortcutItem = new LaunchyDisplayItem();
            shortcutItem.setTitle(resolveInfo.loadLabel(packageManager).toString());
            shortcutItem.setIntentStr(resolveInfo.activityInfo.packageName);
            shortcutItem.setAuxStr01(resolveInfo.activityInfo.name);
            shortcutItem.setGlideSchemeId(shortcutItem.getIntentStr());
            // type 4: android shortcut
            shortcutItem.setType(4);
            shortcutItem.setBitmapIcon(BitmapToolsRs.convertDrawableToBitmap(resolveInfo.activityInfo.loadIcon(packageManager)));
            log.debug("shortcut activity: {}", shortcutItem);
            shortcutList.add(shortcutItem);
        }
        // Sorted by title with the same Collator ordering as the other lists.
        Collections.sort(shortcutList, new Comparator<>() {
            public int compare(LaunchyDisplayItem o1, LaunchyDisplayItem o2) {
                return Collator.getInstance().compare(o1.getTitle(),
                        o2.getTitle());
            }
        });

        return shortcutList;
    }
}
