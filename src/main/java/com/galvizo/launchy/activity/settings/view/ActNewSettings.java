/*
 * Hosts the settings screen for one home-screen widget, whose id must arrive in the launching
 * intent's extras; without it the screen closes at start. onStart binds a pager of settings
 * fragments to that widget, stores it as the active widget in preferences and hands it to the
 * presenter, which later picks the page to show. Menu items, the about dialog, file export and
 * import, and the permission flow each leave for another activity, so a shared "start service on
 * settings exit" preference flag decides whether the next onStop counts as leaving settings. When
 * the flag is set, onStop broadcasts updates to the folder and call-log widgets and finishes; when
 * it is clear, onStop only sets it again.
 */
package com.galvizo.launchy.activity.settings.view;

import static com.galvizo.launchy.util.SentryWrapper.captureException;

import android.Manifest;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat.Type;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.google.android.material.tabs.TabLayout;
import com.rs.commons.base.globals.GlobalsRs;
import com.rs.commons.base.threads.PostRunnable;
import com.rs.commons.base.threads.TaskCallback;
import com.rs.commons.base.threads.ThreadManagerType;
import com.rs.commons.base.util.AuxFuncRs;
import com.rs.commons.base.util.PermissionsHelper;
import com.galvizo.launchy.R;
import com.galvizo.launchy.activity.settings.presenter.PresenterScreenSettings;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.analytics.FbAnalytics;
import com.galvizo.launchy.model.billing.BillingService;
import com.galvizo.launchy.model.items.JobExportLaunchyItems;
import com.galvizo.launchy.model.items.JobImportLaunchyItems;
import com.galvizo.launchy.model.jobs.JobExportUserPreset;
import com.galvizo.launchy.model.jobs.JobImportUserPreset;
import com.galvizo.launchy.ui.layout.FragUpdateCallback;
import com.galvizo.launchy.ui.preferences.ActPreferences;
import com.galvizo.launchy.util.Xaux;
import com.galvizo.launchy.widget.CallLogWidgetProvider;
import com.galvizo.launchy.widget.FolderWidgetProvider;
import com.galvizo.launchy.widget.presenter.MaintenanceJobIntentService;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the view for PresenterScreenSettings and as the listener that settings fragments call
 * for permissions, preview refresh and preset or item export and import; the Hilt-injected
 * billingService and fbAnalytics are usable once super.onCreate has run.
 */
@AndroidEntryPoint
public class ActNewSettings extends Hilt_ActNewSettings implements ViewScreenSettings,
    PermissionRequestListener, OnPreviewUpdateCallback, ExportPresetListener, ExportItemsListener {

  private final Logger log = LoggerFactory.getLogger(ActNewSettings.class);
  /**
   * Built in onCreate; receives page selections from the pager listener and the widget id from
   * onStart.
   */
  private PresenterScreenSettings presenterScreenSettings;
  private Toolbar toolbar;
  private PagerTabStrip pagerTabStrip;
  private ViewPager viewPager;
  private FragmentAdapter fragmentAdapter;
  /**
   * Keeps the page change listener from being attached more than once, since showLastUsedFragment
   * can run on every start.
   */
  private boolean isOnPageChangeListenerAdded;
  /**
   * Created in onCreate but attached only in showLastUsedFragment, after the restored page has
   * been selected.
   */
  private OnPageChangeListener viewPagerOnPageChangeListener;

  @Inject
  BillingService billingService;

  @Inject
  FbAnalytics fbAnalytics;

  /**
   * Sizes the wrapper to the status-bar top inset, hiding it when that inset is zero, and pads its
   * bottom by the system-bar inset only when that inset is positive; the insets are returned
   * unchanged.
   */
  private void handleWindowInsetsOld() {
    ViewCompat.setOnApplyWindowInsetsListener(
        findViewById(R.id.layoutActSWrapper),
        (v, windowInsets) -> {
          Insets insetsStatusBars = windowInsets.getInsets(Type.statusBars());
          Insets insetsSystemBars = windowInsets.getInsets(Type.systemBars());

          View statusBarBackground = findViewById(R.id.layoutActSWrapper);

          if (insetsStatusBars.top > 0) {
            statusBarBackground.setVisibility(View.VISIBLE);
            statusBarBackground.getLayoutParams().height = insetsStatusBars.top;
          } else {
            statusBarBackground.setVisibility(View.GONE);
          }

          if (insetsSystemBars.bottom > 0) {
            v.setPadding(0, 0, 0, insetsSystemBars.bottom);
          }

          return windowInsets;
        }
    );
  }

  /**
   * Registered as a field initializer so registration happens during construction, before the
   * activity starts, as the Activity Result API requires. Any permission reported false opens the
   * go-to-settings dialog and skips the refresh; otherwise, including an empty result map, the
   * preview and fragments are refreshed to use the new access.
   */
  private final ActivityResultLauncher<String[]> multiplePermissionLauncher = registerForActivityResult(
      new ActivityResultContracts.RequestMultiplePermissions(),
      result -> {
        for (String key : result.keySet()) {
          if (Boolean.FALSE.equals(result.get(key))) {
            showOpenSettingsDialog();
            return;
          }
        }
        updatePreviewAndFragments();
      }
  );

  /**
   * Coming back from the app-details screen sets the exit flag that openAppSettings cleared, then
   * refreshes in case permissions changed there; the result code is ignored.
   */
  private final ActivityResultLauncher<Intent> openSettingsActivityLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      result -> {
        log.debug("openSettingsActivityResult");
        Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
        updatePreviewAndFragments();
      }
  );

  /**
   * Receives the document created in the picker opened by onExportLaunchyItems. The exit flag is
   * set again for every outcome, but the export job runs only when the result is OK and carries a
   * URI; a cancel does nothing more.
   */
  private final ActivityResultLauncher<Intent> exportItemsResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(ActivityResult activityResult) {
          log.debug("exportItemsResultLauncher");
          Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
          if (activityResult.getResultCode() == RESULT_OK) {
            final Intent resultIntent = activityResult.getData();
            log.debug("exportItemsResultLauncher data: {}", resultIntent);
            if (resultIntent != null && resultIntent.getData() != null) {
              final Uri returnUri = resultIntent.getData();

              Global.S.getRepoPrefs().getActiveAppWidgetId();
              // The job gets the application context, not the activity, so it holds no reference
              // to this screen, which onStop may finish while the job is still running.
              final JobExportLaunchyItems jobExportLaunchyItems = new JobExportLaunchyItems(
                  getApplicationContext(),
                  returnUri);

              // Run the job.
              GlobalsRs.INSTANCE.getThreadManager().runJob(jobExportLaunchyItems, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {
                // Failures show a short fixed message and log the cause; success refreshes
                // nothing, since writing a file changes nothing shown here.
                @Override
                public void onTaskException(Throwable e) {
                  Toast.makeText(getApplication(), "Error exporting items", Toast.LENGTH_SHORT)
                      .show();
                  log.error("Error exporting items", e);
                }

                @Override
                public void onTaskFinished() {
                  Toast.makeText(getApplication(), "Items exported successfully", Toast.LENGTH_SHORT)
                      .show();
                }

                @Override
                public void onTaskStarted() {
                  Toast.makeText(getApplication(), "Exporting...", Toast.LENGTH_SHORT).show();
                }
              });
            }
          }
        }
      }
  );

  /**
   * Same shape as the item export flow, for the JSON file chosen through onImportLaunchyItems.
   */
  private final ActivityResultLauncher<Intent> importItemsResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(ActivityResult activityResult) {
          log.debug("importItemsResultLauncher");
          Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
          if (activityResult.getResultCode() == RESULT_OK) {
            final Intent resultIntent = activityResult.getData();
            log.debug("importItemsResultLauncher data: {}", resultIntent);
            if (resultIntent != null && resultIntent.getData() != null) {
              final Uri fileUri = resultIntent.getData();

              final JobImportLaunchyItems jobImportLaunchyItems = new JobImportLaunchyItems(
                  getApplicationContext(),
                  fileUri);

              // Run the job.
              GlobalsRs.INSTANCE.getThreadManager().runJob(jobImportLaunchyItems, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {
                @Override
                public void onTaskException(Throwable e) {
                  // The exception message is appended to the toast; when the exception has none,
                  // string concatenation shows the word null.
                  final String message = e.getMessage();
                  Toast.makeText(getApplication(),
                      "Error importing items:\n" + message,
                      Toast.LENGTH_LONG).show();
                  log.error("Error Importing Items", e);
                }

                // Imported items change what the widget shows, so the preview and pager fragments
                // are refreshed after the success toast.
                @Override
                public void onTaskFinished() {
                  Toast.makeText(getApplication(),
                      "Items imported successfully", Toast.LENGTH_SHORT).show();
                  updatePreviewAndFragments();
                }

                @Override
                public void onTaskStarted() {
                  Toast.makeText(getApplication(), "Importing...", Toast.LENGTH_SHORT).show();
                }
              });
            }
          }
        }
      }
  );

  /**
   * Receives the document created through onExportUserPreset; the exit flag is set again whatever
   * the result.
   */
  private final ActivityResultLauncher<Intent> exportPresetLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(ActivityResult activityResult) {
          log.debug("exportFileResultLauncher");
          Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
          if (activityResult.getResultCode() == RESULT_OK) {
            final Intent resultIntent = activityResult.getData();
            log.debug("exportFileResultLauncher data: {}", resultIntent);
            if (resultIntent != null && resultIntent.getData() != null) {
              final Uri returnUri = resultIntent.getData();

              // The preset job is tied to the active widget id that onStart saved in preferences,
              // so it exports the settings of the widget this screen was opened for.
              final int appWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
              final JobExportUserPreset jobExportUserPreset = new JobExportUserPreset(
                  appWidgetId,
                  getApplicationContext(),
                  returnUri);

              // Run the job.
              GlobalsRs.INSTANCE.getThreadManager().runJob(jobExportUserPreset, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {
                @Override
                public void onTaskException(Throwable e) {
                  Toast.makeText(getApplication(), "Error exporting preset",
                      Toast.LENGTH_SHORT).show();
                  log.error("Error saving user preset", e);
                }

                @Override
                public void onTaskFinished() {
                  Toast.makeText(getApplication(),
                      "Preset exported successfully", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTaskStarted() {
                  Toast.makeText(getApplication(), "Exporting...", Toast.LENGTH_SHORT).show();
                }
              });
            }
          }
        }
      }
  );

  /**
   * Handles the file picked through onImportUserPreset; only an OK result with a URI starts the
   * import.
   */
  private final ActivityResultLauncher<Intent> importPresetLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(ActivityResult activityResult) {
          log.debug("importFileResultLauncher");
          Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
          if (activityResult.getResultCode() == RESULT_OK) {
            final Intent resultIntent = activityResult.getData();
            log.debug("importFileResultLauncher data: {}", resultIntent);
            if (resultIntent != null && resultIntent.getData() != null) {
              final Uri returnUri = resultIntent.getData();

              // The preset is imported for the active widget saved by onStart, the same id the
              // export flow reads.
              final int appWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
              final JobImportUserPreset jobImportUserPreset = new JobImportUserPreset(
                  appWidgetId,
                  getApplicationContext(),
                  returnUri);

              // Run the job.
              GlobalsRs.INSTANCE.getThreadManager().runJob(jobImportUserPreset, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {
                @Override
                public void onTaskException(Throwable e) {
                  // Import errors use a long toast, unlike the short one for export errors.
                  Toast.makeText(getApplication(), "Error importing preset", Toast.LENGTH_LONG).show();
                  log.error("Error Importing Preset", e);
                }

                @Override
                public void onTaskFinished() {
                  Toast.makeText(getApplication(), "Preset imported successfully", Toast.LENGTH_SHORT).show();
                  // A successful preset import changes this widget's settings, so preview and
                  // fragments are rebuilt.
                  updatePreviewAndFragments();
                }

                @Override
                public void onTaskStarted() {
                  Toast.makeText(getApplication(),"Importing...", Toast.LENGTH_SHORT).show();
                }
              });
            }
          }
        }
      }
  );

  /**
   * Opens the store listing by market URI; the click is tracked only after startActivity returns,
   * and any exception, including no app for that URI, is reported and logged instead of escaping.
   */
  private void menuActionRateLaunchy() {
    try {
      final Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("market://details?id=com.galvizo.launchy"));
      startActivity(intent);
      Xaux.easyTrack(getApplicationContext(), "settings_interaction", "about_dialog", "click_rate_launchy");
      return;
    } catch (final Exception e) {
      captureException(e);
      log.error("Error opening Google Play Store", e);
      return;
    }
  }


  /**
   * Shares the store web link as plain text through a chooser; the menu handler clears the exit
   * flag first so that going to the share target does not rebuild widgets and close this screen.
   */
  private void menuActionShareApp() {
    try {
      final Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");

      intent.putExtra(Intent.EXTRA_SUBJECT, "Launchy Widget on Google Play");
      intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galvizo.launchy");

      startActivity(Intent.createChooser(intent, "Share..."));
    } catch (final Exception e) {
      captureException(e);
      log.error("Error sharing link", e);
    }
  }

  /**
   * Builds the about dialog from a custom layout. The three link texts use "#" anchors only for
   * link styling, while a click listener on each whole TextView does the work; the asset text gets
   * LinkMovementMethod so its own links are clickable. Opening the dialog leaves the exit flag
   * alone because this activity stays in front.
   */
  private void menuActionShowDialogAbout() {

    final String launchyVersion = Xaux.getVersionName(this);

    // set dialog message and title
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("About");
    builder.setIcon(R.mipmap.ic_launcher);
    // A null listener makes the button simply dismiss the dialog.
    builder.setNeutralButton("OK", null);

    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with a null root because the dialog supplies the parent through setView.
    final View view = inflater.inflate(R.layout.act_settings_dialog_about, null);
    builder.setView(view);
    final TextView txtLaunchyName = view.findViewById(R.id.txtLaunchyName);
    // Shows the name with the version from Xaux.getVersionName, e.g. "Launchy Widget " followed by
    // that version.
    txtLaunchyName.setText(String.format("Launchy Widget %s", launchyVersion));

    final TextView txtEmail = view.findViewById(R.id.txtEmail);
    txtEmail.setText(Html.fromHtml("<a href=\"#\">Launchy Support Email</a><br>" +
        "Use the support email in case you have questions, ideas or any other issues."));
    txtEmail.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        // The dialog's links open another activity, so the rebuild flag is cleared as for the menu.
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        try {
          final Intent itEmail = new Intent(Intent.ACTION_SEND);
          itEmail.setType("message/rfc822");
          itEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
          itEmail.putExtra(Intent.EXTRA_SUBJECT, "Launchy " + Xaux.getVersionName(getApplicationContext())
              + " Support");
          startActivity(Intent
              .createChooser(itEmail, "Send mail with..."));

        } catch (final android.content.ActivityNotFoundException e) {
          captureException(e);
          Toast.makeText(getApplicationContext(), "Error sending email", Toast.LENGTH_SHORT).show();
        }

        // Tracked whether or not a mail app was found.
        Xaux.easyTrack(getApplicationContext(), "settings_interaction", "about_dialog", "click_email_support");
      }
    });

    final TextView txtRate = view.findViewById(R.id.txtRate);
    txtRate.setText(Html.fromHtml("<a href=\"#\">Rate Launchy on Google Play</a><br>" +
        "If you like Launchy, please take a minute to rate it on Google Play."));
    txtRate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same exit-flag clearing and store launch as menuActionRateLaunchy, tracked only on
        // success.
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        try {
          final Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse("market://details?id=com.galvizo.launchy"));
          startActivity(intent);
          Xaux.easyTrack(getApplicationContext(), "settings_interaction", "about_dialog", "click_rate_launchy");
          return;
        } catch (final Exception e) {
          captureException(e);
          log.error("Error opening Google Play Store", e);
          return;
        }
      }
    });

    final TextView txtInstagramPage = view.findViewById(R.id.txtInstagramPage);
    txtInstagramPage.setText(Html.fromHtml("<a href=\"#\">Launchy Widget Instagram Page</a><br>" +
        "Check out Launchy Widget Instagram Page"));
    txtInstagramPage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        try {
          final Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse("https://www.instagram.com/launchywidget/"));
          startActivity(intent);
        } catch (final android.content.ActivityNotFoundException e) {
          captureException(e);
          log.error("Error opening link", e);
        }
        // Tracked even when no app could open the page.
        Xaux.easyTrack(getApplicationContext(), "settings_interaction", "about_dialog", "click_google_plus");
      }
    });

    final TextView txtTexFromFile = view.findViewById(R.id.txtTexFromFile);
    // The about text is read from the txt_about.txt asset and parsed as HTML before display.
    txtTexFromFile.setText(Html.fromHtml(Xaux.ReadTextFromAsset(getApplicationContext(), "txt_about.txt")));
    txtTexFromFile.setMovementMethod(LinkMovementMethod.getInstance());

    builder.create().show();

    Xaux.easyTrack(getApplicationContext(), "settings_interaction", "about_dialog", "about_dialog_start");
  }

  /**
   * The menu handler clears the exit flag first, since the preferences screen is another activity
   * and onStop would otherwise rebuild widgets and finish this one.
   */
  private void menuActionStartPreferences() {
    startActivity(new Intent(this, ActPreferences.class));
  }

  /**
   * The subject says Pro or Free from the last billing status saved in preferences, not from a
   * fresh check; a saved true gives "Launchy Pro " plus the version plus " Support". Only
   * ActivityNotFoundException is caught here.
   */
  private void menuActionSupportEmail() {
    try {
      final Intent itEmail = new Intent(Intent.ACTION_SEND);
      itEmail.setType("message/rfc822");
      itEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

      final boolean billingServiceLastStatus = Global.S.getRepoPrefs().getBillingLastStatus();
      if (billingServiceLastStatus) {
        itEmail.putExtra(Intent.EXTRA_SUBJECT, "Launchy Pro "
            + Xaux.getVersionName(getApplicationContext()) + " Support");
      } else {
        itEmail.putExtra(Intent.EXTRA_SUBJECT, "Launchy Free "
            + Xaux.getVersionName(getApplicationContext()) + " Support");
      }
      startActivity(Intent.createChooser(itEmail, "Send mail with..."));

    } catch (final android.content.ActivityNotFoundException e) {
      captureException(e);
      Toast.makeText(getApplicationContext(), "Error sending email", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Sends a plain ACTION_VIEW intent for the given URI to whichever app handles it.
   */
  private void openWebsiteLink(String link) {
    final Intent intentLink = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    startActivity(intentLink);
  }

  /**
   * Positions 0, 1 and 2 map to the FOLDERS, ITEMS and LAYOUT names; any other position reports
   * nothing.
   */
  private void reportScreenViewAnalytics(int position) {
    if (position == 0) {
      fbAnalytics.viewScreen(SettingsFragments.FOLDERS.toString());
    } else if (position == 1) {
      fbAnalytics.viewScreen(SettingsFragments.ITEMS.toString());
    } else if (position == 2) {
      fbAnalytics.viewScreen(SettingsFragments.LAYOUT.toString());
    }
  }

  /**
   * Returns without prompting when all three permissions are held; if any one is missing, all
   * three are requested together, and ones already granted come back true in the result map.
   */
  private void requestAllPermissions() {
    final boolean hasContacts = PermissionsHelper.hasPermission(this, Manifest.permission.READ_CONTACTS);
    final boolean hasPhone = PermissionsHelper.hasPermission(this, Manifest.permission.CALL_PHONE);
    final boolean readPhone = PermissionsHelper.hasPermission(this, Manifest.permission.READ_PHONE_STATE);

    if (hasContacts && hasPhone && readPhone) return;

    final String[] permissions = {
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE
    };

    multiplePermissionLauncher.launch(permissions);
  }

  /**
   * Runs from onStop when the exit flag is set. Each widget type is updated only when one is
   * placed, by broadcasting ACTION_APPWIDGET_UPDATE with every id of that provider so all its
   * instances rebuild; only the folder widget branch also schedules maintenance. The toast and
   * finish happen even when neither widget is placed.
   */
  private void sendUpdateBroadcastsToWidgets() {

    final boolean launchyOnScreen = AuxFuncRs.isWidgetOnScreen(this, FolderWidgetProvider.class);
    if (launchyOnScreen) {

      // Ask every widget of this provider to update
      final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
      final ComponentName thisWidget = new ComponentName(getApplication(), FolderWidgetProvider.class);
      final int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

      final Intent updateIntent = new Intent(this, FolderWidgetProvider.class);
      updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
      updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
      this.sendBroadcast(updateIntent);

      log.debug("scheduling db maintenance");
      MaintenanceJobIntentService.schedule(getApplicationContext(), 1);
    }

    final boolean callLogOnScreen = AuxFuncRs.isWidgetOnScreen(this, CallLogWidgetProvider.class);
    if (callLogOnScreen) {
      log.debug("send update broadcast to widget provider");
      // Ask every widget of this provider to update
      final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
      final ComponentName thisWidget = new ComponentName(getApplication(), CallLogWidgetProvider.class);
      final int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

      final Intent updateIntent = new Intent(this, CallLogWidgetProvider.class);
      updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
      updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
      this.sendBroadcast(updateIntent);
    }

    showToastNotification();
    // Leaving settings ends the screen, so coming back later goes through onCreate and onStart
    // again.
    finish();
  }

  /**
   * Shown after a denied permission; its only action leads to openAppSettings.
   */
  private void showOpenSettingsDialog() {
    DialogHelper.showComposeDialog(this, new DialogCallback() {
      @Override
      public void onOpenSettings() {
        openAppSettings();
      }
    });
  }

  /**
   * Posted to the main looper with the application context and a one-second delay, so the toast
   * comes up after finish has already been called.
   */
  private void showToastNotification() {
    new Handler(Looper.getMainLooper())
        .postDelayed(() -> Toast.makeText(
                getApplicationContext(),
                "Rebuilding Launchy Widgets...",
                Toast.LENGTH_SHORT)
            .show(), 1000L);
  }

  /**
   * Posted to the pager so it runs after pending layout and adapter work; when getFragmentAt has
   * no fragment for that position, the update is skipped without error.
   */
  @Override
  public void callUpdateOnFragment(final int position) {
    viewPager.post(() -> {
      final FragUpdateCallback updateFragment = fragmentAdapter.getFragmentAt(position);
      if (updateFragment != null) {
        updateFragment.onShow();
      }
    });
  }

  /**
   * Covers results that arrive through the older request-code path instead of the launchers, and
   * sets the exit flag again as the launcher callbacks do.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
    log.debug("onActivityResult requestCode: {}, resultCode: {}", requestCode, resultCode);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_settings_new);

    // Global.S is initialised before the presenter is built and before any preference access in
    // this class.
    Global.S.init(this);

    presenterScreenSettings = new PresenterScreenSettings(this);

    // Toolbar
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    // Forwards every later page selection to the presenter and reports a screen view for it.
    viewPagerOnPageChangeListener = new OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position,
                                 float positionOffset,
                                 int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        presenterScreenSettings.pagerPageSelected(position);
        reportScreenViewAnalytics(position);
      }
    };

    // verify user's billing
    billingService.validateUserPurchaseStatusAsync();

    // Fragment pager
    isOnPageChangeListenerAdded = false;
    // The adapter is built before the widget id is known; onStart later gives it the id and widget
    // type.
    fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
    viewPager = findViewById(R.id.fragment_pager);
    viewPager.setAdapter(fragmentAdapter);
    TabLayout tabLayout = findViewById(R.id.sliding_tabs);
    // Tabs are taken from the pager's adapter, so they follow whatever pages init sets up.
    tabLayout.setupWithViewPager(viewPager);

    // Runs on every creation; requestAllPermissions returns at once when nothing is missing.
    requestAllPermissions();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.act_new_main_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Clears the exit flag so the picker's onStop neither rebuilds widgets nor finishes this
   * activity, which would lose the result. The suggested name is the current time in seconds
   * formatted as yyyyMMdd plus "-items.json"; the user may change it in the picker.
   */
  @Override
  public void onExportLaunchyItems() {
    Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
    final String fileName = Xaux.convertUnixTimeToStringDate(System.currentTimeMillis() / 1000,
        "yyyyMMdd") + "-items.json";

    final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("application/json");
    intent.putExtra(Intent.EXTRA_TITLE, fileName);
    exportItemsResultLauncher.launch(intent);
  }

  /**
   * Same flow as item export, suggesting the yyyyMMdd date plus "-my-preset.json", with the result
   * handled by exportPresetLauncher.
   */
  @Override
  public void onExportUserPreset() {
    Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
    final String fileName = Xaux.convertUnixTimeToStringDate(System.currentTimeMillis() / 1000,
        "yyyyMMdd") + "-my-preset.json";

    final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("application/json");
    intent.putExtra(Intent.EXTRA_TITLE, fileName);
    exportPresetLauncher.launch(intent);
  }

  /**
   * Only JSON files are offered; the exit flag is cleared for the same reason as in export.
   */
  @Override
  public void onImportLaunchyItems() {
    Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
    final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("application/json");

    importItemsResultLauncher.launch(intent);
  }

  /**
   * The picker accepts any MIME type here, unlike item import.
   */
  @Override
  public void onImportUserPreset() {
    Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
    final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");

    importPresetLauncher.launch(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Each branch that leaves for another activity clears the exit flag first, except app info,
    // where openAppSettings clears it itself; about only shows a dialog. true is returned for
    // every id, including unknown ones.
    switch (item.getItemId()) {
      case R.id.act_main_menu_rate:
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        menuActionRateLaunchy();
        break;
      case R.id.act_main_menu_share:
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        menuActionShareApp();
        break;
      case R.id.act_main_menu_about:
        menuActionShowDialogAbout();
        break;
      case R.id.act_main_menu_preferences:
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        menuActionStartPreferences();
        break;
      case R.id.act_main_menu_send_email:
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        menuActionSupportEmail();
        break;
      case R.id.act_main_menu_app_info:
        openAppSettings();
        break;
      case R.id.act_main_menu_release_notes:
        Global.S.getRepoPrefs().startServiceOnSettingsExit(false);
        openWebsiteLink(getString(R.string.launchy_website_release_notes));
        break;
    }
    return true;
  }

  /**
   * Looks the preview up in the activity layout by view id, not in the pager, and skips when no
   * fragment is attached there; the cast expects that fragment to implement FragUpdateCallback.
   */
  @Override
  public void onPreviewUpdate() {
    log.debug("onPreviewUpdate");
    final FragmentManager fm = getSupportFragmentManager();
    final FragUpdateCallback previewFragment = (FragUpdateCallback) fm.findFragmentById(R.id.preview_fragment);

    if (previewFragment != null) {
      final Set<String> whatToUpdate = new HashSet<>();
      whatToUpdate.add("FragPreview");
      previewFragment.onManualUpdate(whatToUpdate);
    }
  }

  /**
   * Runs on every return to this screen, so widget binding, preferences and the presenter are
   * refreshed each time.
   */
  @Override
  protected void onStart() {
    super.onStart();

    final Bundle extras = getIntent().getExtras();

    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    if (extras != null) {
      widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
      log.debug("got from intent extras appWidgetId: {} ", widgetId);
    }

    // Missing extras and a missing key both fall back to INVALID_APPWIDGET_ID, and the screen
    // closes with a toast before any preferences are written.
    if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      AuxFuncRs.showToastShort(getApplicationContext(), "An error occurred while adding a Launchy");
      finish();
      return;
    }

    fragmentAdapter.init(widgetId, Global.S.getRepoPrefs().getWidgetType(widgetId));
    fragmentAdapter.notifyDataSetChanged();
    // Setting the limit to the page count keeps every page alive, e.g. with 3 pages a limit of 3
    // keeps all of them, so manual updates reach pages that are not on screen.
    viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
    // Saved before the presenter runs; the preset export and import callbacks read this id back
    // from preferences, along with the launchy number mapped from it.
    Global.S.getRepoPrefs().setActiveAppWidgetId(widgetId);
    Global.S.getRepoPrefs().setActiveLaunchyNumber(Global.S.getRepoPrefs().getLaunchyNumberForAppWidgetId(widgetId));

    MaintenanceJobIntentService.schedule(getApplicationContext(), 0);

    // The presenter is started before the preview refresh, so the preview reflects whatever the
    // presenter sets up for this widget.
    presenterScreenSettings.onStart(widgetId);
    onPreviewUpdate();
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Any stop with the flag set counts as leaving settings, so widgets are rebuilt and the
    // activity finishes. A cleared flag covers one stop only and is then set again, so the next
    // stop rebuilds unless the flag is cleared once more.
    if (Global.S.getRepoPrefs().startServiceOnSettingsExit()) {
      sendUpdateBroadcastsToWidgets();
    } else {
      Global.S.getRepoPrefs().startServiceOnSettingsExit(true);
    }
  }

  @Override
  public void openAppSettings() {
    log.debug("openAppSettings");
    // Clears the exit flag itself so no caller has to; the launcher callback sets it again on
    // return.
    Global.S.getRepoPrefs().startServiceOnSettingsExit(false);

    final Intent settingsIntent = PermissionsHelper.getSettingsIntent(this);
    openSettingsActivityLauncher.launch(settingsIntent);
  }

  /**
   * Passes the fragment keys to the adapter, which decides which fragments react.
   */
  public void refreshFragments(final Set<String> whatToUpdate) {
    fragmentAdapter.triggerManualUpdate(whatToUpdate);
  }

  public void setToolbarTitle(final String newTitle) {
    toolbar.setTitle(newTitle);
  }

  /**
   * Posted so it runs after the pager has its pages. The page is selected before the listener is
   * attached, so restoring the last page does not call pagerPageSelected or report a screen view;
   * later swipes do.
   */
  @Override
  public void showLastUsedFragment(final int position) {
    log.debug("showLastUsedFragment: {}", position);
    viewPager.post(new Runnable() {
      @Override
      public void run() {
        viewPager.setCurrentItem(position);
        if (!isOnPageChangeListenerAdded) {
          viewPager.addOnPageChangeListener(viewPagerOnPageChangeListener);
          isOnPageChangeListenerAdded = true;
        }
      }
    });
  }

  /**
   * Refreshes the preview first, then the pager fragments keyed FragCallLogs, FragDesign and
   * FragItemsNew; called after permissions are granted, after return from app settings and after
   * successful imports.
   */
  public void updatePreviewAndFragments() {
    log.debug("updatePreviewAndFragments");
    onPreviewUpdate();

    final Set<String> whatToUpdate = new HashSet<>();
    whatToUpdate.add("FragCallLogs");
    whatToUpdate.add("FragDesign");
    whatToUpdate.add("FragItemsNew");

    refreshFragments(whatToUpdate);
  }
}
