package mlb.atbat

import kotlinx.coroutines.CoroutineScope
import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.media.player.listener.FOSHeartbeatListener
import org.koin.core.definition.Definition

// The coroutine scope is passed in as the first definition parameter.
internal val FOSHeartbeatListenerDefinition: Definition<FOSHeartbeatListener> = { (scope: CoroutineScope) ->
    FOSHeartbeatListener(
        get<FOSDataSource>(),
        scope
    )
}
