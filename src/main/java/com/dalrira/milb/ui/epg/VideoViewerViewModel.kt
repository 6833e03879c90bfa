/*
 * Sends video player analytics and exposes user and Conviva helpers to the player screen, taking
 * the analytics manager, user provider and Conviva manager from the application object. trackState
 * records the page state, and separate calls send start, progress and completion actions. All of
 * them fill the same fields from the playback model, and media status and content type both get
 * the value derived from the game's detailed state.
 */
package com.dalrira.milb.ui.epg

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.domain.conviva.MilbConvivaManager
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.model.epgmodels.VideoPlaybackModel
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticState

class VideoViewerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A single state object is reused and overwritten on every trackState call, so the fields set
     * to null below clear whatever a previous call left in them.
     */
    private val analyticState = AnalyticState()
    private val analyticManager = getApplication<MilbApplication>().analyticManager

    /**
     * Lazy, so the provider is fetched from the application only when userId is first read.
     */
    private val userProvider: UserProvider by lazy{ getApplication<MilbApplication>().userProvider }

    /**
     * Evaluated on every access, so it reflects whichever user is current at that moment.
     */
    val userId: String
        get() = userProvider.currentUser.oktaUid

    val convivaManager: MilbConvivaManager = getApplication<MilbApplication>().convivaManager
    //region Core
    fun trackState(videoPlaybackModel: VideoPlaybackModel){
        analyticState.run {
            // This page name must stay identical to the name passed to trackState below.
            pageName = "milb first pitch : milb.tv : video player"
            pageType = "milb.tv"
            pageSubType = "video player"
            mediaState = null
            // Media status and content type, further down, carry the same value derived from the
            // detailed game state.
            mediaStatus =  videoPlaybackModel.detailedGameState.analyticState()
            gameMatchup = videoPlaybackModel.matchupWithDate()
            gamePk = videoPlaybackModel.gamePK
            pageVideoTitle = videoPlaybackModel.matchup
            pageVideoContentid = null
            pageVideoSlug = videoPlaybackModel.assetName
            pageVideoContentType = videoPlaybackModel.detailedGameState.analyticState()
            pageVideoMatchup = videoPlaybackModel.matchup
            pageVideoFguid = null
        }
        analyticManager.trackState("milb first pitch : milb.tv : video player", analyticState)
    }

    /**
     * The threshold is placed into the action name as a percentage: 25 gives "... video player :
     * video 25% complete".
     */
    fun trackPlaybackSessionProgress(progressThreshold: Int, videoPlaybackModel: VideoPlaybackModel){
        val actionName = "milb first pitch : milb.tv : video player : video $progressThreshold% complete"
        // A fresh action is built on each call, unlike the shared state object, so no field
        // carries over from one event to the next.
        val analyticAction = AnalyticAction().apply {
            this.actionName = actionName
            mediaStatus =  videoPlaybackModel.detailedGameState.analyticState()
            gameMatchup = videoPlaybackModel.matchupWithDate()
            gamePk = videoPlaybackModel.gamePK
            pageVideoTitle = videoPlaybackModel.matchup
            pageVideoSlug = videoPlaybackModel.assetName
            pageVideoContentType = videoPlaybackModel.detailedGameState.analyticState()
            pageVideoMatchup = videoPlaybackModel.matchup
        }
        // The action name is sent both as the tracking key and inside the action object.
        analyticManager.trackAction(actionName, analyticAction)
    }

    /**
     * Uses the same field mapping as the progress event and differs only in its fixed action name.
     */
    fun trackPlaybackSessionStarted(videoPlaybackModel: VideoPlaybackModel){
        val actionName = "milb first pitch : milb.tv : video player : video start"
        val analyticAction = AnalyticAction().apply {
            this.actionName = actionName
            mediaStatus =  videoPlaybackModel.detailedGameState.analyticState()
            gameMatchup = videoPlaybackModel.matchupWithDate()
            gamePk = videoPlaybackModel.gamePK
            pageVideoTitle = videoPlaybackModel.matchup
            pageVideoSlug = videoPlaybackModel.assetName
            pageVideoContentType = videoPlaybackModel.detailedGameState.analyticState()
            pageVideoMatchup = videoPlaybackModel.matchup
        }
        analyticManager.trackAction(actionName, analyticAction)
    }

    /**
     * Completion event, built with the same field mapping as the start and progress events.
     */
    fun trackPlaybackSessionEnded(videoPlaybackModel: VideoPlaybackModel){
        val actionName = "milb first pitch : milb.tv : video player : video complete"
        val analyticAction = AnalyticAction().apply {
            this.actionName = actionName
            mediaStatus =  videoPlaybackModel.detailedGameState.analyticState()
            gameMatchup = videoPlaybackModel.matchupWithDate()
            gamePk = videoPlaybackModel.gamePK
            pageVideoTitle = videoPlaybackModel.matchup
            pageVideoSlug = videoPlaybackModel.assetName
            pageVideoContentType = videoPlaybackModel.detailedGameState.analyticState()
            pageVideoMatchup = videoPlaybackModel.matchup
        }
        analyticManager.trackAction(actionName, analyticAction)
    }
    //endregion
}
