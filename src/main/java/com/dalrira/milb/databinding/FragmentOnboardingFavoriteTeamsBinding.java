/*
 * Gives typed access to R.layout.fragment_onboarding_favorite_teams, which exposes no child views.
 * The binding holds only the ConstraintLayout root. inflate builds the tree and passes it to bind,
 * which checks nothing below the root.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrira.milb.R;

public final class FragmentOnboardingFavoriteTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentOnboardingFavoriteTeamsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView. When it is false, the root is
    // returned unattached.
    View root = inflater.inflate(R.layout.fragment_onboarding_favorite_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFavoriteTeamsBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check. A null argument throws
    // NullPointerException with the message rootView. A non-null root that is not a
    // ConstraintLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOnboardingFavoriteTeamsBinding((ConstraintLayout) rootView);
  }
}
