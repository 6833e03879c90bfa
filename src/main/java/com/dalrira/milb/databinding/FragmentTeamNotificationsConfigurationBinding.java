/*
 * Binds the team notifications configuration layout. inflate builds the tree from
 * R.layout.fragment_team_notifications_configuration and always routes its root through bind. bind
 * resolves seven views by id, including an AppBarLayout and a RecyclerView, and keeps them with
 * the root in final fields. A returned binding has every field set, and any absent id ends bind
 * with a NullPointerException that names it.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalrira.milb.R;

public final class FragmentTeamNotificationsConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final Button backButton;

  /**
   * Typed as plain View, so any widget class at header_separator_line passes bind.
   */
  @NonNull
  public final View headerSeparatorLine;

  /**
   * Separate from backButton above. That field is a Button found by back_button, while this one is
   * a ConstraintLayout found by notifications_back_button, and bind requires both to be present.
   */
  @NonNull
  public final ConstraintLayout notificationsBackButton;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final TextView teamFragmentTitle;

  @NonNull
  public final AppBarLayout teamNotificationsBar;

  private FragmentTeamNotificationsConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrowImageView, @NonNull Button backButton,
      @NonNull View headerSeparatorLine, @NonNull ConstraintLayout notificationsBackButton,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull TextView teamFragmentTitle,
      @NonNull AppBarLayout teamNotificationsBar) {
    this.rootView = rootView;
    this.backArrowImageView = backArrowImageView;
    this.backButton = backButton;
    this.headerSeparatorLine = headerSeparatorLine;
    this.notificationsBackButton = notificationsBackButton;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.teamFragmentTitle = teamFragmentTitle;
    this.teamNotificationsBar = teamNotificationsBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamNotificationsConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params come from the root element's attributes until the
    // caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamNotificationsConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout root and not the parent. The
    // manual attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_notifications_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamNotificationsConfigurationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Ids are checked in the order written, back_arrow_image_view first and team_notifications_bar
    // last. For example, if back_button and team_fragment_title are both absent, only back_button
    // is reported.
    missingId: {
      id = R.id.back_arrow_image_view;
      ImageView backArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImageView == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_separator_line;
      View headerSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparatorLine == null) {
        break missingId;
      }

      id = R.id.notifications_back_button;
      ConstraintLayout notificationsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBackButton == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.team_fragment_title;
      TextView teamFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamFragmentTitle == null) {
        break missingId;
      }

      id = R.id.team_notifications_bar;
      // The found view is cast to AppBarLayout. A view of another class at this id throws
      // ClassCastException instead of taking the missing-id path.
      AppBarLayout teamNotificationsBar = ViewBindings.findChildViewById(rootView, id);
      if (teamNotificationsBar == null) {
        break missingId;
      }

      // rootView is cast here, after every lookup has passed. A root of any other class throws
      // ClassCastException.
      return new FragmentTeamNotificationsConfigurationBinding((ConstraintLayout) rootView,
          backArrowImageView, backButton, headerSeparatorLine, notificationsBackButton,
          notificationsRecyclerView, teamFragmentTitle, teamNotificationsBar);
    }
    // Uses the id left from the failed lookup to name the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
