package mlb.atbat.util

import android.content.Context
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.IsLocatedInEu

/**
 * The device's country, as the location service finds it, is one of the EU codes the app lists
 * (as the privacy policy decides it); with no country found, it is not.
 */
class LocationIsLocatedInEu(private val context: Context, private val locationService: LocationService) : IsLocatedInEu {
    override suspend fun invoke(): Boolean =
        LocationUtil.isEu(context.getString(R.string.eu_codes_list), locationService.getCountryCode().orEmpty())
}
