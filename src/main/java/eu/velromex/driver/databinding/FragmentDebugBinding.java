/*
 * Declares the typed binding for the debug screen's layout: its email field, token text, feedback
 * button and title, plus the DebugViewModel variable. Instances come from the static inflate and
 * bind overloads, all of which pass the fragment_debug layout id to ViewDataBinding. The concrete
 * subclass supplies setViewModel and the view updates.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.main.debug.DebugViewModel;

/**
 * Abstract; the view wiring and change tracking are in FragmentDebugBindingImpl.
 */
public abstract class FragmentDebugBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView fcmTv;

  @NonNull
  public final Button sendFeedbackBtn;

  @NonNull
  public final TextView title;

  /**
   * Current view model, written by the subclass's setViewModel and read back by getViewModel; it
   * may be null.
   */
  @Bindable
  protected DebugViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected FragmentDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEt, TextView emailTv, TextView fcmTv, Button sendFeedbackBtn, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEt = emailEt;
    this.emailTv = emailTv;
    this.fcmTv = fcmTv;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable DebugViewModel viewModel);

  @Nullable
  public DebugViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads forward with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDebugBinding>inflateInternal(inflater, R.layout.fragment_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentDebugBinding>inflateInternal(inflater, R.layout.fragment_debug, null, false, component);
  }

  public static FragmentDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view as the fragment_debug layout.
    return (FragmentDebugBinding)bind(component, view, R.layout.fragment_debug);
  }
}
