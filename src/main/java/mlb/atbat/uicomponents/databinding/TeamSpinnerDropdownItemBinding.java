/*
 * Base binding type for team_spinner_dropdown_item. Both inflate overloads inflate that layout via
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package mlb.atbat.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.uicomponents.R;

/**
 * Binds team_spinner_dropdown_item. It has no variables.
 */
public abstract class TeamSpinnerDropdownItemBinding extends ViewDataBinding {
  protected TeamSpinnerDropdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The field count passed up is the number of observables the subclass tracks, and
    // TeamSpinnerDropdownItemBindingImpl gives 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TeamSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<TeamSpinnerDropdownItemBinding>inflateInternal(inflater, R.layout.team_spinner_dropdown_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeamSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so the row is returned without a parent.
    return ViewDataBinding.<TeamSpinnerDropdownItemBinding>inflateInternal(inflater, R.layout.team_spinner_dropdown_item, null, false, DataBindingUtil.getDefaultComponent());
  }
}
