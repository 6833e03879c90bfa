/*
 * Wraps the secondary-button layout, a FrameLayout holding a MaterialButton and a
 * CircularProgressIndicator, and exposes both as final fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds the two children by ID and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class MilbComponentSecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton milbButtonWithLoaderButton;

  @NonNull
  public final CircularProgressIndicator milbButtonWithLoaderProgressIndicator;

  private MilbComponentSecondaryButtonBinding(@NonNull FrameLayout rootView,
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
  public static MilbComponentSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilbComponentSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done afterwards by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.milb_component_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilbComponentSecondaryButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookup order decides what is reported: the button is checked first, so if both children are
    // missing, the message names the button's ID.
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

      // The cast fails with ClassCastException unless the root is a FrameLayout.
      return new MilbComponentSecondaryButtonBinding((FrameLayout) rootView,
          milbButtonWithLoaderButton, milbButtonWithLoaderProgressIndicator);
    }
    // id still holds the ID of the lookup that broke out of the block; it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
