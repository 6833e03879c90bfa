/*
 * Turns Media3 player integer codes, command sets and playback models into readable strings. Each
 * code mapper is a when over the Player constants it knows and falls back to an UNKNOWN label that
 * carries the raw number, so no input throws. stringifyCommands walks a fixed list of commands and
 * has appendIfPresent add each one the set contains, as its stringifyCommand name plus a comma,
 * then trims the last comma and closes the bracket. stringifyVideoPlaybackModel picks a multi-line
 * layout by the model's concrete type. None of these functions keeps state, so they can be called
 * in any order.
 */
package com.dalrira.milb.domain.conviva.custom

import android.annotation.SuppressLint
import androidx.media3.common.Player
import com.dalrira.milb.model.epgmodels.DaiLiveVideoPlaybackModel
import com.dalrira.milb.model.epgmodels.DaiVodVideoPlaybackModel
import com.dalrira.milb.model.epgmodels.SimpleVideoPlaybackModel
import com.dalrira.milb.model.epgmodels.VideoPlaybackModel

/**
 * Maps a play-when-ready change reason to its constant name; any other value, say 99, yields
 * "UNKNOWN PlayWhenReadyChangeReason 99" instead of failing.
 */
fun stringifyPlayWhenReadyChangeReason(playWhenReadyChangeReason: Int): String = when (playWhenReadyChangeReason) {
    Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> "PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST"
    Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> "PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS"
    Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> "PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY"
    Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> "PLAY_WHEN_READY_CHANGE_REASON_REMOTE"
    Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> "PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM"
    else -> "UNKNOWN PlayWhenReadyChangeReason $playWhenReadyChangeReason"
}

/**
 * Same pattern for discontinuity reasons; the annotation only documents the expected constants and
 * does not stop other ints from reaching the else branch.
 */
fun stringifyDiscontinuityReason(@Player.DiscontinuityReason discontinuityReason: Int): String {
    return when (discontinuityReason) {
        Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> "DISCONTINUITY_REASON_AUTO_TRANSITION"
        Player.DISCONTINUITY_REASON_SEEK -> "DISCONTINUITY_REASON_SEEK"
        Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> "DISCONTINUITY_REASON_SEEK_ADJUSTMENT"
        Player.DISCONTINUITY_REASON_SKIP -> "DISCONTINUITY_REASON_SKIP"
        Player.DISCONTINUITY_REASON_REMOVE -> "DISCONTINUITY_REASON_REMOVE"
        Player.DISCONTINUITY_REASON_INTERNAL -> "DISCONTINUITY_REASON_INTERNAL"
        else -> "UNKNOWN DiscontinuityReason $discontinuityReason"
    }
}

/**
 * Output follows the order of the calls below, not the order inside the Commands set, and a
 * command the set holds but this list omits is never printed.
 */
fun stringifyCommands(commands: Player.Commands): String = buildString {
    append("Commands: [")
    appendIfPresent(commands, Player.COMMAND_INVALID)
    appendIfPresent(commands, Player.COMMAND_PLAY_PAUSE)
    appendIfPresent(commands, Player.COMMAND_PREPARE)
    appendIfPresent(commands, Player.COMMAND_STOP)
    appendIfPresent(commands, Player.COMMAND_SEEK_TO_DEFAULT_POSITION)
    appendIfPresent(commands, Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
    appendIfPresent(commands, Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
    appendIfPresent(commands, Player.COMMAND_SEEK_TO_PREVIOUS)
    appendIfPresent(commands, Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
    appendIfPresent(commands, Player.COMMAND_SEEK_TO_NEXT)
    appendIfPresent(commands, Player.COMMAND_SEEK_TO_MEDIA_ITEM)
    appendIfPresent(commands, Player.COMMAND_SEEK_BACK)
    appendIfPresent(commands, Player.COMMAND_SEEK_FORWARD)
    appendIfPresent(commands, Player.COMMAND_SET_SPEED_AND_PITCH)
    appendIfPresent(commands, Player.COMMAND_SET_SHUFFLE_MODE)
    appendIfPresent(commands, Player.COMMAND_SET_REPEAT_MODE)
    appendIfPresent(commands, Player.COMMAND_GET_CURRENT_MEDIA_ITEM)
    appendIfPresent(commands, Player.COMMAND_GET_TIMELINE)
    appendIfPresent(commands, Player.COMMAND_GET_MEDIA_ITEMS_METADATA)
    appendIfPresent(commands, Player.COMMAND_SET_MEDIA_ITEMS_METADATA)
    appendIfPresent(commands, Player.COMMAND_CHANGE_MEDIA_ITEMS)
    appendIfPresent(commands, Player.COMMAND_GET_AUDIO_ATTRIBUTES)
    appendIfPresent(commands, Player.COMMAND_GET_VOLUME)
    appendIfPresent(commands, Player.COMMAND_GET_DEVICE_VOLUME)
    appendIfPresent(commands, Player.COMMAND_SET_VOLUME)
    appendIfPresent(commands, Player.COMMAND_SET_DEVICE_VOLUME)
    appendIfPresent(commands, Player.COMMAND_ADJUST_DEVICE_VOLUME)
    appendIfPresent(commands, Player.COMMAND_SET_VIDEO_SURFACE)
    appendIfPresent(commands, Player.COMMAND_GET_TEXT)
    appendIfPresent(commands, Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)
    // drop the trailing separator when at least one command was appended
    if (length > "Commands: [".length) {
        // Worked example: a set with only PLAY_PAUSE and STOP builds "Commands:
        // [COMMAND_PLAY_PAUSE,COMMAND_STOP," and one character is cut, giving "Commands:
        // [COMMAND_PLAY_PAUSE,COMMAND_STOP]"; an empty set keeps the 11-character prefix untouched
        // and prints "Commands: []".
        delete(length - 1, length)
    }
    append("]")
}

/**
 * Returns the same builder through apply so calls can chain; every appended name ends in exactly
 * one comma, which is what lets stringifyCommands trim a single character.
 */
fun StringBuilder.appendIfPresent(commands: Player.Commands, command: Int): StringBuilder =
    apply {
        if (commands.contains(command)) {
            append(stringifyCommand(command)).append(",")
        }
    }

/**
 * The suppression silences Android lint's check on a when over IntDef values that does not cover
 * every constant, since only a subset of commands is listed here.
 */
@SuppressLint("SwitchIntDef")
fun stringifyCommand(command: Int): String = when (command) {
    Player.COMMAND_INVALID -> "COMMAND_INVALID"
    Player.COMMAND_PLAY_PAUSE -> "COMMAND_PLAY_PAUSE"
    Player.COMMAND_PREPARE -> "COMMAND_PREPARE"
    Player.COMMAND_STOP -> "COMMAND_STOP"
    Player.COMMAND_SEEK_TO_DEFAULT_POSITION -> "COMMAND_SEEK_TO_DEFAULT_POSITION"
    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM -> "COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM"
    Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM -> "COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM"
    Player.COMMAND_SEEK_TO_PREVIOUS -> "COMMAND_SEEK_TO_PREVIOUS"
    Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM -> "COMMAND_SEEK_TO_NEXT_MEDIA_ITEM"
    Player.COMMAND_SEEK_TO_NEXT -> "COMMAND_SEEK_TO_NEXT"
    Player.COMMAND_SEEK_TO_MEDIA_ITEM -> "COMMAND_SEEK_TO_MEDIA_ITEM"
    Player.COMMAND_SEEK_BACK -> "COMMAND_SEEK_BACK"
    Player.COMMAND_SEEK_FORWARD -> "COMMAND_SEEK_FORWARD"
    Player.COMMAND_SET_SPEED_AND_PITCH -> "COMMAND_SET_SPEED_AND_PITCH"
    Player.COMMAND_SET_SHUFFLE_MODE -> "COMMAND_SET_SHUFFLE_MODE"
    Player.COMMAND_SET_REPEAT_MODE -> "COMMAND_SET_REPEAT_MODE"
    Player.COMMAND_GET_CURRENT_MEDIA_ITEM -> "COMMAND_GET_CURRENT_MEDIA_ITEM"
    Player.COMMAND_GET_TIMELINE -> "COMMAND_GET_TIMELINE"
    Player.COMMAND_GET_MEDIA_ITEMS_METADATA -> "COMMAND_GET_MEDIA_ITEMS_METADATA"
    Player.COMMAND_SET_MEDIA_ITEMS_METADATA -> "COMMAND_SET_MEDIA_ITEMS_METADATA"
    Player.COMMAND_CHANGE_MEDIA_ITEMS -> "COMMAND_CHANGE_MEDIA_ITEMS"
    Player.COMMAND_GET_AUDIO_ATTRIBUTES -> "COMMAND_GET_AUDIO_ATTRIBUTES"
    Player.COMMAND_GET_VOLUME -> "COMMAND_GET_VOLUME"
    Player.COMMAND_GET_DEVICE_VOLUME -> "COMMAND_GET_DEVICE_VOLUME"
    Player.COMMAND_SET_VOLUME -> "COMMAND_SET_VOLUME"
    Player.COMMAND_SET_DEVICE_VOLUME -> "COMMAND_SET_DEVICE_VOLUME"
    Player.COMMAND_ADJUST_DEVICE_VOLUME -> "COMMAND_ADJUST_DEVICE_VOLUME"
    Player.COMMAND_SET_VIDEO_SURFACE -> "COMMAND_SET_VIDEO_SURFACE"
    Player.COMMAND_GET_TEXT -> "COMMAND_GET_TEXT"
    Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS -> "COMMAND_SET_TRACK_SELECTION_PARAMETERS"
    else -> "UNKNOWN Command $command"
}

/**
 * Only two timeline change reasons are named; every other value goes to the UNKNOWN label with its
 * number.
 */
fun stringifyTimelineChangeReason(@Player.TimelineChangeReason reason: Int): String {
    return when (reason) {
        Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED -> "TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED"
        Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE -> "TIMELINE_CHANGE_REASON_SOURCE_UPDATE"
        else -> "UNKNOWN TimelineChangeReason $reason"
    }
}

/**
 * Covers the four Media3 playback states; anything else prints as UNKNOWN with the raw value.
 */
fun stringifyPlaybackState(@Player.State playbackState: Int): String {
    return when (playbackState) {
        Player.STATE_IDLE -> "STATE_IDLE"
        Player.STATE_BUFFERING -> "STATE_BUFFERING"
        Player.STATE_READY -> "STATE_READY"
        Player.STATE_ENDED -> "STATE_ENDED"
        else -> "UNKNOWN PlaybackState $playbackState"
    }
}

/**
 * trimIndent strips the shared leading indent and the blank first and last lines, so each branch
 * yields a block starting at the type name; fields are interpolated as they are, so a null field
 * reads as null, and any other VideoPlaybackModel subtype falls back to its own toString.
 */
fun stringifyVideoPlaybackModel(videoPlaybackModel: VideoPlaybackModel): String = when (videoPlaybackModel) {
    is DaiLiveVideoPlaybackModel -> with(videoPlaybackModel) {
        """
        DaiLiveVideoPlaybackModel[
            matchup = ${matchup}
            gameDate = ${gameDate}
            gamePK = ${gamePK}
            gameState = ${gameState}
            assetKey = ${assetKey}
            cdnsToken = ${cdnsToken}
            fallbackUrl = ${fallbackUrl}
            isDaiStreamEnabled = ${isDaiStreamEnabled}
        ]
        """.trimIndent()
    }
    is DaiVodVideoPlaybackModel -> with(videoPlaybackModel) {
        """
        DaiVodVideoPlaybackModel[
            matchup = ${matchup}
            gameDate = ${gameDate}
            gamePK = ${gamePK}
            gameState = ${gameState}
            videoId = ${videoId}
            sourceId = ${sourceId}
            cdnsToken = ${cdnsToken}
            fallbackUrl = ${fallbackUrl}
            isDaiStreamEnabled = ${isDaiStreamEnabled}
        ]
        """.trimIndent()
    }
    is SimpleVideoPlaybackModel -> with(videoPlaybackModel) {
        """
        SimpleVideoPlaybackModel[
            playbackUrl = ${playbackUrl}
            matchup = ${matchup}
            gameDate = ${gameDate}
            gamePK = ${gamePK}
            gameState = ${gameState}
        ]
        """.trimIndent()
    }
    else -> videoPlaybackModel.toString()
}
