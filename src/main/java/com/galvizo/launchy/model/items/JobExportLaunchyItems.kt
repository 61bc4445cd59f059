/*
 * Runs exportItems for the job's context and Uri as a Job; an exception from exportItems leaves
 * run before the end log.
 */
package com.galvizo.launchy.model.items

import android.content.Context
import android.net.Uri

import com.rs.commons.base.threads.Job
import com.rs.commons.base.threads.JobBase

import org.slf4j.LoggerFactory

class JobExportLaunchyItems(
    val context: Context,
    val uri: Uri
) : JobBase(), Job {

    private val log = LoggerFactory.getLogger(JobExportLaunchyItems::class.java)

    override fun run() {
        log.debug("Start job to export launchy items")
        exportItems(context, uri)
        log.debug("end job")
    }
}
