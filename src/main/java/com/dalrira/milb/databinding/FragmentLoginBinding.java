/*
 * Binds the fragment_login layout to ten typed child views: back button, title, description, email
 * and password inputs, error and help messages, submit and recovery buttons, and terms text.
 * inflate builds the tree, optionally adds it to a parent and hands the root to bind. bind finds
 * each child by ID in a fixed order and passes all of them to the private constructor. The root is
 * kept as a plain View with no cast, so bind accepts a root of any class. A missing child stops
 * binding with an exception naming its ID.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.MilbComponentErrorMessageView;
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;
import com.dalrira.milb.ui.components.input.MilbComponentPasswordInputView;
import com.dalrira.milb.ui.components.input.MilbComponentTextInputView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot and the constructor work whatever the
   * layout's top element is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton loginAccountRecoveryButton;

  @NonNull
  public final ImageButton loginBackButton;

  @NonNull
  public final MaterialTextView loginDescription;

  /**
   * A custom component view. bind requires it to be present in the layout, and nothing here sets
   * its text or visibility.
   */
  @NonNull
  public final MilbComponentErrorMessageView loginErrorMessage;

  @NonNull
  public final TextView loginHelpMessage;

  /**
   * Email and password use separate custom input classes. Each ID must point at a view of the
   * matching class, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final MilbComponentTextInputView loginInputEmail;

  @NonNull
  public final MilbComponentPasswordInputView loginInputPassword;

  @NonNull
  public final MilbComponentPrimaryButton loginSubmitButton;

  @NonNull
  public final TextView loginTermsPrivacyMessage;

  @NonNull
  public final MaterialTextView loginTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLoginBinding(@NonNull View rootView,
      @NonNull MaterialButton loginAccountRecoveryButton, @NonNull ImageButton loginBackButton,
      @NonNull MaterialTextView loginDescription,
      @NonNull MilbComponentErrorMessageView loginErrorMessage, @NonNull TextView loginHelpMessage,
      @NonNull MilbComponentTextInputView loginInputEmail,
      @NonNull MilbComponentPasswordInputView loginInputPassword,
      @NonNull MilbComponentPrimaryButton loginSubmitButton,
      @NonNull TextView loginTermsPrivacyMessage, @NonNull MaterialTextView loginTitle) {
    this.rootView = rootView;
    this.loginAccountRecoveryButton = loginAccountRecoveryButton;
    this.loginBackButton = loginBackButton;
    this.loginDescription = loginDescription;
    this.loginErrorMessage = loginErrorMessage;
    this.loginHelpMessage = loginHelpMessage;
    this.loginInputEmail = loginInputEmail;
    this.loginInputPassword = loginInputPassword;
    this.loginSubmitButton = loginSubmitButton;
    this.loginTermsPrivacyMessage = loginTermsPrivacyMessage;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and bound. Attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // parent must be non-null whenever this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run from the recovery button to the title in a fixed order, and only the first
    // missing ID is reported. For example, a layout lacking both login_back_button and login_title
    // yields a message naming login_back_button.
    missingId: {
      id = R.id.login_account_recovery_button;
      MaterialButton loginAccountRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountRecoveryButton == null) {
        break missingId;
      }

      id = R.id.login_back_button;
      ImageButton loginBackButton = ViewBindings.findChildViewById(rootView, id);
      if (loginBackButton == null) {
        break missingId;
      }

      id = R.id.login_description;
      MaterialTextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      id = R.id.login_error_message;
      MilbComponentErrorMessageView loginErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorMessage == null) {
        break missingId;
      }

      id = R.id.login_help_message;
      TextView loginHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginHelpMessage == null) {
        break missingId;
      }

      id = R.id.login_input_email;
      MilbComponentTextInputView loginInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginInputEmail == null) {
        break missingId;
      }

      id = R.id.login_input_password;
      MilbComponentPasswordInputView loginInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPassword == null) {
        break missingId;
      }

      id = R.id.login_submit_button;
      MilbComponentPrimaryButton loginSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitButton == null) {
        break missingId;
      }

      id = R.id.login_terms_privacy_message;
      TextView loginTermsPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginTermsPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.login_title;
      MaterialTextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // No cast is needed here because the root is stored as View.
      return new FragmentLoginBinding(rootView, loginAccountRecoveryButton, loginBackButton,
          loginDescription, loginErrorMessage, loginHelpMessage, loginInputEmail,
          loginInputPassword, loginSubmitButton, loginTermsPrivacyMessage, loginTitle);
    }
    // getResourceName expands the integer ID into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
