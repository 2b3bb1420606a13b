/*
 * Starts the SDK's FCM token manager as background work. It returns success once start() comes
 * back, so WorkManager does not schedule a retry.
 */
package com.lanbelix.sdk.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import bribeLio.SdkCore
import logging.AppLogger

class RetrieveFirebaseTokenWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        AppLogger.tag("Fcm").log("Fcm worker do work")
        SdkCore.getInstance().fcmTokenManager.start()
        return Result.success()
    }
}
