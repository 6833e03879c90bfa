/*
 * Tracks which of the two strings changed in a dirty-bit word and applies only those when
 * executeBindings runs. Each setter stores its value, sets its bit under the object lock, notifies
 * observers of the BR id and asks for a rebind. executeBindings takes and clears the word under
 * the same lock, then writes the text views. The constructor resolves the views from the layout's
 * tags and ids, then calls invalidateAll so the first pass writes both texts.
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
 * Pushes the title and message into their text views. Dirty bits: 0x1 title, 0x2 message, 0x4 rebind all.
 */
public class CoachmarkLayoutBindingImpl extends CoachmarkLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title and message are bound views (tags binding_1 and binding_2); the close button
        // is found by its id.
        sViewsWithIds.put(R.id.coachmark_close, 3);
    }

    public CoachmarkLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: 0 is the root, 1 the title, 2 the message and 3 the close button,
        // the order in which the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CoachmarkLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is slot 0; its mapping tag is cleared once found.
        ((View) bindings[0]).setTag(null);
        this.coachmarkMessage.setTag(null);
        this.coachmarkTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        // This lock pairs with the read-and-clear in executeBindings, so a bit set on another
        // thread is either applied in the current pass or kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: the rebind-all bit on its own covers both texts.
            mDirtyFlags = 0x4L;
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
        // Unknown variable ids return false, and a non-String value throws ClassCastException from
        // the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.message == variableId) {
            setMessage((String) variable);
        } else {
            return false;
        }
        return true;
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
        // 0x5 is the title bit 0x1 plus the rebind-all bit 0x4. For example, after only setMessage
        // the word is 0x2, so this branch is skipped and only the message is written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coachmarkTitle, mTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coachmarkMessage, mMessage);
        }
    }

    /**
     * The field starts with all bits set, but the constructor's invalidateAll replaces it with 0x4
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
