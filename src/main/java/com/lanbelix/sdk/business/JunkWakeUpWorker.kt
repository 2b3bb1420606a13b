/*
 * WorkManager job making the same resetCleared call on junkScanner as the JunkAlarm receiver, then
 * returning success so no retry is scheduled.
 */
package com.lanbelix.sdk.business

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import bribeLio.SdkCore

class JunkWakeUpWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        SdkCore.getInstance().workScheduler.junkScanner.resetCleared()
        return Result.success()
    }
}
