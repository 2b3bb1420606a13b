/*
 * Writes the given token to a text file in a subfolder of the app's external files directory. When
 * the SDK's source store holds a cnv_id referrer parameter, that value is added as a second line.
 * Each save replaces the file; if it already existed, a final Rewrite line is appended. Write
 * errors are printed, not thrown.
 */
package app.bootstrap

import android.content.Context

import bribeLio.SdkCore

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

class TokenFileWriter(private val context: Context) {

    fun saveToken(token: String) {
        val referrerParams = SdkCore.getInstance().sourceStore.getParams()

        var strMessage = "Token: $token"
        // Example: token abc with cnv_id 42 gives the two lines Token: abc and cnv_id: 42;
        // trimIndent strips the raw string's indentation and its blank first and last lines.
        if (referrerParams.containsKey("cnv_id")) {
            strMessage = """
                $strMessage
                cnv_id: ${referrerParams["cnv_id"]}
                """.trimIndent()
        }

        // Index 0 is the primary external storage location.
        val externalFilesDirs = context.getExternalFilesDirs("TerraSDK")

        val myFile = File(externalFilesDirs[0], "token_and_cnv_id.txt")

        // Если файл уже сущестует, добавим надпись Rewrite
        if (myFile.exists()) {
            strMessage = "$strMessage\nRewrite"
        }

        writeFile(myFile, strMessage)
    }

    /**
     * FileOutputStream without append truncates, so the contents replace the old file; the inner
     * finally closes the stream even when write fails.
     */
    private fun writeFile(file: File, contents: String) {
        try {
            val outputStream = FileOutputStream(file)
            try {
                outputStream.write(contents.toByteArray(StandardCharsets.UTF_8))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
