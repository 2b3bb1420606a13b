/*
 * Resolves and calls the app's server endpoints. url rewrites a URL onto an override host read
 * from a system property. post sends a JSON body to the rewritten URL over HttpURLConnection and
 * returns the response text.
 */
package network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * The app's own servers. When the system property safety.server names a server (for example
 * "http://127.0.0.1:8080"), every URL of the app's servers is sent there with its path kept;
 * otherwise the URLs are used as written.
 */
object AppServer {

    @JvmStatic
    fun url(url: String): String {
        val server = System.getProperty("safety.server") ?: return url
        val uri = URI(url)
        return server.trimEnd('/') + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
    }

    /**
     * POSTs [json] to [url] (mapped by [url]) and returns the answer, or null when the server
     * can't be reached or answers with an error.
     */
    @JvmStatic
    fun post(url: String, json: String): String? {
        return try {
            val connection = URL(url(url)).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // toByteArray encodes as UTF-8, matching the charset declared in the header.
            connection.outputStream.use { it.write(json.toByteArray()) }
            // Any status outside 200–299 returns null without reading the response body.
            if (connection.responseCode / 100 != 2) return null
            connection.inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            // Connection, timeout and read failures all end here as null, so callers cannot tell
            // them apart from an error status.
            null
        }
    }
}
