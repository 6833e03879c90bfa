/*
 * Turns a possibly null play-by-play response into a list of domain Play objects through a chain
 * of private extension mappers, one for each nested response type. Data moves top-down: each play
 * maps its count, its matchup players and its events, and each event maps its details, its count
 * and its pitch data, which in turn maps coordinates and breaks. A nested object that is null
 * stays null in the domain model, except player side code and description, which become empty
 * strings. There is no shared state and no call order to keep.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.PlayByPlayResponse
import mlb.atbat.domain.model.Count
import mlb.atbat.domain.model.PitchBreaks
import mlb.atbat.domain.model.PitchCoordinates
import mlb.atbat.domain.model.PitchData
import mlb.atbat.domain.model.PitchType
import mlb.atbat.domain.model.Play
import mlb.atbat.domain.model.PlayEvent
import mlb.atbat.domain.model.PlayEventCall
import mlb.atbat.domain.model.PlayEventDetails
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.PlayerSide

/**
 * A null response or a null allPlays gives an empty list; otherwise plays keep their response
 * order.
 */
fun createPlayByPlay(playByPlayResponse: PlayByPlayResponse?): List<Play> =
        playByPlayResponse?.allPlays?.map { it.toAtBat() } ?: emptyList()

/**
 * Batter and pitcher are both read from the same matchup, which is passed on so the batter gets
 * batSide and the pitcher gets pitchHand; neither call passes the other side.
 */
private fun PlayByPlayResponse.Play.toAtBat() = Play(
        count = this.count?.toCount(),
        batter = matchup?.batter?.toBatter(matchup),
        pitcher = matchup?.pitcher?.toPitcher(matchup),
        playEvents = this.playEvents?.toPlayEvents(),
        atBatIndex = this.atBatIndex,
        endTime = about?.endTime,
        startTime = about?.startTime,
        isComplete = about?.isComplete,
        playResult = result?.event,
        playDescription = result?.description,
        awayScore = result?.awayScore,
        homeScore = result?.homeScore
)

private fun PlayByPlayResponse.Count.toCount() = Count(
        balls = this.balls,
        strikes = this.strikes,
        outs = this.outs
)

private fun PlayByPlayResponse.Player.toBatter(matchup: PlayByPlayResponse.PlayMatchup?) = Player(
        id = this.id,
        fullName = this.fullName,
        link = this.link,
        batSide = matchup?.batSide?.toSide()
)

private fun PlayByPlayResponse.Player.toPitcher(matchup: PlayByPlayResponse.PlayMatchup?) = Player(
        id = this.id,
        fullName = this.fullName,
        link = this.link,
        pitchHand = matchup?.pitchHand?.toSide()
)

/**
 * A missing code or description becomes an empty string, so a present side object never yields
 * null text.
 */
private fun PlayByPlayResponse.PlayerSide.toSide() = PlayerSide(
        code = this.code ?: "",
        description = this.description ?: ""
)

private fun List<PlayByPlayResponse.PlayEvent>.toPlayEvents() = this.map { it.toPlayEvent() }

/**
 * isInPlay, isStrike and isBall are copied from details onto the event as well as into the mapped
 * details, so all three are null whenever details is null.
 */
private fun PlayByPlayResponse.PlayEvent.toPlayEvent() = PlayEvent(
        details = this.details?.toPlayEventDetails(),
        count = this.count?.toCount(),
        pitchData = this.pitchData?.toPitcherData(),
        index = this.index,
        pitchNumber = this.pitchNumber,
        startTime = this.startTime,
        isInPlay = this.details?.isInPlay,
        isStrike = this.details?.isStrike,
        isBall = this.details?.isBall,
        endTime = this.endTime,
        isPitch = this.isPitch,
        type = this.type
)

private fun PlayByPlayResponse.PlayEventDetails.toPlayEventDetails() = PlayEventDetails(
        call = this.call?.toCall(),
        description = this.description,
        code = this.code,
        ballColor = this.ballColor,
        isInPlay = this.isInPlay,
        isStrike = this.isStrike,
        isBall = this.isBall,
        type = this.type?.toPitchType()
)

private fun PlayByPlayResponse.PlayEventCall.toCall() = PlayEventCall(
        code = this.code,
        description = this.description
)

private fun PlayByPlayResponse.PitchType.toPitchType() = PitchType(
        code = this.code,
        description = this.description
)

private fun PlayByPlayResponse.PitchData.toPitcherData() = PitchData(
        startSpeed = this.startSpeed,
        endSpeed = this.endSpeed,
        strikeZoneTop = this.strikeZoneTop,
        strikeZoneBottom = this.strikeZoneBottom,
        coordinates = this.coordinates?.toCoordinates(),
        breaks = this.breaks?.toBreaks(),
        zone = this.zone,
        typeConfidence = this.typeConfidence,
        plateTime = this.plateTime,
        extension = this.extension
)

/**
 * The response's pZ fills y, so the domain y coordinate holds the vertical axis and pX holds the
 * horizontal one.
 */
private fun PlayByPlayResponse.PitchCoordinates.toCoordinates() = PitchCoordinates(
        x = this.pX,
        y = this.pZ
)
private fun PlayByPlayResponse.PitchBreaks.toBreaks() = PitchBreaks(
        breakAngle = this.breakAngle,
        breakLength = this.breakLength,
        breakY = this.breakY,
        spinRate = this.spinRate,
        spinDirection = this.spinDirection
)
