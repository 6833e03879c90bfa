/*
 * Declares the scoreboard day cell's four bound text views, its two bindable inputs and the static
 * ways to create it, either by inflating its layout or by wrapping an already inflated view. The
 * view fields are fixed once, by the constructor. The inputs are written only through the abstract
 * setters. Their implementation marks what changed and schedules a rebind. The getters return
 * whatever the last setter stored, or null before any call.
 */
package com.dalrira.milb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame;

/**
 * Subclasses must pass all four views to the constructor and implement both setters so that a
 * change reaches the views.
 */
public abstract class TeamScoreboardSnapshotDayLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView awayTeam;
    @NonNull
    public final MaterialTextView date;
    @NonNull
    public final MaterialTextView status;
    @NonNull
    public final MaterialTextView statusLive;
    /**
     * Null is treated the same as false when the views are rebound, which gives the gray colours
     * and half alpha.
     */
    @Bindable
    protected Boolean mIsSelected;
    /**
     * Supplies the date, venue, state text and live flag that the rebind copies into the views.
     */
    @Bindable
    protected ScoreBoardGame mFormattedGame;

    protected TeamScoreboardSnapshotDayLayoutBinding(Object _bindingComponent,
                                                     View _root,
                                                     int _localFieldCount,
                                                     MaterialTextView awayTeam,
                                                     MaterialTextView date,
                                                     MaterialTextView status,
                                                     MaterialTextView statusLive) {
        // The local field count is forwarded unchanged, and the subclass passes zero because
        // neither input is observed field by field.
        super(_bindingComponent, _root, _localFieldCount);
        this.awayTeam = awayTeam;
        this.date = date;
        this.status = status;
        this.statusLive = statusLive;
    }

    public abstract void setIsSelected(@Nullable Boolean isSelected);

    @Nullable
    public Boolean getIsSelected() {
        return mIsSelected;
    }

    public abstract void setFormattedGame(@Nullable ScoreBoardGame formattedGame);

    @Nullable
    public ScoreBoardGame getFormattedGame() {
        return mFormattedGame;
    }

    @NonNull
    public static TeamScoreboardSnapshotDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        // Uses the default binding component; root supplies layout parameters, and attachToRoot
        // decides whether the new tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TeamScoreboardSnapshotDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot,
                                                                 @Nullable Object _bindingComponent) {
        // Inflation and binding both go through this one call with the day layout's resource id,
        // so every inflate overload ends here.
        return ViewDataBinding.<TeamScoreboardSnapshotDayLayoutBinding>inflateInternal(inflater, R.layout.team_scoreboard_snapshot_day_layout, root, attachToRoot,
                _bindingComponent);
    }

    @NonNull
    public static TeamScoreboardSnapshotDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached; the caller adds the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TeamScoreboardSnapshotDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object _bindingComponent) {
        return ViewDataBinding.<TeamScoreboardSnapshotDayLayoutBinding>inflateInternal(inflater, R.layout.team_scoreboard_snapshot_day_layout, null, false,
                _bindingComponent);
    }

    /**
     * Wraps a view already inflated from the day layout instead of creating a new one.
     */
    public static TeamScoreboardSnapshotDayLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TeamScoreboardSnapshotDayLayoutBinding bind(@NonNull View view,
                                                              @Nullable Object _bindingComponent) {
        // The binding found for the view and layout id is cast to this type.
        return (TeamScoreboardSnapshotDayLayoutBinding) bind(_bindingComponent, view, R.layout.team_scoreboard_snapshot_day_layout);
    }
}
