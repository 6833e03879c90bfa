/*
 * Wraps the inflated notifications onboarding layout in an object with typed references to its
 * permission-request content and its next button. Both inflate overloads end in bind, which
 * resolves the two children once, so the fields never change afterwards. If either id is missing
 * from the layout, bind throws instead of returning a partly filled object.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.MilbComponentPermissionRequestView;
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;

public final class FragmentOnboardingNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MilbComponentPermissionRequestView onboardingNotificationsContent;

  @NonNull
  public final MilbComponentPrimaryButton onboardingNotificationsNextButton;

  private FragmentOnboardingNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MilbComponentPermissionRequestView onboardingNotificationsContent,
      @NonNull MilbComponentPrimaryButton onboardingNotificationsNextButton) {
    this.rootView = rootView;
    this.onboardingNotificationsContent = onboardingNotificationsContent;
    this.onboardingNotificationsNextButton = onboardingNotificationsNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so no container is available to build layout params for the root, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.onboarding_notifications_content;
      // The generic lookup takes its type from this local. A view that has this id but a different
      // class fails with a ClassCastException, not a null.
      MilbComponentPermissionRequestView onboardingNotificationsContent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNotificationsContent == null) {
        break missingId;
      }

      id = R.id.onboarding_notifications_next_button;
      MilbComponentPrimaryButton onboardingNotificationsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNotificationsNextButton == null) {
        break missingId;
      }

      return new FragmentOnboardingNotificationsBinding((ConstraintLayout) rootView,
          onboardingNotificationsContent, onboardingNotificationsNextButton);
    }
    // This is reached only through a break, with id still holding the lookup that failed. For
    // example, if the next button is absent, the message ends in a name of the form
    // package:id/onboarding_notifications_next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
