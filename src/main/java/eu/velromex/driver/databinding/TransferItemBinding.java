/*
 * Declares the data-binding base type for transfer_item, a card with fourteen public fields. They
 * hold its texts, dividers, arrow icon, content layout, card view and a TransferTripLayoutBinding.
 * The constructor passes component, root and field count to ViewDataBinding and then stores each
 * reference, which a subclass supplies. The overloads without a component use DataBindingUtil's
 * default one and forward to the deprecated overloads. Those call inflateInternal or the library's
 * bind lookup with R.layout.transfer_item and cast the result.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

import eu.velromex.driver.R;

public abstract class TransferItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView baggagesCountTv;

  @NonNull
  public final RelativeLayout cardContent;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView categoryHeader;

  @NonNull
  public final TextView childSeatTv;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final ImageView nextArrowIv;

  @NonNull
  public final TextView passengersCountTv;

  @NonNull
  public final TextView startsInTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView transferId;

  /**
   * Typed as a binding object rather than a View, so the views under it are reached through that
   * object's own members.
   */
  @NonNull
  public final TransferTripLayoutBinding tripLayout;

  protected TransferItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baggagesCountTv, RelativeLayout cardContent, MaterialCardView cardView,
      TextView categoryHeader, TextView childSeatTv, TextView dateTimeTv, MaterialDivider divider1,
      MaterialDivider divider2, ImageView nextArrowIv, TextView passengersCountTv,
      TextView startsInTv, TextView statusTv, TextView transferId,
      TransferTripLayoutBinding tripLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baggagesCountTv = baggagesCountTv;
    this.cardContent = cardContent;
    this.cardView = cardView;
    this.categoryHeader = categoryHeader;
    this.childSeatTv = childSeatTv;
    this.dateTimeTv = dateTimeTv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.nextArrowIv = nextArrowIv;
    this.passengersCountTv = passengersCountTv;
    this.startsInTv = startsInTv;
    this.statusTv = statusTv;
    this.transferId = transferId;
    this.tripLayout = tripLayout;
  }

  @NonNull
  public static TransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged. With a non-null root and true, the card is added to
    // root during inflation.
    return ViewDataBinding.<TransferItemBinding>inflateInternal(inflater, R.layout.transfer_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the card gets no parent layout params and stays detached.
    return ViewDataBinding.<TransferItemBinding>inflateInternal(inflater, R.layout.transfer_item, null, false, component);
  }

  public static TransferItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransferItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for R.layout.transfer_item returning a TransferItemBinding, so
    // view should come from that layout.
    return (TransferItemBinding)bind(component, view, R.layout.transfer_item);
  }
}
