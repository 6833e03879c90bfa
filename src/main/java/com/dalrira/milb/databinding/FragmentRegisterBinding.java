/*
 * Holds typed references to the twelve child views of the registration layout: input fields,
 * buttons, texts, a checkbox and a nested container. Every path into the type runs through bind.
 * bind looks each id up once under the given root and builds the object only when all twelve are
 * present, so callers can use any field without a null check. The root passed in is kept as-is and
 * returned by getRoot.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.dalrira.milb.ui.components.input.MilbComponentPasswordInputView;
import com.dalrira.milb.ui.components.input.MilbComponentTextInputView;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout paywallContainer;

  @NonNull
  public final TextView registerAcknowledgementMessage;

  @NonNull
  public final ImageButton registerBackButton;

  @NonNull
  public final MaterialTextView registerDescription;

  @NonNull
  public final MilbComponentErrorMessageView registerErrorMessage;

  @NonNull
  public final MilbComponentTextInputView registerInputBirthday;

  @NonNull
  public final MilbComponentTextInputView registerInputEmail;

  @NonNull
  public final MilbComponentPasswordInputView registerInputPassword;

  @NonNull
  public final MilbComponentPasswordInputView registerInputPasswordConfirm;

  @NonNull
  public final CheckBox registerNewsletterAndPromotions;

  @NonNull
  public final MilbComponentPrimaryButton registerSubmitButton;

  @NonNull
  public final MaterialTextView registerTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has succeeded.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout paywallContainer,
      @NonNull TextView registerAcknowledgementMessage, @NonNull ImageButton registerBackButton,
      @NonNull MaterialTextView registerDescription,
      @NonNull MilbComponentErrorMessageView registerErrorMessage,
      @NonNull MilbComponentTextInputView registerInputBirthday,
      @NonNull MilbComponentTextInputView registerInputEmail,
      @NonNull MilbComponentPasswordInputView registerInputPassword,
      @NonNull MilbComponentPasswordInputView registerInputPasswordConfirm,
      @NonNull CheckBox registerNewsletterAndPromotions,
      @NonNull MilbComponentPrimaryButton registerSubmitButton,
      @NonNull MaterialTextView registerTitle) {
    this.rootView = rootView;
    this.paywallContainer = paywallContainer;
    this.registerAcknowledgementMessage = registerAcknowledgementMessage;
    this.registerBackButton = registerBackButton;
    this.registerDescription = registerDescription;
    this.registerErrorMessage = registerErrorMessage;
    this.registerInputBirthday = registerInputBirthday;
    this.registerInputEmail = registerInputEmail;
    this.registerInputPassword = registerInputPassword;
    this.registerInputPasswordConfirm = registerInputPasswordConfirm;
    this.registerNewsletterAndPromotions = registerNewsletterAndPromotions;
    this.registerSubmitButton = registerSubmitButton;
    this.registerTitle = registerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, the
    // explicit addView call does it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.paywall_container;
      // ViewBindings.findChildViewById searches the views below rootView, so an id placed on the
      // root itself would not be found.
      ConstraintLayout paywallContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallContainer == null) {
        break missingId;
      }

      id = R.id.register_acknowledgement_message;
      TextView registerAcknowledgementMessage = ViewBindings.findChildViewById(rootView, id);
      if (registerAcknowledgementMessage == null) {
        break missingId;
      }

      id = R.id.register_back_button;
      ImageButton registerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (registerBackButton == null) {
        break missingId;
      }

      id = R.id.register_description;
      MaterialTextView registerDescription = ViewBindings.findChildViewById(rootView, id);
      if (registerDescription == null) {
        break missingId;
      }

      id = R.id.register_error_message;
      MilbComponentErrorMessageView registerErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (registerErrorMessage == null) {
        break missingId;
      }

      // The birthday and email fields share one input view type. The assigned local alone decides
      // which id feeds which field.
      id = R.id.register_input_birthday;
      MilbComponentTextInputView registerInputBirthday = ViewBindings.findChildViewById(rootView, id);
      if (registerInputBirthday == null) {
        break missingId;
      }

      id = R.id.register_input_email;
      MilbComponentTextInputView registerInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerInputEmail == null) {
        break missingId;
      }

      id = R.id.register_input_password;
      MilbComponentPasswordInputView registerInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerInputPassword == null) {
        break missingId;
      }

      id = R.id.register_input_password_confirm;
      MilbComponentPasswordInputView registerInputPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (registerInputPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.register_newsletter_and_promotions;
      CheckBox registerNewsletterAndPromotions = ViewBindings.findChildViewById(rootView, id);
      if (registerNewsletterAndPromotions == null) {
        break missingId;
      }

      id = R.id.register_submit_button;
      MilbComponentPrimaryButton registerSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (registerSubmitButton == null) {
        break missingId;
      }

      id = R.id.register_title;
      MaterialTextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      // Several arguments share a type: the two password inputs, the two text inputs and the two
      // MaterialTextViews. A swapped pair would still compile, so this argument order must follow
      // the constructor's parameter list exactly.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, paywallContainer,
          registerAcknowledgementMessage, registerBackButton, registerDescription,
          registerErrorMessage, registerInputBirthday, registerInputEmail, registerInputPassword,
          registerInputPasswordConfirm, registerNewsletterAndPromotions, registerSubmitButton,
          registerTitle);
    }
    // Only a break reaches this line, and id still holds the last id tried. If the email and title
    // views were both missing, the email id is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
