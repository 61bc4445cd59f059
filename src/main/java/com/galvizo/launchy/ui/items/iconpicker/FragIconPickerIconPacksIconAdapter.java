/*
 * Supplies the icon grid for one installed icon pack, reading the drawable names the pack lists in
 * its XML and letting the user search and pick one. updateEntries runs loadAssetsToArray on
 * ActIconPicker.updatesThreadsPool, which tries res/xml/drawable.xml, then assets/drawable.xml,
 * then res/xml/appfilter.xml, and posts the names back through a handler created in the
 * constructor. filterEntries narrows the unfiltered list on a new thread per call, and a
 * generation counter drops results from calls that have been overtaken. Tapping an icon loads it
 * synchronously, scales it, passes it to the hosting activity through IconSelectedCallback and
 * finishes that activity.
 */
package com.galvizo.launchy.ui.items.iconpicker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.commons.base.logging.Xlog;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.ActBase;
import com.galvizo.launchy.util.SentryWrapper;
import com.galvizo.launchy.util.Xaux;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FragIconPickerIconPacksIconAdapter extends BaseAdapter {

    private static final String LOG_TAG = "FragIconPickerIconPacksAdapter";
    Handler handler;
    private String packageName;
    /**
     * The list the grid shows; filterEntries replaces it with a filtered copy or with the
     * unfiltered list.
     */
    private ArrayList<String> iconsAssetsListAdapter = new ArrayList<String>();
    /**
     * Full set of names for the pack; every filter starts from this list, never from the currently
     * shown one.
     */
    private ArrayList<String> iconsAssetsListAdapterNoFilter = new ArrayList<String>();
    private Activity activity;
    TextView txtPackReadError;
    GridView gridViewIcons;
    EditText editTxtSearch;
    int iconSizeInPxByDP;
    /**
     * Incremented on each filterEntries call and compared when that call's result is posted, so
     * only the most recent search is applied.
     */
    private int filterGeneration;

    /**
     * Must be constructed on a thread with a Looper, since the Handler binds to the calling
     * thread; the fragment builds it from a grid click on the UI thread.
     */
    public FragIconPickerIconPacksIconAdapter(Activity activity, String packageName) {
        Xlog.log("MESSG", "Creating adapter for: " + packageName, LOG_TAG, false, false);
        this.packageName = packageName;
        this.activity = activity;
        this.handler = new Handler();
        iconSizeInPxByDP = Xaux.iconSizeInPxAccordingToDensity(activity);
        // These views belong to the fragment's layout but are found through the activity because
        // the fragment view is part of the activity's view hierarchy.
        txtPackReadError = (TextView) activity.findViewById(R.id.txtPackReadError);
        gridViewIcons = (GridView) activity.findViewById(R.id.gridViewIconsFromPack);
        editTxtSearch = (EditText) activity.findViewById(R.id.editTxtSearch);
    }

    private class loadAssetsToArray implements Runnable {
        String mPackageName;
        private ArrayList<String> iconsAssetsListThread = new ArrayList<String>();

        public loadAssetsToArray(String pkg) {
            this.mPackageName = pkg;
        }

        public void run() {

            Xlog.log("MESSG", "upDateEntries started: " + mPackageName, LOG_TAG, false, false);
            // Reads the pack's XML on the pool thread; the result is only ever empty or filled,
            // never null.
            iconsAssetsListThread = searchForIconsInPackage(mPackageName);

            handler.post(new Runnable() {
                public void run() {
                    // An empty result means no file was found or no listed drawable resolved;
                    // either way the error text replaces the grid and search box.
                    if (iconsAssetsListThread.size() > 0) {
                        iconsAssetsListAdapter = iconsAssetsListThread;
                        iconsAssetsListAdapterNoFilter = iconsAssetsListThread;
                        notifyDataSetChanged();
                        Xlog.log("MESSG", "upDateEntries ended: " + mPackageName, LOG_TAG, false, false);
                    } else {
                        txtPackReadError.setVisibility(View.VISIBLE);
                        gridViewIcons.setVisibility(View.GONE);
                        editTxtSearch.setVisibility(View.GONE);
                        Xlog.log("ERROR", "Could not read icons from: " + mPackageName, LOG_TAG, false, false);
                        Xaux.easyTrack(activity, "exception_catch", "could_not_read_icon_pack", mPackageName);
                    }

                }
            });
        }

    }

    /**
     * Collects the drawable attribute of every item tag whose named drawable exists in the pack.
     * When type equals 54327 the parser comes from the pack's compiled res/xml resource; any other
     * value opens fileName plus .xml from the pack's assets.
     */
    private ArrayList<String> readDrawableNames(String packageName, int type, String fileName) {

        ArrayList<String> drawableNames = new ArrayList<String>();

        try {
            Resources res = activity.getPackageManager().getResourcesForApplication(packageName);
            XmlPullParser xpp = null;
            InputStream stream = null;
            if (type == 54327) {
                int resId = res.getIdentifier(packageName + ":xml/" + fileName, null, packageName);
                xpp = res.getXml(resId);
            } else {
                XmlPullParserFactory factory = null;
                try {
                    // A missing asset or parser failure is reported and swallowed here, leaving
                    // xpp null for the loop below.
                    stream = res.getAssets().open(fileName + ".xml");
                    factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    xpp = factory.newPullParser();
                    xpp.setInput(stream, "UTF-8");
                } catch (Exception e) {
                    SentryWrapper.captureException(e);
                    e.printStackTrace();
                }
            }

            try {
                int eventType;
                eventType = xpp.getEventType();
                // Pull-parses event by event to END_DOCUMENT; only START_TAG events named item are
                // examined, and all other tags and text are stepped over.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tagName = xpp.getName();

                        if (tagName != null && tagName.equals("item")) {
                            String drawableName = xpp.getAttributeValue(null, "drawable");

                            if (drawableName != null) {
                                // getIdentifier returns 0 when the pack has no drawable of that
                                // name, so entries pointing at missing images are dropped.
                                int id = res.getIdentifier(packageName + ":drawable/" + drawableName, null,
                                        packageName);

                                if (id != 0) {
                                    drawableNames.add(drawableName);
                                }
                            }
                        }
                    }
                    // next() then getEventType() advances one event per pass; a parse error ends
                    // the loop with whatever names were collected so far.
                    xpp.next();
                    eventType = xpp.getEventType();
                }

            } catch (XmlPullParserException e) {
                SentryWrapper.captureException(e);
                Xlog.log("ERROR", "XmlPullParserException " + e.toString(), LOG_TAG, false, false);
            } catch (IOException e) {
                SentryWrapper.captureException(e);
                Xlog.log("ERROR", "IOException " + e.toString(), LOG_TAG, false, false);
            } finally {
                // Compiled resource parsers are closed through XmlResourceParser; the asset stream
                // is closed separately below.
                if (xpp instanceof XmlResourceParser) {
                    ((XmlResourceParser) xpp).close();
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            SentryWrapper.captureException(e);
            Xlog.log("ERROR", "NameNotFoundException " + e.toString(), LOG_TAG, false, false);
        }

        // Only appfilter lists are deduplicated and sorted, since many app entries can point to
        // the same drawable; for example items a, b, a give [a, b]. Names from drawable.xml keep
        // file order and duplicates.
        if (fileName.equals("appfilter")) {
            HashSet<String> uniqueNames = new HashSet<String>();
            uniqueNames.addAll(drawableNames);
            drawableNames.clear();
            drawableNames.addAll(uniqueNames);
            Collections.sort(drawableNames);
        }
        return drawableNames;
    }

    /**
     * Reports whether the pack's assets contain drawable.xml by trying to open it; any failure,
     * including a missing package, yields false.
     */
    private boolean isFoundAssetsDrawable(String packageName) {
        boolean found = false;
        try {
            InputStream drawableStream = activity.getPackageManager().getResourcesForApplication(packageName).getAssets().open("drawable.xml");
            if (drawableStream != null) {
                found = true;
                drawableStream.close();
            }
        } catch (Exception localException) {
            SentryWrapper.captureException(localException);
            Xlog.log("ERROR", "Could not open assets drawable: " + packageName + localException.toString(), LOG_TAG,
                    false, false);
        }
        return found;
    }

    /**
     * Reports whether the pack has res/xml/fileName, using the getIdentifier result where 0 means
     * not found.
     */
    private boolean isFoundXmlInResFolder(String packageName, String fileName) {
        boolean found = false;
        try {
            int resId = activity.getPackageManager().getResourcesForApplication(packageName)
                    .getIdentifier(packageName + ":xml/" + fileName, null, packageName);
            if (resId != 0) {
                found = true;
            }
        } catch (Exception localException) {
            SentryWrapper.captureException(localException);
            Xlog.log("ERROR", "Could not find " + fileName + " in app package: " + localException.toString(), LOG_TAG,
                    false, false);
        }
        return found;
    }

    /**
     * The first source that exists wins even if it yields no usable names; for example a pack with
     * a res drawable.xml that lists no resolvable drawables returns empty without trying assets or
     * appfilter.
     */
    private ArrayList<String> searchForIconsInPackage(String packageName) {
        if (isFoundXmlInResFolder(packageName, "drawable")) {
            Xlog.log("MESSG", "Loading from resources drawable.xml", LOG_TAG, false, false);
            return readDrawableNames(packageName, 54327, "drawable");
        } else if (isFoundAssetsDrawable(packageName)) {
            Xlog.log("MESSG", "Loading from assets drawable.xml", LOG_TAG, false, false);
            return readDrawableNames(packageName, 12235, "drawable");
        } else if (isFoundXmlInResFolder(packageName, "appfilter")) {
            Xlog.log("MESSG", "Loading from resources appfilter.xml", LOG_TAG, false, false);
            return readDrawableNames(packageName, 54327, "appfilter");
        } else {
            return new ArrayList<String>();
        }
    }

    private class ViewHolderIcon {
        TextView txtIconName;
        ImageView imageViewIcon;
    }

    /**
     * Filtering runs off the UI thread and posts back; an empty keyword restores the unfiltered
     * list instead of scanning it.
     */
    public void filterEntries(final String keyWord) {
        // For example, typing c then ca quickly gives generations 1 and 2; if the first thread
        // posts after the second call, 1 no longer equals filterGeneration and that result is
        // dropped.
        final int generation = ++filterGeneration;
        Thread filterThread = new Thread() {
            ArrayList<String> listThread = new ArrayList<String>();

            @Override
            public void run() {
                if (keyWord.length() == 0) {
                    listThread = iconsAssetsListAdapterNoFilter;
                } else {
                    for (int i = 0; i < iconsAssetsListAdapterNoFilter.size(); i++) {
                        // Case-insensitive substring match in the default locale; for example
                        // keyword Cam matches camera_alt because both are lowered before contains.
                        if (iconsAssetsListAdapterNoFilter.get(i).toLowerCase(Locale.getDefault())
                                .contains(keyWord.toLowerCase(Locale.getDefault()))) {
                            listThread.add(iconsAssetsListAdapterNoFilter.get(i));
                        }
                    }
                }
                handler.post(new Runnable() {
                    public void run() {
                        // filterGeneration is read here on the handler's thread, the same thread
                        // that increments it in filterEntries when called from the text watcher.
                        if (generation != filterGeneration) {
                            return;
                        }
                        iconsAssetsListAdapter = listThread;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        filterThread.start();
    }

    public final int getCount() {
        return iconsAssetsListAdapter.size();
    }

    public final String getItem(int position) {
        return iconsAssetsListAdapter.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Cells are recycled through the holder in the tag; the image size is forced to
     * iconSizeInPxByDP only when a cell is first inflated.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderIcon holder;

        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(
                    R.layout.frag_icon_picker_icon_packs_grid_cell, parent, false);
            holder = new ViewHolderIcon();
            holder.imageViewIcon = (ImageView) convertView.findViewById(R.id.imgGridAppIcon);
            holder.txtIconName = (TextView) convertView.findViewById(R.id.txtIconName);
            holder.imageViewIcon.getLayoutParams().height = this.iconSizeInPxByDP;
            holder.imageViewIcon.getLayoutParams().width = this.iconSizeInPxByDP;

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderIcon) convertView.getTag();
            // Clears the recycled image so the previous icon does not show while the new one
            // loads.
            holder.imageViewIcon.setImageDrawable(null);
        }
        holder.txtIconName.setText(iconsAssetsListAdapter.get(position));
        // The URI combines the pack's package and the drawable name; the same URI is rebuilt in
        // the click handler to load the full bitmap.
        String _imageUri = "iconfrompack://" + packageName + "/" + iconsAssetsListAdapter.get(position);
        ActBase.imageLoaderActBase.displayImage(_imageUri, holder.imageViewIcon,
                ActBase.displayOptionsActBase);

        // A new listener is set on every bind so the captured position matches the current row of
        // the shown list.
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Xlog.log("MESSG", "will try to set icon", LOG_TAG, false, false);

                String _imageUri = "iconfrompack://" + packageName + "/" + iconsAssetsListAdapter.get(position);

                // Loads on the calling UI thread, scales to the density icon size, then hands the
                // bitmap to the activity, which must implement IconSelectedCallback or the cast
                // throws.
                Bitmap loadedIcon = ActBase.imageLoaderActBase.loadImageSync(_imageUri);
                loadedIcon = Xaux.resizeBitmap(loadedIcon, iconSizeInPxByDP, iconSizeInPxByDP);
                ((IconSelectedCallback) activity).onIconSelected(loadedIcon);

                // The picker activity closes right after the callback, so the selection ends the
                // whole picking flow.
                activity.finish();
            }

        });

        return convertView;
    }

    public void updateEntries() {
        // Returns at once; names appear when the posted result calls notifyDataSetChanged.
        ActIconPicker.updatesThreadsPool.execute(new loadAssetsToArray(this.packageName));
    }
}
