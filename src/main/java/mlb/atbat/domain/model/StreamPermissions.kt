package mlb.atbat.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stream permission access levels
 */
sealed class StreamPermissions(
    open val isBlackedOut: Boolean? = null,
    open val isEntitled: Boolean? = null,
    open val isFree: Boolean? = null,
    open val mvpdProvider: MvpdProvider? = null,
    ) : Parcelable {

    /**
     * Stream playback is authorized.
     * Some values may be null.
     */
    @Parcelize
    data class Available(
        override val isBlackedOut: Boolean? = null,
        override val isEntitled: Boolean? = null,
        override val isFree: Boolean? = null,
        override val mvpdProvider: MvpdProvider? = null
    ) : StreamPermissions()

    /**
     * Stream playback requires login.
     */
    @Parcelize
    data class LoginRequired(
        override val isBlackedOut: Boolean? = null,
        override val isEntitled: Boolean? = null,
        override val isFree: Boolean? = null,
        override val mvpdProvider: MvpdProvider? = null
    ) : StreamPermissions()

    /**
     * Stream playback requires a subscription to be purchased before the user is authorized.
     */
    @Parcelize
    data class SubscriptionRequired(
        override val isBlackedOut: Boolean? = null,
        override val isEntitled: Boolean? = null,
        override val isFree: Boolean? = null,
        override val mvpdProvider: MvpdProvider? = null
    ) : StreamPermissions()

    /**
     * Stream playback requires authentication with an MVPD before a user is authorized
     * for playback.
     */
    @Parcelize
    data class MvpdRequired(
        override val isBlackedOut: Boolean? = null,
        override val isEntitled: Boolean? = null,
        override val isFree: Boolean? = null,
        override val mvpdProvider: MvpdProvider? = null
    ) : StreamPermissions()

    /**
     * Stream playback is prohibited.
     */
    @Parcelize
    data class Unavailable(
        override val isBlackedOut: Boolean? = null,
        override val isEntitled: Boolean? = null,
        override val isFree: Boolean? = null,
        override val mvpdProvider: MvpdProvider? = null
    ) : StreamPermissions()

    /**
     * Stream may or may not be available.
     * By default it is not blacked out and entitled.
     */
    @Parcelize
    data class Unknown(
        override val isBlackedOut: Boolean? = false,
        override val isEntitled: Boolean? = true,
        override val isFree: Boolean? = null,
        override val mvpdProvider: MvpdProvider? = null
    ) : StreamPermissions()
}
