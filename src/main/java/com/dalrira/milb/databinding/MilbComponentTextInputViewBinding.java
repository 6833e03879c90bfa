/*
 * Wraps the text-input layout and exposes six children: a MaterialTextView, two ImageViews, a
 * plain View, and the project's own MilbTextInputLayout and MilbTextInputEditText. bind looks them
 * up in field order under a ConstraintLayout root and builds the binding only when all six are
 * found. Otherwise it throws a NullPointerException naming the first missing ID. The inflate
 * overloads only inflate the layout and defer to bind, so a binding from either path carries the
 * same guarantees.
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

import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.input.core.MilbTextInputEditText;
import com.dalrira.milb.ui.components.input.core.MilbTextInputLayout;

public final class MilbComponentTextInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView milbInputDescription;

  @NonNull
  public final ImageView milbInputEndIcon;

  @NonNull
  public final ImageView milbInputErrorIcon;

  @NonNull
  public final View milbInputIconsEndGap;

  @NonNull
  public final MilbTextInputLayout milbInputTextContainer;

  @NonNull
  public final MilbTextInputEditText milbInputTextValue;

  /**
   * Private; instances come only from bind, after every lookup has returned non-null.
   */
  private MilbComponentTextInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView milbInputDescription, @NonNull ImageView milbInputEndIcon,
      @NonNull ImageView milbInputErrorIcon, @NonNull View milbInputIconsEndGap,
      @NonNull MilbTextInputLayout milbInputTextContainer,
      @NonNull MilbTextInputEditText milbInputTextValue) {
    this.rootView = rootView;
    this.milbInputDescription = milbInputDescription;
    this.milbInputEndIcon = milbInputEndIcon;
    this.milbInputErrorIcon = milbInputErrorIcon;
    this.milbInputIconsEndGap = milbInputIconsEndGap;
    this.milbInputTextContainer = milbInputTextContainer;
    this.milbInputTextValue = milbInputTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentTextInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller must add the result to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilbComponentTextInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs. The
    // optional attach below uses addView and throws NullPointerException if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.milb_component_text_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilbComponentTextInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.milb_input_description;
      MaterialTextView milbInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (milbInputDescription == null) {
        break missingId;
      }

      id = R.id.milb_input_end_icon;
      ImageView milbInputEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (milbInputEndIcon == null) {
        break missingId;
      }

      id = R.id.milb_input_error_icon;
      ImageView milbInputErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (milbInputErrorIcon == null) {
        break missingId;
      }

      id = R.id.milb_input_icons_end_gap;
      View milbInputIconsEndGap = ViewBindings.findChildViewById(rootView, id);
      if (milbInputIconsEndGap == null) {
        break missingId;
      }

      id = R.id.milb_input_text_container;
      // The found view is checked against the declared custom type only through this assignment,
      // so a view with this ID but of another class raises ClassCastException rather than the
      // missing-view error.
      MilbTextInputLayout milbInputTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (milbInputTextContainer == null) {
        break missingId;
      }

      id = R.id.milb_input_text_value;
      MilbTextInputEditText milbInputTextValue = ViewBindings.findChildViewById(rootView, id);
      if (milbInputTextValue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new MilbComponentTextInputViewBinding((ConstraintLayout) rootView,
          milbInputDescription, milbInputEndIcon, milbInputErrorIcon, milbInputIconsEndGap,
          milbInputTextContainer, milbInputTextValue);
    }
    // For example, if only the error icon is absent, the description and end-icon lookups pass, id
    // is R.id.milb_input_error_icon, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
