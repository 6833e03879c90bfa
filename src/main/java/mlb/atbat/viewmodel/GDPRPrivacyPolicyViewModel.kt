/*
 * Builds the sign-up privacy text as a SpannableString whose key phrases are clickable links,
 * picking an EU or a default wording from the device's country code. The text starts empty and is
 * replaced once, by a coroutine started in init, after the location service answers. Both builders
 * join the phrases into one alternation regex, find them in the full message and attach a span to
 * each match: a mail span for the EU email, and browser-tab spans for the terms and privacy URLs.
 */
package mlb.atbat.viewmodel

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mlb.atbat.uicomponents.R
import mlb.atbat.util.ChromeTabClickableSpan
import mlb.atbat.util.DefaultLinkClickableSpan
import mlb.atbat.util.LocationService
import mlb.atbat.util.LocationUtil
import mlb.atbat.util.MailClickableSpan

class GDPRPrivacyPolicyViewModel(activityContext: Context, private val locationService: LocationService) : PrivacyPolicyViewModel(activityContext) {

    /**
     * Observers see an empty string until the country lookup finishes.
     */
    private val _privacyText = MutableLiveData(SpannableString(""))
    override val privacyText: LiveData<SpannableString> get() = _privacyText

    private val termsOfUseUrl = activityContext.getString(R.string.registration_terms_of_use_url)
    private val privacyPolicyUrl = activityContext.getString(R.string.registration_privacy_url)

    init {
        // The spans outlive the activity with this view model, so they are built on the
        // application context.
        val appContext = activityContext.applicationContext

        viewModelScope.launch {

            // A null country is passed on as an empty string.
            val country = locationService.getCountryCode()
            val euCodes = appContext.getString(R.string.eu_codes_list)

            _privacyText.value = if (LocationUtil.isEu(euCodes, country ?: "")) {
                buildEuPolicy(appContext)
            } else {
                buildDefaultPolicy(appContext)
            }
        }
    }

    private fun buildEuPolicy(context: Context): SpannableString{
            val needle = context.getString(R.string.eu_registration_copy)
            val emailString = context.getString(R.string.eu_email)
            val privacyPolicyString = context.getString(R.string.eu_privacy_policy)
            val termsOfServiceString = context.getString(R.string.eu_terms_of_use)
            // The phrases are joined unescaped, so each one is read as a regex pattern.
            val regex = Regex(emailString + regexOr + privacyPolicyString + regexOr + termsOfServiceString)

            val spannableString = SpannableString(needle)

            // Matches come left to right without overlap; if two alternatives start at the same
            // spot, the one listed first wins.
            regex.findAll(needle).forEach { word ->
                val linkSpan = when (word.value) {
                    emailString -> MailClickableSpan(context, emailString)
                    termsOfServiceString -> ChromeTabClickableSpan(context, termsOfUseUrl)
                    privacyPolicyString -> ChromeTabClickableSpan(context, privacyPolicyUrl)
                    else -> DefaultLinkClickableSpan(context)
                }
                // Match ranges are inclusive but the end passed to setSpan is exclusive, so a
                // match at 10..14 is spanned from 10 to 15.
                spannableString.setSpan(linkSpan, word.range.first, word.range.last+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return spannableString
    }

    private fun buildDefaultPolicy(context: Context): SpannableString{

        val needle = context.getString(R.string.sign_up_tos_message)
        val privacyPolicyString = context.getString(R.string.sign_up_privacy_message_clickable_text)
        val termsOfServiceString = context.getString(R.string.sign_up_tos_message_clickable_text)
        val regex = Regex(privacyPolicyString + regexOr + termsOfServiceString)

        val spannableString = SpannableString(needle)

        regex.findAll(needle).forEach { word ->
            val linkSpan = when (word.value) {
                termsOfServiceString -> ChromeTabClickableSpan(context, termsOfUseUrl)
                privacyPolicyString -> ChromeTabClickableSpan(context, privacyPolicyUrl)
                else -> DefaultLinkClickableSpan(context)
            }
            spannableString.setSpan(linkSpan, word.range.first, word.range.last+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    companion object {
        private const val regexOr = "|"
    }
}
