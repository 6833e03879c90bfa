/*
 * Gives typed access to the views of the team_selector_mlb_row layout: a ConstraintLayout root
 * with an arrow image, a separator view, a logo image and a team-name text. Either inflate
 * overload builds the tree and passes it to bind. bind validates four children in a fixed order
 * and either returns the full binding or throws a NullPointerException naming the first absent ID.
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

public final class TeamSelectorMlbRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * The same object as rootView, cast from the root in bind rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout fpMilbTeamCell;

  /**
   * Typed only as View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View separatorLineView;

  @NonNull
  public final ImageView teamLogoImageView;

  @NonNull
  public final TextView teamNameTextView;

  private TeamSelectorMlbRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout fpMilbTeamCell,
      @NonNull View separatorLineView, @NonNull ImageView teamLogoImageView,
      @NonNull TextView teamNameTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.fpMilbTeamCell = fpMilbTeamCell;
    this.separatorLineView = separatorLineView;
    this.teamLogoImageView = teamLogoImageView;
    this.teamNameTextView = teamNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSelectorMlbRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamSelectorMlbRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.team_selector_mlb_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSelectorMlbRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrowImageView, separator_line_view, teamLogoImageView, teamNameTextView; id is
    // updated before each, so a break reports the first one missing.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      // This cast comes after the arrow lookup, so a missing arrow is reported as a
      // NullPointerException even when the root is not a ConstraintLayout.
      ConstraintLayout fpMilbTeamCell = (ConstraintLayout) rootView;

      id = R.id.separator_line_view;
      View separatorLineView = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineView == null) {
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

      return new TeamSelectorMlbRowBinding((ConstraintLayout) rootView, arrowImageView,
          fpMilbTeamCell, separatorLineView, teamLogoImageView, teamNameTextView);
    }
    // Reached only through a break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
