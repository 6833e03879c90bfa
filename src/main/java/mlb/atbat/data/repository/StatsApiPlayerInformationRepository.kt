/*
 * Loads one player by id through the sports data API and converts the first person in the response
 * into the domain Player model. A response with no people throws instead of returning null.
 * Missing bat side, pitch hand or primary position still yields a non-null PlayerSide or Position,
 * with each text field set to an empty string.
 */
package mlb.atbat.data.repository

import java.io.InvalidObjectException
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.PlayerSide
import mlb.atbat.domain.model.Position
import mlb.atbat.domain.repository.PlayerInformationRepository

/**
 * Because the API is wrapped in Lazy, the SportsDataApi instance is only obtained when
 * getPlayerInformation first reads value, not when this repository is built.
 */
class StatsApiPlayerInformationRepository(
    val sportsDataApi: Lazy<SportsDataApi>
) : PlayerInformationRepository {

    override suspend fun getPlayerInformation(playerId: Int): Player {
        // Only the first entry of people is used and any others are dropped; an empty list raises
        // InvalidObjectException, so callers never receive a null Player.
        val player = sportsDataApi.value.getPlayerInfo(playerId).people.firstOrNull()
            ?: throw InvalidObjectException("Empty player list")

        // Named and positional arguments are mixed here, so the bare null goes to whichever Player
        // parameter comes right after pitchHand; moving it would shift that binding.
        return Player(
            id = player.id,
            fullName = player.fullName,
            link = player.link,
            firstName = player.firstName,
            lastName = player.lastName,
            nameFirstLast = player.nameFirstLast,
            boxscoreName = player.boxscoreName,
            batSide = PlayerSide(
                code = player.batSide?.code ?: "",
                description = player.batSide?.description ?: ""
            ),
            pitchHand = PlayerSide(
                code = player.pitchHand?.code ?: "",
                description = player.pitchHand?.description ?: ""
            ),
            null,
            primaryNumber = player.primaryNumber,
            birthDate = player.birthDate,
            currentAge = player.currentAge,
            birthCity = player.birthCity,
            birthCountry = player.birthCountry,
            height = player.height,
            weight = player.weight?.toInt(),
            active = player.active,
            primaryPosition = Position(
                code = player.primaryPosition?.code ?: "",
                name = player.primaryPosition?.name ?: "",
                type = player.primaryPosition?.type ?: "",
                abbreviation = player.primaryPosition?.abbreviation ?: ""
            ),
            useName = player.useName,
            middleName = player.middleName,
            initLastName = player.initLastName
        )
    }
}
