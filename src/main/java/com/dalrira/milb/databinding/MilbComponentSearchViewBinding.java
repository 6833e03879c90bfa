/*
 * Inflates or wraps the search-bar layout and exposes its five child views as final fields, so
 * callers can reach them without repeated lookups. Both inflate overloads pass the inflated root
 * to bind. bind looks up each child by ID below that root, then either builds the binding or
 * throws, naming the first ID it did not find. The root must be a ConstraintLayout because bind
 * casts it, and getRoot returns that same instance for adding to a screen.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrira.milb.R;

public final class MilbComponentSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View milbComponentSearchBackground;

  @NonNull
  public final ImageView milbComponentSearchClearButton;

  @NonNull
  public final MaterialButton milbComponentSearchCloseButton;

  @NonNull
  public final ImageView milbComponentSearchIcon;

  @NonNull
  public final AppCompatEditText milbComponentSearchInput;

  /**
   * Private, so every instance comes from bind after all five lookups have returned non-null
   * views.
   */
  private MilbComponentSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View milbComponentSearchBackground,
      @NonNull ImageView milbComponentSearchClearButton,
      @NonNull MaterialButton milbComponentSearchCloseButton,
      @NonNull ImageView milbComponentSearchIcon, @NonNull AppCompatEditText milbComponentSearchInput) {
    this.rootView = rootView;
    this.milbComponentSearchBackground = milbComponentSearchBackground;
    this.milbComponentSearchClearButton = milbComponentSearchClearButton;
    this.milbComponentSearchCloseButton = milbComponentSearchCloseButton;
    this.milbComponentSearchIcon = milbComponentSearchIcon;
    this.milbComponentSearchInput = milbComponentSearchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilbComponentSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while still returning the layout's own root for bind. Passing true would make inflate return
    // the parent instead. When attachToParent is true, the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.milb_component_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilbComponentSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block and skips the return, leaving id at the ID
    // that failed. For example, if only the clear button is absent, the background lookup passes
    // and id equals R.id.milb_component_search_clear_button.
    missingId: {
      id = R.id.milb_component_search_background;
      View milbComponentSearchBackground = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentSearchBackground == null) {
        break missingId;
      }

      id = R.id.milb_component_search_clear_button;
      ImageView milbComponentSearchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentSearchClearButton == null) {
        break missingId;
      }

      id = R.id.milb_component_search_close_button;
      MaterialButton milbComponentSearchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentSearchCloseButton == null) {
        break missingId;
      }

      id = R.id.milb_component_search_icon;
      ImageView milbComponentSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentSearchIcon == null) {
        break missingId;
      }

      id = R.id.milb_component_search_input;
      AppCompatEditText milbComponentSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (milbComponentSearchInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MilbComponentSearchViewBinding((ConstraintLayout) rootView,
          milbComponentSearchBackground, milbComponentSearchClearButton,
          milbComponentSearchCloseButton, milbComponentSearchIcon, milbComponentSearchInput);
    }
    // Only the first missing view in lookup order is reported; getResourceName turns its numeric
    // ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
