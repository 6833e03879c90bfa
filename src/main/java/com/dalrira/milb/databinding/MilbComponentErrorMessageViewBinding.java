/*
 * Binds milb_component_error_message_view, a ConstraintLayout with an AppCompatImageView and a
 * MaterialTextView. Both inflate overloads end in bind, which finds the icon and then the message
 * by id and throws a NullPointerException naming the first one absent. A returned binding
 * therefore always holds both views, and getRoot gives back the ConstraintLayout it was built
 * from.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;

@SuppressWarnings("usage")
public final class MilbComponentErrorMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view found under milb_text_error_icon must be that type
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView milbTextErrorIcon;

  @NonNull
  public final MaterialTextView milbTextErrorMessage;

  private MilbComponentErrorMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView milbTextErrorIcon,
      @NonNull MaterialTextView milbTextErrorMessage) {
    this.rootView = rootView;
    this.milbTextErrorIcon = milbTextErrorIcon;
    this.milbTextErrorMessage = milbTextErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilbComponentErrorMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilbComponentErrorMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.milb_component_error_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilbComponentErrorMessageViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.milb_text_error_icon;
      AppCompatImageView milbTextErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (milbTextErrorIcon == null) {
        break missingId;
      }

      id = R.id.milb_text_error_message;
      MaterialTextView milbTextErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (milbTextErrorMessage == null) {
        break missingId;
      }

      return new MilbComponentErrorMessageViewBinding((ConstraintLayout) rootView,
          milbTextErrorIcon, milbTextErrorMessage);
    }
    // id holds the last value assigned before the break, which is the first missing view;
    // getResourceName turns it into package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
