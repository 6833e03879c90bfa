/*
 * Concrete data binding for the team selector layout, with no variables and no observed fields. A
 * static table maps sixteen view ids to slots 1 to 16. The public constructor has
 * ViewDataBinding.mapBindings walk the root and fill a seventeen-slot array, where slot 0 is the
 * root. The private constructor casts each slot into the matching field of the superclass. A long
 * of dirty flags, guarded by synchronizing on this, records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.dalrira.milb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrira.milb.R;

public class FragmentTeamSelectorBindingImpl extends FragmentTeamSelectorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No layouts are pulled in through include, so mapBindings gets null for included layouts.
    sIncludes = null;
    // Keys are view ids and values are slot indexes in the bindings array; for example,
    // R.id.next_button maps to 15, so bindings[15] becomes nextButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.team_selector_top_view, 1);
    sViewsWithIds.put(R.id.team_selector_back_button, 2);
    sViewsWithIds.put(R.id.back_arrow_image_view, 3);
    sViewsWithIds.put(R.id.topview_back_button, 4);
    sViewsWithIds.put(R.id.team_fragment_title, 5);
    sViewsWithIds.put(R.id.searchImageView, 6);
    sViewsWithIds.put(R.id.searchEditText, 7);
    sViewsWithIds.put(R.id.filtersScrollView, 8);
    sViewsWithIds.put(R.id.filtersScrollViewLinearLayout, 9);
    sViewsWithIds.put(R.id.header_separator_line, 10);
    sViewsWithIds.put(R.id.fp_team_selector_recycler_view, 11);
    sViewsWithIds.put(R.id.emptyResultsTextView, 12);
    sViewsWithIds.put(R.id.footer_container, 13);
    sViewsWithIds.put(R.id.separator_line_view, 14);
    sViewsWithIds.put(R.id.next_button, 15);
    sViewsWithIds.put(R.id.searchCancelButton, 16);
  }

  public FragmentTeamSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the array size: the sixteen mapped ids use slots 1 to 16, and the root takes slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentTeamSelectorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the superclass constructor, not the slot numbers. bindings[0] is
    // the root and becomes fpTeamSelectorContainer, and 0 is passed as the local field count
    // because nothing is observed.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.HorizontalScrollView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.view.View) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (android.widget.Button) bindings[16]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.Button) bindings[4]
        );
    // Clears the tag on the root container, which is the view held in bindings[0].
    this.fpTeamSelectorContainer.setTag(null);
    // Records this binding on the root view so the library can find it from the view later.
    setRootTag(root);
    // Runs after the field initializer has already set every flag bit; this call narrows the flags
    // to 0x1 and asks for a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this class sets; any nonzero value makes hasPendingBindings
        // report true.
        mDirtyFlags = 0x1L;
    }
    // Called outside the synchronized block, so the library schedules the rebind without holding
    // this object's lock.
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
    // Reports success for every variable id, and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered (the local field count is 0), so
    // no change can require a rebind.
    return false;
  }

  /**
   * No expressions are bound, so executing the bindings only resets the dirty flags to zero under
   * the lock; hasPendingBindings then reports false until the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
