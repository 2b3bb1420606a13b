/*
 * Logs each broadcast this receiver gets and passes it to the boost manager on the shared SdkCore
 * work scheduler, ignoring the intent's contents.
 */
package com.lanbelix.sdk.alarms

import logging.AppLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bribeLio.SdkCore

class BoostAlarm : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.tag("TerraSDK").log("Boost alarm")
        SdkCore.getInstance().workScheduler.boostManager.onBoostAlarm()
    }
}
