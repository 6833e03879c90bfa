/*
 * Pitching decisions (win, loss, save), each with a one-letter display label.
 */
package com.dalrira.milb.model.scoreboardmodel

enum class PlayerResultsType(val displayName: String){
    Winner("W"),
    Loser("L"),
    Save("S")
}
