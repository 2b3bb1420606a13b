package app.bootstrap

import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object WorkScheduler {

    fun WorkManager.scheduleDelayedWork(
        className: Class<out ListenableWorker>,
        workerName: String,
        delayHours: Long = 24
    ) {
        val workRequest = OneTimeWorkRequest.Builder(className)
            .setInitialDelay(delayHours, TimeUnit.HOURS)
            .build()

        // REPLACE cancels pending work with the same name, so each call restarts the delay from
        // now.
        this.enqueueUniqueWork(
            workerName,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }
}
