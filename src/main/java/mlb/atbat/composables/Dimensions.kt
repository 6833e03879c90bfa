/*
 * Maps every paywall section size, including the unknown type, to the same 290 by 320
 * MediumCardSize.
 */
package mlb.atbat.composables

import androidx.compose.ui.geometry.Size
import mlb.atbat.domain.model.PaywallSectionSize

val MediumCardSize = Size(290f, 320f)

fun PaywallSectionSize.toSize() = when (this) {
    PaywallSectionSize.SMALL -> MediumCardSize
    PaywallSectionSize.MEDIUM -> MediumCardSize
    PaywallSectionSize.LARGE -> MediumCardSize
    PaywallSectionSize.TYPE_UNKNOWN -> MediumCardSize
}
