/*
 * Implements the calendar layout binding, whose single variable isDarkModeForced is passed into
 * the included DayOfWeekBinding through setForceDarkMode. Invalidation, pending-binding checks,
 * the lifecycle owner and binding execution all cascade to that child, so a pass on this binding
 * also settles the child. The bits in mDirtyFlags are 0x1 for a child change, 0x2 for the variable
 * being set and 0x4 for rebind all.
 */
package mlb.atbat.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.uicomponents.BR;
import mlb.atbat.uicomponents.R;

public class FragmentCalendarViewBindingImpl extends FragmentCalendarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 names the root as the parent of the include. The day_of_week binding lands in
        // slot 1, and the grid, mapped by id, lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"day_of_week"},
            new int[] {1},
            new int[] {R.layout.day_of_week});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grid_calendar_view, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentCalendarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (mlb.atbat.uicomponents.databinding.DayOfWeekBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the child binding to this one as its container before any binding pass runs.
        setContainedBinding(this.dayOfWeekBar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh here also redraws the day-of-week bar.
        dayOfWeekBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (dayOfWeekBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isDarkModeForced == variableId) {
            setIsDarkModeForced((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkModeForced(@Nullable java.lang.Boolean IsDarkModeForced) {
        this.mIsDarkModeForced = IsDarkModeForced;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isDarkModeForced);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down, so the child observes with the same owner as this
        // binding.
        this.dayOfWeekBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDayOfWeekBar((mlb.atbat.uicomponents.databinding.DayOfWeekBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDayOfWeekBar(mlb.atbat.uicomponents.databinding.DayOfWeekBinding DayOfWeekBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 is outside the 0x6 mask, so a child change does not push
                    // isDarkModeForced again; the child refreshes itself through
                    // executeBindingsOn.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkModeForced = mIsDarkModeForced;

        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setIsDarkModeForced(true) sets 0x2, and 0x2 & 0x6 is non-zero, so the child
            // receives true. A null value is handed over unchanged.
            this.dayOfWeekBar.setForceDarkMode(isDarkModeForced);
        }
        // This runs on every pass regardless of flags, so pending child changes are applied in the
        // same pass.
        executeBindingsOn(dayOfWeekBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: dayOfWeekBar
        0x2L: isDarkModeForced
        0x4L: rebind all
    */
}
