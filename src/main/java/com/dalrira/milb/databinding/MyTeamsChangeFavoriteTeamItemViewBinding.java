/*
 * Wraps a list-row layout whose only required child is a Button, with a ConstraintLayout as root.
 * inflate creates the layout and hands its root to bind. bind throws a NullPointerException naming
 * the button's ID when the button is not found below the root.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class MyTeamsChangeFavoriteTeamItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button myTeamsChangeFavoriteButton;

  private MyTeamsChangeFavoriteTeamItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button myTeamsChangeFavoriteButton) {
    this.rootView = rootView;
    this.myTeamsChangeFavoriteButton = myTeamsChangeFavoriteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamsChangeFavoriteTeamItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsChangeFavoriteTeamItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching through addView happens next and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_teams_change_favorite_team_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsChangeFavoriteTeamItemViewBinding bind(@NonNull View rootView) {
    // With a single view to find, the ID is used directly instead of being tracked through a
    // labeled block.
    Button myTeamsChangeFavoriteButton = ViewBindings.findChildViewById(rootView, R.id.my_teams_change_favorite_button);
    if (myTeamsChangeFavoriteButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.my_teams_change_favorite_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
    return new MyTeamsChangeFavoriteTeamItemViewBinding((ConstraintLayout) rootView,
        myTeamsChangeFavoriteButton);
  }
}
