/*
 * Exposes the error banner's text view and two material buttons as final fields, and inflates
 * R.layout.error_banner_layout with the default binding component. The subclass constructor sets
 * the fields once from the views it located. There are no setters, so callers change the views
 * directly.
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
 * Binds error_banner_layout: the error text and the two error buttons. It has no variables; ErrorBannerView fills the views.
 */
public abstract class ErrorBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton errorPrimaryButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton errorSecondaryButton;

  @NonNull
  public final android.widget.TextView errorText;

  /**
   * The views are passed in the order primary button, secondary button, text, which matches the
   * slots 1, 2 and 3 the subclass maps them to.
   */
  protected ErrorBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton errorPrimaryButton, com.google.android.material.button.MaterialButton errorSecondaryButton, android.widget.TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorPrimaryButton = errorPrimaryButton;
    this.errorSecondaryButton = errorSecondaryButton;
    this.errorText = errorText;
  }

  @NonNull
  public static ErrorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ErrorBannerLayoutBinding>inflateInternal(inflater, R.layout.error_banner_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the root.
    return ViewDataBinding.<ErrorBannerLayoutBinding>inflateInternal(inflater, R.layout.error_banner_layout, null, false, DataBindingUtil.getDefaultComponent());
  }
}
