/*
 * Binding for the widget team selection layout. It exposes the divider, subtitle, title and
 * favorite-teams recycler view, and holds a WidgetTeamSelectionViewModel. The constructor maps
 * five slots, passes slots 1 to 4 to the superclass in the order of sViewsWithIds, tags the root
 * and calls invalidateAll. The view model comes in through setViewModel or setVariable, neither of
 * which sets a dirty flag, and executeBindings only clears mDirtyFlags.
 */
package mlb.atbat.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.uicomponents.BR;
import mlb.atbat.uicomponents.R;

/**
 * Holds the view model for the widget team picker; the list is filled by its adapter, so no value is pushed on a rebind.
 */
public class WidgetTeamSelectionFragmentLayoutBindingImpl extends WidgetTeamSelectionFragmentLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the constructor reads: divider 1, subtitle 2, title
        // 3, recycler view 4.
        sViewsWithIds.put(R.id.favorite_team_divider, 1);
        sViewsWithIds.put(R.id.favorite_team_subtitle, 2);
        sViewsWithIds.put(R.id.favorite_team_title, 3);
        sViewsWithIds.put(R.id.favorite_teams_recycler_view, 4);
    }

    public WidgetTeamSelectionFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: the root at 0 and the four views with ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WidgetTeamSelectionFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The root is slot 0; its mapping tag is cleared once found.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable mlb.atbat.viewmodel.WidgetTeamSelectionViewModel viewModel) {
        // mViewModel is kept by the superclass; storing it and notifying BR.viewModel informs
        // property listeners without scheduling a rebind.
        this.mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and null is passed on as is. A non-null value of another
        // type makes the cast throw ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((mlb.atbat.viewmodel.WidgetTeamSelectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
