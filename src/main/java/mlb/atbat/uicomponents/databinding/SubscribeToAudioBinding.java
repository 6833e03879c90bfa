/*
 * Base binding type for the subscribe_to_audio layout. Its static inflate methods inflate that
 * layout through ViewDataBinding with the default binding component and return the typed binding.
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
 * Binds subscribe_to_audio. It has no variables.
 */
public abstract class SubscribeToAudioBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches, and
   * SubscribeToAudioBindingImpl passes 0.
   */
  protected SubscribeToAudioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SubscribeToAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SubscribeToAudioBinding>inflateInternal(inflater, R.layout.subscribe_to_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscribeToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view has no parent and is not attached to one.
    return ViewDataBinding.<SubscribeToAudioBinding>inflateInternal(inflater, R.layout.subscribe_to_audio, null, false, DataBindingUtil.getDefaultComponent());
  }
}
