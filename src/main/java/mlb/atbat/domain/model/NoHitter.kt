/*
 * A GameAlert built with the no_hitter string resource.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.R

class NoHitter : GameAlert(R.string.no_hitter)
