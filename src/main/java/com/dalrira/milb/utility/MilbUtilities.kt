/*
 * Assorted app helpers: reading remote-config defaults and files from disk, browser intents and
 * alert dialogs, unit and hash conversions, OkHttp interceptors for logging and User-Agent, a JWT
 * claim lookup, and navigation calls that fail quietly. File helpers in the companion object log
 * and swallow errors, returning null or nothing instead of throwing. The navigation helpers all go
 * through getSafelyNavController, so a view without a NavController only produces a log entry.
 */
package com.dalrira.milb.utility

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Switch
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.auth0.android.jwt.JWT
import com.dalrira.milb.R
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigValue
import java.io.File
import java.io.FileWriter
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import org.w3c.dom.Element
import org.w3c.dom.Node
import timber.log.Timber

class MilbUtilities {

  companion object {
    const val TAG = "FirstPitchUtilities"
    var remoteConfigDefaultsNeededForTesting = false

    /**
     * Compares the hour in the configured zone with the configured flip hour. With flip hour "10"
     * this is false at 9:59 and true from 10:00 through 23:59 in that zone. A flip hour that is
     * not an integer, or an unknown zone id, throws.
     */
    fun isPastFlipTime(now: ZonedDateTime): Boolean {
      val flipHour = ConfigValue.FLIP_TIME_HOUR.string()
      val zoneId = ZoneId.of(ConfigValue.FLIP_TIME_ZONE.string())
      return now.withZoneSameInstant(zoneId).hour >= flipHour.toInt()
    }

    fun getRemoteConfigDefaultValue(key: String): String {
      // The path is relative to the process working directory, so the file is found only when the
      // process runs from the module root.
      val file = File("src/main/res/xml/remote_config_defaults.xml")
      val factory = DocumentBuilderFactory.newInstance()
      // With this feature on, a document containing any DOCTYPE declaration fails to parse and
      // throws.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
      val doc = factory.newDocumentBuilder().parse(file)
      val readEntry = doc.documentElement
      val nodes = readEntry.childNodes

      // Look through the <entry> elements for the one whose <key> matches
      for (i in 0 until nodes.length) {
        // Only direct children of the root are checked. If keys repeat, the first matching entry
        // wins, and no match returns an empty string.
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
      return ""
    }

    fun readFileAsString(filesDir: File, fileName: String, charset: Charset = StandardCharsets.UTF_8): String? {
      return readFileAsString(File(filesDir, fileName), charset)
    }

    fun getTestJsonFile(name: String): String? {
      return readFileAsString(File("src/test/resources/" + name))
    }

    fun readFileAsString(file: File, charset: Charset = StandardCharsets.UTF_8): String? {
      return try {
        // use closes the file stream after reading; any failure, including a missing file, is
        // logged and becomes null.
        file.inputStream().use { readStreamAsString(it, charset) }
      } catch (t: Throwable) {
        Timber.logE(TAG, t, t.message ?: "")
        null
      }
    }

    fun readStreamAsString(inputStream: InputStream, charset: Charset = StandardCharsets.UTF_8): String? {
      return try {
        // Reads the whole stream into memory and leaves closing it to the caller.
        inputStream.readBytes().toString(charset)
      } catch (t: Throwable) {
        Timber.logE(TAG, t, t.message ?: "")
        null
      }
    }

    fun writeToFilesDir(filesDir: File, jsonData: String, fileName: String) {
      try {
        val dbFile = File(filesDir, fileName)
        // false truncates and replaces the file instead of appending to it; write errors are
        // logged and not rethrown.
        val fWriter = FileWriter(dbFile, false)
        fWriter.use {
          fWriter.append(jsonData)
          fWriter.flush()
        }
      } catch (e: Exception) {
        Timber.logE(TAG, e, e.message ?: "")
      }
    }
  }
}

/**
 * Creates an intent that opens the url in a browser, optionally wrapped in a chooser.
 *
 * @param url The url to open
 */
fun createBrowserIntent(url: String, openChooser: Boolean = true): Intent {
    var intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url).addRefererAnalyticsParams())
    if (openChooser) {
        intent = Intent.createChooser(intent, "Open in Browser")
    }
    return intent
}

fun View.hideKeyboard(): Boolean {
    val imm = context.getSystemService(InputMethodManager::class.java)
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

fun createAcknowledgementDialog(context: Context, @StringRes messageString: Int, onDismiss: () -> Unit = {},
) {
    // OK, back and an outside tap all close the dialog, so onDismiss runs once, from the dismiss
    // listener.
    AlertDialog.Builder(context)
        .setMessage(messageString)
        .setNeutralButton(R.string.dialog_button_ok, null)
        .setOnDismissListener { onDismiss() }
        .show()
}

fun createPlayerErrorDialog(context: Context,
    @StringRes titleString: Int,
    @StringRes messageString: Int,
    listener: PlaybackErrorListener,
) {
    // Only the OK button calls onErrorAcknowledge; closing the dialog with back or an outside tap
    // does not notify the listener.
    AlertDialog.Builder(context)
        .setTitle(titleString)
        .setMessage(messageString)
        .setNeutralButton(R.string.dialog_button_ok) { _, _ ->
            listener.onErrorAcknowledge()
        }
        .show()
}

fun createDaiTestStreamDialog(context: Context, listener: DaiDialogClickLister) {
    val customWindow =
        LayoutInflater.from(context).inflate(R.layout.alert_dai_dev_custom_gamepk_window, null, false)
    // Both views are read when Play is pressed, so the listener gets the switch state and text as
    // they are at that moment; Cancel just closes the dialog.
    val customGamePkEdit = customWindow.findViewById<EditText>(R.id.gamePkInput)
    val customGamePkSwitch = customWindow.findViewById<Switch>(R.id.isLiveStreamSwitch)
    AlertDialog.Builder(context)
        .setView(customWindow)
        .setPositiveButton("Play") { _, _ ->
            listener.onPositive(
                customGamePkSwitch.isChecked,
                customGamePkEdit.text.toString()
            )
        }
        .setNeutralButton("Cancel", null)
        .show()

}

/**
 * Parse a comma-separated list of entitlements into a java-friendly list. Example:
 *   input: "NOT_AUTHORIZED,FREE_GAME,,"
 *   output: |List<String>|
 *
 */
fun parseEntitlements(value: String): List<String> {
    val ret = mutableListOf<String>()
    // Blank pieces are dropped but the rest are not trimmed, so "A, B,," gives ["A", " B"], and an
    // empty string gives an empty list.
    ret.addAll(value.split(",").filter { it.isNotBlank() })
    return ret
}

/**
 * Converts DP to Pixels
 */
fun convertDpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

/**
 * Converts Pixels to DP
 */
fun convertPxToDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

/**
 * Takes a byte array and converts it into a readable single string.
 */
fun byteToHexString(bytes: ByteArray): String {
    val stringBuilder = StringBuilder()
    // %02x prints each byte as two unsigned hex digits: byte 10 becomes "0a" and byte -1 becomes
    // "ff".
    for (b: Byte in bytes) {
        val string = String.format(Locale.getDefault(), "%02x", b)
        stringBuilder.append(string)
    }
    return stringBuilder.toString()
}

/**
 * Returns the hex-encoded SHA-256 sum of the input.
 */
fun shaSum256(input: String): String {
    // The digest is 32 bytes, so the result is 64 hex characters.
    val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
    return byteToHexString(bytes)
}

/**
 * Any mode other than night-yes, including an undefined night mode, counts as light.
 */
fun Context.isLightThemeSelected(): Boolean =
    resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) !=
            Configuration.UI_MODE_NIGHT_YES

/**
 * Logs basic request information when debugging, nothing otherwise.
 */
fun httpLoggingInterceptor(isForDebugging: Boolean): HttpLoggingInterceptor =
    HttpLoggingInterceptor()
        .apply {
            // BASIC logs only the request and response lines; NONE logs nothing.
            level = if(isForDebugging) Level.BASIC else Level.NONE
        }

fun milbUserAgentInterceptor(): Interceptor {
    // Spaces in the device model become dashes so the model stays one token: "Model X 1" becomes
    // "Model-X-1".
    val userAgent = "First-Pitch/25.1.0.1822/" +
            Build.MODEL.orEmpty().replace(" ", "-")
    return userAgentInterceptor(userAgent)
}

private fun userAgentInterceptor(userAgent: String): Interceptor = Interceptor { chain ->
    val original = chain.request()
    // header replaces any User-Agent already set on the request instead of adding a second one.
    val request = original.newBuilder()
        .header("User-Agent", userAgent)
        .build()
    chain.proceed(request)
}

/**
 * A missing or non-string uid claim gives an empty string.
 */
fun jwtUidFrom(accessToken: String): String = JWT(accessToken).getClaim("uid").asString().orEmpty()

fun safeNavigateUp(view: View) {
    getSafelyNavController(view)?.navigateUp()
}

fun safeNavigateToDestination(destination: NavDirections, view: View) {
    getSafelyNavController(view)?.apply {
        // Only navigate when the current destination knows the action
        if (currentDestination?.getAction(destination.actionId) != null) {
            navigate(destination)
        }
    }
}

private fun getSafelyNavController(view: View): NavController? = try {
    // findNavController throws IllegalStateException when no NavController is attached to the view
    // or its parents; that case is logged and mapped to null.
    Navigation.findNavController(view)
} catch (e: IllegalStateException) {
    Timber.logE("Navigation", e, "Attempting to navigate from view: $view")
    null
}

/**
 * This JvmName and the next avoid JVM signature clashes with the top-level safeNavigateUp(View)
 * and safeNavigateToDestination(NavDirections, View), which these extensions would otherwise
 * compile to.
 */
@JvmName("safeNavigateUpFrom")
fun View.safeNavigateUp() = safeNavigateUp(this)

@JvmName("safeNavigateWithDirections")
fun NavDirections.safeNavigateToDestination(view: View) = safeNavigateToDestination(this, view)

@JvmName("safeNavigateFromView")
fun View.safeNavigateToDestination(destination: NavDirections) = safeNavigateToDestination(destination, this)
