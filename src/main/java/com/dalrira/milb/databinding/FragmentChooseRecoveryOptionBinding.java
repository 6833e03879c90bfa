/*
 * Holds typed references to the recovery option screen, where a secondary button for resetting the
 * password sits beside a primary button for sending a magic link, together with the header texts,
 * help and terms messages and an error view. Either inflate overload builds the tree and calls
 * bind, which checks the eight required children in order. The first missing one ends the search
 * with a NullPointerException naming its id, and otherwise all fields are set at once through the
 * private constructor.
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
import com.dalrira.milb.ui.components.button.MilbComponentSecondaryButton;

/**
 * No instance exists unless bind found every required view, so no field needs a null check at the
 * call site.
 */
public final class FragmentChooseRecoveryOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton chooseRecoveryOptionBackButton;

  @NonNull
  public final MaterialTextView chooseRecoveryOptionDescription;

  @NonNull
  public final MilbComponentErrorMessageView chooseRecoveryOptionErrorMessage;

  @NonNull
  public final TextView chooseRecoveryOptionHelpMessage;

  /**
   * Typed as the secondary button class while the magic-link action uses the primary class; if the
   * layout swaps these classes, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MilbComponentSecondaryButton chooseRecoveryOptionResetPasswordButton;

  @NonNull
  public final MilbComponentPrimaryButton chooseRecoveryOptionSendMagicLinkButton;

  @NonNull
  public final TextView chooseRecoveryOptionTermsPrivacyMessage;

  @NonNull
  public final MaterialTextView chooseRecoveryOptionTitle;

  /**
   * Fields are final and assigned once here, so the binding never changes which views it points to
   * after creation.
   */
  private FragmentChooseRecoveryOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton chooseRecoveryOptionBackButton,
      @NonNull MaterialTextView chooseRecoveryOptionDescription,
      @NonNull MilbComponentErrorMessageView chooseRecoveryOptionErrorMessage,
      @NonNull TextView chooseRecoveryOptionHelpMessage,
      @NonNull MilbComponentSecondaryButton chooseRecoveryOptionResetPasswordButton,
      @NonNull MilbComponentPrimaryButton chooseRecoveryOptionSendMagicLinkButton,
      @NonNull TextView chooseRecoveryOptionTermsPrivacyMessage,
      @NonNull MaterialTextView chooseRecoveryOptionTitle) {
    this.rootView = rootView;
    this.chooseRecoveryOptionBackButton = chooseRecoveryOptionBackButton;
    this.chooseRecoveryOptionDescription = chooseRecoveryOptionDescription;
    this.chooseRecoveryOptionErrorMessage = chooseRecoveryOptionErrorMessage;
    this.chooseRecoveryOptionHelpMessage = chooseRecoveryOptionHelpMessage;
    this.chooseRecoveryOptionResetPasswordButton = chooseRecoveryOptionResetPasswordButton;
    this.chooseRecoveryOptionSendMagicLinkButton = chooseRecoveryOptionSendMagicLinkButton;
    this.chooseRecoveryOptionTermsPrivacyMessage = chooseRecoveryOptionTermsPrivacyMessage;
    this.chooseRecoveryOptionTitle = chooseRecoveryOptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseRecoveryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the root view to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseRecoveryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching waits for addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_recovery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseRecoveryOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order down to the title, and the error names the first one absent;
      // with the error view and the title both missing, it reports
      // choose_recovery_option_error_message.
      id = R.id.choose_recovery_option_back_button;
      ImageButton chooseRecoveryOptionBackButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionBackButton == null) {
        break missingId;
      }

      id = R.id.choose_recovery_option_description;
      MaterialTextView chooseRecoveryOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionDescription == null) {
        break missingId;
      }

      id = R.id.choose_recovery_option_error_message;
      // The generic lookup casts into the declared type, so a view of the wrong class under this
      // id fails here instead of at the null check.
      MilbComponentErrorMessageView chooseRecoveryOptionErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionErrorMessage == null) {
        break missingId;
      }

      id = R.id.choose_recovery_option_help_message;
      TextView chooseRecoveryOptionHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionHelpMessage == null) {
        break missingId;
      }

      id = R.id.choose_recovery_option_reset_password_button;
      MilbComponentSecondaryButton chooseRecoveryOptionResetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionResetPasswordButton == null) {
        break missingId;
      }

      id = R.id.choose_recovery_option_send_magic_link_button;
      MilbComponentPrimaryButton chooseRecoveryOptionSendMagicLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionSendMagicLinkButton == null) {
        break missingId;
      }

      id = R.id.choose_recovery_option_terms_privacy_message;
      TextView chooseRecoveryOptionTermsPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionTermsPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.choose_recovery_option_title;
      MaterialTextView chooseRecoveryOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseRecoveryOptionTitle == null) {
        break missingId;
      }

      // All eight views are known to be present by this point, and the cast to ConstraintLayout is
      // the only check left that can fail.
      return new FragmentChooseRecoveryOptionBinding((ConstraintLayout) rootView,
          chooseRecoveryOptionBackButton, chooseRecoveryOptionDescription,
          chooseRecoveryOptionErrorMessage, chooseRecoveryOptionHelpMessage,
          chooseRecoveryOptionResetPasswordButton, chooseRecoveryOptionSendMagicLinkButton,
          chooseRecoveryOptionTermsPrivacyMessage, chooseRecoveryOptionTitle);
    }
    // The id still holds the value set just before the failed lookup, so its full resource name
    // explains which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
