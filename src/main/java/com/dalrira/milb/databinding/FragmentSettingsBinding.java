/*
 * Binds the settings layout. Both inflate overloads build the view tree from
 * R.layout.fragment_settings and pass its root to bind. bind looks up nineteen child views by id
 * and stores them, along with the ConstraintLayout root, in final fields. bind either returns an
 * instance whose fields are all non-null or throws, so callers never need null checks on them.
 * getRoot exposes the root so the caller can place it in the UI.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;

/**
 * Holds references to views that already exist in the inflated tree and creates none itself, so
 * each field points into the view hierarchy that getRoot returns.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The same object bind received, kept under the narrower ConstraintLayout type. It is private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept apart from settingsDirectLoginSection below. This field is found by direct_login_section
   * and typed as ConstraintLayout, while the other is found by settings_direct_login_section and
   * typed as LinearLayout, so the two must not be swapped when editing the layout or this class.
   */
  @NonNull
  public final ConstraintLayout directLoginSection;

  @NonNull
  public final ImageButton settingsBackButton;

  @NonNull
  public final MaterialButton settingsButtonLogOut;

  @NonNull
  public final MaterialButton settingsDirectLoginButton;

  @NonNull
  public final LinearLayout settingsDirectLoginSection;

  @NonNull
  public final TextView settingsDirectLoginUser;

  @NonNull
  public final TextView settingsHeaderText;

  @NonNull
  public final CircularProgressIndicator settingsLoadingIndicator;

  @NonNull
  public final MaterialButton settingsLogInButton;

  @NonNull
  public final ConstraintLayout settingsLogInLayout;

  /**
   * Typed as MaterialTextView rather than TextView, matching the cast bind applies to the lookup
   * result. If the widget at this id were a plain TextView, bind would fail with
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView settingsLoggedInMessage;

  @NonNull
  public final MaterialTextView settingsLoggedInUserEmailText;

  @NonNull
  public final TextView settingsPreferencesHeader;

  @NonNull
  public final TextView settingsPrefilledLoginMessage;

  @NonNull
  public final TextView settingsPrefilledRegisterMessage;

  @NonNull
  public final RecyclerView settingsRecyclerview;

  @NonNull
  public final TextView settingsRegisterMessage;

  /**
   * Typed only as View, so any widget class at settings_separator_line passes bind.
   */
  @NonNull
  public final View settingsSeparatorLine;

  @NonNull
  public final ConstraintLayout settingsToolbar;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it is
   * non-null. The constructor itself checks nothing and only stores.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout directLoginSection, @NonNull ImageButton settingsBackButton,
      @NonNull MaterialButton settingsButtonLogOut, @NonNull MaterialButton settingsDirectLoginButton,
      @NonNull LinearLayout settingsDirectLoginSection, @NonNull TextView settingsDirectLoginUser,
      @NonNull TextView settingsHeaderText, @NonNull CircularProgressIndicator settingsLoadingIndicator,
      @NonNull MaterialButton settingsLogInButton, @NonNull ConstraintLayout settingsLogInLayout,
      @NonNull MaterialTextView settingsLoggedInMessage,
      @NonNull MaterialTextView settingsLoggedInUserEmailText,
      @NonNull TextView settingsPreferencesHeader,
      @NonNull TextView settingsPrefilledLoginMessage,
      @NonNull TextView settingsPrefilledRegisterMessage,
      @NonNull RecyclerView settingsRecyclerview, @NonNull TextView settingsRegisterMessage,
      @NonNull View settingsSeparatorLine, @NonNull ConstraintLayout settingsToolbar) {
    this.rootView = rootView;
    this.directLoginSection = directLoginSection;
    this.settingsBackButton = settingsBackButton;
    this.settingsButtonLogOut = settingsButtonLogOut;
    this.settingsDirectLoginButton = settingsDirectLoginButton;
    this.settingsDirectLoginSection = settingsDirectLoginSection;
    this.settingsDirectLoginUser = settingsDirectLoginUser;
    this.settingsHeaderText = settingsHeaderText;
    this.settingsLoadingIndicator = settingsLoadingIndicator;
    this.settingsLogInButton = settingsLogInButton;
    this.settingsLogInLayout = settingsLogInLayout;
    this.settingsLoggedInMessage = settingsLoggedInMessage;
    this.settingsLoggedInUserEmailText = settingsLoggedInUserEmailText;
    this.settingsPreferencesHeader = settingsPreferencesHeader;
    this.settingsPrefilledLoginMessage = settingsPrefilledLoginMessage;
    this.settingsPrefilledRegisterMessage = settingsPrefilledRegisterMessage;
    this.settingsRecyclerview = settingsRecyclerview;
    this.settingsRegisterMessage = settingsRegisterMessage;
    this.settingsSeparatorLine = settingsSeparatorLine;
    this.settingsToolbar = settingsToolbar;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, meeting ViewBinding's contract with a
   * narrower return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params from the root element's layout
    // attributes. Params are settled only when a caller later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params of the parent's type, but
    // attachToRoot is always false. With true, inflate would return the parent instead of the
    // layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly. For example, inflate(inflater, null, true) throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView is a ConstraintLayout containing all nineteen ids. Lookups run in
   * the order written, so when several views are absent only the first in that order is reported.
   * For example, if settings_back_button and settings_toolbar are both missing, only
   * settings_back_button is named.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. The only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.direct_login_section;
      // findChildViewById searches the views under rootView, and its generic result is cast to the
      // declared local type. A view that has this id but a different class therefore fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout directLoginSection = ViewBindings.findChildViewById(rootView, id);
      if (directLoginSection == null) {
        break missingId;
      }

      id = R.id.settings_back_button;
      ImageButton settingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackButton == null) {
        break missingId;
      }

      id = R.id.settings_button_log_out;
      MaterialButton settingsButtonLogOut = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonLogOut == null) {
        break missingId;
      }

      id = R.id.settings_direct_login_button;
      MaterialButton settingsDirectLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsDirectLoginButton == null) {
        break missingId;
      }

      id = R.id.settings_direct_login_section;
      LinearLayout settingsDirectLoginSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsDirectLoginSection == null) {
        break missingId;
      }

      id = R.id.settings_direct_login_user;
      TextView settingsDirectLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (settingsDirectLoginUser == null) {
        break missingId;
      }

      id = R.id.settings_header_text;
      TextView settingsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderText == null) {
        break missingId;
      }

      id = R.id.settings_loading_indicator;
      CircularProgressIndicator settingsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.settings_log_in_button;
      MaterialButton settingsLogInButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogInButton == null) {
        break missingId;
      }

      id = R.id.settings_log_in_layout;
      ConstraintLayout settingsLogInLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogInLayout == null) {
        break missingId;
      }

      id = R.id.settings_logged_in_message;
      MaterialTextView settingsLoggedInMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoggedInMessage == null) {
        break missingId;
      }

      id = R.id.settings_logged_in_user_email_text;
      MaterialTextView settingsLoggedInUserEmailText = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoggedInUserEmailText == null) {
        break missingId;
      }

      id = R.id.settings_preferences_header;
      TextView settingsPreferencesHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsPreferencesHeader == null) {
        break missingId;
      }

      id = R.id.settings_prefilled_login_message;
      TextView settingsPrefilledLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrefilledLoginMessage == null) {
        break missingId;
      }

      id = R.id.settings_prefilled_register_message;
      TextView settingsPrefilledRegisterMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrefilledRegisterMessage == null) {
        break missingId;
      }

      id = R.id.settings_recyclerview;
      RecyclerView settingsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerview == null) {
        break missingId;
      }

      id = R.id.settings_register_message;
      TextView settingsRegisterMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsRegisterMessage == null) {
        break missingId;
      }

      id = R.id.settings_separator_line;
      View settingsSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (settingsSeparatorLine == null) {
        break missingId;
      }

      // This is the last lookup, so getting past this check means all nineteen views were found.
      id = R.id.settings_toolbar;
      ConstraintLayout settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has passed. A root of any other class
      // throws ClassCastException at this point.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, directLoginSection,
          settingsBackButton, settingsButtonLogOut, settingsDirectLoginButton,
          settingsDirectLoginSection, settingsDirectLoginUser, settingsHeaderText,
          settingsLoadingIndicator, settingsLogInButton, settingsLogInLayout,
          settingsLoggedInMessage, settingsLoggedInUserEmailText, settingsPreferencesHeader,
          settingsPrefilledLoginMessage, settingsPrefilledRegisterMessage, settingsRecyclerview,
          settingsRegisterMessage, settingsSeparatorLine, settingsToolbar);
    }
    // id still holds the value set before the failed lookup, so getResourceName gives the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
