/*
 * Converts EPG result statuses into domain GameAccessStatus values one to one, keeping the input's
 * order and length, so an empty list stays empty.
 */
@file:JvmName("EpgServiceResultStatusKt")

package mlb.atbat.data.enumerable

import mlb.atbat.domain.enumerable.GameAccessStatus

fun List<EpgServiceResultStatus>.toGameAccessStatusList(): List<GameAccessStatus> {
    return map { status ->
        when (status) {
            EpgServiceResultStatus.SUCCESS -> GameAccessStatus.AVAILABLE
            EpgServiceResultStatus.RSN_BLACKOUT -> GameAccessStatus.LOCAL_BLACK_OUT
            EpgServiceResultStatus.NATIONAL_BLACKOUT -> GameAccessStatus.NATIONAL_BLACK_OUT
            EpgServiceResultStatus.MVPD_REQUIRED -> GameAccessStatus.MVPD_REQUIRED
            // Both entitlement failures merge into NOT_ENTITLED, so callers can't tell them apart.
            EpgServiceResultStatus.NOT_PART_OF_THE_USERS_SINGLE_TEAM_PACKAGE,
            EpgServiceResultStatus.NO_SUBSCRIPTION -> GameAccessStatus.NOT_ENTITLED
            EpgServiceResultStatus.BLACKOUT_STATUS_COULD_NOT_BE_DETERMINED -> GameAccessStatus.UNKNOWN
        }
    }
}
