/*
 * Binds the fragment_magic_link_confirmation layout: a back button, a title, four description
 * views (Order and Text, each numbered 1 and 2), a retry text, and help and terms messages.
 * inflate builds the tree, optionally adds it to a parent, then calls bind. bind looks up the nine
 * children by ID in a fixed order and passes them to the private constructor, together with the
 * root cast to ConstraintLayout. Callers read the public final fields directly. If any child is
 * absent, bind throws a NullPointerException naming the first missing ID instead of returning a
 * binding.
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

public final class FragmentMagicLinkConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton magicLinkConfirmationBackButton;

  /**
   * Each of the four Order and Text description views is looked up separately, and all four must
   * exist for bind to succeed.
   */
  @NonNull
  public final MaterialTextView magicLinkConfirmationDescriptionItemOrder1;

  @NonNull
  public final MaterialTextView magicLinkConfirmationDescriptionItemOrder2;

  @NonNull
  public final MaterialTextView magicLinkConfirmationDescriptionItemText1;

  @NonNull
  public final MaterialTextView magicLinkConfirmationDescriptionItemText2;

  @NonNull
  public final TextView magicLinkConfirmationHelpMessage;

  /**
   * Held as a MaterialTextView rather than a button class, so the layout must use that class, or a
   * subclass of it, under this ID.
   */
  @NonNull
  public final MaterialTextView magicLinkConfirmationRetry;

  @NonNull
  public final TextView magicLinkConfirmationTermsPrivacyMessage;

  @NonNull
  public final MaterialTextView magicLinkConfirmationTitle;

  /**
   * Private; bind is its only caller, so every argument has already been checked for null.
   */
  private FragmentMagicLinkConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton magicLinkConfirmationBackButton,
      @NonNull MaterialTextView magicLinkConfirmationDescriptionItemOrder1,
      @NonNull MaterialTextView magicLinkConfirmationDescriptionItemOrder2,
      @NonNull MaterialTextView magicLinkConfirmationDescriptionItemText1,
      @NonNull MaterialTextView magicLinkConfirmationDescriptionItemText2,
      @NonNull TextView magicLinkConfirmationHelpMessage,
      @NonNull MaterialTextView magicLinkConfirmationRetry,
      @NonNull TextView magicLinkConfirmationTermsPrivacyMessage,
      @NonNull MaterialTextView magicLinkConfirmationTitle) {
    this.rootView = rootView;
    this.magicLinkConfirmationBackButton = magicLinkConfirmationBackButton;
    this.magicLinkConfirmationDescriptionItemOrder1 = magicLinkConfirmationDescriptionItemOrder1;
    this.magicLinkConfirmationDescriptionItemOrder2 = magicLinkConfirmationDescriptionItemOrder2;
    this.magicLinkConfirmationDescriptionItemText1 = magicLinkConfirmationDescriptionItemText1;
    this.magicLinkConfirmationDescriptionItemText2 = magicLinkConfirmationDescriptionItemText2;
    this.magicLinkConfirmationHelpMessage = magicLinkConfirmationHelpMessage;
    this.magicLinkConfirmationRetry = magicLinkConfirmationRetry;
    this.magicLinkConfirmationTermsPrivacyMessage = magicLinkConfirmationTermsPrivacyMessage;
    this.magicLinkConfirmationTitle = magicLinkConfirmationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicLinkConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root neither gets parent layout
    // parameters nor is added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicLinkConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent, which bind
    // needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_magic_link_confirmation, parent, false);
    // Requires a non-null parent when true; addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicLinkConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so an early exit names the view that failed. For
    // example, if the eight earlier views are found but the title is not, the message names
    // magic_link_confirmation_title.
    missingId: {
      id = R.id.magic_link_confirmation_back_button;
      ImageButton magicLinkConfirmationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationBackButton == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_description_item_order_1;
      MaterialTextView magicLinkConfirmationDescriptionItemOrder1 = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationDescriptionItemOrder1 == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_description_item_order_2;
      MaterialTextView magicLinkConfirmationDescriptionItemOrder2 = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationDescriptionItemOrder2 == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_description_item_text_1;
      MaterialTextView magicLinkConfirmationDescriptionItemText1 = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationDescriptionItemText1 == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_description_item_text_2;
      MaterialTextView magicLinkConfirmationDescriptionItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationDescriptionItemText2 == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_help_message;
      TextView magicLinkConfirmationHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationHelpMessage == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_retry;
      MaterialTextView magicLinkConfirmationRetry = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationRetry == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_terms_privacy_message;
      TextView magicLinkConfirmationTermsPrivacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationTermsPrivacyMessage == null) {
        break missingId;
      }

      id = R.id.magic_link_confirmation_title;
      MaterialTextView magicLinkConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (magicLinkConfirmationTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new FragmentMagicLinkConfirmationBinding((ConstraintLayout) rootView,
          magicLinkConfirmationBackButton, magicLinkConfirmationDescriptionItemOrder1,
          magicLinkConfirmationDescriptionItemOrder2, magicLinkConfirmationDescriptionItemText1,
          magicLinkConfirmationDescriptionItemText2, magicLinkConfirmationHelpMessage,
          magicLinkConfirmationRetry, magicLinkConfirmationTermsPrivacyMessage,
          magicLinkConfirmationTitle);
    }
    // Reached only through a break; getResourceName gives the full name of the missing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
