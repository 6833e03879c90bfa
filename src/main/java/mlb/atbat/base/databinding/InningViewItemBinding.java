/*
 * Typed base for the inning_view_item layout, exposing its three TextViews and the bindable
 * inning, hideLineScores and inningState variables. Every inflate and bind factory ends in a data
 * binding library call with R.layout.inning_view_item, which the module's mapper answers with
 * InningViewItemBindingImpl; that subclass implements the abstract setters.
 */
package mlb.atbat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mlb.atbat.base.R;
import mlb.atbat.domain.model.InningState;
import mlb.atbat.viewmodel.InningUiModel;

public abstract class InningViewItemBinding extends ViewDataBinding {
  public final TextView awayTeamRuns;

  public final TextView homeTeamRuns;

  public final TextView inningText;

  /**
   * These fields hold the last value given to each setter; the getters below read them and do not
   * trigger a rebind.
   */
  @Bindable
  protected Boolean mHideLineScores;

  @Bindable
  protected InningUiModel mInning;

  @Bindable
  protected InningState mInningState;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * InningViewItemBindingImpl passes 0.
   */
  protected InningViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awayTeamRuns, TextView homeTeamRuns, TextView inningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayTeamRuns = awayTeamRuns;
    this.homeTeamRuns = homeTeamRuns;
    this.inningText = inningText;
  }

  public abstract void setHideLineScores(Boolean hideLineScores);

  public Boolean getHideLineScores() {
    return mHideLineScores;
  }

  public abstract void setInning(InningUiModel inning);

  public InningUiModel getInning() {
    return mInning;
  }

  public abstract void setInningState(InningState inningState);

  public InningState getInningState() {
    return mInningState;
  }

  @NonNull
  public static InningViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflate overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InningViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((InningViewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.inning_view_item, root, attachToRoot, component));
  }

  @NonNull
  public static InningViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InningViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and is not attached anywhere.
    return ((InningViewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.inning_view_item, null, false, component));
  }

  public static InningViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InningViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose root tag is not "layout/inning_view_item_0" makes the mapper throw
    // IllegalArgumentException.
    return (InningViewItemBinding)bind(component, view, R.layout.inning_view_item);
  }
}
