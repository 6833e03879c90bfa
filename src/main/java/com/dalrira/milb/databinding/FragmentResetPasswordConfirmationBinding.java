/*
 * Binds the reset-password confirmation layout: a back button, two MaterialTextViews and two plain
 * TextViews, all under a ConstraintLayout root. Inflation and binding are split. The inflate
 * overloads only produce a root view and hand it to bind, which resolves the five children in id
 * name order and stops at the first one it cannot find. An instance exists only when all five were
 * found, and its fields are fixed from then on.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;

public final class FragmentResetPasswordConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton resetPasswordConfirmationBackButton;

  @NonNull
  public final MaterialTextView resetPasswordConfirmationDescription;

  @NonNull
  public final TextView resetPasswordConfirmationHelpMessage;

  @NonNull
  public final TextView resetPasswordConfirmationTermsPrivacyMessage;

  @NonNull
  public final MaterialTextView resetPasswordConfirmationTitle;

  /**
   * The constructor is private, so instances come only from bind. Its arguments are therefore
   * always views already found under rootView.
   */
  private FragmentResetPasswordConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton resetPasswordConfirmationBackButton,
      @NonNull MaterialTextView resetPasswordConfirmationDescription,
      @NonNull TextView resetPasswordConfirmationHelpMessage,
      @NonNull TextView resetPasswordConfirmationTermsPrivacyMessage,
      @NonNull MaterialTextView resetPasswordConfirmationTitle) {
    this.rootView = rootView;
    this.resetPasswordConfirmationBackButton = resetPasswordConfirmationBackButton;
    this.resetPasswordConfirmationDescription = resetPasswordConfirmationDescription;
    this.resetPasswordConfirmationHelpMessage = resetPasswordConfirmationHelpMessage;
    this.resetPasswordConfirmationTermsPrivacyMessage = resetPasswordConfirmationTermsPrivacyMessage;
    this.resetPasswordConfirmationTitle = resetPasswordConfirmationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and attachToParent false, so the returned root is
    // unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Attaching is a separate addView step, which runs only
    // when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reset_password_confirmation_back_button;
      // The generic lookup is typed by this local. A back-button id that points at a view of
      // another class throws ClassCastException here rather than breaking to the missing-view
      // path.
      ImageButton resetPasswordConfirmationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmationBackButton == null) {
        break missingId;
      }

      id = R.id.reset_password_confirmation_description;
      MaterialTextView resetPasswordConfirmationDescription = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmationDescription == null) {
        break missingId;
      }

      id = R.id.reset_password_confirmation_help_message;
      TextView resetPasswordConfirmationHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmationHelpMessage == null) {
        break missingId;
      }

      // The terms and help messages are both plain TextViews, unlike the description and title.
      // Each type here has to match the view class in the layout.
      id = R.id.reset_password_confirmation_terms_privacy_message;
      TextView resetPasswordConfirmationTermsPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmationTermsPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.reset_password_confirmation_title;
      MaterialTextView resetPasswordConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordConfirmationTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last. A root of any other type therefore fails only
      // after every child lookup has passed.
      return new FragmentResetPasswordConfirmationBinding((ConstraintLayout) rootView,
          resetPasswordConfirmationBackButton, resetPasswordConfirmationDescription,
          resetPasswordConfirmationHelpMessage, resetPasswordConfirmationTermsPrivacyMessage,
          resetPasswordConfirmationTitle);
    }
    // The exception message uses the resource name of the failed id. For a missing title, that
    // name ends in id/reset_password_confirmation_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
