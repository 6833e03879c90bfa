/*
 * Holds up to four scoreboard games for data binding and tracks which one is selected. Assigning
 * games fills the four game slots and clears the selection index. A date click, or a call to
 * selectGameByIndex, goes through updateCurrentlySelectedIndex. That method sets one date flag,
 * notifies the bound views and, for clicks only, tells the listener.
 */
package com.dalrira.milb.model.scoreboardmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class TeamScoreboardSnapshotViewModel : BaseObservable() {
    var gameSelectedListener: ScoreboardGameDateTabSelectedListener? = null

    var games: List<ScoreBoardGame>? = null
        set(value) {
            field = value

            // A non-null list is read at positions 0 to 3, so it needs at least four games; null
            // empties all four slots.
            firstGame = value?.get(0)
            secondGame = value?.get(1)
            thirdGame = value?.get(2)
            fourthGame = value?.get(3)

            // Resetting to -1 without touching the date flags lets the next selection of any
            // index, even the one chosen before, pass the change check.
            selectedIndex = -1
        }

    // Data binding ids of the game properties
    @get:Bindable
    var firstGame: ScoreBoardGame? = null
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    @get:Bindable
    var fourthGame: ScoreBoardGame? = null
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var secondGame: ScoreBoardGame? = null
        set(value) {
            field = value
            notifyPropertyChanged(28)
        }

    @get:Bindable
    var thirdGame: ScoreBoardGame? = null
        set(value) {
            field = value
            notifyPropertyChanged(34)
        }

    var selectedIndex: Int = -1

    private fun updateCurrentlySelectedIndex(index: Int, notifyGameSelectedListener: Boolean = true) {
        // Selecting the current index again does nothing, so the listener is never told twice in a
        // row about the same game.
        if (selectedIndex != index) {
            selectedIndex = index

            firstDateIsSelected = false
            secondDateIsSelected = false
            thirdDateIsSelected = false
            fourthDateIsSelected = false

            // An index outside 0 to 3 leaves every date flag false.
            when (index) {
                0 -> {
                    firstDateIsSelected = true
                }
                1 -> {
                    secondDateIsSelected = true
                }
                2 -> {
                    thirdDateIsSelected = true
                }
                3 -> {
                    fourthDateIsSelected = true
                }
            }

            // Data binding ids of the date selection properties
            notifyPropertyChanged(8)
            notifyPropertyChanged(27)
            notifyPropertyChanged(33)
            notifyPropertyChanged(12)

            if (notifyGameSelectedListener) {
                gameSelectedListener?.onScoreboardGameSelected(index)
            }
        }
    }

    /**
     * These flags have no notifying setters; updateCurrentlySelectedIndex changes them and then
     * notifies all four together.
     */
    @get:Bindable
    var firstDateIsSelected: Boolean = false

    @get:Bindable
    var secondDateIsSelected: Boolean = false

    @get:Bindable
    var thirdDateIsSelected: Boolean = false

    @get:Bindable
    var fourthDateIsSelected: Boolean = false

    fun dateClicked(game: ScoreBoardGame) {
        // indexOf compares by equality and returns the first match; a game not in the list, or a
        // null list, changes nothing.
        games?.indexOf(game)?.takeIf { it != -1 }?.let {
            updateCurrentlySelectedIndex(it)
        }
    }

    fun selectGameByIndex(index: Int) {
        // Passing false keeps selections made from code from being reported back to the listener.
        updateCurrentlySelectedIndex(index, false)
    }
}
