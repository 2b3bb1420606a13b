/*
 * WorkManager job whose run calls enableCleaner on antivirusSettings through the SdkCore work
 * scheduler, then returns success so no retry is scheduled.
 */
package com.lanbelix.sdk.business

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import bribeLio.SdkCore

class AntivirusWakeUpWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        SdkCore.getInstance().workScheduler.antivirusSettings.enableCleaner()
        return Result.success()
    }
}
