/*
 * Offers the single navigation action from the my teams screen, goToTeamPicker, an
 * ActionOnlyNavDirections with the go_to_team_picker action id and no arguments.
 */
package com.dalrira.milb.ui.settings.myteams;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.dalrira.milb.R;

/**
 * Navigation actions out of the my teams screen.
 */
public class MyTeamsFragmentDirections {
  private MyTeamsFragmentDirections() {
  }

  @NonNull
  public static NavDirections goToTeamPicker() {
    return new ActionOnlyNavDirections(R.id.go_to_team_picker);
  }

}
