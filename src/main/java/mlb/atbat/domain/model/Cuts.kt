/*
 * Two nullable source strings, high and low resolution, made Parcelable so they can travel in
 * Android intents and bundles.
 */
package mlb.atbat.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cuts(
  val srcHighRes: String?,
  val srcLowRes: String?
) : Parcelable
