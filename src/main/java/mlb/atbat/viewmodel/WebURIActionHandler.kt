/*
 * Turns a Uri into an Android intent chosen by its scheme. handleUri looks up one of seven scheme
 * types, and routeToCorrectHandler sends it to a per-type builder. Most builders pass their intent
 * to openIntent, which launches only when an activity resolves and shows a toast otherwise. With a
 * null context nothing is launched.
 */
package mlb.atbat.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import mlb.atbat.util.appendAnalyticsQuery

class WebURIActionHandler(val appContext: Context?) {

    enum class UriType constructor(val scheme: String) {
        TEL("tel"),
        MAILTO("mailto"),
        SMS("sms"),
        HTTP("http"),
        HTTPS("https"),
        GEO("geo"),
        APP("mlbatbat");

        companion object {
            fun uriTypeFromURI(uri: Uri) = uri.scheme?.let { scheme ->
                values().firstOrNull { type ->
                    type.scheme == scheme
                }
            }
        }
    }

    // Returns whether the uri was handled
    fun handleUri(uri: Uri): Boolean {
        // True means a type matched, not that an activity started; an unresolved intent still
        // returns true after the toast.
        return UriType.uriTypeFromURI(uri)?.let { uriType ->
            routeToCorrectHandler(uriType, uri)
            true
        } ?: false
    }

    private fun routeToCorrectHandler(uriType: UriType, uri: Uri) {
        when (uriType) {
            UriType.GEO -> handleGeo(uri)
            UriType.SMS -> handleSMSUri(uri)
            UriType.MAILTO -> handleMailToLink(uri)
            UriType.TEL -> handleTelUri(uri)
            UriType.HTTP, UriType.HTTPS -> openInExternalBrowser(uri)
            UriType.APP -> openInApp(uri)
        }
    }

    fun openInExternalBrowser(uri: Uri) {
        var analyticsUri = uri
        appContext?.let {
            // Falls back to the original uri when appendAnalyticsQuery returns null or the context
            // is missing.
            analyticsUri = uri.appendAnalyticsQuery(it, false) ?: uri
        }
        openIntent(Intent(Intent.ACTION_VIEW, analyticsUri))
    }

    fun handleMailToLink(uri: Uri) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = uri
        openIntent(emailIntent)
    }

    fun handleTelUri(uri: Uri) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            val dialIntent: Intent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = uri
            openIntent(dialIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun handleGeo(uri: Uri) {
        val geoIntent: Intent = Intent(Intent.ACTION_VIEW)
        // Restricting the package means the intent resolves only when that maps app is installed;
        // otherwise openIntent shows the toast.
        geoIntent.setPackage("com.google.android.apps.maps")
        geoIntent.data = uri
        openIntent(geoIntent)
    }

    fun handleSMSUri(uri: Uri) {
        val SMS_BODY: String = "sms_body"
        val smsIntent: Intent = Intent(Intent.ACTION_SENDTO)

        val SMS_TO: String = "smsto:"
        // Opaque uris such as "sms:123?body=Hi" have no path, so the recipient is read from the
        // scheme-specific part.
        val phone = uri.path ?: Uri.decode(uri.encodedSchemeSpecificPart.orEmpty().substringBefore('?'))
        // An empty recipient gives a bare "smsto:".
        if (!TextUtils.isEmpty(phone)) {
            smsIntent.data = Uri.parse(SMS_TO + phone)
        } else {
            smsIntent.data = Uri.parse(SMS_TO)
        }

        // Add body if there is any
        uri.query?.let {
            val BODY_QUERY_PARAM: String = "body="
            // Everything after the first "body=" becomes the body. For example,
            // "a=1&body=Hi%20there" splits into ["a=1&", "Hi%20there"] and gives "Hi there". Any
            // parameter that follows the body stays in it.
            val messageBodyQueries: List<String> = it.split(BODY_QUERY_PARAM.toRegex())
            if (messageBodyQueries.size > 1) {
                var messageBody = messageBodyQueries[1]
                try {
                    // URLDecoder also turns '+' into a space; on failure the raw encoded text is
                    // kept.
                    messageBody = URLDecoder.decode(messageBody, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(messageBody)) {
                    smsIntent.putExtra(SMS_BODY, messageBody)
                }
            }
        }
        openIntent(smsIntent)
    }

    fun openIntent(intent: Intent) {
        if (appContext != null) {
            if (intent.resolveActivity(appContext.packageManager) != null) {
                // The new-task flag is needed because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(intent)
            } else {
                Toast.makeText(appContext, "Can not open.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun openInApp(uri: Uri) {
        // This handler skips openIntent, so there is no resolve check or toast.
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        appContext?.startActivity(intent)
    }

}
