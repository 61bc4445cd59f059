/*
 * Loads three lists for the launcher asynchronously, installed applications, contacts and shortcut
 * activities, each through its own job on the shared thread manager. Each load passes task info
 * with mode REPLACE_PREVIOUS and a distinct task type string. Applications and contacts are
 * converted into display items on finish, tagged with type 1 and type 2 and their index in the
 * job's list. Shortcut activities are forwarded exactly as the job returns them. On failure each
 * loader logs, calls onError with its own code and then reports the exception.
 */
package com.galvizo.launchy.model.repos;

import com.rs.commons.base.data.ErrorInfo;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.helpers.DataHelpers;
import com.galvizo.launchy.model.jobs.JobGetDirectDials;
import com.galvizo.launchy.model.jobs.JobGetInstalledApplications;
import com.galvizo.launchy.model.jobs.JobGetShortcutActivities;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method starts one job and returns at once; results only arrive through the callback.
 */
public class RepoDevice {

    /**
     * Tag used in the error logs of all three loaders.
     */
    private final String LOG_TAG = com.rs.commons.base.logging.Xlog.getTag(this);

    private final DataHelpers dataHelpers;

    public RepoDevice(DataHelpers dataHelpers) {
        this.dataHelpers = dataHelpers;
    }

    /**
     * Delivers installed applications as display items, or the error code 5001 if the job throws.
     */
    public void getInstalledApplications(final com.rs.commons.base.repo.RepoCallback<List<com.galvizo.launchy.datatypes.LaunchyDisplayItem>> repoCallback) {

        final JobGetInstalledApplications job = new JobGetInstalledApplications();
        // The task type string is unique to this loader, and the default task id is shared by all
        // three.
        final com.rs.commons.base.threads.TaskInfo taskInfo = com.rs.commons.base.threads.TaskInfo.newInstance(com.rs.commons.base.threads.TaskMode.REPLACE_PREVIOUS, "TASK_TYPE_GET_INSTALLED_APPLICATIONS", "TASK_ID_DEFAULT_VALUE");

        com.rs.commons.base.globals.GlobalsRs.INSTANCE.getThreadManager().runJob(
                job,
                com.rs.commons.base.threads.ThreadManagerType.MULTI,
                taskInfo,

                new com.rs.commons.base.threads.TaskCallback(com.rs.commons.base.threads.PostRunnable.YES) {

                    @Override
                    public void onTaskStarted() {

                    }

                    @Override
                    public void onTaskFinished() {

                        // Built fresh on each finish, so a job that found no applications yields
                        // an empty list, not null.
                        List<LaunchyDisplayItem> launchyDisplayItems = new ArrayList<>();

                        for (int x = 0; x < job.getItemApplicationList().size(); x++) {

                            LaunchyDisplayItem launchyDisplayItem = new LaunchyDisplayItem();

                            // The item keeps its index in the job's list; the third application (x
                            // = 2) gets adapter position 2, type 1, and its package name as both
                            // intent string and image scheme id.
                            launchyDisplayItem.setAdapterPositionOrig(x);
                            launchyDisplayItem.setType(1);
                            launchyDisplayItem.setTitle(job.getItemApplicationList().get(x).getAppLabel());
                            launchyDisplayItem.setIntentStr(job.getItemApplicationList().get(x).getPackageName());
                            launchyDisplayItem.setGlideSchemeId(job.getItemApplicationList().get(x).getPackageName());

                            launchyDisplayItems.add(launchyDisplayItem);
                        }

                        // The whole list is delivered in one call, after every application has
                        // been converted.
                        repoCallback.onReady(launchyDisplayItems);
                    }

                    @Override
                    public void onTaskException(Throwable throwable) {

                        // Logs first, then calls onError, and reports the exception only after the
                        // callback has returned.
                        com.rs.commons.base.logging.Xlog.log("ERROR", "Error getting installed applications: ", throwable, LOG_TAG, false, false);
                        repoCallback.onError(ErrorInfo.newInstance("5001"));
                        com.galvizo.launchy.util.SentryWrapper.captureException(throwable);
                    }
                }
        );
    }

    /**
     * Delivers contacts as display items, or the error code 5002 if the job throws.
     */
    public void getContacts(final com.rs.commons.base.repo.RepoCallback<List<com.galvizo.launchy.datatypes.LaunchyDisplayItem>> repoCallback) {

        final JobGetDirectDials job = new JobGetDirectDials();
        final com.rs.commons.base.threads.TaskInfo taskInfo = com.rs.commons.base.threads.TaskInfo.newInstance(com.rs.commons.base.threads.TaskMode.REPLACE_PREVIOUS, "TASK_TYPE_GET_DIRECT_DIALS", "TASK_ID_DEFAULT_VALUE");

        com.rs.commons.base.globals.GlobalsRs.INSTANCE.getThreadManager().runJob(
                job,
                com.rs.commons.base.threads.ThreadManagerType.MULTI,
                taskInfo,

                new com.rs.commons.base.threads.TaskCallback(com.rs.commons.base.threads.PostRunnable.YES) {
                    @Override
                    public void onTaskStarted() {

                    }

                    @Override
                    public void onTaskFinished() {

                        List<LaunchyDisplayItem> launchyDisplayItems = new ArrayList<>();

                        for (int x = 0; x < job.getItemDirectDialList().size(); x++) {

                            LaunchyDisplayItem launchyDisplayItem = new LaunchyDisplayItem();

                            // Contacts follow the same mapping as applications but with type 2,
                            // the primary name as title, the phone number as intent string and the
                            // contact id as image scheme id.
                            launchyDisplayItem.setAdapterPositionOrig(x);
                            launchyDisplayItem.setType(2);
                            launchyDisplayItem.setTitle(job.getItemDirectDialList().get(x).getNamePrimary());
                            launchyDisplayItem.setIntentStr(job.getItemDirectDialList().get(x).getPhoneNumber());
                            launchyDisplayItem.setGlideSchemeId(job.getItemDirectDialList().get(x).getId());

                            launchyDisplayItems.add(launchyDisplayItem);
                        }

                        // Empty when the job returns no contacts.
                        repoCallback.onReady(launchyDisplayItems);
                    }

                    @Override
                    public void onTaskException(Throwable throwable) {

                        com.rs.commons.base.logging.Xlog.log("ERROR", "Error getting contacts: ", throwable, LOG_TAG, false, false);
                        repoCallback.onError(ErrorInfo.newInstance("5002"));
                        com.galvizo.launchy.util.SentryWrapper.captureException(throwable);
                    }
                }
        );
    }

    /**
     * Delivers the job's shortcut list without conversion, or the error code 5003 if the job
     * throws.
     */
    public void getShortcutActivities(final com.rs.commons.base.repo.RepoCallback<List<com.galvizo.launchy.datatypes.LaunchyDisplayItem>> repoCallback) {

        final JobGetShortcutActivities job = new JobGetShortcutActivities();
        final com.rs.commons.base.threads.TaskInfo taskInfo = com.rs.commons.base.threads.TaskInfo.newInstance(com.rs.commons.base.threads.TaskMode.REPLACE_PREVIOUS, "TASK_TYPE_GET_SHORTCUT_ACTIVITIES", "TASK_ID_DEFAULT_VALUE");

        com.rs.commons.base.globals.GlobalsRs.INSTANCE.getThreadManager().runJob(
                job,
                com.rs.commons.base.threads.ThreadManagerType.MULTI,
                taskInfo,

                new com.rs.commons.base.threads.TaskCallback(com.rs.commons.base.threads.PostRunnable.YES) {
                    @Override
                    public void onTaskStarted() {

                    }

                    @Override
                    public void onTaskFinished() {

                        // Unlike the other two loaders, no items are built here, so the type,
                        // title and position of each item are whatever the job set.
                        repoCallback.onReady(job.getLaunchyDisplayItemList());
                    }

                    @Override
                    public void onTaskException(Throwable throwable) {

                        // Same order as the other loaders: log, callback, then report.
                        com.rs.commons.base.logging.Xlog.log("ERROR", "Error getting shortcut activities: ", throwable, LOG_TAG, false, false);
                        repoCallback.onError(ErrorInfo.newInstance("5003"));
                        com.galvizo.launchy.util.SentryWrapper.captureException(throwable);
                    }
                }
        );
    }

}
