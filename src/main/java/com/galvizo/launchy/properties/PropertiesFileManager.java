package com.galvizo.launchy.properties;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;

import com.galvizo.launchy.datatypes.Outcome;
import com.galvizo.launchy.util.SentryWrapper;
import com.galvizo.launchy.util.userassets.UserAssetType;
import com.galvizo.launchy.util.userassets.UserAssetsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple utility class for working with Android properties files.
 * Responsible for reading and writing to internal and external storage.
 */
public class PropertiesFileManager {

    private final Logger log = LoggerFactory.getLogger(PropertiesFileManager.class);

    private final Context context;

    public PropertiesFileManager(Context context) {
        this.context = context;
    }

    /**
     * Properties is a Hashtable, so a null key or value in the map throws NullPointerException,
     * and the insertion order of the LinkedHashMap is not kept once stored.
     */
    private Properties convertMapToProperties(LinkedHashMap<String, String> settings) {
        Properties props = new Properties();
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            props.setProperty(key, value);
        }

        return props;
    }

    /**
     * Map order follows stringPropertyNames(), not line order in the source file, because
     * Properties is hash-based.
     */
    private LinkedHashMap<String, String> fillMapFromProperties(Properties props) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        for (String key : props.stringPropertyNames()) {
            String value = props.getProperty(key);

            map.put(key, value);
            log.debug("putting to map: key={}, value={}", key, value);
        }

        return map;
    }

    /**
     * Takes the text after the last dot and compares it case-sensitively, e.g. "a.b.launchy" gives
     * "launchy" and matches, but "x.LAUNCHY" does not. With no dot, lastIndexOf gives -1, so the
     * whole name is compared and a file named exactly "launchy" also matches.
     */
    private boolean isPresetFile(String filename) {
        String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
        return "launchy".equals(extension);
    }

    /**
     * Exports settings map to the properties file located on external storage.
     * Exported files are placed in assets folder.
     *
     * @param settings The settings map to export
     * @param filename The filename of the properties file
     * @return Outcome object
     */
    public Outcome exportSettingsToFile(LinkedHashMap<String, String> settings, String filename) {
        Outcome outcome = new Outcome();

        // A null folder path means external storage is unavailable, so the method fails before any
        // stream is opened.
        String folderPath = UserAssetsManager.getExternalAssetsFolderPath(UserAssetType.PRESETS);
        if (folderPath == null) {
            outcome.setIsSuccess(false);
            outcome.setMessageFailure("Error exporting preset to file because media is not mounted.");
            return outcome;
        }
        Properties props = convertMapToProperties(settings);

        FileOutputStream fos = null;
        try {
            File file = new File(folderPath, filename);

            // FileOutputStream replaces an existing file of the same name rather than appending,
            // so re-exporting under one name overwrites the earlier preset.
            fos = new FileOutputStream(file);
            props.store(fos, "Launchy Widget Layout Preset");

            outcome.setIsSuccess(true);
            outcome.setMessageSuccess("Preset file successfully exported to:\n" + file.toString());

        } catch (IOException e) {
            SentryWrapper.captureException(e);
            outcome.setIsSuccess(false);
            outcome.setMessageFailure("Error exporting preset to file");
            outcome.setException(e);
            log.error("iOException while exporting preset file", e);
        } finally {
            // Flush and close run whether or not store() succeeded; a failure here is reported but
            // does not change the outcome already set.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    SentryWrapper.captureException(e);
                    e.printStackTrace();
                }
            }
        }

        return outcome;
    }

    /**
     * Reads the list of files in specified folder in assets.
     * Note: Folder path must be a relative path inside the assets folder.
     *
     * @param path Folder path relative to the assets folder
     * @return The <code>Outcome</code> object which <code>getResponseObject()</code> method
     * will return a list of files in assets folder
     */
    public Outcome getFileListFromAssetsDir(String path) {
        AssetManager assetManager = context.getAssets();
        Outcome outcome = new Outcome();

        try {
            // On success the response object is a String[] of names relative to the given assets
            // path.
            String[] files = assetManager.list(path);
            log.debug("found files in assets: {}", Arrays.toString(files));
            outcome.setIsSuccess(true);
            outcome.setResponseObject(files);
        } catch (IOException e) {
            SentryWrapper.captureException(e);
            outcome.setIsSuccess(false);
            outcome.setMessageFailure(e.getMessage());
        }

        return outcome;
    }

    /**
     * Reads the list of files from specified folder on external storage.
     *
     * @param path Folder path relative to the external storage directory
     * @return The <code>Outcome</code> object which <code>getResponseObject()</code> method
     * will return a list of files on external storage
     */
    public Outcome getFileListFromExternalDir(String path) {
        Outcome outcome = new Outcome();

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File folder = Environment.getExternalStorageDirectory();
            // The path is resolved against the root of external storage, not the presets folder
            // used by export and import.
            File dir = new File(folder, path);

            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                List<String> retFiles = new ArrayList<String>();
                for (File file : files) {
                    // Only plain files with the preset extension are listed. Names are returned
                    // without their folder, so callers must rebuild full paths themselves.
                    if (file.isFile() && isPresetFile(file.getName())) {
                        retFiles.add(file.getName());
                    }
                }

                log.debug("found files in folder: {}, files: {}", path, Arrays.toString(retFiles.toArray()));

                outcome.setResponseObject(retFiles.toArray(new String[retFiles.size()]));
                outcome.setIsSuccess(true);
            } else {
                // Folder must exist
                outcome.setIsSuccess(false);
                outcome.setMessageFailure("Folder " + path + " does not exist");
            }
        } else {
            outcome.setIsSuccess(false);
            outcome.setMessageFailure("Error reading files because media is not mounted");
        }

        return outcome;
    }

    /**
     * Reads the property from assets properties file.
     *
     * @param filename Name of the preset file inside the assets presets folder
     * @param key      Key for which the value is read
     * @return Outcome object which <code>getResponseObject()</code> method will
     * return a String
     */
    public Outcome getPropertyFromAssetsFile(String filename, String key) {
        Outcome outcome = new Outcome();

        Properties props = new Properties();

        AssetManager am = context.getAssets();

        InputStream inputStream = null;
        try {
            // Filename is always looked up under the "presets" folder of the app assets.
            inputStream = am.open("presets/" + filename);
            props.load(inputStream);

            // A missing key yields null, yet the outcome is still marked as a success.
            String value = props.getProperty(key);
            log.debug("key={}, value={}", key, value);

            outcome.setResponseObject(value);
            outcome.setIsSuccess(true);
        } catch (IOException e) {
            SentryWrapper.captureException(e);
            outcome.setIsSuccess(false);
            outcome.setMessageFailure("Error reading property from assets file");
            outcome.setException(e);
            log.error("Error getting property from file", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SentryWrapper.captureException(e);
                    e.printStackTrace();
                }
            }
        }

        return outcome;
    }

    /**
     * Reads the property from a properties file located on external storage.
     *
     * @param filePath Path of the properties file
     * @param key      Key for which the value is read
     * @return Outcome object which <code>getResponseObject()</code> method will
     * return a String
     */
    public Outcome getPropertyFromExternalFile(String filePath, String key) {
        Outcome outcome = new Outcome();

        Properties props = new Properties();

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            FileInputStream stream = null;
            try {
                // The path is used exactly as given, not resolved against the external storage
                // directory.
                File file = new File(filePath);
                stream = new FileInputStream(file);
                props.load(stream);

                // As with the assets variant, an absent key gives a null response object with
                // success set.
                String value = props.getProperty(key);
                outcome.setResponseObject(value);
                outcome.setIsSuccess(true);
            } catch (IOException e) {
                SentryWrapper.captureException(e);
                outcome.setIsSuccess(false);
                outcome.setMessageFailure("Error reading property from file");
                outcome.setException(e);
                log.error("Error", e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        SentryWrapper.captureException(e);
                        e.printStackTrace();
                    }
                }
            }
        } else {
            outcome.setIsSuccess(false);
            outcome.setMessageFailure("Error reading property from file because media is not mounted");
        }

        return outcome;
    }


    /**
     * Imports preset from a <code>Uri</code>.
     */
    public LinkedHashMap<String, String> importPresetFromUri(Uri fileUri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        InputStream stream = resolver.openInputStream(fileUri);

        Properties props = new Properties();
        try {
            props.load(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }

        return fillMapFromProperties(props);
    }

    public Outcome importSettingsFromFile(String filename, String importLocation) {
        Outcome outcome = new Outcome();

        FileInputStream inputStream = null;
        InputStream assetInputStream = null;
        try {
            Properties props = new Properties();
            // importLocation must be exactly "LOCATION_EXTERNAL" or "LOCATION_INTERNAL"; any other
            // value, including null, fails without reading anything.
            if ("LOCATION_EXTERNAL".equals(importLocation)) {
                String folderPath = UserAssetsManager.getExternalAssetsFolderPath(UserAssetType.PRESETS);
                if (folderPath == null) {
                    outcome.setIsSuccess(false);
                    outcome.setMessageFailure("Error importing settings from file because media is not mounted");
                    // Returning from inside try still runs the finally block, where both streams
                    // are still null and nothing is closed.
                    return outcome;
                }
                File file = new File(folderPath, filename);

                inputStream = new FileInputStream(file);
                props.load(inputStream);
            } else if ("LOCATION_INTERNAL".equals(importLocation)) {
                AssetManager am = context.getAssets();
                assetInputStream = am.open("presets/" + filename);
                props.load(assetInputStream);
            } else {
                outcome.setIsSuccess(false);
                outcome.setMessageFailure("Error importing settings due to error in location");
                return outcome;
            }

            // On success the response object is a LinkedHashMap of every key in the file.
            outcome.setResponseObject(fillMapFromProperties(props));
            outcome.setIsSuccess(true);
        } catch (IOException e) {
            SentryWrapper.captureException(e);
            outcome.setIsSuccess(false);
            outcome.setMessageFailure("Error importing settings from file");
            outcome.setException(e);
            log.error("Error importing settings from file", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SentryWrapper.captureException(e);
                    e.printStackTrace();
                }
            }

            // Closed in a separate try so a failure closing one stream cannot prevent the other
            // from being closed.
            try {
                if (assetInputStream != null) {
                    assetInputStream.close();
                }
            } catch (IOException e) {
                SentryWrapper.captureException(e);
                e.printStackTrace();
            }
        }

        return outcome;
    }

    /**
     * Writes properties to preset file from a <code>Uri</code>.
     *
     * @param settings Layout settings
     * @param fileUri  Uri pointing to the file on the disk
     */
    public void writeFileToUri(LinkedHashMap<String, String> settings, Uri fileUri) throws IOException {
        // Any IOException from opening or storing is thrown to the caller, after the finally block
        // has flushed and closed the stream.
        OutputStream stream = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            stream = resolver.openOutputStream(fileUri);
            // store() writes the header text as a leading comment line, followed by a timestamp
            // comment line, before the entries.
            convertMapToProperties(settings).store(stream, "Launchy Widget Layout Preset");
        } finally {
            if (stream != null) {
                stream.flush();
                stream.close();
            }
        }
    }

}
