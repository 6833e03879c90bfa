/*
 * Holds typed references to the parts of a bottom navigation view and builds them from the
 * view_bottom_navigation_custom layout. inflate adds that layout's views into a caller-supplied
 * parent and hands the parent to bind. bind looks up eighteen child views by ID: six
 * ConstraintLayout containers, six ImageViews and six TextViews, one of each per name suffix. bind
 * either returns a binding that holds all eighteen plus the root, or throws naming the first ID it
 * could not find, so a partial binding never exists. Every field is final and set once in the
 * private constructor, so a binding shows the view tree as it was when bound.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

/**
 * Implements ViewBinding so callers can reach the root through getRoot; here that root is the
 * parent given to inflate, or whatever view was passed to bind.
 */
public final class ViewBottomNavigationCustomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The destination*Flow, imageView* and labelView* fields share the suffixes Home, More, News,
   * Score, Standings and Stats; that naming is the only link between them that this class holds.
   */
  @NonNull
  public final ConstraintLayout destinationHomeFlow;

  @NonNull
  public final ConstraintLayout destinationMoreFlow;

  @NonNull
  public final ConstraintLayout destinationNewsFlow;

  @NonNull
  public final ConstraintLayout destinationScoreFlow;

  @NonNull
  public final ConstraintLayout destinationStandingsFlow;

  @NonNull
  public final ConstraintLayout destinationStatsFlow;

  @NonNull
  public final ImageView imageViewHome;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewNews;

  @NonNull
  public final ImageView imageViewScore;

  @NonNull
  public final ImageView imageViewStandings;

  @NonNull
  public final ImageView imageViewStats;

  @NonNull
  public final TextView labelViewHome;

  @NonNull
  public final TextView labelViewMore;

  @NonNull
  public final TextView labelViewNews;

  @NonNull
  public final TextView labelViewScore;

  @NonNull
  public final TextView labelViewStandings;

  @NonNull
  public final TextView labelViewStats;

  /**
   * Private so instances come only from bind, after every argument has been found non-null. The
   * parameter order matches both the field order and the call in bind, so adding a view means
   * changing all three together.
   */
  private ViewBottomNavigationCustomBinding(@NonNull View rootView,
      @NonNull ConstraintLayout destinationHomeFlow, @NonNull ConstraintLayout destinationMoreFlow,
      @NonNull ConstraintLayout destinationNewsFlow, @NonNull ConstraintLayout destinationScoreFlow,
      @NonNull ConstraintLayout destinationStandingsFlow,
      @NonNull ConstraintLayout destinationStatsFlow, @NonNull ImageView imageViewHome,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewNews,
      @NonNull ImageView imageViewScore, @NonNull ImageView imageViewStandings,
      @NonNull ImageView imageViewStats, @NonNull TextView labelViewHome,
      @NonNull TextView labelViewMore, @NonNull TextView labelViewNews,
      @NonNull TextView labelViewScore, @NonNull TextView labelViewStandings,
      @NonNull TextView labelViewStats) {
    this.rootView = rootView;
    this.destinationHomeFlow = destinationHomeFlow;
    this.destinationMoreFlow = destinationMoreFlow;
    this.destinationNewsFlow = destinationNewsFlow;
    this.destinationScoreFlow = destinationScoreFlow;
    this.destinationStandingsFlow = destinationStandingsFlow;
    this.destinationStatsFlow = destinationStatsFlow;
    this.imageViewHome = imageViewHome;
    this.imageViewMore = imageViewMore;
    this.imageViewNews = imageViewNews;
    this.imageViewScore = imageViewScore;
    this.imageViewStandings = imageViewStandings;
    this.imageViewStats = imageViewStats;
    this.labelViewHome = labelViewHome;
    this.labelViewMore = labelViewMore;
    this.labelViewNews = labelViewNews;
    this.labelViewScore = labelViewScore;
    this.labelViewStandings = labelViewStandings;
    this.labelViewStats = labelViewStats;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent: the two-argument LayoutInflater.inflate attaches the layout to a non-null
   * root, and that parent then becomes the view bind searches and getRoot returns. There is no
   * overload without a parent and no attachToParent flag.
   */
  @NonNull
  public static ViewBottomNavigationCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is @NonNull, so a null parent fails at once with the
    // message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bottom_navigation_custom, parent);
    // Binds the parent rather than the value inflate returns, so the IDs are searched among all of
    // parent's descendants, including views that were there before this layout was added.
    return bind(parent);
  }

  @NonNull
  public static ViewBottomNavigationCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labeled block with id still holding that
    // lookup's ID, which skips the constructor call and falls through to the exception.
    missingId: {
      // Lookups run in a fixed order (containers, then icons, then labels), so only the first
      // missing view is reported. For example, if image_view_home and label_view_home are both
      // absent, the six container lookups succeed and the block exits with id equal to
      // R.id.image_view_home.
      id = R.id.destination_home_flow;
      ConstraintLayout destinationHomeFlow = ViewBindings.findChildViewById(rootView, id);
      if (destinationHomeFlow == null) {
        break missingId;
      }

      id = R.id.destination_more_flow;
      ConstraintLayout destinationMoreFlow = ViewBindings.findChildViewById(rootView, id);
      if (destinationMoreFlow == null) {
        break missingId;
      }

      id = R.id.destination_news_flow;
      ConstraintLayout destinationNewsFlow = ViewBindings.findChildViewById(rootView, id);
      if (destinationNewsFlow == null) {
        break missingId;
      }

      id = R.id.destination_score_flow;
      ConstraintLayout destinationScoreFlow = ViewBindings.findChildViewById(rootView, id);
      if (destinationScoreFlow == null) {
        break missingId;
      }

      id = R.id.destination_standings_flow;
      ConstraintLayout destinationStandingsFlow = ViewBindings.findChildViewById(rootView, id);
      if (destinationStandingsFlow == null) {
        break missingId;
      }

      id = R.id.destination_stats_flow;
      ConstraintLayout destinationStatsFlow = ViewBindings.findChildViewById(rootView, id);
      if (destinationStatsFlow == null) {
        break missingId;
      }

      id = R.id.image_view_home;
      ImageView imageViewHome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHome == null) {
        break missingId;
      }

      id = R.id.image_view_more;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.image_view_news;
      ImageView imageViewNews = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNews == null) {
        break missingId;
      }

      id = R.id.image_view_score;
      ImageView imageViewScore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScore == null) {
        break missingId;
      }

      id = R.id.image_view_standings;
      ImageView imageViewStandings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStandings == null) {
        break missingId;
      }

      id = R.id.image_view_stats;
      ImageView imageViewStats = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStats == null) {
        break missingId;
      }

      id = R.id.label_view_home;
      TextView labelViewHome = ViewBindings.findChildViewById(rootView, id);
      if (labelViewHome == null) {
        break missingId;
      }

      id = R.id.label_view_more;
      TextView labelViewMore = ViewBindings.findChildViewById(rootView, id);
      if (labelViewMore == null) {
        break missingId;
      }

      id = R.id.label_view_news;
      TextView labelViewNews = ViewBindings.findChildViewById(rootView, id);
      if (labelViewNews == null) {
        break missingId;
      }

      id = R.id.label_view_score;
      TextView labelViewScore = ViewBindings.findChildViewById(rootView, id);
      if (labelViewScore == null) {
        break missingId;
      }

      id = R.id.label_view_standings;
      TextView labelViewStandings = ViewBindings.findChildViewById(rootView, id);
      if (labelViewStandings == null) {
        break missingId;
      }

      id = R.id.label_view_stats;
      TextView labelViewStats = ViewBindings.findChildViewById(rootView, id);
      if (labelViewStats == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every @NonNull field gets a
      // real view.
      return new ViewBottomNavigationCustomBinding(rootView, destinationHomeFlow, destinationMoreFlow,
          destinationNewsFlow, destinationScoreFlow, destinationStandingsFlow,
          destinationStatsFlow, imageViewHome, imageViewMore, imageViewNews, imageViewScore,
          imageViewStandings, imageViewStats, labelViewHome, labelViewMore, labelViewNews,
          labelViewScore, labelViewStandings, labelViewStats);
    }
    // getResourceName turns the int ID into a package:type/entry string, for example one ending in
    // id/image_view_home, so the message names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
