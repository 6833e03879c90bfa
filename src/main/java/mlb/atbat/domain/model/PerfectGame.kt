/*
 * Defines the perfect-game alert as a GameAlert built with the perfect_game string resource.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.R

class PerfectGame : GameAlert(R.string.perfect_game)
