/*
 * WorkManager job whose run calls enable on wifiWidgetSettings through the SdkCore work scheduler,
 * then returns success so WorkManager does not retry it.
 */
package com.lanbelix.sdk.business

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import bribeLio.SdkCore

class WiFiWidgetUpWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        SdkCore.getInstance().workScheduler.wifiWidgetSettings.enable()
        return Result.success()
    }
}
