/*
 * Checks email and password strings against regular expressions. Each method compiles its pattern
 * on every call and tests the whole string with matches(). isPasswordValid needs 8–15 characters
 * with a digit, a lowercase letter and an uppercase letter. It then rejects anything other than
 * ASCII letters and digits. The separate condition methods each test one of these rules alone.
 */
package com.dalrira.milb.utility

import java.util.regex.Matcher
import java.util.regex.Pattern

object AuthUtility {
    private const val EMPTY = ""
    private const val PASSWORD_REGEX_PATTERN_FULL =
        "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,15}$"
    private const val EMAIL_REGEX_PATTERN =
        "^[a-zA-Z0-9._%+-]+@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}$"
    private const val PASSWORD_REGEX_ONLY_ALLOWED =
        "^[0-9a-zA-Z]*$"

    private const val PASSWORD_REGEX_PATTERN_LENGTH =
        "^*.{8,15}$"
    private const val PASSWORD_REGEX_PATTERN_UPPERCASE =
        "^(?=.*[A-Z]).*$"
    private const val PASSWORD_REGEX_PATTERN_LOWERCASE =
        "^(?=.*[a-z]).*$"
    private const val PASSWORD_REGEX_PATTERN_NUMBER =
        "^(?=.*[0-9]).*$"

    fun isEmailValid(email: String): Boolean {
        val pattern: Pattern = Pattern.compile(EMAIL_REGEX_PATTERN)
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun isPasswordValid(password: String): Boolean {
        val pattern: Pattern = Pattern.compile(PASSWORD_REGEX_PATTERN_FULL)
        val matcher: Matcher = pattern.matcher(password)

        return if (matcher.matches()) {
            // The full pattern's "." accepts symbols, so the second check is needed. "Abcdefg1"
            // passes both checks. "Abcdef1!" matches the pattern, but the symbol check makes it
            // fail.
            !containsSpecialSymbol(password)
        } else {
            false
        }
    }

    fun isPasswordLengthValid(password: String): Boolean {
        val pattern: Pattern = Pattern.compile(PASSWORD_REGEX_PATTERN_LENGTH)
        val matcher: Matcher = pattern.matcher(password)

        return matcher.matches()
    }

    fun isPasswordUppercaseConditionValid(password: String): Boolean {
        val pattern: Pattern = Pattern.compile(PASSWORD_REGEX_PATTERN_UPPERCASE)
        val matcher: Matcher = pattern.matcher(password)

        return matcher.matches()
    }

    fun isPasswordLowercaseConditionValid(password: String): Boolean {
        val pattern: Pattern = Pattern.compile(PASSWORD_REGEX_PATTERN_LOWERCASE)
        val matcher: Matcher = pattern.matcher(password)

        return matcher.matches()
    }

    fun isPasswordNumberConditionValid(password: String): Boolean {
        val pattern: Pattern = Pattern.compile(PASSWORD_REGEX_PATTERN_NUMBER)
        val matcher: Matcher = pattern.matcher(password)

        return matcher.matches()
    }

    /**
     * The allowed-character pattern is anchored, so replace either empties the whole string or
     * leaves it unchanged. "abc1" becomes "" and returns false. "abc!" stays as it is and returns
     * true. A string of only spaces or an empty string also returns false.
     */
    fun containsSpecialSymbol(password: String): Boolean {
        return password.replace(PASSWORD_REGEX_ONLY_ALLOWED.toRegex(),
            EMPTY).isNotBlank()
    }
}
