/*
 * Converts the socials view model's content state into the flags, title and items the section
 * draws, using the context for strings and colors. Loading and Default both build a title from the
 * selected team's club name. Default also turns each domain item into a SocialItem with an icon
 * and the team color.
 */
package com.dalrira.milb.ui.home.socials.data

import android.content.Context

import com.dalrira.milb.R
import com.dalrira.milb.domain.socials.data.SocialType
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.UiUtils
import com.dalrira.milb.ui.home.socials.SocialsViewModel
import com.dalrira.milb.ui.home.socials.SocialsViewModel.ContentState.Default
import com.dalrira.milb.ui.home.socials.SocialsViewModel.ContentState.Empty
import com.dalrira.milb.ui.home.socials.SocialsViewModel.ContentState.Loading

class SocialsUiMapper(private val context: Context) {

  fun map(
    contentState: SocialsViewModel.ContentState,
  ): SocialsUiModel {
    // Because the when is returned, it must cover every ContentState subtype. Empty sets only
    // hideSection, so its title stays at the default.
    return when (contentState) {
      is Loading -> {
        SocialsUiModel(
          showLoading = true,
          sectionTitle = getSectionTitle(contentState.selectedTeam)
        )
      }

      is Empty -> {
        SocialsUiModel(
          hideSection = true
        )
      }

      is Default -> {
        SocialsUiModel(
          showContent = true,
          sectionTitle = getSectionTitle(contentState.selectedTeam),
          socialItems = contentState.items.map {
            // Each item shares the team's teamId and a background parsed from selectedTeamColor,
            // which is parsed again for each item. The name is the enum constant name, so
            // SocialType.Tiktok gives Tiktok.
            SocialItem(
              teamId = contentState.selectedTeam.teamId,
              name = it.type.name,
              url = it.url,
              backgroundColor = UiUtils.parseColor(context, contentState.selectedTeamColor),
              iconRes = getIcon(it.type)
            )
          }
        )
      }
    }
  }

  private fun getSectionTitle(team: TeamDomainModel): String {
    return context.getString(
      R.string.social_header_text,
      team.clubName
    )
  }

  private fun getIcon(type: SocialType): Int {
    return when (type) {
      SocialType.Facebook -> R.drawable.ic_socials_facebook
      SocialType.Instagram -> R.drawable.ic_socials_instagram
      SocialType.Pinterest -> R.drawable.ic_socials_pinterest
      SocialType.Snapchat -> R.drawable.ic_socials_snapchat
      SocialType.Twitter -> R.drawable.ic_socials_x
      SocialType.Youtube -> R.drawable.ic_socials_youtube
      SocialType.Tiktok -> R.drawable.ic_socials_tiktok
      SocialType.Tumblr -> R.drawable.ic_socials_tumblr
    }
  }
}
