/*
 * Base binding type for team_spinner_dropdown_item_compact, the compact variant of the team
 * spinner row. The inflate overloads inflate that layout with the default binding component and
 * return it typed.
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
 * Binds team_spinner_dropdown_item_compact. It has no variables.
 */
public abstract class TeamSpinnerDropdownItemCompactBinding extends ViewDataBinding {
  protected TeamSpinnerDropdownItemCompactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TeamSpinnerDropdownItemCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<TeamSpinnerDropdownItemCompactBinding>inflateInternal(inflater, R.layout.team_spinner_dropdown_item_compact, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TeamSpinnerDropdownItemCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<TeamSpinnerDropdownItemCompactBinding>inflateInternal(inflater, R.layout.team_spinner_dropdown_item_compact, null, false, DataBindingUtil.getDefaultComponent());
  }
}
