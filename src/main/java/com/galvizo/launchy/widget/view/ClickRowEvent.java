package com.galvizo.launchy.widget.view;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galvizo.launchy.activity.settings.view.ActNewSettings;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.util.Xaux;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opens the item of a tapped folder widget cell and counts the click. The cell's fill-in intent
 * carries the item as Gson JSON (see WidgetRemoteView.setRowFillIntent).
 */
public class ClickRowEvent {

  private static final Logger log = LoggerFactory.getLogger(ClickRowEvent.class);

  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  /** The single tap waiting for its interval to pass, and its widget. */
  private static Runnable waitingTap;
  private static int waitingTapWidgetId;

  /**
   * A row tap. With double tap to edit off the item opens at once. With it on the tap waits the
   * stored interval: a second tap on the same widget within it opens the widget's settings instead.
   * The wait is a post on the main looper, not goAsync(): a held broadcast would keep the second
   * tap's broadcast queued behind it until the interval had passed.
   */
  public static void onRowTap(Context context, Intent intent, int appWidgetId) {
    if (!Global.S.getRepoPrefs().isDoubleTapToEdit()) {
      clickOnListRow(context, intent);
      return;
    }
    final Runnable previous = waitingTap;
    if (previous != null) {
      mainHandler.removeCallbacks(previous);
      if (waitingTapWidgetId == appWidgetId) {
        waitingTap = null;
        final Intent settings = new Intent(context, ActNewSettings.class);
        settings.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        settings.putExtra("customInfo", 4242);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settings);
        return;
      }
      // a tap on another widget: the waiting one opens now
      previous.run();
    }
    waitingTapWidgetId = appWidgetId;
    waitingTap = () -> {
      waitingTap = null;
      clickOnListRow(context, intent);
    };
    mainHandler.postDelayed(waitingTap, Global.S.getRepoPrefs().getDoubleTapInterval());
  }

  public static void clickOnListRow(Context context, Intent intent) {
    final LaunchyDisplayItem item = (LaunchyDisplayItem) Xaux.gsonStringToObject(
        intent.getStringExtra("WIDGET_ROW_EXTRA_JSON_OBJECT"), LaunchyDisplayItem.class);
    log.debug("clickOnListRow type: {}, intent: {}", item.getType(), item.getIntentStr());

    try {
      final Intent launchIntent;
      // 1 application (package), 2 direct dial (number), 3 bookmark (url), 4 shortcut (intent uri)
      switch (item.getType()) {
        case 1:
          launchIntent = context.getPackageManager().getLaunchIntentForPackage(item.getIntentStr());
          break;
        case 2:
          launchIntent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", item.getIntentStr().trim(), null));
          break;
        case 3:
          final String url = item.getIntentStr().trim();
          launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("://") ? url : "http://" + url));
          break;
        case 4:
          launchIntent = Intent.parseUri(item.getIntentStr(), 0);
          break;
        default:
          return;
      }
      if (launchIntent == null) {
        throw new ActivityNotFoundException("no launch intent for " + item.getIntentStr());
      }
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(launchIntent);

      Global.S.getRepoItems().increaseItemClickCount(item);
    } catch (SecurityException e) {
      log.error("No permission to open item", e);
      Toast.makeText(context, "App has no permission to make calls", Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      log.error("Error opening item", e);
      Toast.makeText(context, "Cannot open " + item.getTitle(), Toast.LENGTH_SHORT).show();
    }
  }
}
