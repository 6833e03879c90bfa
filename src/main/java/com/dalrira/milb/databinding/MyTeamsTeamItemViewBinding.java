/*
 * Wraps a team-row layout under a ConstraintLayout root: an ImageView, a TextView, and a second
 * ImageView held in myTeamsRemoveTeamButton. inflate produces the layout and passes its root to
 * bind. bind looks up the three children in that order and either builds the binding or throws a
 * NullPointerException naming the first missing ID.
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

public final class MyTeamsTeamItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView myTeamsItemIcon;

  @NonNull
  public final TextView myTeamsItemTitle;

  @NonNull
  public final ImageView myTeamsRemoveTeamButton;

  private MyTeamsTeamItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView myTeamsItemIcon, @NonNull TextView myTeamsItemTitle,
      @NonNull ImageView myTeamsRemoveTeamButton) {
    this.rootView = rootView;
    this.myTeamsItemIcon = myTeamsItemIcon;
    this.myTeamsItemTitle = myTeamsItemTitle;
    this.myTeamsRemoveTeamButton = myTeamsRemoveTeamButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamsTeamItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsTeamItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives. Attachment is a
    // separate addView call, which throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.my_teams_team_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsTeamItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // For example, with the icon and title present but the remove image absent, the first two
    // lookups pass, the third breaks out, and id is R.id.my_teams_remove_team_button when the
    // message is built.
    missingId: {
      id = R.id.my_teams_item_icon;
      ImageView myTeamsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsItemIcon == null) {
        break missingId;
      }

      id = R.id.my_teams_item_title;
      TextView myTeamsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsItemTitle == null) {
        break missingId;
      }

      id = R.id.my_teams_remove_team_button;
      ImageView myTeamsRemoveTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsRemoveTeamButton == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null; the root must be a ConstraintLayout for
      // the cast.
      return new MyTeamsTeamItemViewBinding((ConstraintLayout) rootView, myTeamsItemIcon,
          myTeamsItemTitle, myTeamsRemoveTeamButton);
    }
    // getResourceName turns the failing numeric ID into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
