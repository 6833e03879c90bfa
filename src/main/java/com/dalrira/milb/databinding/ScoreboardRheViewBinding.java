/*
 * Gives typed, final references to every view the scoreboard_rhe_view layout must contain, so
 * callers can fill in the scoreboard without their own id lookups. The static inflate overloads
 * build the view tree from that layout and pass its root to bind. bind finds each required child
 * by id in a fixed order and hands them, with the root, to the private constructor. If any child
 * is absent, bind throws rather than returning a partly filled object, so every field of a
 * returned instance is non-null. The root must be a ConstraintLayout, since bind casts it to one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrira.milb.R;

/**
 * Instances are immutable holders: all fields are final and set once by the constructor, and only
 * bind creates them, so each instance matches one view tree.
 */
public final class ScoreboardRheViewBinding implements ViewBinding {
  /**
   * The view that bind received, kept for getRoot; it is the same object as
   * scoreboardRheContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by gameday_button, the first id that bind checks, so if it is absent the error names it
   * even when later views are absent too.
   */
  @NonNull
  public final Button gamedayButton;

  @NonNull
  public final TextView scoreboardAwayteamRecord;

  @NonNull
  public final TextView scoreboardAwayteamTitle;

  /**
   * The three Guideline fields are found and required like the visible views, so removing any of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline scoreboardCompletedAwayGuideline;

  @NonNull
  public final ConstraintLayout scoreboardCompletedAwayInfo;

  @NonNull
  public final ImageView scoreboardCompletedAwayLogo;

  @NonNull
  public final ConstraintLayout scoreboardCompletedAwayRow;

  /**
   * Declared as a plain View, so bind accepts any view class under scoreboard_completed_break.
   */
  @NonNull
  public final View scoreboardCompletedBreak;

  @NonNull
  public final ConstraintLayout scoreboardCompletedHeader;

  @NonNull
  public final Guideline scoreboardCompletedHomeGuideline;

  @NonNull
  public final ConstraintLayout scoreboardCompletedHomeInfo;

  @NonNull
  public final ImageView scoreboardCompletedHomeLogo;

  @NonNull
  public final ConstraintLayout scoreboardCompletedHomeRow;

  @NonNull
  public final Guideline scoreboardCompletedRheGuideline;

  /**
   * Each team has its own runs, hits and errors TextViews, and three more follow without a team in
   * their names; bind requires all nine.
   */
  @NonNull
  public final TextView scoreboardGameAwayErrors;

  @NonNull
  public final TextView scoreboardGameAwayHits;

  @NonNull
  public final TextView scoreboardGameAwayRuns;

  @NonNull
  public final TextView scoreboardGameErrors;

  @NonNull
  public final TextView scoreboardGameHits;

  @NonNull
  public final TextView scoreboardGameHomeErrors;

  @NonNull
  public final TextView scoreboardGameHomeHits;

  @NonNull
  public final TextView scoreboardGameHomeRuns;

  @NonNull
  public final TextView scoreboardGameRuns;

  @NonNull
  public final TextView scoreboardGameTitle;

  @NonNull
  public final TextView scoreboardHometeamRecord;

  @NonNull
  public final TextView scoreboardHometeamTitle;

  /**
   * Not looked up by id: bind sets it to the root itself, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout scoreboardRheContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor stores each reference without further checks.
   */
  private ScoreboardRheViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gamedayButton, @NonNull TextView scoreboardAwayteamRecord,
      @NonNull TextView scoreboardAwayteamTitle,
      @NonNull Guideline scoreboardCompletedAwayGuideline,
      @NonNull ConstraintLayout scoreboardCompletedAwayInfo,
      @NonNull ImageView scoreboardCompletedAwayLogo,
      @NonNull ConstraintLayout scoreboardCompletedAwayRow, @NonNull View scoreboardCompletedBreak,
      @NonNull ConstraintLayout scoreboardCompletedHeader,
      @NonNull Guideline scoreboardCompletedHomeGuideline,
      @NonNull ConstraintLayout scoreboardCompletedHomeInfo,
      @NonNull ImageView scoreboardCompletedHomeLogo,
      @NonNull ConstraintLayout scoreboardCompletedHomeRow,
      @NonNull Guideline scoreboardCompletedRheGuideline, @NonNull TextView scoreboardGameAwayErrors,
      @NonNull TextView scoreboardGameAwayHits, @NonNull TextView scoreboardGameAwayRuns,
      @NonNull TextView scoreboardGameErrors, @NonNull TextView scoreboardGameHits,
      @NonNull TextView scoreboardGameHomeErrors, @NonNull TextView scoreboardGameHomeHits,
      @NonNull TextView scoreboardGameHomeRuns, @NonNull TextView scoreboardGameRuns,
      @NonNull TextView scoreboardGameTitle, @NonNull TextView scoreboardHometeamRecord,
      @NonNull TextView scoreboardHometeamTitle,
      @NonNull ConstraintLayout scoreboardRheContainer) {
    this.rootView = rootView;
    this.gamedayButton = gamedayButton;
    this.scoreboardAwayteamRecord = scoreboardAwayteamRecord;
    this.scoreboardAwayteamTitle = scoreboardAwayteamTitle;
    this.scoreboardCompletedAwayGuideline = scoreboardCompletedAwayGuideline;
    this.scoreboardCompletedAwayInfo = scoreboardCompletedAwayInfo;
    this.scoreboardCompletedAwayLogo = scoreboardCompletedAwayLogo;
    this.scoreboardCompletedAwayRow = scoreboardCompletedAwayRow;
    this.scoreboardCompletedBreak = scoreboardCompletedBreak;
    this.scoreboardCompletedHeader = scoreboardCompletedHeader;
    this.scoreboardCompletedHomeGuideline = scoreboardCompletedHomeGuideline;
    this.scoreboardCompletedHomeInfo = scoreboardCompletedHomeInfo;
    this.scoreboardCompletedHomeLogo = scoreboardCompletedHomeLogo;
    this.scoreboardCompletedHomeRow = scoreboardCompletedHomeRow;
    this.scoreboardCompletedRheGuideline = scoreboardCompletedRheGuideline;
    this.scoreboardGameAwayErrors = scoreboardGameAwayErrors;
    this.scoreboardGameAwayHits = scoreboardGameAwayHits;
    this.scoreboardGameAwayRuns = scoreboardGameAwayRuns;
    this.scoreboardGameErrors = scoreboardGameErrors;
    this.scoreboardGameHits = scoreboardGameHits;
    this.scoreboardGameHomeErrors = scoreboardGameHomeErrors;
    this.scoreboardGameHomeHits = scoreboardGameHomeHits;
    this.scoreboardGameHomeRuns = scoreboardGameHomeRuns;
    this.scoreboardGameRuns = scoreboardGameRuns;
    this.scoreboardGameTitle = scoreboardGameTitle;
    this.scoreboardHometeamRecord = scoreboardHometeamRecord;
    this.scoreboardHometeamTitle = scoreboardHometeamTitle;
    this.scoreboardRheContainer = scoreboardRheContainer;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout; after inflate, this is the top
   * view of the new tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root is created detached and its layout_ attributes are not
   * turned into layout params; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ScoreboardRheViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly; a null parent with false behaves like the one-argument overload.
   */
  @NonNull
  public static ScoreboardRheViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params of the parent's type
    // from the root's layout_ attributes; false stops the inflater from attaching, which is left
    // to the step below.
    View root = inflater.inflate(R.layout.scoreboard_rhe_view, parent, false);
    // Attaching here rather than through the inflater keeps root as the inflated view itself; if
    // the inflater attached it, inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is absent the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. It throws
   * NullPointerException naming the first absent id, and ClassCastException if the root is not a
   * ConstraintLayout or a found view does not match its field's type.
   */
  @NonNull
  public static ScoreboardRheViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed; for example,
      // if scoreboard_awayteam_title is absent, the first two checks pass, the third breaks, and
      // the message names scoreboard_awayteam_title.
      id = R.id.gameday_button;
      // findChildViewById is generic over the target type, so this assignment casts the found view
      // to Button; a view of another class under this id throws ClassCastException here instead of
      // yielding null.
      Button gamedayButton = ViewBindings.findChildViewById(rootView, id);
      if (gamedayButton == null) {
        break missingId;
      }

      id = R.id.scoreboard_awayteam_record;
      TextView scoreboardAwayteamRecord = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardAwayteamRecord == null) {
        break missingId;
      }

      id = R.id.scoreboard_awayteam_title;
      TextView scoreboardAwayteamTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardAwayteamTitle == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_away_guideline;
      Guideline scoreboardCompletedAwayGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedAwayGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_away_info;
      ConstraintLayout scoreboardCompletedAwayInfo = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedAwayInfo == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_away_logo;
      ImageView scoreboardCompletedAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedAwayLogo == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_away_row;
      ConstraintLayout scoreboardCompletedAwayRow = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedAwayRow == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_break;
      View scoreboardCompletedBreak = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedBreak == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_header;
      ConstraintLayout scoreboardCompletedHeader = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedHeader == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_home_guideline;
      Guideline scoreboardCompletedHomeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedHomeGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_home_info;
      ConstraintLayout scoreboardCompletedHomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedHomeInfo == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_home_logo;
      ImageView scoreboardCompletedHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedHomeLogo == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_home_row;
      ConstraintLayout scoreboardCompletedHomeRow = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedHomeRow == null) {
        break missingId;
      }

      id = R.id.scoreboard_completed_rhe_guideline;
      Guideline scoreboardCompletedRheGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardCompletedRheGuideline == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_away_errors;
      TextView scoreboardGameAwayErrors = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameAwayErrors == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_away_hits;
      TextView scoreboardGameAwayHits = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameAwayHits == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_away_runs;
      TextView scoreboardGameAwayRuns = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameAwayRuns == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_errors;
      TextView scoreboardGameErrors = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameErrors == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_hits;
      TextView scoreboardGameHits = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameHits == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_home_errors;
      TextView scoreboardGameHomeErrors = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameHomeErrors == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_home_hits;
      TextView scoreboardGameHomeHits = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameHomeHits == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_home_runs;
      TextView scoreboardGameHomeRuns = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameHomeRuns == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_runs;
      TextView scoreboardGameRuns = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameRuns == null) {
        break missingId;
      }

      id = R.id.scoreboard_game_title;
      TextView scoreboardGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardGameTitle == null) {
        break missingId;
      }

      id = R.id.scoreboard_hometeam_record;
      TextView scoreboardHometeamRecord = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardHometeamRecord == null) {
        break missingId;
      }

      id = R.id.scoreboard_hometeam_title;
      TextView scoreboardHometeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardHometeamTitle == null) {
        break missingId;
      }

      // This cast succeeds only if the root is a ConstraintLayout; the same object is cast again
      // for the root argument below.
      ConstraintLayout scoreboardRheContainer = (ConstraintLayout) rootView;

      // Reached only when all 26 lookups have succeeded; the arguments follow the constructor's
      // order, and the first and last arguments are both the root.
      return new ScoreboardRheViewBinding((ConstraintLayout) rootView, gamedayButton,
          scoreboardAwayteamRecord, scoreboardAwayteamTitle, scoreboardCompletedAwayGuideline,
          scoreboardCompletedAwayInfo, scoreboardCompletedAwayLogo, scoreboardCompletedAwayRow,
          scoreboardCompletedBreak, scoreboardCompletedHeader, scoreboardCompletedHomeGuideline,
          scoreboardCompletedHomeInfo, scoreboardCompletedHomeLogo, scoreboardCompletedHomeRow,
          scoreboardCompletedRheGuideline, scoreboardGameAwayErrors, scoreboardGameAwayHits,
          scoreboardGameAwayRuns, scoreboardGameErrors, scoreboardGameHits, scoreboardGameHomeErrors,
          scoreboardGameHomeHits, scoreboardGameHomeRuns, scoreboardGameRuns, scoreboardGameTitle,
          scoreboardHometeamRecord, scoreboardHometeamTitle, scoreboardRheContainer);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message says which view is absent; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
