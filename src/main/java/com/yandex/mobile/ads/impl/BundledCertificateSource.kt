/*
 * Supplies one certificate, read as raw bytes from a resource bundled with the app, to callers of
 * the certificate source.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.yandex.mobile.ads.R
import java.io.IOException
import java.io.InputStream

internal open class BundledCertificateSource(context: Context) : CertificateSource {

    private val appContext = context.applicationContext

    override fun getCertificates(): Array<ByteArray> {
        return arrayOf(
            try {
                appContext.resources.openRawResource(R.raw.monetization_ads_bundled_cert)
                    .use(InputStream::readBytes)
            } catch (exception: IOException) {
                // A failed read is rethrown unchecked, so callers never receive an empty array.
                throw IllegalStateException("Failed to create cert", exception)
            }
        )
    }
}
