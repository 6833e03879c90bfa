/*
 * Division that stands for no real division, with id -1 and an empty name.
 */
package mlb.atbat.data.database.entities

class SpringTrainingDivision : Division(divisionId = NO_DIVISION_ID, name = NO_DIVISION_NAME) {

    companion object {
        private const val NO_DIVISION_ID = -1
        private const val NO_DIVISION_NAME = ""
    }
}
