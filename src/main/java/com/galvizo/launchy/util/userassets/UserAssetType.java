package com.galvizo.launchy.util.userassets;

/**
 * Kinds of user files kept in the app's folders on external storage.
 */
public enum UserAssetType {
    PRESETS,
    BACKGROUNDS
}
