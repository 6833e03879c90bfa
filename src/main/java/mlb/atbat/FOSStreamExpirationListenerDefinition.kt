package mlb.atbat

import kotlinx.coroutines.Job
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.listener.FOSStreamExpirationListener
import org.koin.core.definition.Definition

// The callback is passed in as the first definition parameter.
internal val FOSStreamExpirationListenerDefinition: Definition<FOSStreamExpirationListener> = { (callback: (StreamElement) -> Job) ->
    FOSStreamExpirationListener(
        callback
    )
}
