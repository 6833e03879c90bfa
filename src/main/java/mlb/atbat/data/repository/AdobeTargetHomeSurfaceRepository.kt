/*
 * Fetches a home surface configuration and a user segment from a remote decisioning data source
 * and saves both into shared preferences. getHomeSurfaceExperience builds each request with the
 * two builder methods, runs the configuration fetch and then the segment fetch, and writes each
 * non-null response under string-resource keys. A null response skips its write, and missing
 * fields are stored as empty strings. An exception in either step is logged and swallowed.
 */
package mlb.atbat.data.repository

import android.content.Context
import kotlinx.coroutines.coroutineScope
import mlb.atbat.data.R
import mlb.atbat.data.datasource.HomeSurfaceConfigurationDataSource
import mlb.atbat.data.model.TargetHomeSurfaceConfigurationRequest
import mlb.atbat.data.model.TargetHomeSurfaceSegmentRequest
import mlb.atbat.domain.model.UserIdentifiers
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.TargetHomeSurfaceRepository
import mlb.atbat.util.SharedPreferencesManager
import timber.log.Timber

/**
 * This repository is responsible for requesting the HomeSurface experience from server side decisioning
 * manages setting and getting the experience data to shared prefs
 *
 * We implement TargetHomeSurfaceRepository
 * because data layer should know the domain layer not the other way
 */
class AdobeTargetHomeSurfaceRepository(
    private val applicationContext: Context,
    private val targetDataSource: HomeSurfaceConfigurationDataSource,
    private val featureFlagRepository: RemoteConfigRepository,
) : TargetHomeSurfaceRepository {

    /**
     * Returns nothing; callers read the outcome from shared preferences.
     */
    override suspend fun getHomeSurfaceExperience(userIdentifiers: UserIdentifiers?): Unit = coroutineScope {

        try {
            Timber.d("AdobeTarget retrieveLocationContent")
            // Token values are looked up by the companion key names, so a response whose
            // responseTokens lacks "activity.id" stores "" under the activity id key.
            targetDataSource.fetchTargetRequest(
                getHomeSurfaceConfigurationRequest(userIdentifiers)
            )?.let { response ->
                SharedPreferencesManager.setHomeSurfaceExperience(
                    applicationContext, mapOf(
                        R.string.home_surface_league_slug_key to (response.content.leagueSurfaceSlug ?: ""),
                        R.string.home_surface_club_slug_key to (response.content.clubSurfaceSlug ?: ""),
                        R.string.home_surface_activity_id_key to (response.responseTokens?.get(TARGET_ANALYTICS_ACTIVITY_ID) ?: ""),
                        R.string.home_surface_experience_id_key to (response.responseTokens?.get(TARGET_ANALYTICS_EXPERIENCE_ID) ?: ""),
                        R.string.home_surface_active_activities_key to (response.responseTokens?.get(
                            HOME_SURFACE_ACTIVE_ACTIVITIES
                        ) ?: ""),
                    )
                )

            }

            // Runs only after the configuration step ends without throwing, because both steps
            // share one try block; a throw in the first fetch also skips this one.
            targetDataSource.fetchSegment(
                getHomeSurfaceSegmentRequest(userIdentifiers)
            )?.let { response ->
                SharedPreferencesManager.setHomeSurfaceExperience(
                    applicationContext, mapOf(
                        R.string.home_surface_segment_key to (response.segment ?: "")
                    )
                )
            }
        } catch (e: Exception) {
            // Logged at debug level only, so the caller never sees the failure and earlier stored
            // values are left as they were.
            Timber.d(e, "Unable to fetch target menu configurations")
        }
    }

    /**
     * userIdentifiers may be null and is passed through unchanged, while the mbox is always
     * HOME_SURFACE_MBOX.
     */
    fun getHomeSurfaceConfigurationRequest(
        userIdentifiers: UserIdentifiers? = null
    ): TargetHomeSurfaceConfigurationRequest {
        val homeSurfaceMbox = HOME_SURFACE_MBOX
        return TargetHomeSurfaceConfigurationRequest(
            mbox = homeSurfaceMbox,
            userIdentifiers = userIdentifiers,
        )
    }

    fun getHomeSurfaceSegmentRequest(
        userIdentifiers: UserIdentifiers? = null
    ): TargetHomeSurfaceSegmentRequest {
        // Same shape as the configuration request, but it targets the segmentation mbox.
        return TargetHomeSurfaceSegmentRequest(
            mbox = HOME_SURFACE_SEGMENT,
            userIdentifiers = userIdentifiers,
        )
    }

    /**
     * The mbox names pick the remote location to query, and the dotted names are keys into a
     * response's responseTokens map.
     */
    companion object {
        const val HOME_SURFACE_MBOX = "mlbapp-android-openingday-homefeed"
        const val HOME_SURFACE_MBOX_DEBUG = "mlbapp-android-homefeed-test"
        const val HOME_SURFACE_SEGMENT = "mlbapp-segmentation-service"
        const val TARGET_ANALYTICS_ACTIVITY_ID = "activity.id"
        const val TARGET_ANALYTICS_EXPERIENCE_ID = "experience.id"
        const val HOME_SURFACE_ACTIVE_ACTIVITIES = "profile.activeActivities"
    }
}
