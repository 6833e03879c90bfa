/*
 * Binds the hometeam_activity layout, which exposes no child views, only its ConstraintLayout
 * root; inflate builds the tree and bind wraps it.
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

@SuppressWarnings("usage")
public final class HometeamActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HometeamActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HometeamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HometeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches separately, so bind gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.hometeam_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HometeamActivityBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is rejected here with the
    // message rootView, and a root that is not a ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HometeamActivityBinding((ConstraintLayout) rootView);
  }
}
