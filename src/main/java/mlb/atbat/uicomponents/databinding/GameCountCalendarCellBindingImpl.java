/*
 * Turns three cell inputs into view state. isDarkModeForced picks the separator background and the
 * game-count text color; together with dayType it picks the day-of-month text color; and
 * accessibilityAnnouncement joined with the games_scheduled string becomes the root's content
 * description. Each setter ORs its own bit into mDirtyFlags and requests a rebind. executeBindings
 * copies and clears the bits and tests masks that combine the bits each view depends on with the
 * 0x8 rebind-all bit. There are no observed fields, so onFieldChange always returns false.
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

public class GameCountCalendarCellBindingImpl extends GameCountCalendarCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes and no id-only views: all four slots, the root and three children,
        // are located by tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GameCountCalendarCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameCountCalendarCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.datepickerSeparator.setTag(null);
        this.dayOfMonth.setTag(null);
        this.gameCount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask (0xd, 0xc and 0xa), so it alone forces a full refresh.
                mDirtyFlags = 0x8L;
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
        if (BR.dayType == variableId) {
            setDayType((mlb.atbat.data.model.CalendarDayType) variable);
        }
        else if (BR.accessibilityAnnouncement == variableId) {
            setAccessibilityAnnouncement((java.lang.String) variable);
        }
        else if (BR.isDarkModeForced == variableId) {
            setIsDarkModeForced((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayType(@Nullable mlb.atbat.data.model.CalendarDayType DayType) {
        this.mDayType = DayType;
        synchronized(this) {
            // 0x1 appears only in mask 0xd, so a new day type updates only the day-of-month color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dayType);
        super.requestRebind();
    }
    @Override
    public void setAccessibilityAnnouncement(@Nullable java.lang.String AccessibilityAnnouncement) {
        this.mAccessibilityAnnouncement = AccessibilityAnnouncement;
        synchronized(this) {
            // 0x2 appears only in mask 0xa, so only the content description changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accessibilityAnnouncement);
        super.requestRebind();
    }
    @Override
    public void setIsDarkModeForced(@Nullable java.lang.Boolean IsDarkModeForced) {
        this.mIsDarkModeForced = IsDarkModeForced;
        synchronized(this) {
            // 0x4 appears in 0xd and 0xc, so the separator, game-count and day-of-month colors all
            // refresh.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDarkModeForced);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mlb.atbat.data.model.CalendarDayType dayType = mDayType;
        java.lang.String accessibilityAnnouncement = mAccessibilityAnnouncement;
        java.lang.Boolean isDarkModeForced = mIsDarkModeForced;
        java.lang.CharSequence accessibilityAnnouncementAndRootLayoutResourcesGetStringGames_scheduled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDarkModeForced = false;
        int datepickerSeparatorColor = 0;

        // Mask 0xd means dayType, the dark flag or rebind all; safeUnbox turns a null flag into
        // false.
        if ((dirtyFlags & 0xdL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkModeForced)
                androidxDatabindingViewDataBindingSafeUnboxIsDarkModeForced = androidx.databinding.ViewDataBinding.safeUnbox(isDarkModeForced);
            // Marks in the local copy which separator color was chosen: 0x20 for the forced-dark
            // color and 0x10 for the normal one.
            if ((dirtyFlags & 0xcL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsDarkModeForced) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: setDayType alone gives 0x1. 0x1 & 0xd is non-zero, so the flag is unboxed,
            // but 0x1 & 0xc is 0, so no color is fetched and the separator and game count keep
            // their state.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read androidx.databinding.ViewDataBinding.getColorFromResource(datepickerSeparator, androidxDatabindingViewDataBindingSafeUnboxIsDarkModeForced ? R.color.datepicker_separator_bar_force_dark : R.color.datepicker_separator_bar)
                    datepickerSeparatorColor = androidx.databinding.ViewDataBinding.getColorFromResource(datepickerSeparator, androidxDatabindingViewDataBindingSafeUnboxIsDarkModeForced ? R.color.datepicker_separator_bar_force_dark : R.color.datepicker_separator_bar);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null announcement the description stays null. concat adds no separator,
                // so any space between the two parts must come from one of the strings.
                if (accessibilityAnnouncement != null) {
                    // read accessibilityAnnouncement.concat(rootLayout.getResources().getString(R.string.games_scheduled))
                    accessibilityAnnouncementAndRootLayoutResourcesGetStringGames_scheduled = accessibilityAnnouncement.concat(rootLayout.getResources().getString(R.string.games_scheduled));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The color int is wrapped as a drawable for setBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.datepickerSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(datepickerSeparatorColor));
            mlb.atbat.util.MobileUiComponentsBindingUtilsKt.gameCountTextColor(this.gameCount, androidxDatabindingViewDataBindingSafeUnboxIsDarkModeForced);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            mlb.atbat.util.MobileUiComponentsBindingUtilsKt.dayOfMonthTextColor(this.dayOfMonth, androidxDatabindingViewDataBindingSafeUnboxIsDarkModeForced, dayType);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The content description is applied only when the reported SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {

                this.rootLayout.setContentDescription(accessibilityAnnouncementAndRootLayoutResourcesGetStringGames_scheduled);
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: dayType
        0x2L: accessibilityAnnouncement
        0x4L: isDarkModeForced
        0x8L: rebind all
        0x10L: separator bar uses R.color.datepicker_separator_bar
        0x20L: separator bar uses R.color.datepicker_separator_bar_force_dark
    */
}
