/*
 * Stores and reads a display name for each numbered folder through the preference helper, and
 * loads the folder list in the background. Names sit under the key "launchy_name_wid" combined
 * with the folder number. The "active" variants look up the folder number from the repo prefs each
 * time they are called. getLaunchyFolders runs a job on the shared thread manager. Its callback
 * then passes either the job's list or an error to the caller's RepoCallback.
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
import com.galvizo.launchy.datatypes.LaunchyFolder;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.helpers.DataHelpers;
import com.galvizo.launchy.model.jobs.JobGetLaunchyFolders;
import com.galvizo.launchy.util.SentryWrapper;

import java.util.List;

public class RepoFolders {

    private final String LOG_TAG = Xlog.getTag(this);
    private final DataHelpers dataHelpers;


    public RepoFolders(DataHelpers dataHelpers) {
        this.dataHelpers = dataHelpers;
    }

    public String getActiveLaunchyFolderName() {
        return (getLaunchyFolderName(Global.S.getRepoPrefs().getActiveLaunchyNumber()));
    }

    public String getLaunchyFolderName(int launchyFolder) {
        // If no name is stored for the folder, the default is "Launchy " plus its number, so
        // folder 3 with no saved name reads as "Launchy 3".
        return dataHelpers.getPreferenceHelper().getStringById("launchy_name_wid", launchyFolder, "Launchy " + launchyFolder);
    }

    public void getLaunchyFolders(final RepoCallback<List<LaunchyFolder>> repoCallback) {
        Xlog.log("MESSG", "getLaunchyFolders", LOG_TAG, false, false);

        final JobGetLaunchyFolders jobGetLaunchyFolders = new JobGetLaunchyFolders();
        // The active folder number is read once, when the job is built, so switching folders later
        // does not change what this job works on.
        jobGetLaunchyFolders.setActiveLaunchyNumber(Global.S.getRepoPrefs().getActiveLaunchyNumber());

        TaskInfo taskInfo = TaskInfo.newInstance(TaskMode.MULTIPLE_ALLOWED, "TASK_TYPE_GET_LAUNCHY_CONTAINERS", "TASK_ID_DEFAULT_VALUE");

        GlobalsRs.INSTANCE.getThreadManager().runJob(jobGetLaunchyFolders, ThreadManagerType.MULTI, taskInfo, new TaskCallback(PostRunnable.YES) {

            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished() {
                // The list is read from the job only after it finishes and is handed over
                // unchanged, with no null or empty check.
                repoCallback.onReady(jobGetLaunchyFolders.getLaunchyFolderList());
            }

            @Override
            public void onTaskException(Throwable throwable) {
                SentryWrapper.captureException(throwable);
                Xlog.log("MESSG", "error getting launchy folders", throwable, RepoFolders.this.LOG_TAG, false, false);
                // The throwable is reported and logged here, but the caller receives only a fixed
                // error code, not the cause.
                repoCallback.onError(ErrorInfo.newInstance("4004"));
            }

        });
    }

    public void setActiveLaunchyFolderName(String newLaunchyName) {
        // This writes under the same key that getLaunchyFolderName reads, for whichever folder is
        // active at the moment of the write.
        dataHelpers.getPreferenceHelper().setStringById("launchy_name_wid", Global.S.getRepoPrefs().getActiveLaunchyNumber(), newLaunchyName);
    }

    public void setLaunchyFolderName(int launchyFolder, String newLaunchyName) {
        dataHelpers.getPreferenceHelper().setStringById("launchy_name_wid", launchyFolder, newLaunchyName);
    }
}
