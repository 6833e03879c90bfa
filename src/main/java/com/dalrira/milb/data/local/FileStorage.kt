/*
 * Contract for reading and writing an AssetFile's text inside a given files directory, where a
 * read may return null.
 */
package com.dalrira.milb.data.local

import java.io.File
import java.nio.charset.Charset

interface FileStorage {
    fun readFileAsString(
        filesDir: File,
        assetFile: AssetFile,
        charset: Charset?
    ): String?

    fun writeToFilesDir(
        filesDir : File,
        jsonData: String,
        assetFile: AssetFile
    )
}
