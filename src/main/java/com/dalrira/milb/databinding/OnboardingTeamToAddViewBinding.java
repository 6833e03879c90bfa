/*
 * Wraps the onboarding_team_to_add_view layout: a checkbox, an icon, a subtitle and a title under
 * a ConstraintLayout root. The inflate overloads create the layout and pass the root to bind. bind
 * resolves the children in the order check, icon, subtitle, title, then builds the binding, or
 * stops at the first one missing and throws with its resource name. getRoot hands back the root
 * view for attaching or display.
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

public final class OnboardingTeamToAddViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox onboardingTeamToAddCheck;

  @NonNull
  public final ImageView onboardingTeamToAddIcon;

  @NonNull
  public final TextView onboardingTeamToAddSubtitle;

  @NonNull
  public final TextView onboardingTeamToAddTitle;

  private OnboardingTeamToAddViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox onboardingTeamToAddCheck,
      @NonNull ImageView onboardingTeamToAddIcon, @NonNull TextView onboardingTeamToAddSubtitle,
      @NonNull TextView onboardingTeamToAddTitle) {
    this.rootView = rootView;
    this.onboardingTeamToAddCheck = onboardingTeamToAddCheck;
    this.onboardingTeamToAddIcon = onboardingTeamToAddIcon;
    this.onboardingTeamToAddSubtitle = onboardingTeamToAddSubtitle;
    this.onboardingTeamToAddTitle = onboardingTeamToAddTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTeamToAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes are ignored and it is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTeamToAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is a separate addView step, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_team_to_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTeamToAddViewBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block to report its ID.
    int id;
    // Each findChildViewById result is cast to its local's type. A view found under an ID but of
    // another class, such as a plain TextView under onboarding_team_to_add_check, therefore throws
    // ClassCastException at the assignment. If the subtitle and title are both missing, only the
    // subtitle is reported.
    missingId: {
      id = R.id.onboarding_team_to_add_check;
      MaterialCheckBox onboardingTeamToAddCheck = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTeamToAddCheck == null) {
        break missingId;
      }

      id = R.id.onboarding_team_to_add_icon;
      ImageView onboardingTeamToAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTeamToAddIcon == null) {
        break missingId;
      }

      id = R.id.onboarding_team_to_add_subtitle;
      TextView onboardingTeamToAddSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTeamToAddSubtitle == null) {
        break missingId;
      }

      id = R.id.onboarding_team_to_add_title;
      TextView onboardingTeamToAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTeamToAddTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after every child is found.
      return new OnboardingTeamToAddViewBinding((ConstraintLayout) rootView,
          onboardingTeamToAddCheck, onboardingTeamToAddIcon, onboardingTeamToAddSubtitle,
          onboardingTeamToAddTitle);
    }
    // id holds whichever lookup broke out of the block, and getResourceName converts it to its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
