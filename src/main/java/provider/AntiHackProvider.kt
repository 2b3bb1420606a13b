/*
 * Runs the lookup on the IO dispatcher. getApi returns the Api object, and its getBreaches builds
 * the query, reads a JSON array response and maps each row to a Breach. Either the resulting list
 * or any exception is wrapped in a Try.
 */
package provider

import com.lanbelix.features.antihack.Breach
import com.lanbelix.features.antihack.trymonad.Try
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.AppServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The breach lookup service: which known data breaches an e-mail address appears in. */
object AntiHackProvider {
    private const val BREACHES_URL = "https://api.app.example/breaches"

    fun getApi() = Api

    object Api {
        suspend fun getBreaches(packageName: String, email: String): Try<List<Breach>> = withContext(Dispatchers.IO) {
            try {
                // Both values are URL-encoded so characters such as "+" or "@" in the address
                // survive the query string.
                val query = "?app=" + URLEncoder.encode(packageName, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8")
                val connection = URL(AppServer.url(BREACHES_URL + query)).openConnection() as HttpURLConnection
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                // A non-2xx status throws IllegalStateException, which the catch below turns into
                // a Failure like any network or parse error.
                if (connection.responseCode / 100 != 2) error("breach lookup answered ${connection.responseCode}")
                val rows = JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
                Try.Success((0 until rows.length()).map { toBreach(rows.getJSONObject(it)) })
            } catch (e: Exception) {
                Try.Failure(e)
            }
        }

        /**
         * id and title are required: getString throws if either is missing, which fails the whole
         * lookup. The optString fields default to an empty string.
         */
        private fun toBreach(row: JSONObject) = Breach(
            id = row.getString("id"),
            title = row.getString("title"),
            logoUrl = row.optString("logoUrl"),
            compromisedData = row.optJSONArray("compromisedData").strings().joinToString(", "),
            passwordInfo = row.optString("passwordInfo"),
            emailInfo = row.optString("emailInfo"),
            locations = row.optJSONArray("locations").strings(),
        )

        /**
         * A missing array gives an empty list, so compromisedData becomes "" and locations is
         * empty.
         */
        private fun JSONArray?.strings() = if (this == null) emptyList() else (0 until length()).map { getString(it) }
    }
}
