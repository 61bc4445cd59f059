package com.rs.commons.base.appstorage;

/**
 * Selects which app-private directory BitmapStorage resolves file names against.
 */
public enum StorageType {

    /**
     * The application's files directory.
     */
    FILES_DIR,

    /**
     * The application's cache directory.
     */
    CACHE_DIR
}
