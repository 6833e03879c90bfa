/*
 * Binds the primary button layout, a MaterialButton with a CircularProgressIndicator, to typed
 * fields. inflate merges the layout into the given parent and passes that parent to bind; bind
 * locates the button first and the progress indicator second, and returns a binding whose root is
 * the parent cast to FrameLayout.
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
import com.dalrira.milb.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for R.layout.milb_component_primary_button, a <merge> layout inflated into the button view.
 */
public final class MilbComponentPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton milbButtonWithLoaderButton;

  @NonNull
  public final CircularProgressIndicator milbButtonWithLoaderProgressIndicator;

  /**
   * Private, so bind is the only way to create a binding and every field it sets is non-null.
   */
  private MilbComponentPrimaryButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton milbButtonWithLoaderButton, @NonNull CircularProgressIndicator milbButtonWithLoaderProgressIndicator) {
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
  public static MilbComponentPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is <merge>, so it is always inflated into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.milb_component_primary_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MilbComponentPrimaryButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id left on the missing view; with the button present but
    // the indicator absent, id equals R.id.milb_button_with_loader_progress_indicator when the
    // throw runs.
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

      // A parent that is not a FrameLayout makes this cast throw ClassCastException, after both
      // lookups.
      return new MilbComponentPrimaryButtonBinding((FrameLayout) rootView, milbButtonWithLoaderButton, milbButtonWithLoaderProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
