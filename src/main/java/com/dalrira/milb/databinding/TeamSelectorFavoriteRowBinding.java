/*
 * Gives typed access to the views of the team_selector_favorite_row layout: a ConstraintLayout
 * root with two text views and three image views. Both inflate overloads create the view tree and
 * then hand it to bind. bind looks up each required child in a fixed order and builds the binding
 * only if all five are present. Otherwise it throws a NullPointerException that names the first ID
 * it could not find.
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

public final class TeamSelectorFavoriteRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout fpAffiliateTeamCell;

  @NonNull
  public final TextView homeTabTextView;

  @NonNull
  public final ImageView orderImageView;

  @NonNull
  public final ImageView removeImageView;

  @NonNull
  public final ImageView teamLogoImageView;

  @NonNull
  public final TextView teamNameTextView;

  /**
   * Private, so bind is the only way to get an instance, and every field has already passed its
   * null check.
   */
  private TeamSelectorFavoriteRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fpAffiliateTeamCell, @NonNull TextView homeTabTextView,
      @NonNull ImageView orderImageView, @NonNull ImageView removeImageView,
      @NonNull ImageView teamLogoImageView, @NonNull TextView teamNameTextView) {
    this.rootView = rootView;
    this.fpAffiliateTeamCell = fpAffiliateTeamCell;
    this.homeTabTextView = homeTabTextView;
    this.orderImageView = orderImageView;
    this.removeImageView = removeImageView;
    this.teamLogoImageView = teamLogoImageView;
    this.teamNameTextView = teamNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSelectorFavoriteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamSelectorFavoriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.team_selector_favorite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSelectorFavoriteRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the view that was missing. The checks run homeTabTextView, orderImageView,
    // removeImageView, teamLogoImageView, teamNameTextView; if two are absent, the earlier one is
    // reported.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout fpAffiliateTeamCell = (ConstraintLayout) rootView;

      id = R.id.homeTabTextView;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns the first match in child order; a match of another view class fails with
      // ClassCastException on assignment.
      TextView homeTabTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeTabTextView == null) {
        break missingId;
      }

      id = R.id.orderImageView;
      ImageView orderImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderImageView == null) {
        break missingId;
      }

      id = R.id.removeImageView;
      ImageView removeImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeImageView == null) {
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

      return new TeamSelectorFavoriteRowBinding((ConstraintLayout) rootView, fpAffiliateTeamCell,
          homeTabTextView, orderImageView, removeImageView, teamLogoImageView, teamNameTextView);
    }
    // Reached only through a break; this turns the numeric ID into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
