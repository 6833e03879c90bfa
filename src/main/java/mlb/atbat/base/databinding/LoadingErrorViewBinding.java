/*
 * Typed base for the loading_error_view layout, exposing its error image, guideline and text view
 * plus one bindable variable, data, of type LoadingError.LoadingErrorData. Each inflate and bind
 * factory passes R.layout.loading_error_view to the data binding library, which the module's
 * mapper answers with LoadingErrorViewBindingImpl; that subclass implements setData.
 */
package mlb.atbat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.base.R;
import mlb.atbat.components.LoadingError;

public abstract class LoadingErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorLoadingImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textView;

  /**
   * Holds the last value given to setData; getData reads it without a rebind.
   */
  @Bindable
  protected LoadingError.LoadingErrorData mData;

  /**
   * Views arrive in the order image, guideline, text view; the subclass passes 0 observable
   * fields.
   */
  protected LoadingErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorLoadingImage, Guideline guideline, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLoadingImage = errorLoadingImage;
    this.guideline = guideline;
    this.textView = textView;
  }

  public abstract void setData(LoadingError.LoadingErrorData data);

  public LoadingError.LoadingErrorData getData() {
    return mData;
  }

  @NonNull
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((LoadingErrorViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading_error_view, root, attachToRoot, component));
  }

  @NonNull
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return ((LoadingErrorViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading_error_view, null, false, component));
  }

  public static LoadingErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingErrorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // A root whose tag is not "layout/loading_error_view_0" makes the mapper throw
    // IllegalArgumentException.
    return (LoadingErrorViewBinding)bind(component, view, R.layout.loading_error_view);
  }
}
