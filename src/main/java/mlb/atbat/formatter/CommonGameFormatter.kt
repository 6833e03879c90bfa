package mlb.atbat.formatter

import mlb.atbat.domain.model.Offense

class CommonGameFormatter {
    companion object {
        private const val BASES_IMAGE = "ic_scoreboard_bases_%s"

        /**
         * Sums one bit per occupied base (first 1, second 2, third 4), so first and third give
         * "ic_scoreboard_bases_5". A null offense gives "ic_scoreboard_bases_0".
         */
        fun getBases(offense: Offense?): String {
            var bases = 0
            if (offense != null) {
                if (offense.first != null) bases = 1
                if (offense.second != null) bases += 2
                if (offense.third != null) bases += 4
            }
            return String.format(BASES_IMAGE, bases)
        }
    }
}
