/*
 * Binds the my-teams settings layout. Both inflate overloads build the tree from
 * R.layout.fragment_settings_my_teams and pass its root to bind. bind finds seven child views by
 * id and stores them with the ConstraintLayout root in final fields. It either returns a binding
 * with every field non-null or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;
import com.dalrira.milb.ui.components.button.MilbComponentPrimaryButton;

public final class FragmentSettingsMyTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton myTeamsBackButton;

  @NonNull
  public final Button myTeamsEditButton;

  @NonNull
  public final TextView myTeamsEmptyText;

  @NonNull
  public final ConstraintLayout myTeamsHeader;

  @NonNull
  public final TextView myTeamsHeaderText;

  @NonNull
  public final RecyclerView myTeamsRecyclerView;

  /**
   * Typed as the app's MilbComponentPrimaryButton. The view at my_teams_submit_button must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MilbComponentPrimaryButton myTeamsSubmitButton;

  private FragmentSettingsMyTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton myTeamsBackButton, @NonNull Button myTeamsEditButton,
      @NonNull TextView myTeamsEmptyText, @NonNull ConstraintLayout myTeamsHeader,
      @NonNull TextView myTeamsHeaderText, @NonNull RecyclerView myTeamsRecyclerView,
      @NonNull MilbComponentPrimaryButton myTeamsSubmitButton) {
    this.rootView = rootView;
    this.myTeamsBackButton = myTeamsBackButton;
    this.myTeamsEditButton = myTeamsEditButton;
    this.myTeamsEmptyText = myTeamsEmptyText;
    this.myTeamsHeader = myTeamsHeader;
    this.myTeamsHeaderText = myTeamsHeaderText;
    this.myTeamsRecyclerView = myTeamsRecyclerView;
    this.myTeamsSubmitButton = myTeamsSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMyTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout attributes yield no layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMyTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // Attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_my_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMyTeamsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, from my_teams_back_button to my_teams_submit_button. The first
    // null breaks to the throw, so at most one missing id is reported per call.
    missingId: {
      id = R.id.my_teams_back_button;
      ImageButton myTeamsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsBackButton == null) {
        break missingId;
      }

      id = R.id.my_teams_edit_button;
      Button myTeamsEditButton = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsEditButton == null) {
        break missingId;
      }

      id = R.id.my_teams_empty_text;
      TextView myTeamsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsEmptyText == null) {
        break missingId;
      }

      id = R.id.my_teams_header;
      ConstraintLayout myTeamsHeader = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsHeader == null) {
        break missingId;
      }

      id = R.id.my_teams_header_text;
      TextView myTeamsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsHeaderText == null) {
        break missingId;
      }

      id = R.id.my_teams_recycler_view;
      RecyclerView myTeamsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_teams_submit_button;
      MilbComponentPrimaryButton myTeamsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsSubmitButton == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentSettingsMyTeamsBinding((ConstraintLayout) rootView, myTeamsBackButton,
          myTeamsEditButton, myTeamsEmptyText, myTeamsHeader, myTeamsHeaderText, myTeamsRecyclerView,
          myTeamsSubmitButton);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
