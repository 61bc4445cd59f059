/*
 * Generates preview items for the active widget on a background job and reports the outcome to a
 * ViewScreenPreview. refreshPreview first shows the loading state, then picks a call log job or a
 * folder job by the stored widget type. Each job's callback turns its items into a list of
 * generated file names for showPreview, or calls showErrorGeneratingPreview on any exception other
 * than an interruption. updateHeight and updateWidth adjust the stored preview size within limits
 * derived from the display size, then ask the view to reapply it.
 */
package com.galvizo.launchy.ui.preview;

import android.app.Activity;

import com.rs.commons.base.globals.GlobalsRs;
import com.rs.commons.base.threads.PostRunnable;
import com.rs.commons.base.threads.TaskCallback;
import com.rs.commons.base.threads.TaskInfo;
import com.rs.commons.base.threads.TaskMode;
import com.rs.commons.base.threads.ThreadManagerType;
import com.rs.commons.base.util.AuxFuncRs;
import com.galvizo.launchy.datatypes.LaunchyDisplayItem;
import com.galvizo.launchy.model.Global;
import com.galvizo.launchy.model.calllog.CallLogEntry;
import com.galvizo.launchy.model.jobs.JobGenerateAssetsForLaunchy;
import com.galvizo.launchy.model.jobs.JobGenerateCallLogWidgetItems;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PresenterScreenPreview
{
    private final Logger log = LoggerFactory.getLogger(PresenterScreenPreview.class);

    /**
     * The screen being driven; FragPreview passes itself here.
     */
    private final ViewScreenPreview viewScreenPreview;
    private final Activity activity;
    /**
     * Upper limits in pixels, computed once in the constructor. Height is 0.9 * 0.3 = 27% of the
     * display height and width is 90% of the display width, both truncated to int; a display 1080
     * wide and 2000 tall gives a width of 972 and a height of 540.
     */
    private final int maxPreviewHeight;
    private final int maxPreviewWidth;

    public PresenterScreenPreview(ViewScreenPreview viewScreenPreview, Activity activity)
    {
        this.viewScreenPreview = viewScreenPreview;
        this.activity = activity;
        this.maxPreviewHeight = (int) (AuxFuncRs.getDisplaySize(activity).y * 0.9 * 0.3);
        this.maxPreviewWidth = (int) (AuxFuncRs.getDisplaySize(activity).x * 0.9);
    }

    private void refreshCallLogWidgetPreview(int appWidgetId)
    {
        log.debug("refreshing as call log widget");
        // Uses the same visibility check as FragPreview.setupWidgetTitle, so a title image is
        // requested only when the title row will show.
        boolean includeTitleBitmap = (1 == Global.S.getRepoDesign().getWidgetTitleVisibility(appWidgetId));
        final JobGenerateCallLogWidgetItems jobGenerateCallLogWidgetItems =
                new JobGenerateCallLogWidgetItems(activity.getApplicationContext(), appWidgetId, includeTitleBitmap, 1000);
        // Both refresh paths build their TaskInfo with this same mode, name and id, so a refresh
        // of either kind is submitted as the same task under REPLACE_PREVIOUS.
        TaskInfo taskInfo = TaskInfo.newInstance(TaskMode.REPLACE_PREVIOUS,
                                                 "TASK_REFRESH_PREVIEW",
                                                 "TASK_ID_DEFAULT_VALUE");
        GlobalsRs.INSTANCE.getThreadManager().runJob(jobGenerateCallLogWidgetItems, ThreadManagerType.MULTI, taskInfo, new TaskCallback(PostRunnable.YES)
        {
            @Override
            public void onTaskException(Throwable exception)
            {
                // An interruption shows no error and no preview, as in the folder path.
                if (!(exception instanceof InterruptedException))
                {
                    viewScreenPreview.showErrorGeneratingPreview();
                }
            }

            @Override
            public void onTaskFinished()
            {
                // Keeps the job's entry order, so the grid cells follow the order of the call log
                // list.
                List<String> previewItemNamesList = new ArrayList<>();
                for (CallLogEntry currentEntry : jobGenerateCallLogWidgetItems.getCallLogEntryList())
                {
                    previewItemNamesList.add(currentEntry.getGeneratedItemFileName());
                }
                viewScreenPreview.showPreview(previewItemNamesList);
            }

            @Override
            public void onTaskStarted()
            {

            }
        });
    }

    private void refreshFolderWidgetPreview(int appWidgetId)
    {
        log.debug("refreshing as folder widget");
        boolean includeTitleBitmap = (1 == Global.S.getRepoDesign().getWidgetTitleVisibility(appWidgetId));
        final JobGenerateAssetsForLaunchy jobGenerateAssetsForLaunchy = new JobGenerateAssetsForLaunchy();
        jobGenerateAssetsForLaunchy.setAppWidgetId(appWidgetId);
        // The folder preview job gets an item limit of 10 and a delay sleep of 1000 ms.
        jobGenerateAssetsForLaunchy.setItemLimit(10);
        jobGenerateAssetsForLaunchy.setGenerateTitle(includeTitleBitmap);
        jobGenerateAssetsForLaunchy.setDelaySleepMillis(1000);

        TaskInfo taskInfo = TaskInfo.newInstance(TaskMode.REPLACE_PREVIOUS,
                                                 "TASK_REFRESH_PREVIEW",
                                                 "TASK_ID_DEFAULT_VALUE");
        GlobalsRs.INSTANCE.getThreadManager().runJob(jobGenerateAssetsForLaunchy, ThreadManagerType.MULTI, taskInfo, new TaskCallback(PostRunnable.YES)
        {
            @Override
            public void onTaskException(Throwable exception)
            {
                // Same rule as the call log path: only failures that are not interruptions reach
                // the view.
                if (!(exception instanceof InterruptedException))
                {
                    viewScreenPreview.showErrorGeneratingPreview();
                }
            }

            @Override
            public void onTaskFinished()
            {
                // A job stopped by a newer refresh leaves its remaining items without a file name;
                // like an interruption, it shows no preview.
                if (jobGenerateAssetsForLaunchy.isJobStopped())
                {
                    return;
                }
                List<String> previewItemNamesList = new ArrayList<>();
                for (LaunchyDisplayItem currentItem : jobGenerateAssetsForLaunchy.getLaunchyDisplayItemList())
                {
                    previewItemNamesList.add(currentItem.getGeneratedItemFileName());
                }
                viewScreenPreview.showPreview(previewItemNamesList);
            }

            @Override
            public void onTaskStarted()
            {

            }
        });

    }

    /**
     * Entry point for the refresh button and for manual updates. The loading message shows before
     * the job is queued, and the active widget id is read once, so the type check and the job use
     * the same id.
     */
    public void refreshPreview()
    {
        viewScreenPreview.showPreviewIsLoading();
        final int activeAppWidgetId = Global.S.getRepoPrefs().getActiveAppWidgetId();
        log.debug("refreshing preview for app widget id: {}", activeAppWidgetId);
        int widgetType = Global.S.getRepoPrefs().getWidgetType(activeAppWidgetId);
        // widget type 2 is the call log widget
        if (2 == widgetType)
        {
            refreshCallLogWidgetPreview(activeAppWidgetId);
        }
        else
        {
            refreshFolderWidgetPreview(activeAppWidgetId);
        }
    }

    /**
     * Adds offset to the stored height and caps the result; with a cap of 540, 530 + 20 gives 540
     * and 540 - 20 gives 520. The new value is stored before the view is told to resize, because
     * updatePreviewSize reads it back from the design repository.
     */
    public void updateHeight(int offset)
    {
        int newHeight = Global.S.getRepoDesign().getPreviewHeightPx(Global.S.getRepoPrefs().getActiveAppWidgetId());
        // The offset is added before the value is capped, so a plus press on a capped height
        // stores the cap again.
        newHeight = (newHeight + offset > maxPreviewHeight ? maxPreviewHeight : newHeight + offset);
        Global.S.getRepoDesign().setPreviewHeightPx(Global.S.getRepoPrefs().getActiveAppWidgetId(), newHeight);
        viewScreenPreview.updatePreviewSize();
    }

    /**
     * Works like updateHeight but for width, capped by maxPreviewWidth; with a cap of 972, 960 +
     * 20 stores 972.
     */
    public void updateWidth(int offset)
    {
        int newWidth = Global.S.getRepoDesign().getPreviewWidthPx(Global.S.getRepoPrefs().getActiveAppWidgetId());
        newWidth = (newWidth + offset > maxPreviewWidth ? maxPreviewWidth : newWidth + offset);
        Global.S.getRepoDesign().setPreviewWidthPx(Global.S.getRepoPrefs().getActiveAppWidgetId(), newWidth);
        viewScreenPreview.updatePreviewSize();
    }

}
