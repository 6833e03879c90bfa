/*
 * Declares the typed view handles and the two string variables of the coach-mark layout, and
 * leaves it to the subclass to move the variables into the views. The inflate methods inflate
 * R.layout.coachmark_layout through ViewDataBinding with the default binding component. The
 * subclass constructor then hands in the three views it located.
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
 * Binds coachmark_layout: the title and message texts and the close button of a coach mark.
 */
public abstract class CoachmarkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView coachmarkClose;

  @NonNull
  public final android.widget.TextView coachmarkMessage;

  @NonNull
  public final android.widget.TextView coachmarkTitle;

  /**
   * Holds the title that the subclass's setTitle stores, which is read at the next rebind; it is
   * null until a title is set.
   */
  @Nullable
  protected String mTitle;

  @Nullable
  protected String mMessage;

  public abstract void setTitle(@Nullable String title);

  public abstract void setMessage(@Nullable String message);

  /**
   * The _localFieldCount argument is the number of observable fields the subclass tracks; the
   * three views arrive already located.
   */
  protected CoachmarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView coachmarkClose, android.widget.TextView coachmarkMessage, android.widget.TextView coachmarkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachmarkClose = coachmarkClose;
    this.coachmarkMessage = coachmarkMessage;
    this.coachmarkTitle = coachmarkTitle;
  }

  @NonNull
  public static CoachmarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CoachmarkLayoutBinding>inflateInternal(inflater, R.layout.coachmark_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoachmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and attachToRoot false, so the caller must
    // add the returned root to a view hierarchy.
    return ViewDataBinding.<CoachmarkLayoutBinding>inflateInternal(inflater, R.layout.coachmark_layout, null, false, DataBindingUtil.getDefaultComponent());
  }
}
