package com.dalrira.milb.domain.reviews

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J36's counting: visits per day, kept and counted within the visit interval. */
class ReviewUtilTest {

    @Test
    fun visitsAreCountedPerDayWithinTheInterval() {
        val today = LocalDate.of(2026, 5, 10)
        val visits = ReviewUtil.addOneVisit(ReviewUtil.addOneVisit(emptyMap(), today), today)
        assertEquals(mapOf(today to 2), visits)
        val saved = ReviewUtil.formatVisitsToSave(visits + (today.minusDays(7) to 1) + (today.minusDays(8) to 5)) + "garbage" + "20260510-x"
        assertEquals(setOf(today.minusDays(8), today.minusDays(7), today), ReviewUtil.parseVisits(saved).keys)
        // The interval's edge counts; a day beyond it does not.
        assertTrue(ReviewUtil.hasEnoughVisits(today, 7, 3, saved))
        assertFalse(ReviewUtil.hasEnoughVisits(today, 7, 4, saved))
        assertTrue(ReviewUtil.hasEnoughVisits(today, 8, 8, saved))
        assertEquals(setOf(today.minusDays(7), today), ReviewUtil.removeStale(7, today, saved).keys)
    }
}
