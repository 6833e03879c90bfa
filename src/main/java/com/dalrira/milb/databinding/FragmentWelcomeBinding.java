/*
 * Wraps the views of the fragment_welcome layout so callers get typed references instead of
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id, stops at the first one that is absent, and otherwise passes
 * them all to the private constructor. The fields are final and set once, so a binding keeps the
 * views it found when it was made. getRoot returns the same ConstraintLayout that
 * welcomeFragmentContainer holds.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalrira.milb.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from the static factories because the constructor is private.
 */
@SuppressWarnings("usage")
public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, whose return type is
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View welcomeBottomCenterAnchor;

  @NonNull
  public final View welcomeCenterAnchor;

  @NonNull
  public final MaterialButton welcomeDirectLoginButton;

  @NonNull
  public final LinearLayout welcomeDirectLoginSection;

  @NonNull
  public final TextView welcomeDirectLoginUser;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout welcomeFragmentContainer;

  @NonNull
  public final MaterialButton welcomeLoginButton;

  @NonNull
  public final TextView welcomeLoginMessage;

  @NonNull
  public final ImageView welcomeLogo;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final CircularProgressIndicator welcomeProgressIndicator;

  @NonNull
  public final TextView welcomeRegisterMessage;

  @NonNull
  public final MaterialButton welcomeSkipButton;

  @NonNull
  public final View welcomeTopCenterAnchor;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what the NonNull
   * annotations on the parameters rely on.
   */
  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View welcomeBottomCenterAnchor, @NonNull View welcomeCenterAnchor,
      @NonNull MaterialButton welcomeDirectLoginButton,
      @NonNull LinearLayout welcomeDirectLoginSection, @NonNull TextView welcomeDirectLoginUser,
      @NonNull ConstraintLayout welcomeFragmentContainer,
      @NonNull MaterialButton welcomeLoginButton, @NonNull TextView welcomeLoginMessage,
      @NonNull ImageView welcomeLogo, @NonNull TextView welcomeMessage,
      @NonNull CircularProgressIndicator welcomeProgressIndicator,
      @NonNull TextView welcomeRegisterMessage, @NonNull MaterialButton welcomeSkipButton,
      @NonNull View welcomeTopCenterAnchor) {
    this.rootView = rootView;
    this.welcomeBottomCenterAnchor = welcomeBottomCenterAnchor;
    this.welcomeCenterAnchor = welcomeCenterAnchor;
    this.welcomeDirectLoginButton = welcomeDirectLoginButton;
    this.welcomeDirectLoginSection = welcomeDirectLoginSection;
    this.welcomeDirectLoginUser = welcomeDirectLoginUser;
    this.welcomeFragmentContainer = welcomeFragmentContainer;
    this.welcomeLoginButton = welcomeLoginButton;
    this.welcomeLoginMessage = welcomeLoginMessage;
    this.welcomeLogo = welcomeLogo;
    this.welcomeMessage = welcomeMessage;
    this.welcomeProgressIndicator = welcomeProgressIndicator;
    this.welcomeRegisterMessage = welcomeRegisterMessage;
    this.welcomeSkipButton = welcomeSkipButton;
    this.welcomeTopCenterAnchor = welcomeTopCenterAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left unattached and inflation has no parent
   * from which to derive layout params.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true; the parent only
    // supplies layout params for the root. Attaching happens separately below, so bind always
    // receives the layout's own root rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that has already been inflated; rootView must be a ConstraintLayout or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    // Each null lookup breaks out past the return, leaving id set to the missing view's id.
    // Lookups run in field order, so if both welcome_logo and welcome_skip_button were absent, id
    // would hold welcome_logo's id and only that one would be reported.
    missingId: {
      id = R.id.welcome_bottom_center_anchor;
      // findChildViewById searches beneath rootView rather than matching rootView itself, which is
      // why the root is handled separately further down.
      View welcomeBottomCenterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBottomCenterAnchor == null) {
        break missingId;
      }

      id = R.id.welcome_center_anchor;
      View welcomeCenterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCenterAnchor == null) {
        break missingId;
      }

      id = R.id.welcome_direct_login_button;
      MaterialButton welcomeDirectLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDirectLoginButton == null) {
        break missingId;
      }

      id = R.id.welcome_direct_login_section;
      LinearLayout welcomeDirectLoginSection = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDirectLoginSection == null) {
        break missingId;
      }

      id = R.id.welcome_direct_login_user;
      TextView welcomeDirectLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDirectLoginUser == null) {
        break missingId;
      }

      // The root needs no lookup and no null check; it is cast directly and reused for both the
      // private root and welcomeFragmentContainer.
      ConstraintLayout welcomeFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.welcome_login_button;
      MaterialButton welcomeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLoginButton == null) {
        break missingId;
      }

      id = R.id.welcome_login_message;
      TextView welcomeLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLoginMessage == null) {
        break missingId;
      }

      id = R.id.welcome_logo;
      ImageView welcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogo == null) {
        break missingId;
      }

      id = R.id.welcome_message;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.welcome_progress_indicator;
      CircularProgressIndicator welcomeProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (welcomeProgressIndicator == null) {
        break missingId;
      }

      id = R.id.welcome_register_message;
      TextView welcomeRegisterMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRegisterMessage == null) {
        break missingId;
      }

      id = R.id.welcome_skip_button;
      MaterialButton welcomeSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSkipButton == null) {
        break missingId;
      }

      id = R.id.welcome_top_center_anchor;
      View welcomeTopCenterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTopCenterAnchor == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups have succeeded.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, welcomeBottomCenterAnchor,
          welcomeCenterAnchor, welcomeDirectLoginButton, welcomeDirectLoginSection,
          welcomeDirectLoginUser, welcomeFragmentContainer, welcomeLoginButton, welcomeLoginMessage,
          welcomeLogo, welcomeMessage, welcomeProgressIndicator, welcomeRegisterMessage,
          welcomeSkipButton, welcomeTopCenterAnchor);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, such as
    // com.dalrira.milb:id/welcome_logo, so the message names the entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
