/*
 * Fills one inning cell of a line score: the inning number, and each team's runs in that inning,
 * shown in bold when above zero. During the top or bottom half of the current inning, the away or
 * home runs get a highlighted background, but only while the runs are shown and the inning is not
 * final. Setters store a value, set a bit in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears the bits and updates only the views whose inputs changed. Bit 0x1 stands
 * for inning, 0x2 for hideLineScores and 0x8 for everything. Higher bits are set inside
 * executeBindings to record which branch was taken, so the inning state, visibility setting and
 * final flag are read only when a later step needs them.
 */
package mlb.atbat.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mlb.atbat.base.BR;
import mlb.atbat.base.R;
import mlb.atbat.domain.model.InningState;
import mlb.atbat.util.AccessibilityBindingUtilsKt;
import mlb.atbat.util.BindingUtilsKt;
import mlb.atbat.viewmodel.InningUiModel;

public class InningViewItemBindingImpl extends InningViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings finds four tagged views; the casts below show that index 0 is the root
     * ConstraintLayout, 1 is inningText, 2 is awayTeamRuns and 3 is homeTeamRuns.
     */
    public InningViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InningViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The binding tags were only needed to locate the views; clearing them frees the tag slots
        // for the per-inning tags that executeBindings writes.
        this.awayTeamRuns.setTag(null);
        this.homeTeamRuns.setTag(null);
        this.inningText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view; invalidateAll then schedules a first pass that
        // binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every guard in executeBindings, so setting it alone refreshes
                // all views; the constructor's call replaces the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes an id from BR to its setter and returns false for ids this layout does not
        // declare, such as BR.data; a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.inning == variableId) {
            setInning((InningUiModel) variable);
        }
        else if (BR.hideLineScores == variableId) {
            setHideLineScores((Boolean) variable);
        }
        else if (BR.inningState == variableId) {
            setInningState((InningState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of BR.inning and schedules a rebind; the views change only
     * when executeBindings runs.
     */
    public void setInning(@Nullable InningUiModel Inning) {
        this.mInning = Inning;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inning);
        super.requestRebind();
    }
    public void setHideLineScores(@Nullable Boolean HideLineScores) {
        this.mHideLineScores = HideLineScores;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hideLineScores);
        super.requestRebind();
    }
    // The inning state is stored only; it does not trigger a rebind.
    public void setInningState(@Nullable InningState InningState) {
        this.mInningState = InningState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, because the base was given a count of 0, so a field
        // change never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter called during this pass sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InningUiModel mInning = this.mInning;
        Boolean mHideLineScores = this.mHideLineScores;
        int emptyInningColor = 0;
        String awayTeamRunsTag = null;
        String homeTeamRunsTag = null;
        String inningTextTag = null;
        String inningNumberText = null;
        String homeScoreString = null;
        String awayScoreString = null;
        boolean homeScoreIsPositive = false;
        boolean awayScoreIsPositive = false;
        boolean isCurrentInning = false;
        boolean showLineScores = false;
        boolean showLineScoresUnboxed = false;
        boolean inningStateIsTop = false;
        boolean inningStateIsBottom = false;
        boolean isCurrentTop = false;
        boolean isCurrentBottom = false;
        boolean highlightAwayCandidate = false;
        boolean highlightHomeCandidate = false;
        boolean inningIsNotFinal = false;
        boolean highlightAway = false;
        boolean highlightHome = false;

        // With a null inning every value keeps its default: scores 0 and not bold, null run texts,
        // inning number 0 and tags ending in "_0".
        if ((dirtyFlags & 0xbL) != 0) {
            emptyInningColor = R.color.linescore_empty_inning;
            if ((dirtyFlags & 0x9L) != 0) {
                int homeScoreInt = 0;
                int awayScoreInt = 0;
                int inningNumber = 0;
                if (mInning != null) {
                    homeScoreInt = mInning.getHomeScoreInt();
                    awayScoreInt = mInning.getAwayScoreInt();
                    homeScoreString = mInning.getHomeScoreString();
                    awayScoreString = mInning.getAwayScoreString();
                    inningNumber = mInning.getInningNumber();
                }
                homeScoreIsPositive = homeScoreInt > 0;
                awayScoreIsPositive = awayScoreInt > 0;
                // For inning 7 the tags are "away_team_runs_inning_7", "home_team_runs_inning_7"
                // and "inning_number_7", and the text is "7".
                awayTeamRunsTag = "away_team_runs_inning_" + inningNumber;
                homeTeamRunsTag = "home_team_runs_inning_" + inningNumber;
                inningTextTag = "inning_number_" + inningNumber;
                inningNumberText = "" + inningNumber;
            }
            if (mInning != null) {
                isCurrentInning = mInning.isCurrentInning();
            }
            // 0x2080 requests both state reads below, and 0x1040 records the non-current branch,
            // where no read happens.
            if (isCurrentInning) {
                dirtyFlags |= 0x2080L;
            }
            else {
                dirtyFlags |= 0x1040L;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null hideLineScores into false, so a null setting shows the run
            // columns.
            showLineScores = !ViewDataBinding.safeUnbox(mHideLineScores);
            showLineScoresUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(showLineScores));
        }
        // the inning state is only read for the current inning
        if ((dirtyFlags & 0x2080L) != 0) {
            InningState inningState = null;
            if (mInning != null) {
                inningState = mInning.getInningState();
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                inningStateIsBottom = inningState == InningState.BOTTOM;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                inningStateIsTop = inningState == InningState.TOP;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            isCurrentTop = isCurrentInning ? inningStateIsTop : false;
            isCurrentBottom = isCurrentInning ? inningStateIsBottom : false;
            // 0x20 or 0x200 records that the current half is the top or the bottom and triggers
            // the showLineScores read below.
            dirtyFlags |= isCurrentTop ? 0x20L : 0x10L;
            dirtyFlags |= isCurrentBottom ? 0x200L : 0x100L;
        }
        // This is needed when only the inning changed: the 0xa block was skipped, so
        // showLineScores would still be false and no highlight could appear.
        if ((dirtyFlags & 0x220L) != 0) {
            showLineScores = !ViewDataBinding.safeUnbox(mHideLineScores);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: the current inning, state TOP, hideLineScores false and not final gives
            // highlightAway true and highlightHome false; with hideLineScores true, both are
            // false.
            highlightAwayCandidate = isCurrentTop ? showLineScores : false;
            highlightHomeCandidate = isCurrentBottom ? showLineScores : false;
            dirtyFlags |= highlightAwayCandidate ? 0x800L : 0x400L;
            dirtyFlags |= highlightHomeCandidate ? 0x8000L : 0x4000L;
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            // This is read only when a side is a highlight candidate; a null inning counts as not
            // final.
            inningIsNotFinal = !(mInning != null ? mInning.isFinal() : false);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            highlightAway = highlightAwayCandidate ? inningIsNotFinal : false;
            highlightHome = highlightHomeCandidate ? inningIsNotFinal : false;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs only when the inning or everything changed; a team's runs are bold only when
            // its score is above 0.
            TextViewBindingAdapter.setText(this.awayTeamRuns, awayScoreString);
            this.awayTeamRuns.setTag(awayTeamRunsTag);
            BindingUtilsKt.setTextIsBold(this.awayTeamRuns, awayScoreIsPositive);
            TextViewBindingAdapter.setText(this.homeTeamRuns, homeScoreString);
            this.homeTeamRuns.setTag(homeTeamRunsTag);
            BindingUtilsKt.setTextIsBold(this.homeTeamRuns, homeScoreIsPositive);
            TextViewBindingAdapter.setText(this.inningText, inningNumberText);
            this.inningText.setTag(inningTextTag);
            AccessibilityBindingUtilsKt.inningContentDescription(this.mboundView0, mInning);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Visibility depends only on hideLineScores, so it is reapplied only when that flag or
            // everything changed.
            BindingUtilsKt.setVisible(this.awayTeamRuns, showLineScoresUnboxed);
            BindingUtilsKt.setVisible(this.homeTeamRuns, showLineScoresUnboxed);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Both sides get the same color resource id, each with its own highlight flag.
            BindingUtilsKt.highlightViewBackground(this.awayTeamRuns, highlightAway, emptyInningColor);
            BindingUtilsKt.highlightViewBackground(this.homeTeamRuns, highlightHome, emptyInningColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inning
        flag 1 (0x2L): hideLineScores
        flag 2 (0x3L): inningState
        flag 3 (0x4L): null
        flag 4 (0x5L): current inning and top ? false
        flag 5 (0x6L): current inning and top ? true
        flag 6 (0x7L): current inning ? false (top)
        flag 7 (0x8L): current inning ? true (top)
        flag 8 (0x9L): current inning and bottom ? false
        flag 9 (0xaL): current inning and bottom ? true
        flag 10 (0xbL): highlight away candidate ? false
        flag 11 (0xcL): highlight away candidate ? true
        flag 12 (0xdL): current inning ? false (bottom)
        flag 13 (0xeL): current inning ? true (bottom)
        flag 14 (0xfL): highlight home candidate ? false
        flag 15 (0x10L): highlight home candidate ? true
    flag mapping end*/
}
