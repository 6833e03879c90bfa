/*
 * Adapts a streams data source to the content repository by registering the device when needed and
 * caching the session's features and client experience in two nullable fields. It also turns
 * search and media-info results into domain game streams and milestones. getServiceSelection and
 * getSessionFeatures call registerDevice lazily. registerDevice fills both caches either from a
 * new registration or from a session the data source already holds. Query methods pass straight
 * through to the data source, and missing results become empty lists.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.adapter.GameStreamElementAdapter
import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.data.model.fosserver.MediaInfoQuery
import mlb.atbat.data.model.fosserver.type.ContentType
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.model.Milestone
import mlb.atbat.domain.model.MilestoneType
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.model.media.Experience
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.SessionFeature
import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.domain.repository.UserRepository
import org.joda.time.DateTime

class FieldOfStreamsRepository(
    private val fosDataSource: FOSDataSource,
    private val gameStreamElementAdapter: GameStreamElementAdapter,
    private val userRepository: UserRepository,
) : ContentRepository {
    /**
     * registerDevice sets both caches together, so they stay null until it has read session data
     * at least once.
     */
    private var serviceFeatures: List<SessionFeature>? = null
    private var serviceSelectionResult: Experience? = null

    override fun hasExistingRegistration() = fosDataSource.currentSession != null

    override suspend fun getServiceSelection(): Experience {
        if (serviceSelectionResult != null) {
            return serviceSelectionResult!!
        }
        registerDevice()
        return serviceSelectionResult ?: Experience.UNKNOWN
    }

    override suspend fun getSessionFeatures(): List<SessionFeature> {
        if (serviceFeatures == null) {
            registerDevice()
        }
        return serviceFeatures ?: emptyList()
    }

    override suspend fun registerDevice(): String {
        // A new registration happens only when the data source holds no session. Otherwise the
        // caches are rebuilt from the current session, but only if both are still null, for
        // example when this repository is created while a session already exists.
        if (!hasExistingRegistration()) {
            val newSession = fosDataSource.registerDevice()
            serviceFeatures =
                newSession.features?.mapNotNull {
                    // mapNotNull drops null entries and any string that SessionFeature.fromString
                    // turns into null.
                    it?.let { SessionFeature.fromString(it) }
                }
                    ?: emptyList()
            serviceSelectionResult =
                newSession.clientExperience?.rawValue?.let { Experience.fromString(it) }
                    ?: Experience.UNKNOWN
        } else if (serviceFeatures == null && serviceSelectionResult == null) {
            // trying to access registration without having registered first
            // fill registration data from existing session
            val session =
                fosDataSource.currentSession
                    ?: throw java.lang.Exception("Existing registration but current session is null")
            serviceFeatures =
                session.features?.mapNotNull {
                    it?.let { SessionFeature.fromString(it) }
                } ?: emptyList()
            serviceSelectionResult =
                session.clientExperience?.rawValue?.let { Experience.fromString(it) }
                    ?: Experience.UNKNOWN
        }
        // The device id is returned on every path, including when an existing session needed no
        // re-reading.
        return fosDataSource.deviceId ?: throw IllegalStateException("Device id wasn't setup after registration")
    }

    override suspend fun find(
        gamePk: Int?,
        startDate: DateTime?,
        endDate: DateTime?
    ): List<GameStreamElement> {
        return fosDataSource.find(gamePk, startDate, endDate).contentSearch?.content?.mapNotNull {
            when {
                // Only non-null items of type GAME become streams. Other items yield nothing, and
                // a missing search or content list gives an empty list.
                it != null && it.contentType == ContentType.GAME -> gameStreamElementAdapter.getStream(it)
                else -> null
            }
        } ?: emptyList()
    }

    override suspend fun milestones(mediaId: String): List<Milestone> {
        // The response may hold several entries, and only the first one whose mediaId equals the
        // requested id is used.
        val info = fosDataSource.mediaInfo(mediaId).mediaInfo?.firstOrNull { it?.mediaId == mediaId }
        return if (info != null) {
            toMilestones(info) ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Utility function that access the UserRepository without failing since the user is not required to be logged in.
     * */
    private suspend fun getUserInfoIfAvailable(): UserInfo? =
        try {
            userRepository.getCurrentUserWithValidToken()
        } catch (exception: NotLoggedIn) {
            // Not logged in, which is allowed here
            null
        }

    /**
     * A milestone without an absolute time makes the whole conversion throw. A missing title
     * becomes an empty string, a missing relative time becomes 0, and a missing inning becomes
     * "0".
     */
    private fun toMilestones(mediaInfo: MediaInfoQuery.MediaInfo): List<Milestone>? =
        mediaInfo.milestones?.map {
            val title = it?.title ?: ""
            val type = MilestoneType.from(it?.milestoneType?.toString() ?: "")
            val absoluteTime =
                it?.absoluteTime ?: throw IllegalArgumentException("The milestone absolute time must not be null!")
            // The inning is the value of the first keyword named "inning".
            val inning = it.keywords?.firstOrNull { keyword -> keyword?.name == "inning" }

            Milestone(
                title,
                type,
                DateTime(absoluteTime),
                it.relativeTime?.toLong() ?: 0L,
                inning?.value ?: "0",
            )
        }
}
