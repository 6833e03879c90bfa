/*
 * Turns numeric EPG result codes into status entries.
 */
package mlb.atbat.data.enumerable

enum class EpgServiceResultStatus(val code: Int) {
    SUCCESS(0),
    RSN_BLACKOUT(1),
    NATIONAL_BLACKOUT(2),
    MVPD_REQUIRED(3),
    NOT_PART_OF_THE_USERS_SINGLE_TEAM_PACKAGE(4),
    NO_SUBSCRIPTION(5),
    BLACKOUT_STATUS_COULD_NOT_BE_DETERMINED(-1);

    companion object {
        fun fromStatusCodes(statusCodes: List<Int>?): List<EpgServiceResultStatus> {
            // Result follows declaration order and drops duplicates; a null list or no match, e.g.
            // [7], gives BLACKOUT_STATUS_COULD_NOT_BE_DETERMINED.
            return values().filter { statusCodes?.contains(it.code) == true }
                .ifEmpty { listOf(BLACKOUT_STATUS_COULD_NOT_BE_DETERMINED) }
        }
    }
}
