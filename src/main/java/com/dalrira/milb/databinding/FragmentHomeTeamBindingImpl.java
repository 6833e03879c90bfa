/*
 * Binds a team home screen's views to a TeamScoreboardSnapshotViewModel: four date cards get a
 * tint, an elevation, a selected flag and a game, and clicks on them are handed back to the view
 * model. The constructor sorts the inflated view tree into 39 slots, passes the typed views to the
 * superclass, links one nested day-layout binding inside each card and builds four click
 * listeners. Setting the view model, or a change to one of its observed properties, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits, reads only
 * the properties whose bits are set, pushes the results to the cards and day layouts, and then
 * runs the nested bindings. Bit 0x2000, set by invalidateAll, forces every block, including the
 * one that attaches the click listeners.
 */
package com.dalrira.milb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrira.milb.R;

/**
 * Implements the listener interface so that the four click listeners built in the constructor,
 * each holding this binding and a source id, arrive at _internalCallbackOnClick.
 */
public class FragmentHomeTeamBindingImpl extends FragmentHomeTeamBinding implements com.dalrira.milb.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 is the total number of view slots that mapBindings fills. Each setIncludes call says
        // that the view in the first slot holds one included team_scoreboard_snapshot_day_layout,
        // and gives the slot for that layout's binding. So the cards in slots 2, 3, 4 and 5 carry
        // nested bindings in slots 9, 10, 11 and 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(2, 
            new String[] {"team_scoreboard_snapshot_day_layout"},
            new int[] {9},
            new int[] {com.dalrira.milb.R.layout.team_scoreboard_snapshot_day_layout});
        sIncludes.setIncludes(3, 
            new String[] {"team_scoreboard_snapshot_day_layout"},
            new int[] {10},
            new int[] {com.dalrira.milb.R.layout.team_scoreboard_snapshot_day_layout});
        sIncludes.setIncludes(4, 
            new String[] {"team_scoreboard_snapshot_day_layout"},
            new int[] {11},
            new int[] {com.dalrira.milb.R.layout.team_scoreboard_snapshot_day_layout});
        sIncludes.setIncludes(5, 
            new String[] {"team_scoreboard_snapshot_day_layout"},
            new int[] {12},
            new int[] {com.dalrira.milb.R.layout.team_scoreboard_snapshot_day_layout});
        // Maps the resource ids of views that carry ids but no binding expressions to their slots,
        // so mapBindings can place them. Slots 0 to 5 are not listed here; they are found through
        // tags, which the constructor clears. Slots 6, 7 and 8 are included layouts that the
        // constructor wraps with bind().
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalrira.milb.R.id.info_layout, 6);
        sViewsWithIds.put(com.dalrira.milb.R.id.more_layout, 7);
        sViewsWithIds.put(com.dalrira.milb.R.id.affiliate_layout, 8);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_app_bar, 13);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_collapsing_toolbar, 14);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_collapsing_part, 15);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_collapsing_cap_logo, 16);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_collapsing_label, 17);
        sViewsWithIds.put(com.dalrira.milb.R.id.pinned_tool_bar, 18);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_collapsing_pinned_part, 19);
        sViewsWithIds.put(com.dalrira.milb.R.id.collapsable_hidden_button, 20);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_appbar_gameday_button, 21);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_appbar_video_button, 22);
        sViewsWithIds.put(com.dalrira.milb.R.id.swipeContainer, 23);
        sViewsWithIds.put(com.dalrira.milb.R.id.teampage_scrollview, 24);
        sViewsWithIds.put(com.dalrira.milb.R.id.home_screen_scoreboard_redesign, 25);
        sViewsWithIds.put(com.dalrira.milb.R.id.team_scoreboard_snapshot_date_picker, 26);
        sViewsWithIds.put(com.dalrira.milb.R.id.schedule_button, 27);
        sViewsWithIds.put(com.dalrira.milb.R.id.team_scoreboard_snapshot_content, 28);
        sViewsWithIds.put(com.dalrira.milb.R.id.scoreboard_view_pager, 29);
        sViewsWithIds.put(com.dalrira.milb.R.id.scoreboard_barrier, 30);
        sViewsWithIds.put(com.dalrira.milb.R.id.satisfi_services_section, 31);
        sViewsWithIds.put(com.dalrira.milb.R.id.my_tickets_button, 32);
        sViewsWithIds.put(com.dalrira.milb.R.id.satisfi_chat_button, 33);
        sViewsWithIds.put(com.dalrira.milb.R.id.home_screen_upcoming_section, 34);
        sViewsWithIds.put(com.dalrira.milb.R.id.home_screen_insider_section, 35);
        sViewsWithIds.put(com.dalrira.milb.R.id.inline_banner_ad_container, 36);
        sViewsWithIds.put(com.dalrira.milb.R.id.home_screen_social_section, 37);
        sViewsWithIds.put(com.dalrira.milb.R.id.anchored_banner_ad_container, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The four date-card click listeners. The number in each name is the id it is built with,
     * which selects the matching case in _internalCallbackOnClick: 1 is the first game, 2 the
     * second, 3 the third and 4 the fourth.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Walks the root view once with mapBindings and fills a 39-entry array, using the include and
     * id tables above. The private constructor then casts the entries into typed views.
     */
    public FragmentHomeTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the number of observable local fields. It matches cases 0 to 4 in
     * onFieldChange. The included layouts in slots 6, 7 and 8 are bound only when mapBindings
     * found them; otherwise null goes to the superclass.
     */
    private FragmentHomeTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , bindings[8] != null ? com.dalrira.milb.databinding.TeampageAffiliateLayoutBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.Button) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[35]
            , (androidx.fragment.app.FragmentContainerView) bindings[25]
            , (androidx.fragment.app.FragmentContainerView) bindings[37]
            , (androidx.fragment.app.FragmentContainerView) bindings[34]
            , bindings[6] != null ? com.dalrira.milb.databinding.TeampageInfoLayoutBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.FrameLayout) bindings[36]
            , bindings[7] != null ? com.dalrira.milb.databinding.TeampageMoreLayoutBinding.bind((android.view.View) bindings[7]) : null
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (androidx.viewpager2.widget.ViewPager2) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) bindings[11]
            );
        // Clears the tag that mapBindings used to find this card, which leaves the view's tag
        // free.
        this.firstDate.setTag(null);
        // Links the nested day binding to this one, so work on the child is tied to this binding's
        // rebinds, which end with executeBindingsOn for each child.
        setContainedBinding(this.firstDateDayLayout);
        this.fourthDate.setTag(null);
        setContainedBinding(this.fourthDateDayLayout);
        // The root layout in slot 0 is kept only here. No expression writes to it after its tag is
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollViewConstraintLayout.setTag(null);
        this.secondDate.setTag(null);
        setContainedBinding(this.secondDateDayLayout);
        this.thirdDate.setTag(null);
        setContainedBinding(this.thirdDateDayLayout);
        // Stores this binding on the root view, so code holding only the view can get the binding
        // back.
        setRootTag(root);
        // listeners
        mCallback2 = new com.dalrira.milb.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.dalrira.milb.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.dalrira.milb.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.dalrira.milb.generated.callback.OnClickListener(this, 3);
        // Must run last, after the listeners exist, because the first full pass attaches them. It
        // replaces the field's initial -1 with 0x2000.
        invalidateAll();
    }

    /**
     * Assigns 0x2000 rather than ORing it. Every mask tested in executeBindings includes 0x2000,
     * so no pending bit is lost. The four nested bindings are then invalidated as well, and a
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        firstDateDayLayout.invalidateAll();
        secondDateDayLayout.invalidateAll();
        thirdDateDayLayout.invalidateAll();
        fourthDateDayLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit, or if any of the four nested day bindings
     * does. The own flags are read under the same lock the setters use, and the checks stop at the
     * first pending binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstDateDayLayout.hasPendingBindings()) {
            return true;
        }
        if (secondDateDayLayout.hasPendingBindings()) {
            return true;
        }
        if (thirdDateDayLayout.hasPendingBindings()) {
            return true;
        }
        if (fourthDateDayLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 5 (datePickerViewModel) belongs to this layout. Any other id leaves
     * everything unchanged and returns false, so the caller can tell the variable was not taken. A
     * null value passes the cast and is stored like any other.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: datePickerViewModel
        if (5 == variableId) {
            setDatePickerViewModel((com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(1, ...) observes the view model under local field 1, so later property
     * changes return through onFieldChange case 1. Bit 0x2 is in every view-model mask, so the
     * next executeBindings rereads all eight properties. notifyPropertyChanged(5) tells observers
     * of this binding that the variable changed.
     */
    @Override
    public void setDatePickerViewModel(@Nullable com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel DatePickerViewModel) {
        updateRegistration(1, DatePickerViewModel);
        this.mDatePickerViewModel = DatePickerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the four nested day bindings, so anything in them that depends on a
     * lifecycle follows the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstDateDayLayout.setLifecycleOwner(lifecycleOwner);
        secondDateDayLayout.setLifecycleOwner(lifecycleOwner);
        thirdDateDayLayout.setLifecycleOwner(lifecycleOwner);
        fourthDateDayLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot under which an observable was registered. Slot 1 is the view model;
     * slots 0, 2, 3 and 4 are the second, fourth, first and third nested day bindings. Returning
     * true means a dirty bit was set and a rebind is wanted. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSecondDateDayLayout((com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDatePickerViewModel((com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel) object, fieldId);
            case 2 :
                return onChangeFourthDateDayLayout((com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) object, fieldId);
            case 3 :
                return onChangeFirstDateDayLayout((com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) object, fieldId);
            case 4 :
                return onChangeThirdDateDayLayout((com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks a change to the whole nested binding and sets bit 0x1. No mask in
     * executeBindings tests this bit; the pass it triggers reaches the child through
     * executeBindingsOn.
     */
    private boolean onChangeSecondDateDayLayout(com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each observed view-model property has its own bit. For example, a thirdDateIsSelected change
     * (field 33) sets only 0x200, so executeBindings refreshes just the third card's tint,
     * elevation and selection. Field 0 means the whole object changed and sets 0x2, the same bit
     * the setter uses. Any other field id returns false and causes no rebind.
     */
    private boolean onChangeDatePickerViewModel(com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // firstDateIsSelected
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // firstGame
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // secondDateIsSelected
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // secondGame
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // thirdDateIsSelected
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // thirdGame
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // fourthDateIsSelected
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // fourthGame
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the second day binding, with bit 0x4 for the fourth card's nested binding.
     */
    private boolean onChangeFourthDateDayLayout(com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x8 for the first card's nested binding.
     */
    private boolean onChangeFirstDateDayLayout(com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, with bit 0x10 for the third card's nested binding.
     */
    private boolean onChangeThirdDateDayLayout(com.dalrira.milb.databinding.TeamScoreboardSnapshotDayLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives while binding sets
     * fresh bits for the next pass and is not wiped out. If the view model is null, every local
     * keeps its default (false or null). Each card then gets the unselected color and default
     * elevation, and each day layout gets a null game.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used whenever a block below is skipped or the view model is null. Values are
        // computed only inside blocks whose bits are set and applied only under the same masks, so
        // these defaults never reach a view.
        boolean datePickerViewModelThirdDateIsSelected = false;
        float datePickerViewModelThirdDateDateCardSelectedElevationThirdDateDateCardDefaultElevation = 0;
        int datePickerViewModelSecondDateIsSelectedSecondDateSurfaceFocusedColorSecondDateSurfaceColor = 0;
        boolean datePickerViewModelSecondDateIsSelected = false;
        float datePickerViewModelSecondDateDateCardSelectedElevationSecondDateDateCardDefaultElevation = 0;
        int datePickerViewModelThirdDateIsSelectedThirdDateSurfaceFocusedColorThirdDateSurfaceColor = 0;
        float datePickerViewModelFourthDateDateCardSelectedElevationFourthDateDateCardDefaultElevation = 0;
        com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelThirdGame = null;
        int datePickerViewModelFirstDateIsSelectedFirstDateSurfaceFocusedColorFirstDateSurfaceColor = 0;
        boolean datePickerViewModelFirstDateIsSelected = false;
        float datePickerViewModelFirstDateDateCardSelectedElevationFirstDateDateCardDefaultElevation = 0;
        int datePickerViewModelFourthDateIsSelectedFourthDateSurfaceFocusedColorFourthDateSurfaceColor = 0;
        int datePickerViewModelFourthDateIsSelectedInt = 0;
        com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelFourthGame = null;
        boolean datePickerViewModelFourthDateIsSelected = false;
        com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelFirstGame = null;
        com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelSecondGame = null;
        com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel datePickerViewModel = mDatePickerViewModel;

        // 0x3fe2 is the OR of bit 0x2 (view model replaced), the eight property bits 0x20 to
        // 0x1000, and 0x2000 (full pass). A pass caused only by a nested day binding (bits 0x1,
        // 0x4, 0x8 or 0x10) skips all view-model reads.
        if ((dirtyFlags & 0x3fe2L) != 0) {


            // 0x2202 is full pass, view model replaced, or thirdDateIsSelected changed. For
            // example, with dirtyFlags = 0x200 this block runs while the second card's block
            // (0x2082) does not.
            if ((dirtyFlags & 0x2202L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.thirdDateIsSelected
                        datePickerViewModelThirdDateIsSelected = datePickerViewModel.getThirdDateIsSelected();
                    }
                // Records the branch taken in higher bits of the local copy only. mDirtyFlags was
                // already cleared, so these bits do not carry over to the next pass.
                if((dirtyFlags & 0x2202L) != 0) {
                    if(datePickerViewModelThirdDateIsSelected) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read datePickerViewModelThirdDateIsSelected ? @dimen/team_scoreboard_snapshot_date_card_selected_elevation : @dimen/team_scoreboard_snapshot_date_card_default_elevation
                    datePickerViewModelThirdDateDateCardSelectedElevationThirdDateDateCardDefaultElevation = datePickerViewModelThirdDateIsSelected ? thirdDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_selected_elevation) : thirdDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_default_elevation);
                    // read datePickerViewModelThirdDateIsSelected ? @color/teams_snapshot_surface_focused_color : @color/teams_snapshot_surface_color
                    datePickerViewModelThirdDateIsSelectedThirdDateSurfaceFocusedColorThirdDateSurfaceColor = datePickerViewModelThirdDateIsSelected ? getColorFromResource(thirdDate, R.color.teams_snapshot_surface_focused_color) : getColorFromResource(thirdDate, R.color.teams_snapshot_surface_color);
            }

            // 0x2082 is full pass, view model replaced, or secondDateIsSelected (0x80). It yields
            // the second card's tint color and elevation, from the focused or plain surface
            // resources.
            if ((dirtyFlags & 0x2082L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.secondDateIsSelected
                        datePickerViewModelSecondDateIsSelected = datePickerViewModel.getSecondDateIsSelected();
                    }
                if((dirtyFlags & 0x2082L) != 0) {
                    if(datePickerViewModelSecondDateIsSelected) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read datePickerViewModelSecondDateIsSelected ? @color/teams_snapshot_surface_focused_color : @color/teams_snapshot_surface_color
                    datePickerViewModelSecondDateIsSelectedSecondDateSurfaceFocusedColorSecondDateSurfaceColor = datePickerViewModelSecondDateIsSelected ? getColorFromResource(secondDate, R.color.teams_snapshot_surface_focused_color) : getColorFromResource(secondDate, R.color.teams_snapshot_surface_color);
                    // read datePickerViewModelSecondDateIsSelected ? @dimen/team_scoreboard_snapshot_date_card_selected_elevation : @dimen/team_scoreboard_snapshot_date_card_default_elevation
                    datePickerViewModelSecondDateDateCardSelectedElevationSecondDateDateCardDefaultElevation = datePickerViewModelSecondDateIsSelected ? secondDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_selected_elevation) : secondDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_default_elevation);
            }

            // 0x2022 is full pass, view model replaced, or firstDateIsSelected (0x20). It resolves
            // the first card's elevation and tint from resources on the card's own Resources.
            if ((dirtyFlags & 0x2022L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.firstDateIsSelected
                        datePickerViewModelFirstDateIsSelected = datePickerViewModel.getFirstDateIsSelected();
                    }
                if((dirtyFlags & 0x2022L) != 0) {
                    if(datePickerViewModelFirstDateIsSelected) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read datePickerViewModelFirstDateIsSelected ? @dimen/team_scoreboard_snapshot_date_card_selected_elevation : @dimen/team_scoreboard_snapshot_date_card_default_elevation
                    datePickerViewModelFirstDateDateCardSelectedElevationFirstDateDateCardDefaultElevation = datePickerViewModelFirstDateIsSelected ? firstDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_selected_elevation) : firstDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_default_elevation);
                    // read datePickerViewModelFirstDateIsSelected ? @color/teams_snapshot_surface_focused_color : @color/teams_snapshot_surface_color
                    datePickerViewModelFirstDateIsSelectedFirstDateSurfaceFocusedColorFirstDateSurfaceColor = datePickerViewModelFirstDateIsSelected ? getColorFromResource(firstDate, R.color.teams_snapshot_surface_focused_color) : getColorFromResource(firstDate, R.color.teams_snapshot_surface_color);
            }

            // Reads firstGame only when its bit 0x40, 0x2 or 0x2000 is set. The game objects are
            // passed through as they are, with no formatting here.
            if ((dirtyFlags & 0x2042L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.firstGame
                        datePickerViewModelFirstGame = datePickerViewModel.getFirstGame();
                    }
            }

            // Third game, under bit 0x400.
            if ((dirtyFlags & 0x2402L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.thirdGame
                        datePickerViewModelThirdGame = datePickerViewModel.getThirdGame();
                    }
            }

            // Second game, under bit 0x100.
            if ((dirtyFlags & 0x2102L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.secondGame
                        datePickerViewModelSecondGame = datePickerViewModel.getSecondGame();
                    }
            }

            // Fourth game. 0x3002 is 0x1000 (fourthGame), 0x2 and 0x2000.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.fourthGame
                        datePickerViewModelFourthGame = datePickerViewModel.getFourthGame();
                    }
            }

            // 0x2802 covers fourthDateIsSelected (0x800). Besides the color and elevation, this
            // block also produces an int copy of the flag, which is later turned back into a
            // boolean.
            if ((dirtyFlags & 0x2802L) != 0) {

                    if (datePickerViewModel != null) {
                        // read datePickerViewModel.fourthDateIsSelected
                        datePickerViewModelFourthDateIsSelected = datePickerViewModel.getFourthDateIsSelected();
                    }
                if((dirtyFlags & 0x2802L) != 0) {
                    if(datePickerViewModelFourthDateIsSelected) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read datePickerViewModelFourthDateIsSelected ? @color/teams_snapshot_surface_focused_color : @color/teams_snapshot_surface_color
                    datePickerViewModelFourthDateIsSelectedFourthDateSurfaceFocusedColorFourthDateSurfaceColor = datePickerViewModelFourthDateIsSelected ? getColorFromResource(fourthDate, R.color.teams_snapshot_surface_focused_color) : getColorFromResource(fourthDate, R.color.teams_snapshot_surface_color);
                    // true becomes 1 and false becomes 0. The check != 0 below turns it back into
                    // the same boolean, so the fourth card gets the same selected state as the
                    // others.
                    datePickerViewModelFourthDateIsSelectedInt = ((datePickerViewModelFourthDateIsSelected) ? (1) : (0)) ;
                    // read datePickerViewModelFourthDateIsSelected ? @dimen/team_scoreboard_snapshot_date_card_selected_elevation : @dimen/team_scoreboard_snapshot_date_card_default_elevation
                    datePickerViewModelFourthDateDateCardSelectedElevationFourthDateDateCardDefaultElevation = datePickerViewModelFourthDateIsSelected ? fourthDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_selected_elevation) : fourthDate.getResources().getDimension(R.dimen.team_scoreboard_snapshot_date_card_default_elevation);
            }
        }
        // Applies the first card's values under the same mask that computed them, so a value is
        // never applied without having been read.
        if ((dirtyFlags & 0x2022L) != 0) {

            // setBackgroundTintList exists on View from API 21 on. Older devices skip the tint but
            // still get the elevation and selected state.
            if (getBuildSdkInt() >= 21) {
                // Wraps the single resolved color into a ColorStateList, so every state of the
                // card uses that one color.
                firstDate.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(datePickerViewModelFirstDateIsSelectedFirstDateSurfaceFocusedColorFirstDateSurfaceColor));
            }
            this.firstDate.setCardElevation(datePickerViewModelFirstDateDateCardSelectedElevationFirstDateDateCardDefaultElevation);
            // Passes the selected state into the nested day layout. The nested binding applies it
            // in its own executeBindings, which runs at the end of this method.
            this.firstDateDayLayout.setIsSelected(datePickerViewModelFirstDateIsSelected);
        }
        // Runs only on a full pass, so listeners are attached once after construction or
        // invalidateAll and stay in place across view-model changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.firstDate.setOnClickListener(mCallback1);
            this.fourthDate.setOnClickListener(mCallback4);
            this.secondDate.setOnClickListener(mCallback2);
            this.thirdDate.setOnClickListener(mCallback3);
        }
        // A null game, for example when there is no view model, is still passed on, so the day
        // layout can clear what it showed before.
        if ((dirtyFlags & 0x2042L) != 0) {

            this.firstDateDayLayout.setFormattedGame(datePickerViewModelFirstGame);
        }
        // Fourth card's values, under its selected mask 0x2802.
        if ((dirtyFlags & 0x2802L) != 0) {

            if (getBuildSdkInt() >= 21) {
                fourthDate.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(datePickerViewModelFourthDateIsSelectedFourthDateSurfaceFocusedColorFourthDateSurfaceColor));
            }
            this.fourthDate.setCardElevation(datePickerViewModelFourthDateDateCardSelectedElevationFourthDateDateCardDefaultElevation);
            this.fourthDateDayLayout.setIsSelected(datePickerViewModelFourthDateIsSelectedInt != 0);
        }
        // Fourth card's game, under 0x3002.
        if ((dirtyFlags & 0x3002L) != 0) {

            this.fourthDateDayLayout.setFormattedGame(datePickerViewModelFourthGame);
        }
        // Second card's tint, elevation and selected state.
        if ((dirtyFlags & 0x2082L) != 0) {

            if (getBuildSdkInt() >= 21) {
                secondDate.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(datePickerViewModelSecondDateIsSelectedSecondDateSurfaceFocusedColorSecondDateSurfaceColor));
            }
            this.secondDate.setCardElevation(datePickerViewModelSecondDateDateCardSelectedElevationSecondDateDateCardDefaultElevation);
            this.secondDateDayLayout.setIsSelected(datePickerViewModelSecondDateIsSelected);
        }
        // Second card's game, under 0x2102.
        if ((dirtyFlags & 0x2102L) != 0) {

            this.secondDateDayLayout.setFormattedGame(datePickerViewModelSecondGame);
        }
        // Third card's tint, elevation and selected state.
        if ((dirtyFlags & 0x2202L) != 0) {

            if (getBuildSdkInt() >= 21) {
                thirdDate.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(datePickerViewModelThirdDateIsSelectedThirdDateSurfaceFocusedColorThirdDateSurfaceColor));
            }
            this.thirdDate.setCardElevation(datePickerViewModelThirdDateDateCardSelectedElevationThirdDateDateCardDefaultElevation);
            this.thirdDateDayLayout.setIsSelected(datePickerViewModelThirdDateIsSelected);
        }
        // Third card's game, under 0x2402.
        if ((dirtyFlags & 0x2402L) != 0) {

            this.thirdDateDayLayout.setFormattedGame(datePickerViewModelThirdGame);
        }
        // Runs the nested day bindings after their inputs were set above, so values such as
        // setIsSelected and setFormattedGame take effect in this same pass.
        executeBindingsOn(firstDateDayLayout);
        executeBindingsOn(secondDateDayLayout);
        executeBindingsOn(thirdDateDayLayout);
        executeBindingsOn(fourthDateDayLayout);
    }
    /**
     * Called by the four card listeners, with sourceId 1 to 4 matching mCallback1 to mCallback4.
     * Each case reads mDatePickerViewModel into a local once, so a concurrent
     * setDatePickerViewModel cannot swap it between the null check and the call. With no view
     * model, the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // datePickerViewModel
                com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel datePickerViewModel = mDatePickerViewModel;
                // datePickerViewModel.firstGame
                com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelFirstGame = null;
                // datePickerViewModel != null
                boolean datePickerViewModelJavaLangObjectNull = false;



                // datePickerViewModel != null
                datePickerViewModelJavaLangObjectNull = (datePickerViewModel) != (null);
                if (datePickerViewModelJavaLangObjectNull) {


                    // The game is read from the view model at click time, not taken from the last
                    // bound value, so it matches the view model's current state even if a rebind
                    // is still pending. It may be null and is passed on as is.
                    datePickerViewModelFirstGame = datePickerViewModel.getFirstGame();
                    datePickerViewModel.dateClicked(datePickerViewModelFirstGame);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // datePickerViewModel
                com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel datePickerViewModel = mDatePickerViewModel;
                // datePickerViewModel.secondGame
                com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelSecondGame = null;
                // datePickerViewModel != null
                boolean datePickerViewModelJavaLangObjectNull = false;



                // datePickerViewModel != null
                datePickerViewModelJavaLangObjectNull = (datePickerViewModel) != (null);
                if (datePickerViewModelJavaLangObjectNull) {


                    // Same as case 1, for the second card and its game.
                    datePickerViewModelSecondGame = datePickerViewModel.getSecondGame();
                    datePickerViewModel.dateClicked(datePickerViewModelSecondGame);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // datePickerViewModel
                com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel datePickerViewModel = mDatePickerViewModel;
                // datePickerViewModel.thirdGame
                com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelThirdGame = null;
                // datePickerViewModel != null
                boolean datePickerViewModelJavaLangObjectNull = false;



                // datePickerViewModel != null
                datePickerViewModelJavaLangObjectNull = (datePickerViewModel) != (null);
                if (datePickerViewModelJavaLangObjectNull) {


                    // Same as case 1, for the third card and its game.
                    datePickerViewModelThirdGame = datePickerViewModel.getThirdGame();
                    datePickerViewModel.dateClicked(datePickerViewModelThirdGame);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // datePickerViewModel
                com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel datePickerViewModel = mDatePickerViewModel;
                // datePickerViewModel.fourthGame
                com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame datePickerViewModelFourthGame = null;
                // datePickerViewModel != null
                boolean datePickerViewModelJavaLangObjectNull = false;



                // datePickerViewModel != null
                datePickerViewModelJavaLangObjectNull = (datePickerViewModel) != (null);
                if (datePickerViewModelJavaLangObjectNull) {


                    // Same as case 1, for the fourth card and its game.
                    datePickerViewModelFourthGame = datePickerViewModel.getFourthGame();
                    datePickerViewModel.dateClicked(datePickerViewModelFourthGame);
                }
                break;
            }
        }
    }
    /**
     * Pending-change bits: 0x1, 0x4, 0x8 and 0x10 are the nested day bindings; 0x2 is the view
     * model itself; 0x20 to 0x1000 are the four isSelected and game properties in pairs; 0x2000 is
     * a full pass. All reads and writes outside the field initializer happen under
     * synchronized(this). The initial -1 is replaced by 0x2000 in the constructor.
     */
    private  long mDirtyFlags = -1L;
}
