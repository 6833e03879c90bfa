/*
 * Binds milb_button_with_loader_view, a FrameLayout holding a MaterialButton and a
 * CircularProgressIndicator. inflate builds the tree and hands its root to bind, which requires
 * both children by id before constructing the binding. The button is looked up first, so if both
 * are missing the button's id is the one reported. getRoot returns the FrameLayout.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalrira.milb.R;

@SuppressWarnings("usage")
public final class MilbButtonWithLoaderViewBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so getRoot narrows the View return type of ViewBinding and callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton milbButtonWithLoaderButton;

  @NonNull
  public final CircularProgressIndicator milbButtonWithLoaderProgressIndicator;

  private MilbButtonWithLoaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton milbButtonWithLoaderButton,
      @NonNull CircularProgressIndicator milbButtonWithLoaderProgressIndicator) {
    this.rootView = rootView;
    this.milbButtonWithLoaderButton = milbButtonWithLoaderButton;
    this.milbButtonWithLoaderProgressIndicator = milbButtonWithLoaderProgressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbButtonWithLoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilbButtonWithLoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is done afterwards with addView, so the
    // returned binding wraps the FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.milb_button_with_loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilbButtonWithLoaderViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.milb_button_with_loader_button;
      MaterialButton milbButtonWithLoaderButton = ViewBindings.findChildViewById(rootView, id);
      if (milbButtonWithLoaderButton == null) {
        break missingId;
      }

      id = R.id.milb_button_with_loader_progress_indicator;
      CircularProgressIndicator milbButtonWithLoaderProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (milbButtonWithLoaderProgressIndicator == null) {
        break missingId;
      }

      // Because the cast comes last, a root of another type fails with ClassCastException only
      // after both lookups have succeeded.
      return new MilbButtonWithLoaderViewBinding((FrameLayout) rootView,
          milbButtonWithLoaderButton, milbButtonWithLoaderProgressIndicator);
    }
    // Only reached through a break; id is the first absent view, resolved to a name such as
    // com.dalrira.milb:id/milb_button_with_loader_progress_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
