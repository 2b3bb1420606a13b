/*
 * Logs each broadcast this receiver gets and calls the cooler manager on the shared SdkCore work
 * scheduler with a fixed zero argument, ignoring the intent.
 */
package com.lanbelix.sdk.alarms

import logging.AppLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bribeLio.SdkCore

class CoolAlarm : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.tag("TerraSDK").log("Cool alarm")
        SdkCore.getInstance().workScheduler.coolerManager.onCoolAlarm(0)

    }
}
