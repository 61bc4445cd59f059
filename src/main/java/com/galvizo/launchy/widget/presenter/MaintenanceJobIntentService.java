package com.galvizo.launchy.widget.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.rs.commons.base.util.AuxFuncRs;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.widget.FolderWidgetProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Database maintenance (purges the rows of deleted items). Armed as an alarm that sends
 * EVENT_DB_MAINTENANCE to FolderWidgetProvider, which queues the work here.
 */
public class MaintenanceJobIntentService extends JobIntentService {

  private static final int JOB_ID = 4243;
  private final Logger log = LoggerFactory.getLogger(MaintenanceJobIntentService.class);

  public static void enqueueWork(Context context, Intent intent) {
    enqueueWork(context, MaintenanceJobIntentService.class, JOB_ID, intent);
  }

  /**
   * Arms the maintenance broadcast delayInMinutes from now; zero or less clears it.
   */
  public static void schedule(Context context, int delayInMinutes) {
    final Intent intent = new Intent(context, FolderWidgetProvider.class);
    intent.setAction(FolderWidgetProvider.EVENT_DB_MAINTENANCE);
    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, JOB_ID, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AuxFuncRs.schedulePendingIntentWithAlarmService(context, pendingIntent, delayInMinutes);
  }

  @Override
  protected void onHandleWork(@NonNull Intent intent) {
    log.debug("running db maintenance");
    Global.S.getDataHelpers().getDbHelper().runDbMaintenance();
  }
}
