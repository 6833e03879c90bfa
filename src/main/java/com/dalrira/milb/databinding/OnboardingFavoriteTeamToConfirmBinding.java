/*
 * Wraps the onboarding_favorite_team_to_confirm layout: a checkbox, an icon and a title under a
 * ConstraintLayout root. Inflating runs through the three-argument inflate and then bind. bind
 * finds the children in the order check, icon, title, and either builds the binding or throws
 * naming the first one missing. The fields are public and final, so callers read the views
 * directly, and getRoot returns the root for placing in a parent.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dalrira.milb.R;

public final class OnboardingFavoriteTeamToConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox onboardingFavoriteTeamToAddCheck;

  @NonNull
  public final ImageView onboardingFavoriteTeamToAddIcon;

  @NonNull
  public final TextView onboardingFavoriteTeamToAddTitle;

  private OnboardingFavoriteTeamToConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox onboardingFavoriteTeamToAddCheck,
      @NonNull ImageView onboardingFavoriteTeamToAddIcon,
      @NonNull TextView onboardingFavoriteTeamToAddTitle) {
    this.rootView = rootView;
    this.onboardingFavoriteTeamToAddCheck = onboardingFavoriteTeamToAddCheck;
    this.onboardingFavoriteTeamToAddIcon = onboardingFavoriteTeamToAddIcon;
    this.onboardingFavoriteTeamToAddTitle = onboardingFavoriteTeamToAddTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFavoriteTeamToConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes go unused and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFavoriteTeamToConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root itself. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_favorite_team_to_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFavoriteTeamToConfirmBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block to report its ID.
    int id;
    // If both the icon and the title are missing, the reported ID is the icon's, because it is
    // checked first.
    missingId: {
      id = R.id.onboarding_favorite_team_to_add_check;
      MaterialCheckBox onboardingFavoriteTeamToAddCheck = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoriteTeamToAddCheck == null) {
        break missingId;
      }

      id = R.id.onboarding_favorite_team_to_add_icon;
      ImageView onboardingFavoriteTeamToAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoriteTeamToAddIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_favorite_team_to_add_title;
      TextView onboardingFavoriteTeamToAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFavoriteTeamToAddTitle == null) {
        break missingId;
      }

      return new OnboardingFavoriteTeamToConfirmBinding((ConstraintLayout) rootView,
          onboardingFavoriteTeamToAddCheck, onboardingFavoriteTeamToAddIcon,
          onboardingFavoriteTeamToAddTitle);
    }
    // Each lookup sets id before its null check, so id here names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
