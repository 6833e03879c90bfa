package mlb.atbat.util

import timber.log.Timber

/** This class manages division data. With this one can quickly grab division values for
 * displaying, and also perform priority sorting.
 *
 * Note that any additions of numerical values to this class should be defined as the constants
 * below.
 */
enum class DivisionEnum(
        // Division ID
        val id: Int,
        // For priority sorting, where used
        val priority: Int,
        // Hard-code the display text
        val displayText: String) {
    /**
     * fromId returns this for any unmatched id. It shares priority 100 with spring training, so
     * both sort after every real division.
     */
    UNKNOWN(NO_ID, NO_PRIORITY, NO_TEXT),

    // Spring training is included as a single division, rather than multiple
    SPRING_TRAINING_DIVISIONS(
            SPRING_TRAINING_ID,
            PRIORITY_SPRING_TRAINING,
            DISPLAYABLE_TEXT_SPRING_TRAINING),

    // Divisions for AMERICAN_LEAGUE
    AMERICAN_LEAGUE_EAST(
            id = AL_DIVISION_EAST,
            priority = PRIORITY_EAST,
            displayText = DISPLAYABLE_TEXT_EAST),

    AMERICAN_LEAGUE_CENTRAL(
            id = AL_DIVISION_CENTRAL,
            priority = PRIORITY_CENTRAL,
            displayText = DISPLAYABLE_TEXT_CENTRAL),

    AMERICAN_LEAGUE_WEST(
            id = AL_DIVISION_WEST,
            priority = PRIORITY_WEST,
            displayText = DISPLAYABLE_TEXT_WEST),


    // Divisions for NATIONAL_LEAGUE
    NATIONAL_LEAGUE_EAST(
            id = NL_DIVISION_EAST,
            priority = PRIORITY_EAST,
            displayText = DISPLAYABLE_TEXT_EAST),

    NATIONAL_LEAGUE_CENTRAL(
            id = NL_DIVISION_CENTRAL,
            priority = PRIORITY_CENTRAL,
            displayText = DISPLAYABLE_TEXT_CENTRAL),

    NATIONAL_LEAGUE_WEST(
            id = NL_DIVISION_WEST,
            priority = PRIORITY_WEST,
            displayText = DISPLAYABLE_TEXT_WEST);


    companion object {
        @JvmStatic
        fun fromId(divId: Int): DivisionEnum {
            // This is a linear scan, so if ids repeat, the first declared entry wins. An unknown
            // id is logged and maps to UNKNOWN, never null.
            return (DivisionEnum.values().firstOrNull { it.id == divId }
                ?: UNKNOWN.also { Timber.w("Unable to find a DivisionEnum value for divisionId=$divId!") })
        }
    }
}

// <editor-fold desc="Division IDs">
const val SPRING_TRAINING_ID: Int = -1
/**
 * The ids do not follow declaration order: AL West 200, AL East 201, AL Central 202, NL West 203,
 * NL East 204, NL Central 205.
 */
const val AL_DIVISION_CENTRAL: Int = 202
const val NL_DIVISION_CENTRAL: Int = 205
const val NL_DIVISION_WEST: Int = 203
const val AL_DIVISION_EAST: Int = 201
const val AL_DIVISION_WEST: Int = 200
const val NL_DIVISION_EAST: Int = 204
// </editor-fold>

// <editor-fold desc="Priority">
private const val PRIORITY_SPRING_TRAINING = 100
/**
 * A lower value sorts first: East 1, Central 2, West 3. AL and NL divisions share these values, so
 * priority alone does not separate the leagues.
 */
private const val PRIORITY_CENTRAL = 2
private const val PRIORITY_WEST = 3
private const val PRIORITY_EAST = 1
// </editor-fold>

// <editor-fold desc="Defaults">
private const val NO_ID = 0
private const val NO_TEXT = ""
private const val NO_PRIORITY = 100
// </editor-fold>

// <editor-fold desc="Displayable texts">
private const val DISPLAYABLE_TEXT_EAST = "East"
private const val DISPLAYABLE_TEXT_WEST = "West"
private const val DISPLAYABLE_TEXT_SPRING_TRAINING = "TEAMS"
private const val DISPLAYABLE_TEXT_CENTRAL = "Central"
// </editor-fold>
