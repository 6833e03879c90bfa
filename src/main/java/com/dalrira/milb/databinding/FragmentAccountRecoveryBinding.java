/*
 * Gives typed access to the account recovery screen: a back button, title and description texts,
 * an email input, an error view, help and terms messages, and a next button. Both inflate
 * overloads create the tree and pass it to bind. bind resolves the eight required children in a
 * fixed order and stops at the first absent one, throwing with its resource name, so a binding
 * that is returned has every field filled.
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
import com.dalrira.milb.ui.components.MilbComponentErrorMessageView;
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;
import com.dalrira.milb.ui.components.input.MilbComponentTextInputView;

/**
 * Built only through bind, since the constructor is private, so callers can rely on each public
 * field being present.
 */
public final class FragmentAccountRecoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accountRecoveryBackButton;

  @NonNull
  public final MaterialTextView accountRecoveryDescription;

  /**
   * Several fields use app-specific view classes; the lookup in bind assigns straight into these
   * types, so a layout that puts a different class under the same id fails with
   * ClassCastException.
   */
  @NonNull
  public final MilbComponentTextInputView accountRecoveryEmailInput;

  @NonNull
  public final MilbComponentErrorMessageView accountRecoveryErrorMessage;

  @NonNull
  public final TextView accountRecoveryHelpMessage;

  @NonNull
  public final MilbComponentPrimaryButton accountRecoveryNextButton;

  @NonNull
  public final TextView accountRecoveryTermsPrivacyMessage;

  @NonNull
  public final MaterialTextView accountRecoveryTitle;

  /**
   * Stores the views exactly as bind found them; no checks happen here, so the non-null guarantee
   * rests on bind alone.
   */
  private FragmentAccountRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accountRecoveryBackButton,
      @NonNull MaterialTextView accountRecoveryDescription,
      @NonNull MilbComponentTextInputView accountRecoveryEmailInput,
      @NonNull MilbComponentErrorMessageView accountRecoveryErrorMessage,
      @NonNull TextView accountRecoveryHelpMessage,
      @NonNull MilbComponentPrimaryButton accountRecoveryNextButton,
      @NonNull TextView accountRecoveryTermsPrivacyMessage,
      @NonNull MaterialTextView accountRecoveryTitle) {
    this.rootView = rootView;
    this.accountRecoveryBackButton = accountRecoveryBackButton;
    this.accountRecoveryDescription = accountRecoveryDescription;
    this.accountRecoveryEmailInput = accountRecoveryEmailInput;
    this.accountRecoveryErrorMessage = accountRecoveryErrorMessage;
    this.accountRecoveryHelpMessage = accountRecoveryHelpMessage;
    this.accountRecoveryNextButton = accountRecoveryNextButton;
    this.accountRecoveryTermsPrivacyMessage = accountRecoveryTermsPrivacyMessage;
    this.accountRecoveryTitle = accountRecoveryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not built, which suits a screen root that is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters; attaching is done by the addView call below,
    // so a true attachToParent with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_account_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRecoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the report: if both the back button and the title were missing, the
      // exception would name account_recovery_back_button, checked first.
      id = R.id.account_recovery_back_button;
      ImageButton accountRecoveryBackButton = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryBackButton == null) {
        break missingId;
      }

      id = R.id.account_recovery_description;
      MaterialTextView accountRecoveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryDescription == null) {
        break missingId;
      }

      id = R.id.account_recovery_email_input;
      MilbComponentTextInputView accountRecoveryEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryEmailInput == null) {
        break missingId;
      }

      id = R.id.account_recovery_error_message;
      MilbComponentErrorMessageView accountRecoveryErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryErrorMessage == null) {
        break missingId;
      }

      id = R.id.account_recovery_help_message;
      TextView accountRecoveryHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryHelpMessage == null) {
        break missingId;
      }

      id = R.id.account_recovery_next_button;
      MilbComponentPrimaryButton accountRecoveryNextButton = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryNextButton == null) {
        break missingId;
      }

      id = R.id.account_recovery_terms_privacy_message;
      TextView accountRecoveryTermsPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryTermsPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.account_recovery_title;
      MaterialTextView accountRecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountRecoveryTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned non-null views; the cast to
      // ConstraintLayout is the last check that can fail.
      return new FragmentAccountRecoveryBinding((ConstraintLayout) rootView,
          accountRecoveryBackButton, accountRecoveryDescription, accountRecoveryEmailInput,
          accountRecoveryErrorMessage, accountRecoveryHelpMessage, accountRecoveryNextButton,
          accountRecoveryTermsPrivacyMessage, accountRecoveryTitle);
    }
    // The message joins a fixed prefix with the full resource name, for example ending in the
    // package:id/account_recovery_title form for a missing title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
