/*
 * Wraps the onboarding_current_page_state layout, whose only required child is the ImageView
 * current_state_indicator. The inflate overloads create the layout and delegate to bind. bind
 * looks up that one child and builds the binding around the ConstraintLayout root, or throws
 * naming the ID if the child is absent.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

public final class OnboardingCurrentPageStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView currentStateIndicator;

  private OnboardingCurrentPageStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentStateIndicator) {
    this.rootView = rootView;
    this.currentStateIndicator = currentStateIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCurrentPageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCurrentPageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.onboarding_current_page_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCurrentPageStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.current_state_indicator;
      ImageView currentStateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentStateIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OnboardingCurrentPageStateBinding((ConstraintLayout) rootView,
          currentStateIndicator);
    }
    // Here id can only be current_state_indicator, because the block makes just that one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
