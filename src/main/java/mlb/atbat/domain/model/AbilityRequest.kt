/*
 * Defines the kinds of request that an Ability can grant or deny, each carrying a softCheck flag.
 * A caller hands a request to checkWith, and each subclass passes itself back to Ability.check, so
 * the check that runs depends on the request's concrete type. Audio and Video requests also carry
 * the game, stream and, for Audio, the airing being asked for.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.model.media.GameStreamElement

/** Denotes an object that can gate capabilities of the app to users */
sealed class AbilityRequest(val softCheck: Boolean) {
    /**
     * Each subclass must implement this by handing itself to the given ability.
     */
    abstract fun checkWith(ability: Ability): Boolean

    /**
     * Only None lets the caller choose softCheck; it is false unless set.
     */
    class None(softCheck: Boolean = false) : AbilityRequest(softCheck) {
        /**
         * Passing this with its concrete static type lets Kotlin pick the check overload that best
         * matches this subclass.
         */
        override fun checkWith(ability: Ability): Boolean {
            return ability.check(this)
        }
    }
    class Svod(): AbilityRequest(softCheck = false) {
        override fun checkWith(ability: Ability): Boolean {
            return ability.check(this)
        }
    }
    /**
     * Premium is the only subclass with softCheck fixed to true.
     */
    class Premium(): AbilityRequest(softCheck = true) {
        override fun checkWith(ability: Ability): Boolean {
            return ability.check(this)
        }
    }

    /**
     * All three of game, stream and airing are nullable, so Ability.check has to cope with any of
     * them missing.
     */
    class Audio(val game: Game?, val stream: GameStreamElement?, val airing: Airing? = null) : AbilityRequest(softCheck = false) {
        override fun checkWith(ability: Ability): Boolean {
            return ability.check(this)
        }
    }

    class Video(val game: Game?, val stream: GameStreamElement?) : AbilityRequest(softCheck = false) {
        override fun checkWith(ability: Ability): Boolean {
            return ability.check(this)
        }
    }
}
