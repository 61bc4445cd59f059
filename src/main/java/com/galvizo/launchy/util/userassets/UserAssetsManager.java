package com.galvizo.launchy.util.userassets;

import android.os.Environment;

import java.io.File;

/**
 * Locates the app's folders for user files on external storage.
 */
public class UserAssetsManager {

    private static final String APP_FOLDER = "Launchy";

    /**
     * Absolute path of the folder for that kind of file, ending with a separator; the folder is
     * created if missing. Null when external storage is not mounted.
     */
    public static String getExternalAssetsFolderPath(UserAssetType userAssetType) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(),
                APP_FOLDER + File.separator + userAssetType.name().toLowerCase());
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }
}
