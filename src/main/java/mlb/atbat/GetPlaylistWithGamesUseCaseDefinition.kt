/*
 * Builds GetPlaylistWithGamesUseCase from three repositories and two collaborators, FavoriteTeams
 * and WatchGamesByEpg, all resolved from the Koin scope.
 */
package mlb.atbat

import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.PlaylistsRepository
import mlb.atbat.domain.repository.featured.FeaturedImageRepository
import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.GetPlaylistWithGamesUseCase
import mlb.atbat.usecase.WatchGamesByEpg
import org.koin.core.definition.Definition

/**
 * FavoriteTeams and WatchGamesByEpg are not repositories, so each needs its own definition in the
 * same graph as the three repositories.
 */
val GetPlaylistWithGamesUseCaseDefinition: Definition<GetPlaylistWithGamesUseCase> = {
    GetPlaylistWithGamesUseCase(
        get<PlaylistsRepository>(),
        get<EditorialVideosRepository>(),
        get<FavoriteTeams>(),
        get<FeaturedImageRepository>(),
        get<WatchGamesByEpg>(),
    )
}
