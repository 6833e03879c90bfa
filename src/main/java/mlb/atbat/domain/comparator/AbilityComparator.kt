/*
 * Orders Ability values by their position in a fixed class list, so sorting with BY_PERMISSION
 * puts more permissive abilities first.
 */
package mlb.atbat.domain.comparator

import kotlin.math.sign
import mlb.atbat.domain.model.Ability

class AbilityComparator {

    companion object {
        /**
         * Returns only -1, 0 or 1, the sign of the index difference; e.g. Premium (0) against
         * Audio (6) gives -1.
         */
        val BY_PERMISSION = Comparator<Ability> { lhs, rhs ->
            (getPermissiveness(lhs) - getPermissiveness(rhs)).sign
        }

        // Ordered from most to least permissive; unknown abilities sort last
        private val permissiveness = listOf(
            Ability.Premium::class,
            Ability.MvpdVideo::class,
            Ability.PremiumVideo::class,
            Ability.BasicVideo::class,
            Ability.SingleTeamVideo::class,
            Ability.Svod::class,
            Ability.Audio::class,
            Ability.FreeGameOfDayVideo::class,
            Ability.None::class
        )

        /**
         * Scans for the first listed class the ability is an instance of; when none matches, i
         * becomes -1 and is mapped to the list size, one past the last index.
         */
        private fun getPermissiveness(ability: Ability): Int {
            var i = 0
            val iterator = permissiveness.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1
                    break
                } else if (iterator.next().isInstance(ability)) {
                    break
                } else {
                    i++
                }
            }
            return if (i >= 0) i else permissiveness.size
        }

    }
}
