package com.dalrira.milb.utility

import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigValue
import org.w3c.dom.Element
import org.w3c.dom.Node
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.xml.parsers.DocumentBuilderFactory

class MilbUtilities {

  companion object {
    const val TAG = "FirstPitchUtilities"
    var remoteConfigDefaultsNeededForTesting = false

    /**
     * Compares only the hour in the configured zone. With a flip hour of 3, 03:00 onward counts as
     * past. A non-numeric hour throws NumberFormatException.
     */
    fun isPastFlipTime(now: ZonedDateTime): Boolean {
      val flipHour = ConfigValue.FLIP_TIME_HOUR.string()
      val zoneId = ZoneId.of(ConfigValue.FLIP_TIME_ZONE.string())
      return now.withZoneSameInstant(zoneId).hour >= flipHour.toInt()
    }

    fun getRemoteConfigDefaultValue(key: String): String {
      // This relative path resolves against the working directory, so it is found only when run
      // from the module root, as tests do.
      val file = File("src/main/res/xml/remote_config_defaults.xml")
      val factory = DocumentBuilderFactory.newInstance()
      // With this feature set, a document that declares a DOCTYPE fails to parse.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
      val doc = factory.newDocumentBuilder().parse(file)
      val readEntry = doc.documentElement
      val nodes = readEntry.childNodes

      // Look through the <entry> elements for the one whose <key> matches
      for (i in 0 until nodes.length) {
        if (nodes.item(i).nodeType == Node.ELEMENT_NODE) {
          val el = nodes.item(i) as Element
          if (el.nodeName.contains("entry")) {
            val entryKey = el.getElementsByTagName("key").item(0).textContent
            val value = el.getElementsByTagName("value").item(0).textContent

            if (entryKey == key) {
              return value
            }
          }
        }
      }
      // An unmatched key returns an empty string, not null.
      return ""
    }

    fun readFileAsString(filesDir: File, fileName: String, charset: Charset = StandardCharsets.UTF_8): String? {
      return readFileAsString(File(filesDir, fileName), charset)
    }

    fun getTestJsonFile(name: String): String? {
      return readFileAsString(File("src/test/resources/" + name))
    }

    /**
     * Any failure, including a missing file, is logged and gives null.
     */
    fun readFileAsString(file: File, charset: Charset = StandardCharsets.UTF_8): String? {
      return try {
        readStreamAsString(file.inputStream(), charset)
      } catch (t: Throwable) {
        Timber.logE(TAG, t, t.message ?: "")
        null
      }
    }

    fun readStreamAsString(inputStream: InputStream, charset: Charset = StandardCharsets.UTF_8): String? {
      return try {
        inputStream.readBytes().toString(charset)
      } catch (t: Throwable) {
        Timber.logE(TAG, t, t.message ?: "")
        null
      }
    }

    fun writeToFilesDir(filesDir: File, jsonData: String, fileName: String) {
      try {
        val dbFile = File(filesDir, fileName)
        // false truncates any existing file instead of appending. Write errors are logged and
        // swallowed.
        val fWriter = FileWriter(dbFile, false)
        fWriter.append(jsonData)
        fWriter.flush()
        fWriter.close()
      } catch (e: Exception) {
        Timber.logE(TAG, e, e.message ?: "")
      }
    }
  }
}
