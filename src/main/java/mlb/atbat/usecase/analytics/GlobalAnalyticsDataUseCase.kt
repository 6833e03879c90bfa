/*
 * Builds a flat map of string analytics attributes covering device, network, user, settings and
 * feature state, which the page-action tracking use case attaches to each action before sending
 * it. invoke reads the device and network config, user info, favorite teams, the abilities list,
 * the zip code, a remote config flag, and several preference values whose keys come from string
 * resources. It then turns each of these into a string. A failure while building abilities or
 * reading the zip code is caught and yields empty values instead of aborting. No state is kept
 * between calls, so each invocation reads fresh values.
 */
package mlb.atbat.usecase.analytics

import android.os.Build
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.functionality.Location
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.UserRepository
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.usecase.FavoriteTeams
import timber.log.Timber

class GlobalAnalyticsDataUseCase(
    private val deviceConfigRepository: DeviceConfigRepository,
    private val userRepository: UserRepository,
    private val favoriteTeams: FavoriteTeams,
    private val abilitiesAvailable: AbilitiesAvailable,
    private val locationService: Location,
    private val dateTimeRepository: DateTimeRepository,
    private val preferencesRepository: PreferencesRepository,
    private val resourceRepository: ResourceRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) {
    /**
     * These constants are the keys of the returned map, and the last one is the value written
     * under the feature-flags key when the flag is on.
     */
    companion object {
        const val TIME_KEY = "time.stamp"
        const val LANGUAGE_KEY = "status.settingslanguage"
        const val APP_VERSION_KEY = "app.version"
        const val FEATURES_KEY = "features"
        const val DEVICE_ID_KEY = "device.id"
        const val CONNECTION_TYPE_KEY = "cell.wifi"
        const val IPID_KEY = "ipid.mlbam"
        const val OKTA_ID_KEY = "id.okta"
        const val MAC_1_KEY = "macaddress.1"
        const val MAC_2_KEY = "macaddress.2"
        const val ZIP_KEY = "zip"
        const val OS_KEY = "operating.system"
        const val USER_FAVORITE_KEY = "user.favoriteTeams"
        const val USER_FAVORITE_INITIAL_KEY = "team.favorite"
        const val ENTITLEMENTS_KEY = "entitlements"
        const val HIDE_SPOILERS_KEY = "settings.hideSpoilers"
        const val TARGET_HS_ACTIVITY_ID_KEY = "target.activityId"
        const val TARGET_HS_EXPERIENCE_ID_KEY = "target.experienceId"
        const val TARGET_HS_ACTIVE_ACTIVITIES = "target.activeActivities"
        const val EXPERIENCE_FEATURE_FLAGS_KEY = "experience.featureflags"
        const val EXPERIENCE_FEATURE_VALUE_FOR_SDUI = "SDUI"
    }

    /**
     * Every nullable source is mapped to "" rather than omitted, so the returned map always holds
     * the same eighteen keys.
     */
    suspend operator fun invoke(): Map<String, String> {
        val config = deviceConfigRepository.getDeviceConfig()
        val networkConfig = deviceConfigRepository.getDeviceNetworkConfig()
        val userInfo = userRepository.getUserInfo()
        // Only the first favorite team is reported, and an empty list becomes "" in the map.
        val favoriteTeamCode = favoriteTeams.get().firstOrNull()
        // The preference key itself comes from a string resource. If that resource is missing,
        // hide-spoilers is reported as false without reading preferences.
        val hideScoresPrefId = resourceRepository.getString(NamedResource.HIDE_SCORES_PREF)
        val hideScoresEnabled = if (null != hideScoresPrefId) {
            Timber.d("Analytics: hidescoresprefId $hideScoresPrefId")
            preferencesRepository.get(hideScoresPrefId, defaultValue = false, Boolean::class)
        } else {
            Timber.d("Analytics: Resource not found")
            false
        }.also {
            Timber.i("Analytics: HideSpoilers evaluated to $it")
        }

        // A thrown error from building abilities is logged and treated as an empty list, so the
        // rest of the map is still produced.
        val abilitiesResult = runCatching { abilitiesAvailable.buildList().values }

        abilitiesResult.exceptionOrNull()?.let { Timber.e(it, "Unable to build list of abilities") }
        // Keep only abilities that carry an entitlement or at least one non-empty feature
        val abilities = abilitiesResult.getOrNull()
            ?.filterNotNull()
            ?.filter {
                it.entitlement.isNotEmpty() || it.features.find { feature -> feature.isNotEmpty() } != null
            } ?: emptyList()
        // Empty entitlements are dropped before joining. For example, "a", "" and "b" give "a,b",
        // and no entitlements at all give the sentinel "NoEntitlements" instead of "".
        val entitlementsString = abilities.mapNotNull { it.entitlement.takeIf { x -> x != "" } }.joinToString(
            separator = ","
        ).ifEmpty { "NoEntitlements" }
        // Features from all kept abilities are flattened in order with blanks removed. For
        // example, ["x",""] and ["y"] give "x,y", and no features give "".
        val featuresString = abilities.flatMap { ability -> ability.features.filter { it != "" } }
            .joinToString(separator = ",")

        // Both a thrown exception and a null result from the location lookup become "".
        val zipCode = kotlin.runCatching { locationService.getZipCode() }.getOrNull().orEmpty()
        // This uses the same two-step lookup as the hide-scores setting: a null resource key gives
        // a null id, which the map reports as "". The two lookups below follow the same pattern.
        val activityIdPrefId = resourceRepository.getString(NamedResource.HS_ACTIVITY_ID)
        val activityId = activityIdPrefId?.let {
            preferencesRepository.get(
                key = it,
                defaultValue = "",
                type = String::class
            )
        }

        val experienceIdPrefId = resourceRepository.getString(NamedResource.HS_EXPERIENCE_ID)
        val experienceId = experienceIdPrefId?.let {
            preferencesRepository.get(
                key = it,
                defaultValue = "",
                type = String::class
            )
        }

        val activeActivitiesPrefId = resourceRepository.getString(NamedResource.HS_ACTIVE_ACTIVITIES)
        val activeActivities = activeActivitiesPrefId?.let {
            preferencesRepository.get(
                key = it,
                defaultValue = "",
                type = String::class
            )
        }
        // The value is "SDUI" only when the BROWSE_MENU_BFF remote feature is enabled, otherwise
        // "".
        val isSduiEnabled = if (remoteConfigRepository.isFeatureEnabled(FirebaseFeature.BROWSE_MENU_BFF)) {
            EXPERIENCE_FEATURE_VALUE_FOR_SDUI
        } else {
            ""
        }

        // The timestamp is the current time in milliseconds as a decimal string, and hide-spoilers
        // is written as "true" or "false".
        return mapOf(
            APP_VERSION_KEY to config.appVersion,
            CONNECTION_TYPE_KEY to networkConfig.networkType.name,
            DEVICE_ID_KEY to config.generatedUUID,
            FEATURES_KEY to featuresString,
            ENTITLEMENTS_KEY to entitlementsString,
            IPID_KEY to "",
            OKTA_ID_KEY to (userInfo?.uid ?: ""),
            MAC_1_KEY to networkConfig.macAddress,
            ZIP_KEY to zipCode,
            OS_KEY to Build.VERSION.RELEASE,
            LANGUAGE_KEY to config.language.code(),
            USER_FAVORITE_KEY to (favoriteTeamCode?.abbreviation ?: ""),
            TIME_KEY to dateTimeRepository.now().millis.toString(),
            HIDE_SPOILERS_KEY to hideScoresEnabled.toString(),
            TARGET_HS_ACTIVITY_ID_KEY to (activityId ?: ""),
            TARGET_HS_EXPERIENCE_ID_KEY to (experienceId ?: ""),
            TARGET_HS_ACTIVE_ACTIVITIES to (activeActivities ?: ""),
            EXPERIENCE_FEATURE_FLAGS_KEY to isSduiEnabled
        )
    }
}
