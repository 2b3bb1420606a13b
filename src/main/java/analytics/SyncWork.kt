/*
 * Schedules and runs the periodic upload of queued events: buildSyncRequest passes the base URL as
 * input data, and SyncWorker reads it back and calls EventSender.flush.
 */
package analytics

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import events.EventSender
import java.util.concurrent.TimeUnit

/** The periodic sync work: it sends the events still queued (see EventSender). */
object SyncWork {
    /**
     * Fifteen minutes is the shortest period WorkManager accepts; runs need a network, retries
     * wait linearly longer, and the uuid tag lets callers find or cancel the work.
     */
    fun buildSyncRequest(baseUrl: String, uuid: String, backoffMillis: Long): PeriodicWorkRequest =
        PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES)
            .setInputData(workDataOf(BASE_URL to baseUrl))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, backoffMillis, TimeUnit.MILLISECONDS)
            .addTag(uuid)
            .build()

    const val BASE_URL = "base_url"
}

class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // Without a base URL the work fails at once and is not retried.
        val baseUrl = inputData.getString(SyncWork.BASE_URL) ?: return Result.failure()
        // A false flush asks for a retry under the linear backoff.
        return if (EventSender(applicationContext).flush(baseUrl)) Result.success() else Result.retry()
    }
}
