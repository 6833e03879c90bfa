/*
 * Drives a favorite-teams screen from a FavoriteTeamsViewModel. setViewModel, and any change to
 * the model's teamsList LiveData, sets bits in mDirtyFlags and requests a rebind; executeBindings
 * later copies and clears those bits to decide which views to touch. The list value goes to the
 * RecyclerView through setRecyclerViewProperties, and isOnboarding shows or hides the extended
 * floating action button through setVisibleOrGone. The LiveData is observed in local field slot 0
 * and is registered again on each pass that rereads the view model, so swapping the view model
 * moves the observation to the new list.
 */
package mlb.atbat.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.uicomponents.BR;
import mlb.atbat.uicomponents.R;

public class FavoriteTeamsFragmentBindingImpl extends FavoriteTeamsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views that have an id but no bound expression, mapped to their slot in the
        // bindings array. Slot 0 (root), slot 1 (RecyclerView) and slot 2 (button) are found by
        // tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorite_team_title, 3);
        sViewsWithIds.put(R.id.favorite_team_subtitle, 4);
        sViewsWithIds.put(R.id.favorite_team_divider, 5);
        sViewsWithIds.put(R.id.favorite_teams_scrollview, 6);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FavoriteTeamsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array (the root plus six views), and the private constructor
        // casts each slot to its field. The slot numbers here, in sViewsWithIds and in the layout
        // tags must therefore agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FavoriteTeamsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the teamsList LiveData,
        // uses it.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            );
        this.favoriteTeamsFab.setTag(null);
        this.favoriteTeamsRecyclerView.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed: 0x4 alone is enough because both masks
                // tested in executeBindings, 0x6 and 0x7, contain it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((mlb.atbat.viewmodel.FavoriteTeamsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable mlb.atbat.viewmodel.FavoriteTeamsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both 0x6 and 0x7, so a new view model refreshes both the button and the
            // list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTeamsList((androidx.lifecycle.LiveData<java.util.List<mlb.atbat.domain.model.Team>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTeamsList(androidx.lifecycle.LiveData<java.util.List<mlb.atbat.domain.model.Team>> ViewModelTeamsList, int fieldId) {
        // Only BR._all, the id a LiveData change reports, marks the list dirty. Returning true
        // makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset inside the lock, so bits that a setter sets during this pass stay for
            // the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mlb.atbat.viewmodel.FavoriteTeamsViewModel viewModel = mViewModel;
        java.util.List<mlb.atbat.domain.model.Team> viewModelTeamsListGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<mlb.atbat.domain.model.Team>> viewModelTeamsList = null;
        boolean viewModelIsOnboarding = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.teamsList
                    viewModelTeamsList = viewModel.getTeamsList();
                }
                // This runs even when viewModelTeamsList is null, which drops whatever LiveData
                // slot 0 was observing before.
                updateLiveDataRegistration(0, viewModelTeamsList);


                if (viewModelTeamsList != null) {
                    // read viewModel.teamsList.getValue()
                    viewModelTeamsListGetValue = viewModelTeamsList.getValue();
                }
            // Example: after a list-only change dirtyFlags is 0x1, and 0x1 & 0x6 is 0, so
            // isOnboarding is not read and the button is left untouched below.
            if ((dirtyFlags & 0x6L) != 0) {





                        if (viewModel != null) {
                            // read viewModel.isOnboarding
                            viewModelIsOnboarding = viewModel.isOnboarding();
                        }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            mlb.atbat.util.BindingUtilsKt.setVisibleOrGone(this.favoriteTeamsFab, viewModelIsOnboarding);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This receives null when there is no view model, no LiveData or no value yet;
            // setRecyclerViewProperties decides what null means.
            mlb.atbat.util.BindingUtilsKt.setRecyclerViewProperties(this.favoriteTeamsRecyclerView, viewModelTeamsListGetValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: viewModel.teamsList
        0x2L: viewModel
        0x4L: rebind all
    */
}
