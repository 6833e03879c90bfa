/*
 * Table-driven checks of the nullable String extensions for password, email and birth date; null
 * is invalid for each of them.
 */
package mlb.atbat.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** The sign-up form's rules for passwords, email addresses and birth dates. */
class SignUpValidationTest {

    @Test
    fun passwordNeedsEightToFifteenCharactersWithUpperLowerAndDigitAndNoSymbol() {
        // Length bounds by example: 7 characters fails, 8 and 15 pass, 16 fails. An underscore is
        // accepted, while ! and a space are not.
        val cases = mapOf(
            "Abcdefg1" to true,
            "Abcdefghijklmn1" to true,
            "Abcdef1" to false,
            "Abcdefghijklmno1" to false,
            "abcdefg1" to false,
            "ABCDEFG1" to false,
            "Abcdefgh" to false,
            "Abcdef_1" to true,
            "Abcdef!1" to false,
            "Abcd efg1" to false,
            null to false
        )
        // The password is used as the assertion message, so a failure names the case that broke.
        cases.forEach { (password, valid) -> assertEquals(password, valid, password.isValidPassword()) }
    }

    @Test
    fun emailNeedsAnAtSignAndADottedDomain() {
        assertEquals(true, "fan@example.com".isValidEmail())
        assertEquals(false, "fan@example".isValidEmail())
        assertEquals(false, "fan.example.com".isValidEmail())
        assertEquals(false, null.isValidEmail())
    }

    @Test
    fun birthDateIsMonthDayYear() {
        assertEquals(true, "04/30/1990".isValidDate())
        assertEquals(false, "1990-04-30".isValidDate())
        assertEquals(false, "13/01/1990".isValidDate())
        assertEquals(false, null.isValidDate())
        // The string is read month first, so the second field, 30, is the day of month.
        assertEquals(30, "04/30/1990".toValidDate().dayOfMonth)
    }
}
