// Stand-in for the AppMetrica network-tasks API that NetworkTask.java and CacheControlHttpsConnectionPerformer.java
// (copies of it) build on (com.yandex.metrica.networktasks.api; Maven Central serves no artifact with it):
// the task states, the task's own steps (UnderlyingNetworkTask), and the client that carries out a conditional
// GET over HttpsURLConnection.
package com.yandex.metrica.networktasks.api

import com.yandex.metrica.network.Response
import java.net.HttpURLConnection
import java.net.URL
import java.util.TreeMap
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

enum class TaskState { EMPTY, PREPARING, PENDING, EXECUTING, SUCCESS, FAILED, SHOULD_NOT_EXECUTE, FINISHED, REMOVED }

interface IExecutionPolicy

interface ExponentialBackoffPolicy

interface RequestDataHolder

interface RetryPolicyConfig

interface ResponseDataHolder {
    val responseCode: Int
}

/** Builds the URL of each attempt. */
interface FullUrlFormer {
    fun reset()
    fun prepareUrl()
    fun isRetryAllowed(): Boolean
    fun getUrl(): String?
}

/** The steps of one network task, which NetworkTask calls as its state changes. */
interface UnderlyingNetworkTask {
    fun onCreateTask(): Boolean
    fun onTaskAdded()
    fun getFullUrlFormer(): FullUrlFormer
    fun onPerformRequest()
    fun getSslSocketFactory(): SSLSocketFactory?
    fun onRequestComplete(): Boolean
    fun onPostRequestComplete(success: Boolean)
    fun onRequestError(error: Throwable?)
    fun onShouldNotExecute()
    fun getRequestDataHolder(): RequestDataHolder
    fun getResponseDataHolder(): ResponseDataHolder
    fun onTaskRemoved()
    fun description(): String
    fun onTaskFinished()
    fun onSuccessfulTaskFinished()
    fun onUnsuccessfulTaskFinished()
    fun getRetryPolicyConfig(): RetryPolicyConfig?
}

/** A GET that sends the old ETag as If-None-Match; the body is read on 200 only. */
class ConditionalRequestClient {
    fun performRequest(oldETag: String?, url: String, sslSocketFactory: SSLSocketFactory?): Response {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection is HttpsURLConnection && sslSocketFactory != null) connection.sslSocketFactory = sslSocketFactory
            if (!oldETag.isNullOrEmpty()) connection.setRequestProperty("If-None-Match", oldETag)
            val code = connection.responseCode
            val body = if (code == HttpURLConnection.HTTP_OK) connection.inputStream.use { it.readBytes() } else ByteArray(0)
            val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
            connection.headerFields.forEach { (name, values) -> if (name != null) headers[name] = values }
            return Response(code, body, headers)
        } finally {
            connection.disconnect()
        }
    }
}
