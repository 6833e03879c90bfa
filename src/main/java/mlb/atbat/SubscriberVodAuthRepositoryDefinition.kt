/*
 * Binds SubscriberVodAuthRepository to its implementation, passing the bean named "network" first
 * and a dependency resolved by type second.
 */
package mlb.atbat

import mlb.atbat.data.repository.SubscriberVodAuthRepositoryImpl
import mlb.atbat.domain.repository.SubscriberVodAuthRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val SubscriberVodAuthRepositoryDefinition: Definition<SubscriberVodAuthRepository> = {
    SubscriberVodAuthRepositoryImpl(get(named("network")), get())
}
