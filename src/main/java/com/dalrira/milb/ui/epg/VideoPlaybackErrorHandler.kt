/*
 * Hooks that a screen implements for login prompts and a game to replay after login.
 */
package com.dalrira.milb.ui.epg

interface VideoPlaybackErrorHandler<T> {
    fun showLoginErrorScreen()
    fun showLoginScreen()
    fun setGameToPlayAfterLogin(game: T)
}
