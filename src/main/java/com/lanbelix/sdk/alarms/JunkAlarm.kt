package com.lanbelix.sdk.alarms

import logging.AppLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bribeLio.SdkCore

class JunkAlarm : BroadcastReceiver() {

    /**
     * This shares resetCleared with JunkWakeUpWorker, so junk work starts from both alarms and
     * WorkManager.
     */
    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.tag("TerraSDK").log("Junk alarm")
        SdkCore.getInstance().workScheduler.junkScanner.resetCleared()

    }
}
