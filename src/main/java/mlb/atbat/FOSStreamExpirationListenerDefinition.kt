package mlb.atbat

import mlb.atbat.media.player.listener.FOSStreamExpirationListener
import org.koin.core.definition.Definition

// The callback is passed in as the first definition parameter.
internal val FOSStreamExpirationListenerDefinition: Definition<FOSStreamExpirationListener> = { (callback: (Any?) -> Unit) ->
    FOSStreamExpirationListener(
        callback
    )
}
