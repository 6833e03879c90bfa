/*
 * Shows an error message by copying the display text of the bound LoadingErrorData into the
 * layout's text view, leaving the image and guideline as inflated. setData stores the value, sets
 * bit 0x1 of mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits
 * under a lock and, when bit 0x1 or the invalidate-all bit 0x2 is set, reads getDisplayText and
 * writes it.
 */
package mlb.atbat.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mlb.atbat.base.BR;
import mlb.atbat.components.LoadingError;

public class LoadingErrorViewBindingImpl extends LoadingErrorViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings gathers three views across the roots; index 0 is the image, 1 is the guideline
     * and 2 is the text view.
     */
    public LoadingErrorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LoadingErrorViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root becomes the base root; setRootTag records this binding on every
        // root.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[0]
            , (Guideline) bindings[1]
            , (TextView) bindings[2]
            );
        this.errorLoadingImage.setTag(null);
        this.guideline.setTag(null);
        this.textView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the everything bit, and both guards test 0x3, so the first pass writes
                // the text even when data was never set.
                mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((LoadingError.LoadingErrorData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies observers of BR.data and schedules the pass that writes the text.
     */
    public void setData(@Nullable LoadingError.LoadingErrorData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataDisplayText = null;
        LoadingError.LoadingErrorData mData = this.mData;

        // A null data leaves the text null, and that null is still passed to the text view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mData != null) {
                // read data.displayText
                dataDisplayText = mData.getDisplayText();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, dataDisplayText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
