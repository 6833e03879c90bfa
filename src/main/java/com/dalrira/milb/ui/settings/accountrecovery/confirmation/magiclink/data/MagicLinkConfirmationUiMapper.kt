/*
 * Builds the confirmation screen text from the view model's content state, reading each string
 * from app resources through the held Context. Both states give the same title and two description
 * parts, each with its index text. The first part embeds the email in bold, and the retry state
 * only adds the retry flag.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.MagicLinkConfirmationViewModel

class MagicLinkConfirmationUiMapper(private val context: Context) {

    /**
     * Retry differs from Default only in showRetry, so any text change must be made in both
     * branches.
     */
    fun map(state: MagicLinkConfirmationViewModel.ContentState): MagicLinkConfirmationUiModel =
        when (state) {
            is MagicLinkConfirmationViewModel.ContentState.Default -> MagicLinkConfirmationUiModel(
                title = getTitleDefaultText(),
                descriptionIndexText1 = getDescriptionIndexText1(),
                descriptionText1 = getSpannableDescriptionWithEmail(state.email),
                descriptionIndexText2 = getDescriptionIndexText2(),
                descriptionText2 = getDescriptionText2()
            )

            is MagicLinkConfirmationViewModel.ContentState.Retry -> MagicLinkConfirmationUiModel(
                title = getTitleDefaultText(),
                descriptionIndexText1 = getDescriptionIndexText1(),
                descriptionText1 = getSpannableDescriptionWithEmail(state.email),
                descriptionIndexText2 = getDescriptionIndexText2(),
                descriptionText2 = getDescriptionText2(),
                showRetry = true
            )
        }

    private fun getTitleDefaultText(): String = context.getString(R.string.magic_link_confirmation_title)

    private fun getDescriptionIndexText1(): String = context.getString(R.string.magic_link_confirmation_text_index_1)

    private fun getDescriptionIndexText2(): String = context.getString(R.string.magic_link_confirmation_text_index_2)

    private fun getDescriptionText2(): String = context.getString(R.string.magic_link_confirmation_text_2)

    // Formats the description with the email and renders the email part in bold
    private fun getSpannableDescriptionWithEmail(email: String): Spannable {
        val string: CharSequence = context.getString(R.string.magic_link_confirmation_text_1, email)
        val spannable = SpannableStringBuilder(string)
        // indexOf takes the first match, so if the template itself held the email text earlier,
        // the bold would land there; e.g. an email of length 6 found at 12 spans 12 to 18.
        val startIndex = string.indexOf(email)
        // Exclusive on both ends, so text later inserted at either edge of the email is not made
        // bold.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + email.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Hands back the builder's text and bold span as a SpannableString, which fits the UI
        // model's Spannable field.
        return SpannableString.valueOf(spannable)
    }
}
