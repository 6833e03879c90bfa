/*
 * Reads and writes AssetFile contents as files directly under a caller-supplied directory, using
 * UTF-8 when no charset is given. The public read resolves the file, then goes through the private
 * file read and then the stream read. Each of these wraps its work in runCatching, so any failure
 * is logged and turned into null. Writes replace the whole file and log failures instead of
 * throwing.
 */
package com.dalrira.milb.data.local

import com.dalrira.milb.app.logE
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object MilbFileStorage : FileStorage {

    override fun readFileAsString(filesDir : File , assetFile: AssetFile , charset: Charset?):String? {
        val file = File(filesDir, assetFile.fileName)
        return readFileAsString(file, charset ?: StandardCharsets.UTF_8)
    }

    private fun readFileAsString(file : File ,  charset: Charset = StandardCharsets.UTF_8 ) =
        runCatching {
            FileInputStream(file).use { readStreamAsString(it, charset) }
        }.onFailure {
            Timber.logE("FirstPitchUtilities", it, it.message ?: "")
        }.getOrNull()

    fun readStreamAsString(inputStream: InputStream, charset: Charset = StandardCharsets.UTF_8) =
         runCatching {
            String(inputStream.readBytes(), charset)
        }.onFailure {
            Timber.logE("FirstPitchUtilities", it, it.message ?: "")
        }.getOrNull()

    override fun writeToFilesDir(filesDir: File ,jsonData: String, assetFile: AssetFile){
        try {
            val file = File(filesDir, assetFile.fileName)
            // Passing false truncates instead of appending, so each write replaces the previous
            // content.
            FileWriter(file,  false).use {
                it.append(jsonData)
                it.flush()
            }
        } catch (e : Exception) {
            Timber.logE("FirstPitchUtilities", e, e.message ?: "")
        }
    }
}
