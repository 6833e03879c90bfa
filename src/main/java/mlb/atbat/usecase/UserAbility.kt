/*
 * Answers whether the user holds an ability that matches a request. It fetches abilities from the
 * entitlements repository, passing the request's softCheck flag, and keeps those whose check
 * accepts the request. check and get let failures propagate to the caller. checkOrFallback and
 * getOrFallback catch AbilityCacheException and return a caller-chosen boolean or the repository's
 * none ability instead.
 */
package mlb.atbat.usecase

import main.java.mlb.atbat.domain.exception.AbilityCacheException
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.repository.EntitlementsRepository
import timber.log.Timber

@OpenForTesting
class UserAbility(
    private val entitlementsRepository: EntitlementsRepository
) {

    @Deprecated("Use checkOrFallback to avoid crashes")
    suspend fun check(abilityRequest: AbilityRequest): Boolean =
        get(abilityRequest).isNotEmpty()

    /**
     * An empty result means nothing matched, and check and checkOrFallback both turn that into
     * false.
     */
    suspend fun get(abilityRequest: AbilityRequest): List<Ability> =
        entitlementsRepository.getAbilities(abilityRequest.softCheck).run {
            filterRequest(this, abilityRequest)
        }

    suspend fun checkOrFallback(
        abilityRequest: AbilityRequest,
        fallback: Boolean = false
    ): Boolean {
        return try {
            get(abilityRequest).any()
        } catch (e: AbilityCacheException) {
            Timber.e(
                e,
                "There was an error ($e) fetching abilities. Returning abilities with fallback value $fallback."
            )

            fallback
        }
    }

    suspend fun getOrFallback(abilityRequest: AbilityRequest): List<Ability> {
        return try {
            entitlementsRepository.getAbilities(abilityRequest.softCheck).run {
                filterRequest(this, abilityRequest)
            }
        } catch (e: AbilityCacheException) {
            // No logging here, unlike checkOrFallback, and the result is a one-element list rather
            // than an empty one.
            listOf(entitlementsRepository.getAbilityNone())
        }
    }

    suspend fun getAbilityNone(): Ability = entitlementsRepository.getAbilityNone()

    private fun filterRequest(
        list: List<Ability>,
        abilityRequest: AbilityRequest
    ): List<Ability> = list.filter { ability ->
        ability.check(abilityRequest)
    }
}
