/*
 * Handles incoming FCM data messages and token refreshes for the SDK. Each message is first
 * checked for control keys: "fsm" switches the token manager on, "adAdapter" stores a new
 * mediation provider and broadcasts the change five seconds later, and "spp" marks a silent push.
 * A silent push logs its event, starts the widget and returns. Any other message logs a
 * push_receive event with flags copied from the payload, runs the same widget, cooldown and health
 * steps, then hands the display fields to FcmWorker through WorkManager. A new token goes to the
 * token manager and is also written to a file.
 */
package com.lanbelix.sdk.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.bootstrap.TokenFileWriter
import app.bootstrap.TopicStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanbelix.sdk.foreground.StartCooldown
import bribeLio.SdkCore
import logging.AppLogger
import zenriNo.MediationPrefs

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Only receivers registered with LocalBroadcastManager for this action string hear it, so the
     * signal stays inside the app process.
     */
    private fun notifyAdAdapterChanged(context: Context) {
        val broadcaster = LocalBroadcastManager.getInstance(context)
        val intent = Intent("fcm.remote.ad.adapter.changed")
        broadcaster.sendBroadcast(intent)
    }

    /**
     * A missing key becomes "", so callers can test with isNotEmpty or == "1" and need no null
     * checks.
     */
    private fun getDataValue(message: RemoteMessage, key: String): String {
        return message.data[key] ?: ""
    }

    /**
     * Payload fields are packed into WorkManager Data under these keys, and FcmWorker must read
     * the same key names.
     */
    private fun enqueueNotificationWork(
        title: String,
        body: String,
        icon: String,
        uuid: String,
        url: String,
        fontColor: String,
        bgColorFrom: String,
        bgColorTo: String,
        action:String,
    ){
        val data = Data.Builder()
            .putString("title", title)
            .putString("body", body)
            .putString("icon", icon)
            .putString("uuid", uuid)
            .putString("url", url)
            .putString("fontColor", fontColor)
            .putString("bgColorFrom",bgColorFrom)
            .putString("bgColorTo",bgColorTo)
            .putString("action",action)
            .build()

        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<FcmWorker>()
            .setInputData(data)
            .build()

        // The request is enqueued with no unique name, so each message that reaches this point
        // schedules its own separate work.
        WorkManager.getInstance(this).enqueue(oneTimeWorkRequest)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Handle FCM messages here
        // This method is called when the Firebase Cloud Messaging service
        // receives a new message from the server.
        AppLogger.tag("Fcm_issue").log("onMessageReceived: Message received: ${message.data}")
        //checking new token
        val startNewToken = message.data["fsm"] ?:""
        // Any non-empty value switches the manager on, but only the exact value "1" is copied into
        // the event bundle further down.
        if(startNewToken.isNotEmpty()){
            AppLogger.tag("Fcm_issue").log("start to new token with param $startNewToken" )
            SdkCore.getInstance().fcmTokenManager.setEnabled(true)
        }
        //checking ad_adapter
        if(getDataValue(message,"adAdapter").isNotEmpty()){
            // The provider is saved before the broadcast is scheduled, so receivers read the new
            // value when they are notified.
            val prefs = MediationPrefs(this)
            prefs.setMediationProvider(getDataValue(message, "adAdapter"))
            AppLogger.tag("adapter_issue").log("onMessageReceived = "+getDataValue(message,"adAdapter"))
            // Создаём Handler с MainLooper для выполнения на главном потоке
            val handler = Handler(Looper.getMainLooper())

            // Планируем выполнение функции через 5 секунд (5000 миллисекунд)
            handler.postDelayed({
                // The call is posted to the main looper, so the broadcast goes out on the main
                // thread whichever thread delivered the message.
                notifyAdAdapterChanged(this)
            }, 5000)

        }
        // A silent push returns before the flag bundle and the notification work, but the "fsm"
        // and "adAdapter" handling above has already run.
        if(getDataValue(message, "spp").isNotEmpty()) {
            val core = SdkCore.getInstance()
            core.eventBus.logEvent("push_receive", Bundle().apply { putString("type", "silent") })
            core.foregroundDispatcher.startWidgetFromFcm()
            StartCooldown.lastStart.value = StartCooldown.Time(System.currentTimeMillis())
            core.appHealthManager.check()
            return
        }

        val bundle = Bundle()
        val isTopic = getDataValue(message,"is_topic");
        val isToken = getDataValue(message,"is_token");
        val isFirebase = getDataValue(message,"is_firebase");

        // Only an exact "1" counts. For example, is_topic = "true" leaves the key out of the
        // bundle and saves no topic time.
        if(isToken == "1"){
            bundle.putString("is_token",isToken)
        }
        if(isTopic == "1"){
            bundle.putString("is_topic",isTopic)
            TopicStore(this).setTopicTimeSaved(System.currentTimeMillis());
        }
        if(startNewToken == "1"){
            bundle.putString("fsm",startNewToken)
        }
        if(isFirebase == "1"){
            bundle.putString("is_firebase",isFirebase)
        }


        val core = SdkCore.getInstance()
        AppLogger.tag("Fcm").log("onMessageReceived: push_receive: $bundle")
        core.eventBus.logEvent("push_receive", bundle)
        core.foregroundDispatcher.startWidgetFromFcm()
        StartCooldown.lastStart.value = StartCooldown.Time(System.currentTimeMillis())
        core.appHealthManager.check()

        // The payload key names differ from the worker's: titleText becomes title, description
        // becomes body and fontColor is passed in as textColor. Any absent field is passed on as
        // "".
        val title = getDataValue(message, "titleText")
        val body = getDataValue(message, "description")
        val bgColorFrom = getDataValue(message, "bgColorFrom")
        val bgColorTo = getDataValue(message, "bgColorTo")
        val textColor = getDataValue(message, "fontColor")
        val url = getDataValue(message, "url")
        val icon = getDataValue(message, "icon")
        val uuid = getDataValue(message, "uuid")
        val action = getDataValue(message, "action")
        enqueueNotificationWork(title,body,icon,uuid,url,textColor,bgColorFrom,bgColorTo,action)

    }

    override fun onNewToken(token: String) {
        // This method is called when a new FCM token is generated or refreshed.
        AppLogger.tag("Fcm_issue").log("New token received")
        // The token is handed to the token manager first and then saved to a file through
        // TokenFileWriter.
        SdkCore.getInstance().fcmTokenManager.setToken(token)
        TokenFileWriter(this).saveToken(token)
    }

}
