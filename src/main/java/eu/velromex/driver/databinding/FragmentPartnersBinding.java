/*
 * Abstract binding for the fragment_partners layout. It exposes one view, the partnersList
 * RecyclerView, and has no bindable variables. Each static factory resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id, and the data binding library
 * returns the concrete subclass.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.velromex.driver.R;

public abstract class FragmentPartnersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView partnersList;

  /**
   * _localFieldCount tells the base class how many observable slots the concrete subclass uses.
   */
  protected FragmentPartnersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView partnersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partnersList = partnersList;
  }

  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated.
   */
  @Deprecated
  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding. The result is cast to this type, so the id must stay
    // fragment_partners.
    return ViewDataBinding.<FragmentPartnersBinding>inflateInternal(inflater, R.layout.fragment_partners, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>inflate</code> is deprecated.
   */
  @Deprecated
  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout inflates unattached, and layout params from a parent are not
    // applied.
    return ViewDataBinding.<FragmentPartnersBinding>inflateInternal(inflater, R.layout.fragment_partners, null, false, component);
  }

  public static FragmentPartnersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of <code>bind</code> is deprecated.
   */
  @Deprecated
  public static FragmentPartnersBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view instead of inflating. The view must come from
    // fragment_partners for the cast to hold.
    return (FragmentPartnersBinding)bind(component, view, R.layout.fragment_partners);
  }
}
