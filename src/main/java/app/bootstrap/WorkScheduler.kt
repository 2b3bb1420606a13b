/*
 * Schedules a one-time WorkManager job that runs once after a delay of 24 hours by default. It
 * enqueues the job under a unique name with REPLACE, so a repeated call cancels the pending job of
 * that name and restarts the countdown.
 */
package app.bootstrap

import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object WorkScheduler {

    fun scheduleDelayedWork(
        workManager: WorkManager,
        workerClass: Class<out ListenableWorker>,
        uniqueWorkName: String,
        initialDelayHours: Long = 24
    ) {
        val workRequest = OneTimeWorkRequest.Builder(workerClass)
            .setInitialDelay(initialDelayHours, TimeUnit.HOURS)
            .build()

        workManager.enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }
}
