/*
 * Keeps a bit mask of which inputs changed and, on rebind, copies only the affected values into
 * the four text views. The setters store a value, set its bit, announce the property change and
 * request a rebind; setVariable reaches the same setters by numeric id. executeBindings takes the
 * mask and clears it under the object's lock, then recomputes only the groups whose bits are set.
 * The selection flag drives the text colours and the live label's alpha. The game drives the texts
 * and which of the two status views is visible.
 */
package com.dalrira.milb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.dalrira.milb.R;
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame;

public class TeamScoreboardSnapshotDayLayoutBindingImpl extends TeamScoreboardSnapshotDayLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root of the cell, kept only so its tag can be cleared after lookup.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    @SuppressWarnings("unchecked")
    public TeamScoreboardSnapshotDayLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
        );
    }

    @SuppressWarnings("unchecked")
    private TeamScoreboardSnapshotDayLayoutBindingImpl(
            DataBindingComponent bindingComponent,
            @NonNull View root,
            @Nullable Object[] bindings
    ) {
        // Index mapping: 1 is the date, 2 the away team, 3 the status and 4 the live status; index
        // 0 is the root, read just below.
        super(
                bindingComponent,
                root,
                0,
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[4]
        );
        // Clears each located view's tag so that it carries no leftover value.
        this.awayTeam.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.status.setTag(null);
        this.statusLive.setTag(null);

        // setRootTag stores this binding on the root, and invalidateAll then forces the first
        // rebind to fill every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set. Both executeBindings tests include it (0x5 and
            // 0x6), so both groups are recomputed. Any bits already pending are covered by it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id changes nothing and returns false. The two accepted ids are the same ones
        // the setters pass to notifyPropertyChanged.
        if (20 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (11 == variableId) {
            setFormattedGame((ScoreBoardGame) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        // The bit is ORed, not assigned, so a pending game change stays pending alongside this
        // one.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told first; the rebind then applies the new value to the views.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setFormattedGame(@Nullable ScoreBoardGame FormattedGame) {
        this.mFormattedGame = FormattedGame;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so every view in this pass sees the same pair of values.
        Boolean IsSelected = mIsSelected;
        ScoreBoardGame FormattedGame = mFormattedGame;

        float StatusLivealphaForTrue = 0f;
        java.lang.String FormattedGameDate = null;
        java.lang.String FormattedGameGameStateDisplay = null;
        java.lang.String FormattedGameVenueDisplayName = null;
        int awayTeamAndroidColorColorPrimary10X17F = 0;
        int statusLiveVISIBLEstatusGONE = 0;
        int statusGONEstatusLiveVISIBLE = 0;
        int dateAndroidColorColorPrimary10X17atatusAndroidColorColorPrimary10X17I = 0;
        boolean IsSelectedBoolean = false;
        boolean FormattedGameLive = false;
        int awayTeamAndroidColorColorPrimary10X17atatusAndroidColorColorPrimary10X17 = 0;

        // Bit 0x1 (selection) or 0x4 (full refresh). For example, setIsSelected(false) alone
        // leaves the mask at 0x1: this block and the colour block run, and the two 0x6 blocks are
        // skipped, so the texts keep their old values.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null flag leaves the local false, so null selection looks the same as
                // unselected.
                if (IsSelected != null) {
                    // read IsSelected.boolean0
                    IsSelectedBoolean = IsSelected;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(IsSelectedBoolean) {
                        dirtyFlags |= 0x5000L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x2800L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read IsSelected.boolean0 ? @color/team_snapshot_h2_text_color_black : @color/team_snapshot_h2_disabled_text_color_gray
                awayTeamAndroidColorColorPrimary10X17atatusAndroidColorColorPrimary10X17 = IsSelectedBoolean ? getColorFromResource(status, R.color.team_snapshot_h2_text_color_black) : getColorFromResource(status, R.color.team_snapshot_h2_disabled_text_color_gray);
                // read IsSelected.boolean0 ? @color/team_snapshot_h2_text_color_black : @color/team_snapshot_h2_disabled_text_color_gray
                dateAndroidColorColorPrimary10X17atatusAndroidColorColorPrimary10X17I = IsSelectedBoolean ? getColorFromResource(date, R.color.team_snapshot_h2_text_color_black) : getColorFromResource(date, R.color.team_snapshot_h2_disabled_text_color_gray);
                // read IsSelected.boolean0 ? 1.0f : 0.5f
                StatusLivealphaForTrue = IsSelectedBoolean ? 1.0f : 0.5f;
                // read IsSelected.boolean0 ? @color/team_snapshot_h1_text_color_black : @color/team_snapshot_h1_disabled_text_color_gray
                awayTeamAndroidColorColorPrimary10X17F = IsSelectedBoolean ? getColorFromResource(awayTeam, R.color.team_snapshot_h1_text_color_black) : getColorFromResource(awayTeam, R.color.team_snapshot_h1_disabled_text_color_gray);
        }
        // Bit 0x2 (game) or 0x4 (full refresh).
        if ((dirtyFlags & 0x6L) != 0) {



                // With no game, all three strings stay null and live stays false, so the status
                // view shows with empty text and the live view is gone.
                if (FormattedGame != null) {
                    // read FormattedGame.date
                    FormattedGameDate = FormattedGame.getDate();
                    // read FormattedGame.venueDisplayName
                    FormattedGameVenueDisplayName = FormattedGame.getVenueDisplayName();
                    // read FormattedGame.gameStateDisplay
                    FormattedGameGameStateDisplay = FormattedGame.getGameStateDisplay();
                    // read FormattedGame.live
                    FormattedGameLive = FormattedGame.isLive();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(FormattedGameLive) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8L;
                }
            }


                // read FormattedGame.live ? View.VISIBLE : View.GONE
                statusLiveVISIBLEstatusGONE = FormattedGameLive ? View.VISIBLE : View.GONE;
                // read FormattedGame.live ? View.GONE : View.VISIBLE
                statusGONEstatusLiveVISIBLE = FormattedGameLive ? View.GONE : View.VISIBLE;
        }

        // Both status views receive the same state text, and only visibility differs, so exactly
        // one of them is shown. For example, live true gives statusLive VISIBLE and status GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.awayTeam, FormattedGameVenueDisplayName);
            TextViewBindingAdapter.setText(this.date, FormattedGameDate);
            TextViewBindingAdapter.setText(this.status, FormattedGameGameStateDisplay);
            this.status.setVisibility(statusGONEstatusLiveVISIBLE);
            TextViewBindingAdapter.setText(this.statusLive, FormattedGameGameStateDisplay);
            this.statusLive.setVisibility(statusLiveVISIBLEstatusGONE);
        }
        // Only three views are tinted; the live status keeps its own colour and is dimmed through
        // alpha instead.
        if ((dirtyFlags & 0x5L) != 0) {

            this.awayTeam.setTextColor(awayTeamAndroidColorColorPrimary10X17F);
            this.date.setTextColor(dateAndroidColorColorPrimary10X17atatusAndroidColorColorPrimary10X17I);
            this.status.setTextColor(awayTeamAndroidColorColorPrimary10X17atatusAndroidColorColorPrimary10X17);
            // setAlpha is applied only when the build SDK reports level 11 or higher; below that
            // the live label keeps its current alpha.
            if(getBuildSdkInt() >= 11) {

                this.statusLive.setAlpha(StatusLivealphaForTrue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): formattedGame
        flag 2 (0x4L): null
    flag mapping end*/
}
