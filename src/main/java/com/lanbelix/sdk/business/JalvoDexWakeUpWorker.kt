/*
 * WorkManager job whose run calls onJalvoDexWakeUp through the SdkCore work scheduler, then
 * returns success so WorkManager does not schedule a retry.
 */
package com.lanbelix.sdk.business

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import bribeLio.SdkCore

class JalvoDexWakeUpWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        SdkCore.getInstance().workScheduler.jalvoDexManager.onJalvoDexWakeUp()
        return Result.success()
    }
}
