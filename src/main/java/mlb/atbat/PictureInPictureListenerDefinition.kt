/*
 * Koin definition that builds a PictureInPictureListener around the PictureInPictureManager
 * resolved from Koin.
 */
package mlb.atbat

import mlb.atbat.media.player.PictureInPictureManager
import mlb.atbat.media.player.listener.PictureInPictureListener
import org.koin.core.definition.Definition

internal val PictureInPictureListenerDefinition: Definition<PictureInPictureListener> = {
    PictureInPictureListener(
        get<PictureInPictureManager>()
    )
}
