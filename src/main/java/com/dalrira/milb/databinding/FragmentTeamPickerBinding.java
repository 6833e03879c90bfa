/*
 * Binds the team picker layout. inflate builds the tree from R.layout.fragment_team_picker and
 * passes its root to bind. bind finds six views, among them a ViewPager2, a TabLayout, a
 * CircularProgressIndicator and a MilbComponentPrimaryButton, and stores them with the
 * ConstraintLayout root in final fields. bind throws naming the first missing id, so a returned
 * binding has all fields non-null.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;

public final class FragmentTeamPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout teamPickerContent;

  @NonNull
  public final MilbComponentPrimaryButton teamPickerNextButton;

  @NonNull
  public final ViewPager2 teamPickerPager;

  @NonNull
  public final CircularProgressIndicator teamPickerProgressIndicator;

  @NonNull
  public final TabLayout teamPickerTabs;

  /**
   * Typed as plain View, so any widget class at team_picker_tabs_underliner passes bind.
   */
  @NonNull
  public final View teamPickerTabsUnderliner;

  private FragmentTeamPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout teamPickerContent,
      @NonNull MilbComponentPrimaryButton teamPickerNextButton, @NonNull ViewPager2 teamPickerPager,
      @NonNull CircularProgressIndicator teamPickerProgressIndicator,
      @NonNull TabLayout teamPickerTabs, @NonNull View teamPickerTabsUnderliner) {
    this.rootView = rootView;
    this.teamPickerContent = teamPickerContent;
    this.teamPickerNextButton = teamPickerNextButton;
    this.teamPickerPager = teamPickerPager;
    this.teamPickerProgressIndicator = teamPickerProgressIndicator;
    this.teamPickerTabs = teamPickerTabs;
    this.teamPickerTabsUnderliner = teamPickerTabsUnderliner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout attributes produce no layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. The attach below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamPickerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, team_picker_content first and team_picker_tabs_underliner
    // last. For example, if team_picker_pager and team_picker_tabs are both absent, only
    // team_picker_pager is reported.
    missingId: {
      id = R.id.team_picker_content;
      ConstraintLayout teamPickerContent = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerContent == null) {
        break missingId;
      }

      id = R.id.team_picker_next_button;
      // The lookup result is cast to the app's MilbComponentPrimaryButton. A view of another class
      // at this id throws ClassCastException rather than breaking to the missing-id path.
      MilbComponentPrimaryButton teamPickerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerNextButton == null) {
        break missingId;
      }

      id = R.id.team_picker_pager;
      ViewPager2 teamPickerPager = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerPager == null) {
        break missingId;
      }

      id = R.id.team_picker_progress_indicator;
      CircularProgressIndicator teamPickerProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerProgressIndicator == null) {
        break missingId;
      }

      id = R.id.team_picker_tabs;
      TabLayout teamPickerTabs = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerTabs == null) {
        break missingId;
      }

      id = R.id.team_picker_tabs_underliner;
      View teamPickerTabsUnderliner = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerTabsUnderliner == null) {
        break missingId;
      }

      // rootView is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentTeamPickerBinding((ConstraintLayout) rootView, teamPickerContent,
          teamPickerNextButton, teamPickerPager, teamPickerProgressIndicator, teamPickerTabs,
          teamPickerTabsUnderliner);
    }
    // Resolves the id of the failed lookup to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
