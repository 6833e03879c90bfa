/*
 * Binds one screen-appearance option row. The option's title, subtitle and drawable fill the row,
 * the indicator image is shown when the option's theme equals the selected theme, and a tap on the
 * container reports the option to the handler. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits and reruns only
 * the affected view updates. Bits are 0x1 dark mode, 0x2 handler, 0x4 team code, 0x8 selected
 * theme, 0x10 option and 0x20 full refresh, which the constructor requests.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mlb.atbat.uicomponents.BR;
import mlb.atbat.uicomponents.R;

public class ListItemScreenAppearanceBindingImpl extends ListItemScreenAppearanceBinding implements mlb.atbat.uicomponents.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four views carry binding tags, so no ID-only views need mapping and the array holds
        // 4 slots.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemScreenAppearanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root container. The title is slot 2 and the subtitle slot 3, the reverse of
     * their order in the superclass constructor.
     */
    private ListItemScreenAppearanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.screenAppearanceItemIndicator.setTag(null);
        this.screenAppearanceItemSubtitle.setTag(null);
        this.screenAppearanceItemTitle.setTag(null);
        this.screenAppearanceOptionContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new mlb.atbat.uicomponents.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask executeBindings tests, so this single bit reruns
                // every block.
                mDirtyFlags = 0x20L;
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
        // Returns false for an unknown id. A value of the wrong type for a known id fails its
        // cast.
        boolean variableSet = true;
        if (BR.isDarkMode == variableId) {
            setIsDarkMode((java.lang.Boolean) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((mlb.atbat.adapter.ScreenAppearanceAdapter) variable);
        }
        else if (BR.teamCode == variableId) {
            setTeamCode((java.lang.String) variable);
        }
        else if (BR.selectedTheme == variableId) {
            setSelectedTheme((java.lang.Integer) variable);
        }
        else if (BR.option == variableId) {
            setOption((mlb.atbat.domain.model.ScreenAppearance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDarkMode(@Nullable java.lang.Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDarkMode);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in no mask in executeBindings, so a new handler changes no view and is only read
     * when the row is tapped.
     */
    public void setHandler(@Nullable mlb.atbat.adapter.ScreenAppearanceAdapter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setTeamCode(@Nullable java.lang.String TeamCode) {
        this.mTeamCode = TeamCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.teamCode);
        super.requestRebind();
    }
    public void setSelectedTheme(@Nullable java.lang.Integer SelectedTheme) {
        this.mSelectedTheme = SelectedTheme;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.selectedTheme);
        super.requestRebind();
    }
    public void setOption(@Nullable mlb.atbat.domain.model.ScreenAppearance Option) {
        this.mOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.option);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setter that runs during this pass from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkMode = mIsDarkMode;
        mlb.atbat.adapter.ScreenAppearanceAdapter handler = mHandler;
        java.lang.String teamCode = mTeamCode;
        java.lang.Integer selectedTheme = mSelectedTheme;
        mlb.atbat.domain.model.ScreenAppearance option = mOption;
        java.lang.String logoTintFormatter = null;
        boolean optionThemeEqualsSelectedTheme = false;
        android.graphics.drawable.Drawable optionDrawable = null;
        java.lang.String optionTitle = null;
        java.lang.String optionSubtitle = null;

        if ((dirtyFlags & 0x25L) != 0) {
            // A null isDarkMode unboxes to false, which selects the light logo string; the
            // resulting formatter is local to this pass and never stored.
            boolean safeUnboxIsDarkMode = safeUnbox(isDarkMode);

                // logo tint depends on the current screen mode
                logoTintFormatter = this.screenAppearanceItemIndicator.getResources().getString(safeUnboxIsDarkMode ? R.string.logo_on_dark : R.string.logo_on_light);
        }
        // Indicator visibility depends on both the option and the selected theme (mask 0x38). The
        // texts and drawable depend on the option alone (mask 0x30).
        if ((dirtyFlags & 0x38L) != 0) {
            int safeUnboxSelectedTheme = safeUnbox(selectedTheme);
            // A null option counts as theme 0 and a null selectedTheme unboxes to 0. So a null
            // option with no selected theme yields true, while option theme 2 against selected
            // theme 1 yields false.
            optionThemeEqualsSelectedTheme = (option != null ? option.getTheme() : 0) == safeUnboxSelectedTheme;
            // With a null option the drawable, title and subtitle stay null and are pushed to the
            // views as null.
            if ((dirtyFlags & 0x30L) != 0 && option != null) {
                optionDrawable = option.getDrawable();
                optionSubtitle = option.getSubtitle();
                optionTitle = option.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {
            mlb.atbat.util.BindingUtilsKt.setVisible(this.screenAppearanceItemIndicator, optionThemeEqualsSelectedTheme);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            mlb.atbat.util.BindingUtilsKt.setImageDrawable(this.screenAppearanceItemIndicator, optionDrawable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenAppearanceItemSubtitle, optionSubtitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenAppearanceItemTitle, optionTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Runs on the same indicator view as setImageDrawable and after it, so when both
            // blocks run in one pass the logo call is applied last. Both team code and dark mode
            // trigger it through mask 0x25.
            mlb.atbat.bindingadapter.TeamLogoAdaptersKt.setTeamLogo(this.screenAppearanceItemIndicator, teamCode, logoTintFormatter, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener is attached only on a full refresh and reads its inputs at tap
            // time, so later setters don't need to reattach it.
            this.screenAppearanceOptionContainer.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        mlb.atbat.adapter.ScreenAppearanceAdapter handler = mHandler;
        // option
        mlb.atbat.domain.model.ScreenAppearance option = mOption;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Both the handler and the option are read when the tap happens. A null handler makes the
        // tap do nothing; a null option is still passed to onOptionClicked.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onOptionClicked(option);
        }
    }
}
