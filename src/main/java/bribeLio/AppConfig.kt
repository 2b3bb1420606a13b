/*
 * Holds the user agent and API key; reading either before assignment throws.
 */
package bribeLio

object AppConfig {
    lateinit var userAgent: String
    lateinit var apiKey: String
}
