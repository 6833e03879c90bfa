/*
 * Checks EpgServiceResultStatus.fromStatusCodes and toGameAccessStatusList on known, repeated,
 * missing and unrecognized status codes.
 */
package mlb.atbat.data.enumerable

import mlb.atbat.domain.enumerable.GameAccessStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the EPG status codes of a game become the access statuses the screens show. */
class GameAccessStatusTest {

    @Test
    fun codesMapInDeclarationOrderAndPackageFailuresAreNotEntitled() {
        // Four input codes, one of them repeated, are expected to yield three statuses.
        val statuses = EpgServiceResultStatus.fromStatusCodes(listOf(5, 1, 4, 1)).toGameAccessStatusList()
        assertEquals(
            listOf(GameAccessStatus.LOCAL_BLACK_OUT, GameAccessStatus.NOT_ENTITLED, GameAccessStatus.NOT_ENTITLED),
            statuses
        )
        assertEquals(listOf(GameAccessStatus.AVAILABLE), EpgServiceResultStatus.fromStatusCodes(listOf(0)).toGameAccessStatusList())
    }

    @Test
    fun missingOrUnknownCodesAreUnknown() {
        // A null list and an unrecognized code each yield a single UNKNOWN.
        assertEquals(listOf(GameAccessStatus.UNKNOWN), EpgServiceResultStatus.fromStatusCodes(null).toGameAccessStatusList())
        assertEquals(listOf(GameAccessStatus.UNKNOWN), EpgServiceResultStatus.fromStatusCodes(listOf(42)).toGameAccessStatusList())
    }
}
