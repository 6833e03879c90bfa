package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class holds all the view objects with an ID in the layout file
 * and a set of variables that may be used within the binding expressions.
 * <p>
 * All variable getters and setters are also defined in this class.
 */
public abstract class ScreenAppearanceFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView screenAppearanceRecyclerView;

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
    public static ScreenAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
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
    public static ScreenAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The concrete binding type is chosen by the layout id, which is why the cast holds.
        return (ScreenAppearanceFragmentBinding) ViewDataBinding.inflateInternal(inflater, mlb.atbat.uicomponents.R.layout.screen_appearance_fragment, root, attachToRoot, component);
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
    public static ScreenAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, for callers that add the view to a parent themselves.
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
    public static ScreenAppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attach set to false, the layout's root layout_ attributes are not
        // applied at inflation.
        return (ScreenAppearanceFragmentBinding) ViewDataBinding.inflateInternal(inflater, mlb.atbat.uicomponents.R.layout.screen_appearance_fragment,
                    null, false, component);
    }
    /**
     * Binds the given view, assuming that it is the root of the inflated layout for this binding.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * <p>
     * @param view View of screen_appearance_fragment
     * @return The binding that has been created from the given view.
     */
    @NonNull
    public static ScreenAppearanceFragmentBinding bind(@NonNull View view) {
        // The view must be the root inflated from screen_appearance_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given view, assuming that it is the root of the inflated layout for this binding.
     * <p>
     * The returned binding is not bound to a lifecycle and all the LiveData objects bound to Views will not
     * be updated when the LiveData changes until the {@link #setLifecycleOwner(androidx.lifecycle.LifecycleOwner)} is
     * called.
     * <p>
     * @param view View of screen_appearance_fragment
     * @param component The DataBindingComponent to use to create the binding.
     * @return The binding that has been created from the given view.
     */
    @Deprecated
    @NonNull
    public static ScreenAppearanceFragmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // If the view already has a binding, that existing binding is returned instead of a new
        // one.
        return (ScreenAppearanceFragmentBinding)bind(component, view, mlb.atbat.uicomponents.R.layout.screen_appearance_fragment);
    }

    /**
     * This layout declares no variables, so the binding only exposes the recycler view; list
     * content reaches it through its adapter.
     */
    protected ScreenAppearanceFragmentBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull RecyclerView screenAppearanceRecyclerView
    ) {
        // _localFieldCount is how many observable fields the binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here and never reassigned.
        this.screenAppearanceRecyclerView = screenAppearanceRecyclerView;
    }
}
