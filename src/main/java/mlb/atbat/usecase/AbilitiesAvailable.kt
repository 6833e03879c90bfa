package mlb.atbat.usecase

import kotlin.reflect.KClass

import main.java.mlb.atbat.domain.exception.AbilityCacheException

import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.repository.EntitlementsRepository

/**
 * Get a mapping of all possible abilities and their availabilities.
 *
 * If the abilities cannot be read from the cache, the "none" ability is used instead.
 */
class AbilitiesAvailable(private val userAccountEntitlementsRepository: EntitlementsRepository) {

    suspend fun buildList(): Map<KClass<out Ability>, Ability?> {
        // Every sealed subclass except None starts mapped to null, so abilities the user lacks
        // still appear as keys.
        val entities: Map<KClass<out Ability>, Ability?> =
            Ability::class.sealedSubclasses
                .mapNotNull {
                    if (it == Ability.None::class) null
                    else it to null
                }
                .toMap()
        val abilities: List<Ability> = try {
            userAccountEntitlementsRepository.getAbilities(true)
        } catch (e: AbilityCacheException) {
            listOf(userAccountEntitlementsRepository.getAbilityNone())
        }

        return entities.toMutableMap().also { entity ->
            abilities.forEach {
                // Keys by runtime class, so a later ability of the same class overwrites an
                // earlier one. If the cache read fails, only the None ability is added.
                entity[it::class] = it
            }
        }
    }
}
