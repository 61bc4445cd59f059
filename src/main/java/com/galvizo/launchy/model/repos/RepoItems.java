/*
 * Runs each item operation as a background job. Every public method builds one job from the jobs
 * package, sets its inputs and hands it to the global thread manager's MULTI pool. Its
 * TaskCallback then turns the job's final state into onReady or onError on the caller's
 * RepoCallback. Each job is held in a final local so the callback can read its results once the
 * task finishes. Errors are sent to SentryWrapper and Xlog, and the caller mostly gets an
 * ErrorInfo with a fixed code. Only applyIconPack and updateItems accept a null callback, and
 * increaseItemClickCount takes none at all.
 */
package com.galvizo.launchy.model.repos;

import com.rs.commons.base.data.ErrorInfo;
import com.rs.commons.base.globals.GlobalsRs;
import com.rs.commons.base.logging.Xlog;
import com.rs.commons.base.repo.RepoCallback;
import com.rs.commons.base.threads.PostRunnable;
import com.rs.commons.base.threads.TaskCallback;
import com.rs.commons.base.threads.TaskInfo;
import com.rs.commons.base.threads.TaskMode;
import com.rs.commons.base.threads.ThreadManagerType;
import com.galvizo.launchy.datatypes.JobApplyIconPackResponse;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.helpers.DataHelpers;
import com.galvizo.launchy.model.jobs.JobApplyIconPack;
import com.galvizo.launchy.model.jobs.JobGenerateAssetsForLaunchy;
import com.galvizo.launchy.model.jobs.JobGetItemByRowId;
import com.galvizo.launchy.model.jobs.JobGetLaunchyItems;
import com.galvizo.launchy.model.jobs.JobIncreaseItemClickCount;
import com.galvizo.launchy.model.jobs.JobInsertLaunchyItems;
import com.galvizo.launchy.model.jobs.JobSyncSortOrderFromAdapterToDb;
import com.galvizo.launchy.model.jobs.JobUpdateLaunchyItems;
import com.galvizo.launchy.util.SentryWrapper;

import java.util.ArrayList;
import java.util.List;

public class RepoItems {

    private final String LOG_TAG = Xlog.getTag(this);
    private final DataHelpers dataHelpers;

    public RepoItems(DataHelpers dataHelpers) {
        this.dataHelpers = dataHelpers;
    }

    /**
     * Success is decided by the job's response object, not only by whether an exception occurred.
     * A job that finishes with getIsSuccess false passes its own ErrorInfo through to the caller.
     */
    public void applyIconPack(int folderId, String iconPackPackageName, RepoCallback<Object> repoCallback) {

        final JobApplyIconPack jobApplyIconPack = new JobApplyIconPack();
        jobApplyIconPack.setFolderId(folderId);
        jobApplyIconPack.setIconPackPackageName(iconPackPackageName);

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobApplyIconPack, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {

            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished() {
                // A null callback is allowed here: the job still runs and its response is simply
                // not read.
                if (repoCallback != null) {
                    JobApplyIconPackResponse jobApplyIconPackResponse = jobApplyIconPack.getJobApplyIconPackResponse();
                    if (jobApplyIconPackResponse.getIsSuccess()) {
                        repoCallback.onReady(null);
                    }
                    else {
                        repoCallback.onError(jobApplyIconPackResponse.getErrorInfo());
                    }
                }
            }

            @Override
            public void onTaskException(Throwable throwable) {
                SentryWrapper.captureException(throwable);
                Xlog.log("ERROR", "error applying icon pack", throwable, RepoItems.this.LOG_TAG, false, false);

                if (repoCallback != null) {
                    repoCallback.onError(ErrorInfo.newInstance("4007"));
                }
            }

        });
    }

    /**
     * Generates asset files for one widget and returns their file names in the order of the job's
     * display item list. itemLimit is an Integer and is passed unchanged, so a null value reaches
     * the job as is.
     */
    public void generateWidgetAssets(int appWidgetId, Integer itemLimit, boolean generateTitle, final RepoCallback<List<String>> repoCallback) {

        final JobGenerateAssetsForLaunchy jobGenerateAssetsForLaunchy = new JobGenerateAssetsForLaunchy();
        jobGenerateAssetsForLaunchy.setAppWidgetId(appWidgetId);
        jobGenerateAssetsForLaunchy.setItemLimit(itemLimit);
        jobGenerateAssetsForLaunchy.setGenerateTitle(generateTitle);
        // The job is given a fixed delay setting of 1300 ms before it does its work.
        jobGenerateAssetsForLaunchy.setDelaySleepMillis(1300);

        // A newer refresh replaces any pending one
        TaskInfo taskInfo = TaskInfo.newInstance(TaskMode.REPLACE_PREVIOUS, "TASK_REFRESH_PREVIEW", "TASK_ID_DEFAULT_VALUE");

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobGenerateAssetsForLaunchy, ThreadManagerType.MULTI, taskInfo, new TaskCallback(PostRunnable.YES) {

            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished() {
                // Each display item maps to exactly one entry, so three items give a three-name
                // list. Names are taken as they are, with no null filtering.
                List<String> assetFileNamesList = new ArrayList<>();
                for (LaunchyDisplayItem launchyDisplayItem : jobGenerateAssetsForLaunchy.getLaunchyDisplayItemList()) {
                    assetFileNamesList.add(launchyDisplayItem.getGeneratedItemFileName());
                }

                repoCallback.onReady(assetFileNamesList);
            }

            @Override
            public void onTaskException(Throwable throwable) {
                // An InterruptedException produces no callback at all, so a caller whose task ends
                // this way hears neither onReady nor onError. Other failures call onError with
                // null rather than an ErrorInfo.
                if (!(throwable instanceof InterruptedException)) {
                    Xlog.log("ERROR", "onTaskException not InterruptedException", throwable, RepoItems.this.LOG_TAG, false, false);
                    SentryWrapper.captureException(throwable);
                    repoCallback.onError(null);
                }
            }

        });
    }

    /**
     * Loads a single item by its row id; withIcon is forwarded to the job unchanged.
     */
    public void getItemById(int itemRowId, boolean withIcon, final RepoCallback<LaunchyDisplayItem> repoCallback) {

        final JobGetItemByRowId jobGetItemByRowId = new JobGetItemByRowId();
        jobGetItemByRowId.setItemRowId(itemRowId);
        jobGetItemByRowId.setWithIcon(withIcon);

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobGetItemByRowId, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {

            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished() {
                // A finished job with no item is turned into an error, so onReady never receives
                // null from this method.
                if (jobGetItemByRowId.getLaunchyDisplayItem() != null) {
                    repoCallback.onReady(jobGetItemByRowId.getLaunchyDisplayItem());
                }
                else {
                    repoCallback.onError(ErrorInfo.newInstance("4006"));
                }

            }

            @Override
            public void onTaskException(Throwable throwable) {
                SentryWrapper.captureException(throwable);
                Xlog.log("ERROR", "error getting item", throwable, RepoItems.this.LOG_TAG, false, false);
                repoCallback.onError(ErrorInfo.newInstance("4004"));
            }

        });
    }

    /**
     * Icons are always requested and hidden items always left out. The folder number goes to the
     * job as its launchy number.
     */
    public void getItems(int launchyFolder, final RepoCallback<List<LaunchyDisplayItem>> repoCallback) {

        final JobGetLaunchyItems jobGetLaunchyItems = new JobGetLaunchyItems();
        jobGetLaunchyItems.setLaunchyNumber(launchyFolder);
        jobGetLaunchyItems.setWithIcon(true);
        jobGetLaunchyItems.setWithHidden(false);

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobGetLaunchyItems, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public void onTaskFinished() {
                repoCallback.onReady(jobGetLaunchyItems.getLaunchyDisplayItemList());
            }

            @Override
            public void onTaskException(Throwable throwable) {
                SentryWrapper.captureException(throwable);
                Xlog.log("ERROR", "error getting items", throwable, RepoItems.this.LOG_TAG, false, false);
                repoCallback.onError(ErrorInfo.newInstance("4003"));
            }

        });
    }

    /**
     * There is no callback or TaskInfo here, so the caller cannot learn whether the increment
     * succeeded.
     */
    public void increaseItemClickCount(LaunchyDisplayItem launchyDisplayItem) {
        final JobIncreaseItemClickCount jobIncreaseItemClickCount = new JobIncreaseItemClickCount();
        jobIncreaseItemClickCount.setLaunchyDisplayItem(launchyDisplayItem);

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobIncreaseItemClickCount, ThreadManagerType.MULTI);
    }

    /**
     * Adds the given items to the given folder. Since there is no result to return, onReady
     * receives null when the job finishes.
     */
    public void insert(int launchyFolder, List<LaunchyDisplayItem> launchyDisplayItems, final RepoCallback<Object> repoCallback) {

        final JobInsertLaunchyItems jobInsertLaunchyItems = new JobInsertLaunchyItems();
        jobInsertLaunchyItems.setLaunchyNumber(launchyFolder);
        jobInsertLaunchyItems.setLaunchyDisplayItems(launchyDisplayItems);

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobInsertLaunchyItems, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {
            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished() {
                repoCallback.onReady(null);
            }

            @Override
            public void onTaskException(Throwable throwable) {
                Xlog.log("ERROR", "error inserting items", throwable, RepoItems.this.LOG_TAG, false, false);
                SentryWrapper.captureException(throwable);
                repoCallback.onError(ErrorInfo.newInstance("4001"));
            }

        });
    }

    /**
     * Passes the list to the job in its current order. Any finished task reports true, and
     * failures go only to onError.
     */
    public void syncSortOrderFromAdapter(List<LaunchyDisplayItem> launchyDisplayItemList, final RepoCallback<Boolean> repoCallback) {

        final JobSyncSortOrderFromAdapterToDb jobSyncSortOrderToDb = new JobSyncSortOrderFromAdapterToDb();
        jobSyncSortOrderToDb.setLaunchyDisplayItemList(launchyDisplayItemList);

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobSyncSortOrderToDb, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {
            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished() {
                repoCallback.onReady(true);
            }

            @Override
            public void onTaskException(Throwable throwable) {
                SentryWrapper.captureException(throwable);
                Xlog.log("ERROR", "error sorting items", throwable, RepoItems.this.LOG_TAG, false, false);
                // Unlike the other methods, this error carries a message and the original
                // throwable instead of a bare code.
                repoCallback.onError(ErrorInfo.newInstance("12", "Error sorting items", throwable));
            }

        });
    }

    public void updateItems(List<LaunchyDisplayItem> launchyDisplayItemList, boolean sortItems, final RepoCallback<Object> repoCallback) {

        final JobUpdateLaunchyItems jobUpdateLaunchyItems = new JobUpdateLaunchyItems();
        jobUpdateLaunchyItems.setLaunchyDisplayItemList(launchyDisplayItemList);
        // The sort flag travels with the active folder number, which is read here when the call is
        // made rather than when the job runs.
        jobUpdateLaunchyItems.setSyncSortOrder(sortItems, Global.S.getRepoPrefs().getActiveLaunchyNumber());

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobUpdateLaunchyItems, ThreadManagerType.MULTI, new TaskCallback(PostRunnable.YES) {

            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished() {
                // A null callback is allowed, so callers may update items without waiting for a
                // result.
                if (repoCallback != null) {
                    repoCallback.onReady(null);
                }
            }

            @Override
            public void onTaskException(Throwable throwable) {
                SentryWrapper.captureException(throwable);
                Xlog.log("ERROR", "error updating item", throwable, RepoItems.this.LOG_TAG, false, false);
                if (repoCallback != null) {
                    repoCallback.onError(ErrorInfo.newInstance("4002"));
                }
            }
        });
    }

}
