/*
 * Runs importItems for the job's context and Uri as a Job; a wrong extension or invalid file makes
 * run throw before the end log.
 */
package com.galvizo.launchy.model.items

import android.content.Context
import android.net.Uri

import com.rs.commons.base.threads.Job
import com.rs.commons.base.threads.JobBase

import org.slf4j.LoggerFactory

class JobImportLaunchyItems(
    val context: Context,
    val uri: Uri
) : JobBase(), Job {

    private val log = LoggerFactory.getLogger(JobImportLaunchyItems::class.java)

    override fun run() {
        log.debug("Start job to import launchy items")
        importItems(context, uri)
        log.debug("end job")
    }
}
