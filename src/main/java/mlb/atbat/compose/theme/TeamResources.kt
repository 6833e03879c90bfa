/*
 * Maps each team entry to a numeric team id, a color holder and a logo drawable, and resolves an
 * id back to its entry. fromId scans the entries in declaration order and falls back to the league
 * entry, so callers always get a non-null value.
 */
package mlb.atbat.compose.theme

import androidx.compose.ui.graphics.Color
import mlb.atbat.uicomponents.R

/**
 * teamId is the lookup key; every id listed is distinct, so a matching id resolves to exactly one
 * entry.
 */
enum class TeamResources(val teamId: Int, val colors: TeamColorType, val logoRes: Int) {
    AZ(109, TeamColorType(Color(0xFFE3D4AD)), R.drawable.logo_az),
    ATL(144, TeamColorType(Color(0xFF0C2340)), R.drawable.logo_atl),
    BAL(110, TeamColorType(Color(0xFFDF4601)), R.drawable.logo_bal),
    BOS(111, TeamColorType(Color(0xFF0D2B56)), R.drawable.logo_bos),
    CHC(112, TeamColorType(Color(0xFF0E3386)), R.drawable.logo_chc),
    CIN(113, TeamColorType(Color(0xFFC6011F)), R.drawable.logo_cin),
    CLE(114, TeamColorType(Color(0xFF002B5C)), R.drawable.logo_cle),
    COL(115, TeamColorType(Color(0xFF33006F)), R.drawable.logo_col),
    /**
     * CWS, PIT and MLB share one color value, so a color cannot be mapped back to a single team.
     */
    CWS(145, TeamColorType(Color(0xFF333333)), R.drawable.logo_cws),
    DET(116, TeamColorType(Color(0xFF182D55)), R.drawable.logo_det),
    HOU(117, TeamColorType(Color(0xFFEB6E1F)), R.drawable.logo_hou),
    KC(118, TeamColorType(Color(0xFF004687)), R.drawable.logo_kc),
    LAA(108, TeamColorType(Color(0xFF862633)), R.drawable.logo_laa),
    LAD(119, TeamColorType(Color(0xFF005A9C)), R.drawable.logo_lad),
    MIA(146, TeamColorType(Color(0xFF00A3E0)), R.drawable.logo_mia),
    MIL(158, TeamColorType(Color(0xFF122447)), R.drawable.logo_mil),
    MIN(142, TeamColorType(Color(0xFF041E42)), R.drawable.logo_min),
    NYM(121, TeamColorType(Color(0xFF002D72)), R.drawable.logo_nym),
    NYY(147, TeamColorType(Color(0xFF003087)), R.drawable.logo_nyy),
    OAK(133, TeamColorType(Color(0xFF006241)), R.drawable.logo_oak),
    PHI(143, TeamColorType(Color(0xFFE81828)), R.drawable.logo_phi),
    PIT(134, TeamColorType(Color(0xFF333333)), R.drawable.logo_pit),
    /**
     * SD and SF reference drawables outside the logo_ naming used by the other entries.
     */
    SD(135, TeamColorType(Color(0xFFFFC425)), R.drawable.sd_light),
    SEA(136, TeamColorType(Color(0xFF005C5C)), R.drawable.logo_sea),
    SF(137, TeamColorType(Color(0xFFFD5A1E)), R.drawable.sf_dark),
    STL(138, TeamColorType(Color(0xFFBE0A14)), R.drawable.logo_stl),
    TB(139, TeamColorType(Color(0xFF8FBCE6)), R.drawable.logo_tb),
    TEX(140, TeamColorType(Color(0xFF003278)), R.drawable.logo_tex),
    TOR(141, TeamColorType(Color(0xFF134A8E)), R.drawable.logo_tor),
    WSH(120, TeamColorType(Color(0xFFAB0003)), R.drawable.logo_wsh),
    /**
     * Its id of 0 matches directly, so fromId(0) and fromId(null) both return MLB.
     */
    MLB(0, TeamColorType(Color(0xFF333333)), R.drawable.logo_mlb);

    /**
     * For example, fromId(147) returns NYY, while fromId(999) finds no match and returns MLB.
     */
    companion object {
        // Unknown or missing ids fall back to the league entry.
        fun fromId(id: Int?): TeamResources =
            values().firstOrNull { it.teamId == id } ?: MLB
    }
}
