/*
 * Keeps one dirty word for the forceDarkMode flag and applies the flag in executeBindings by
 * colouring each day label. setForceDarkMode records the value, sets bit 0x1 under the lock,
 * notifies BR.forceDarkMode and requests a rebind. The constructor's invalidateAll sets 0x2, so
 * the first pass runs even if the flag is never set. Labels are found from the root at rebind time
 * rather than by id, so the layout needs no view ids.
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
 * Pushes forceDarkMode into the day labels: the root when it is a label, else its label children.
 * Dirty bits: 0x1 forceDarkMode, 0x2 rebind all.
 */
public class DayOfWeekBindingImpl extends DayOfWeekBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is empty because no view in this layout is looked up by id.
        sViewsWithIds = new SparseIntArray();
    }

    public DayOfWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private DayOfWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is slot 0; its mapping tag is cleared once found.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setForceDarkMode(@Nullable Boolean forceDarkMode) {
        this.mForceDarkMode = forceDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forceDarkMode);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only BR.forceDarkMode is accepted, and a non-Boolean value throws ClassCastException
        // from the cast.
        if (BR.forceDarkMode == variableId) {
            setForceDarkMode((Boolean) variable);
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
        // 0x3 combines the flag bit and the rebind-all bit, so either one recolours every label.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag calls dayHeaderTextColor
            // with false.
            boolean forceDarkMode = safeUnbox(mForceDarkMode);
            View root = getRoot();
            if (root instanceof android.widget.TextView) {
                mlb.atbat.util.MobileUiComponentsBindingUtilsKt.dayHeaderTextColor((android.widget.TextView) root, forceDarkMode);
            } else if (root instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof android.widget.TextView) {
                        mlb.atbat.util.MobileUiComponentsBindingUtilsKt.dayHeaderTextColor((android.widget.TextView) group.getChildAt(i), forceDarkMode);
                    }
                }
            }
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
