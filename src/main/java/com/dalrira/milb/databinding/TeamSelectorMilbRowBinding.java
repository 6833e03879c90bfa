/*
 * Gives typed access to the views of the team_selector_milb_row layout: a ConstraintLayout root
 * holding a star image, a logo image and a team-name text. Inflation and binding follow one path:
 * either inflate overload creates the tree and calls bind. bind checks the three children in order
 * and either returns a complete binding or throws a NullPointerException naming the first missing
 * ID.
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

public final class TeamSelectorMilbRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout fpMilbTeamCell;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final ImageView teamLogoImageView;

  @NonNull
  public final TextView teamNameTextView;

  private TeamSelectorMilbRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fpMilbTeamCell, @NonNull ImageView starImageView,
      @NonNull ImageView teamLogoImageView, @NonNull TextView teamNameTextView) {
    this.rootView = rootView;
    this.fpMilbTeamCell = fpMilbTeamCell;
    this.starImageView = starImageView;
    this.teamLogoImageView = teamLogoImageView;
    this.teamNameTextView = teamNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSelectorMilbRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamSelectorMilbRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; attaching happens through addView, which
    // needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.team_selector_milb_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSelectorMilbRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it naming the failed view; the order is
    // starImageView, teamLogoImageView, teamNameTextView.
    missingId: {
      // A root of any other type throws ClassCastException here, before any child lookup.
      ConstraintLayout fpMilbTeamCell = (ConstraintLayout) rootView;

      id = R.id.starImageView;
      ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.teamLogoImageView;
      ImageView teamLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (teamLogoImageView == null) {
        break missingId;
      }

      id = R.id.teamNameTextView;
      TextView teamNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTextView == null) {
        break missingId;
      }

      return new TeamSelectorMilbRowBinding((ConstraintLayout) rootView, fpMilbTeamCell,
          starImageView, teamLogoImageView, teamNameTextView);
    }
    // Only a break reaches this point; the resource name makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
