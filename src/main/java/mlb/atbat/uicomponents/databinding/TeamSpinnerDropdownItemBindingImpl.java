/*
 * Binding implementation for team_spinner_dropdown_item, binding nothing beyond its root.
 * Construction maps the root into slot 0, clears its tag, registers the binding on it and calls
 * invalidateAll. The rebind that invalidateAll requests runs executeBindings, which only resets
 * the dirty flags.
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
 * Layout team_spinner_dropdown_item has no bound values, so nothing is pushed on a rebind.
 */
public class TeamSpinnerDropdownItemBindingImpl extends TeamSpinnerDropdownItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public TeamSpinnerDropdownItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has one slot for the root, and the empty sViewsWithIds adds no others.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private TeamSpinnerDropdownItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is slot 0; its mapping tag is cleared once found.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The binding starts dirty, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 stands for the whole binding, since no variable has a flag of its own.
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
        // No variable is declared for this layout, so every id is rejected.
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
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
