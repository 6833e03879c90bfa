package mlb.atbat.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import timber.log.Timber

/**
 * Link span for an email address: a click opens a mail client addressed to [email].
 */
class MailClickableSpan(val context: Context, val email: String) : DefaultLinkClickableSpan(context) {
    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No mail client for $email")
        }
    }
}
