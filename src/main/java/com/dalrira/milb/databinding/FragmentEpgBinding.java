/*
 * Gives typed access to nine views of the fragment_epg layout. The inflate overloads build the
 * layout without letting the inflater attach it, and add it to the parent themselves when asked.
 * They then pass the root to bind, which looks up each required child by id and throws at the
 * first one it cannot find, so a returned binding never holds a null view.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalrira.milb.R;

/**
 * Every field is final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button daiTestStream;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final Toolbar dateToolbar;

  @NonNull
  public final TextView emptyLabelView;

  @NonNull
  public final Button epgLeagueButton;

  @NonNull
  public final RecyclerView epgRecyclerView;

  @NonNull
  public final Toolbar leagueToolbar;

  @NonNull
  public final LinearProgressIndicator progressHorizontal;

  /**
   * Private, so bind is the only way in, and each argument has passed a null check before it gets
   * here.
   */
  private FragmentEpgBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull Button daiTestStream, @NonNull Button dateButton, @NonNull Toolbar dateToolbar,
      @NonNull TextView emptyLabelView, @NonNull Button epgLeagueButton,
      @NonNull RecyclerView epgRecyclerView, @NonNull Toolbar leagueToolbar,
      @NonNull LinearProgressIndicator progressHorizontal) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.daiTestStream = daiTestStream;
    this.dateButton = dateButton;
    this.dateToolbar = dateToolbar;
    this.emptyLabelView = emptyLabelView;
    this.epgLeagueButton = epgLeagueButton;
    this.epgRecyclerView = epgRecyclerView;
    this.leagueToolbar = leagueToolbar;
    this.progressHorizontal = progressHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attaching
    // is left to the next step. When attachToParent is true the parent must not be null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    // Tracks the id of the first missing child view for the error message.
    int id;
    // Each break skips the return and falls through to the throw below, and the block can end only
    // by return or break.
    missingId: {
      id = R.id.back_button;
      // Lookups run in a fixed order, so only the first absent view is reported: if date_button
      // and league_toolbar were both missing, the message would name date_button.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dai_test_stream;
      Button daiTestStream = ViewBindings.findChildViewById(rootView, id);
      if (daiTestStream == null) {
        break missingId;
      }

      id = R.id.date_button;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.date_toolbar;
      Toolbar dateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dateToolbar == null) {
        break missingId;
      }

      id = R.id.empty_label_view;
      TextView emptyLabelView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabelView == null) {
        break missingId;
      }

      id = R.id.epg_league_button;
      Button epgLeagueButton = ViewBindings.findChildViewById(rootView, id);
      if (epgLeagueButton == null) {
        break missingId;
      }

      id = R.id.epg_recyclerView;
      RecyclerView epgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epgRecyclerView == null) {
        break missingId;
      }

      id = R.id.league_toolbar;
      Toolbar leagueToolbar = ViewBindings.findChildViewById(rootView, id);
      if (leagueToolbar == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      LinearProgressIndicator progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      // The root itself is cast, so bind must be given the layout's top-level ConstraintLayout,
      // and any other view type makes this cast throw ClassCastException.
      return new FragmentEpgBinding((ConstraintLayout) rootView, backButton, daiTestStream,
          dateButton, dateToolbar, emptyLabelView, epgLeagueButton, epgRecyclerView, leagueToolbar,
          progressHorizontal);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/date_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
