package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all the view objects with an ID in the layout file
 * and a set of variables that may be used within the binding expressions.
 * <p>
 * All variable getters and setters are also defined in this class.
 */
public abstract class ListItemScreenAppearanceBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView screenAppearanceItemIndicator;
    /**
     * screenAppearanceOptionContainer is the item's root view, slot 0 of the bindings. The other
     * three views are children bound by expressions.
     */
    @NonNull
    public final TextView screenAppearanceItemSubtitle;
    @NonNull
    public final TextView screenAppearanceItemTitle;
    @NonNull
    public final ConstraintLayout screenAppearanceOptionContainer;
    // variables
    @Bindable
    @Nullable
    protected String mTeamCode;
    /**
     * Null reads as false when bound, which picks the light logo tint.
     */
    @Bindable
    @Nullable
    protected Boolean mIsDarkMode;
    /**
     * A null option shows no title, subtitle or drawable and counts as theme 0 when compared with
     * the selection.
     */
    @Bindable
    @Nullable
    protected mlb.atbat.domain.model.ScreenAppearance mOption;
    /**
     * This is compared with the option's theme, and null counts as 0. For example, selected theme
     * 2 matches only an option whose theme is 2, while a null selection matches an option with
     * theme 0.
     */
    @Bindable
    @Nullable
    protected Integer mSelectedTheme;
    /**
     * The handler is read only when the item is clicked, so changing it never updates a view.
     */
    @Bindable
    @Nullable
    protected mlb.atbat.adapter.ScreenAppearanceAdapter mHandler;
    // property setters
    public abstract void setTeamCode(@Nullable java.lang.String teamCode);
    /**
     * Write variables through these setters. Assigning the fields directly sets no dirty bit, so
     * no rebind follows.
     */
    public abstract void setIsDarkMode(@Nullable java.lang.Boolean isDarkMode);
    public abstract void setOption(@Nullable mlb.atbat.domain.model.ScreenAppearance option);
    public abstract void setSelectedTheme(@Nullable java.lang.Integer selectedTheme);
    public abstract void setHandler(@Nullable mlb.atbat.adapter.ScreenAppearanceAdapter handler);

    // property getters
    @Nullable
    public java.lang.Integer getSelectedTheme() {
        // Getters return the last value set, even while the rebind for it is still pending.
        return mSelectedTheme;
    }
    @Nullable
    public mlb.atbat.adapter.ScreenAppearanceAdapter getHandler() {
        return mHandler;
    }
    @Nullable
    public mlb.atbat.domain.model.ScreenAppearance getOption() {
        return mOption;
    }
    @Nullable
    public java.lang.String getTeamCode() {
        return mTeamCode;
    }
    @Nullable
    public java.lang.Boolean getIsDarkMode() {
        return mIsDarkMode;
    }

    // binding methods
    /**
     * Inflates the view hierarchy rooted at @code root and binds all of the views with IDs in the hierarchy
     * to the variables.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param root The ViewGroup into which the binding will be added.
     * @param attachToRoot Whether the root view should be attached to the root ViewGroup.
     * @return The binding that has been created from the inflated view.
     */
    @NonNull
    public static ListItemScreenAppearanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view hierarchy rooted at @code root and binds all of the views with IDs in the hierarchy
     * to the variables.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param root The ViewGroup into which the binding will be added.
     * @param attachToRoot Whether the root view should be attached to the root ViewGroup.
     * @param component The DataBindingComponent to use to create the binding.
     * @return The binding that has been created from the inflated view.
     */
    @Deprecated
    @NonNull
    public static ListItemScreenAppearanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The binding made for this layout id is this class, which is why the cast holds.
        return (ListItemScreenAppearanceBinding) ViewDataBinding.inflateInternal(inflater, mlb.atbat.uicomponents.R.layout.list_item_screen_appearance, root, attachToRoot, component);
    }
    /**
     * The root passed to the Inflater will not be attached to the root ViewGroup.
     * This is mostly useful if you are inflating a layout that is being used by a RecyclerView.
     * <p>
     * Inflates the view hierarchy rooted at @code root and binds all of the views with IDs in the hierarchy
     * to the variables.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @return The binding that has been created from the inflated view.
     */
    @NonNull
    public static ListItemScreenAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root passed to the Inflater will not be attached to the root ViewGroup.
     * This is mostly useful if you are inflating a layout that is being used by a RecyclerView.
     * <p>
     * Inflates the view hierarchy rooted at @code root and binds all of the views with IDs in the hierarchy
     * to the variables.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param component The DataBindingComponent to use to create the binding.
     * @return The binding that has been created from the inflated view.
     */
    @Deprecated
    @NonNull
    public static ListItemScreenAppearanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attach set to false, the layout's own root layout_ attributes are
        // not applied at inflation.
        return (ListItemScreenAppearanceBinding) ViewDataBinding.inflateInternal(inflater, mlb.atbat.uicomponents.R.layout.list_item_screen_appearance,
                    null, false, component);
    }
    /**
     * Binds the given view, assuming that it is the root of the inflated layout for this binding.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * <p>
     * @param view View of list_item_screen_appearance
     * @return The binding that has been created from the given view.
     */
    @NonNull
    public static ListItemScreenAppearanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given view, assuming that it is the root of the inflated layout for this binding.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * <p>
     * @param view View of list_item_screen_appearance
     * @param component The DataBindingComponent to use to create the binding.
     * @return The binding that has been created from the given view.
     */
    @Deprecated
    @NonNull
    public static ListItemScreenAppearanceBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of list_item_screen_appearance.
        return (ListItemScreenAppearanceBinding)bind(component, view, mlb.atbat.uicomponents.R.layout.list_item_screen_appearance);
    }

    protected ListItemScreenAppearanceBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ImageView screenAppearanceItemIndicator
        , @NonNull TextView screenAppearanceItemSubtitle
        , @NonNull TextView screenAppearanceItemTitle
        , @NonNull ConstraintLayout screenAppearanceOptionContainer
    ) {
        // _localFieldCount is the number of observable fields the binding watches; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.screenAppearanceItemIndicator = screenAppearanceItemIndicator;
        this.screenAppearanceItemSubtitle = screenAppearanceItemSubtitle;
        this.screenAppearanceItemTitle = screenAppearanceItemTitle;
        this.screenAppearanceOptionContainer = screenAppearanceOptionContainer;
    }
}
