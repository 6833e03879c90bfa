/*
 * Wraps the team_picker_team layout, a logo and a team name inside a ConstraintLayout root. The
 * inflate overloads inflate the layout and call bind, which finds teampicker_logo and then
 * teampicker_team_name. If either is absent, bind throws NullPointerException with the first
 * absent id's resource name, so a returned instance holds both views.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class TeamPickerTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView teampickerLogo;

  @NonNull
  public final TextView teampickerTeamName;

  private TeamPickerTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView teampickerLogo, @NonNull TextView teampickerTeamName) {
    this.rootView = rootView;
    this.teampickerLogo = teampickerLogo;
    this.teampickerTeamName = teampickerTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPickerTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPickerTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to the check below,
    // so a true flag still yields a binding on the inflated root.
    View root = inflater.inflate(R.layout.team_picker_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPickerTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.teampicker_logo;
      ImageView teampickerLogo = ViewBindings.findChildViewById(rootView, id);
      if (teampickerLogo == null) {
        break missingId;
      }

      id = R.id.teampicker_team_name;
      TextView teampickerTeamName = ViewBindings.findChildViewById(rootView, id);
      if (teampickerTeamName == null) {
        break missingId;
      }

      return new TeamPickerTeamBinding((ConstraintLayout) rootView, teampickerLogo,
          teampickerTeamName);
    }
    // Reached only after a break, when id holds the lookup that failed; for example, a layout
    // lacking only teampicker_team_name passes the logo check, and the message names
    // teampicker_team_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
