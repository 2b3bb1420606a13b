/*
 * WorkManager job whose run calls requestRescan on appPermissionScanner through the SdkCore work
 * scheduler, returning success so WorkManager does not retry it.
 */
package com.lanbelix.sdk.business

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import bribeLio.SdkCore

class AppsManagerWakeUpWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        SdkCore.getInstance().workScheduler.appPermissionScanner.requestRescan()
        return Result.success()
    }
}
