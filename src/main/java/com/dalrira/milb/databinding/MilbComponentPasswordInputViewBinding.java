/*
 * Gives typed access to the five views of the password input layout. inflate merges the layout
 * into a parent and passes that parent to bind, which looks up each required child by id and fails
 * on the first one absent; the binding then holds the parent as its ConstraintLayout root and the
 * five children as fields.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.input.core.MilbTextInputEditText;
import com.dalrira.milb.ui.components.input.core.MilbTextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.milb_component_password_input_view, a <merge> layout inflated into the input view.
 */
public final class MilbComponentPasswordInputViewBinding implements ViewBinding {
  /**
   * Set only by the private constructor, which bind alone calls, so every field is non-null for
   * the life of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView milbInputDescription;

  @NonNull
  public final ImageView milbInputErrorIcon;

  @NonNull
  public final CheckBox milbInputPasswordIcon;

  @NonNull
  public final MilbTextInputLayout milbInputTextContainer;

  @NonNull
  public final MilbTextInputEditText milbInputTextValue;

  private MilbComponentPasswordInputViewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView milbInputDescription, @NonNull ImageView milbInputErrorIcon, @NonNull CheckBox milbInputPasswordIcon, @NonNull MilbTextInputLayout milbInputTextContainer, @NonNull MilbTextInputEditText milbInputTextValue) {
    this.rootView = rootView;
    this.milbInputDescription = milbInputDescription;
    this.milbInputErrorIcon = milbInputErrorIcon;
    this.milbInputPasswordIcon = milbInputPasswordIcon;
    this.milbInputTextContainer = milbInputTextContainer;
    this.milbInputTextValue = milbInputTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentPasswordInputViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's root is <merge>, so it is always inflated into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.milb_component_password_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MilbComponentPasswordInputViewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below; on success the
    // return inside ends the method first.
    missingId: {
      id = R.id.milb_input_description;
      MaterialTextView milbInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (milbInputDescription == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss: if milb_input_error_icon is
      // absent, id is set to it and break runs before the password icon is ever searched, so only
      // that one id is reported.
      id = R.id.milb_input_error_icon;
      ImageView milbInputErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (milbInputErrorIcon == null) {
        break missingId;
      }

      id = R.id.milb_input_password_icon;
      CheckBox milbInputPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (milbInputPasswordIcon == null) {
        break missingId;
      }

      id = R.id.milb_input_text_container;
      MilbTextInputLayout milbInputTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (milbInputTextContainer == null) {
        break missingId;
      }

      id = R.id.milb_input_text_value;
      MilbTextInputEditText milbInputTextValue = ViewBindings.findChildViewById(rootView, id);
      if (milbInputTextValue == null) {
        break missingId;
      }

      // The cast of rootView happens only after all five children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MilbComponentPasswordInputViewBinding((ConstraintLayout) rootView, milbInputDescription, milbInputErrorIcon, milbInputPasswordIcon, milbInputTextContainer, milbInputTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
