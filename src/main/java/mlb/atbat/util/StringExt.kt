/*
 * Validates and formats text a user types into a form: password rules, a rough email shape, and
 * MM/dd/yyyy dates. It also has a helper that adds slashes while a date is typed. A null receiver
 * makes the checks return false or null instead of throwing.
 */
package mlb.atbat.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter

private const val DATE_FORMAT = "MM/dd/yyyy"

private const val DATE_SEPARATOR = "/"

private const val MIN_PASSWORD_LENGTH = 8
private const val MAX_PASSWORD_LENGTH = 15

/**
 * All five checks must return true; a null string fails at the first one.
 */
fun String?.isValidPassword() = this?.hasRequiredCharLength() == true &&
    hasLowerCase() == true &&
    hasUpperCase() == true &&
    hasNumbers() == true &&
    hasNoSpecialChars() == true

fun String?.hasUpperCase() = this?.matches(".*[A-Z].*".toRegex())

fun String?.hasLowerCase() = this?.matches(".*[a-z].*".toRegex())

fun String?.hasNumbers() = this?.matches(".*\\d.*".toRegex())

// \W does not match underscores, so underscores are allowed
fun String?.hasNoSpecialChars() = this?.matches(".*\\W.*".toRegex())?.not()

/**
 * Lengths from 8 to 15 pass, both ends included; 7 or 16 characters fail.
 */
fun String?.hasRequiredCharLength() = this?.length?.let { it in MIN_PASSWORD_LENGTH until MAX_PASSWORD_LENGTH + 1 }

fun String?.isValidEmail() = this?.matches(".+\\@.+\\..+".toRegex()) == true

/**
 * A parse failure on null or badly formed text is caught, so this returns false instead of
 * throwing.
 */
fun String?.isValidDate() = runCatching {
    toValidDate()
}.isSuccess

fun String?.toValidDate(): LocalDate = LocalDate.parse(this, DateTimeFormatter.ofPattern(DATE_FORMAT))

/**
 * When the newest character is a digit at length 3 or 6, a slash goes before it: "123" becomes
 * "12/3" and "12/345" becomes "12/34/5". Length 11 drops the last character, which holds input at
 * the ten characters of MM/dd/yyyy. Empty text, or text that ends in a non-digit, is returned
 * unchanged.
 */
fun String.toValidFormDate(): String {
    val value = this
    return this.lastOrNull()?.let {
        if (it.isDigit()) {
            when (this.length) {
                3 -> this.dropLast(1) + DATE_SEPARATOR + it
                6 -> this.dropLast(1) + DATE_SEPARATOR + it
                11 -> this.dropLast(1)
                else -> value
            }
        } else value
    } ?: value
}
