/*
 * Bundles the four data-access helpers so that callers can reach preferences, files, the database
 * and device content through one object.
 */
package com.galvizo.launchy.model.helpers;

import android.content.Context;

public class DataHelpers {
    private final PreferenceHelper preferenceHelper;
    private final FileHelper fileHelper;
    private final DbHelper dbHelper;
    private final DeviceContentHelper deviceContentHelper;

    /**
     * Every helper is built eagerly here from the same context, so each DataHelpers instance owns
     * one of each for its lifetime.
     */
    public DataHelpers(Context context) {
        preferenceHelper = new PreferenceHelper(context);
        fileHelper = new FileHelper(context);
        dbHelper = new DbHelper(context);
        deviceContentHelper = new DeviceContentHelper(context);
    }

    public DbHelper getDbHelper() {
        return dbHelper;
    }

    public DeviceContentHelper getDeviceContentHelper() {
        return deviceContentHelper;
    }

    public FileHelper getFileHelper() {
        return fileHelper;
    }

    public PreferenceHelper getPreferenceHelper() {
        return preferenceHelper;
    }
}
