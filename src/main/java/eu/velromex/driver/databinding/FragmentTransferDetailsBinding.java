/*
 * Gives typed access to the views of the transfer details screen and lets a
 * TransferDetailsViewModel be attached to them. The static inflate methods create the view tree
 * from R.layout.fragment_transfer_details, while the bind methods wrap a view tree that already
 * exists. Both paths go through ViewDataBinding, which makes the concrete instance and hands it
 * the looked-up views, and the constructor stores each one in a final field. After that, callers
 * read the fields directly and hand over the view model through setViewModl, whose storage and
 * effect live in the concrete subclass.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.divider.MaterialDivider;

import eu.velromex.driver.R;
import eu.velromex.driver.main.transfer.details.TransferDetailsViewModel;
import eu.velromex.driver.ui.widget.FullPageError;

/**
 * Abstract, so the instances the static factories return come from a concrete subclass that also
 * implements setViewModl.
 */
public abstract class FragmentTransferDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final TextView baggagesCountTv;

  @NonNull
  public final TextView bidAmountTv;

  @NonNull
  public final Button bidButton;

  @NonNull
  public final TextView buttonCall;

  @NonNull
  public final TextView buttonChat;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView cancellationPolicyButton;

  @NonNull
  public final LinearLayout chatButtons;

  @NonNull
  public final TextView childSeatTv;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientRating;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final TableRow driverIncomeRow;

  @NonNull
  public final TextView driverIncomeTv;

  /**
   * Full-page error view; the layout also holds a shimmer container and a scroll view, and which
   * of them shows is set outside this class.
   */
  @NonNull
  public final FullPageError errorLayout;

  @NonNull
  public final TableRow fareAmountRow;

  @NonNull
  public final TableRow feeRow;

  @NonNull
  public final TextView feeTv;

  @NonNull
  public final ImageView gMapsBtn;

  @NonNull
  public final Button ignoreTransferButton;

  @NonNull
  public final LinearLayout layoutClient;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView notesTv;

  @NonNull
  public final TextView passengersCountTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView statusTv;

  /**
   * Binding object for a nested layout rather than a plain view, so its own fields reach the trip
   * views inside it.
   */
  @NonNull
  public final TransferTripLayoutBinding tripLayout;

  @NonNull
  public final ImageView wazeBtn;

  /**
   * Backing field for getViewModl; it starts as null, and only setViewModl in the subclass writes
   * it.
   */
  @Bindable
  protected TransferDetailsViewModel mViewModl;

  protected FragmentTransferDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarIv, TextView baggagesCountTv, TextView bidAmountTv, Button bidButton,
      TextView buttonCall, TextView buttonChat, Button cancelButton, TextView cancellationPolicyButton,
      LinearLayout chatButtons, TextView childSeatTv, TextView clientName, TextView clientRating,
      TextView dateTimeTv, MaterialDivider divider1, MaterialDivider divider2, TableRow driverIncomeRow,
      TextView driverIncomeTv, FullPageError errorLayout, TableRow fareAmountRow, TableRow feeRow, TextView feeTv,
      ImageView gMapsBtn, Button ignoreTransferButton, LinearLayout layoutClient, TextView notesLabel,
      TextView notesTv, TextView passengersCountTv, ScrollView scrollView,
      ShimmerFrameLayout shimmerContainer, TextView statusTv, TransferTripLayoutBinding tripLayout,
      ImageView wazeBtn) {
    // _localFieldCount goes to ViewDataBinding, which keeps that many slots for observable fields
    // the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.baggagesCountTv = baggagesCountTv;
    this.bidAmountTv = bidAmountTv;
    this.bidButton = bidButton;
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.cancelButton = cancelButton;
    this.cancellationPolicyButton = cancellationPolicyButton;
    this.chatButtons = chatButtons;
    this.childSeatTv = childSeatTv;
    this.clientName = clientName;
    this.clientRating = clientRating;
    this.dateTimeTv = dateTimeTv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.driverIncomeRow = driverIncomeRow;
    this.driverIncomeTv = driverIncomeTv;
    this.errorLayout = errorLayout;
    this.fareAmountRow = fareAmountRow;
    this.feeRow = feeRow;
    this.feeTv = feeTv;
    this.gMapsBtn = gMapsBtn;
    this.ignoreTransferButton = ignoreTransferButton;
    this.layoutClient = layoutClient;
    this.notesLabel = notesLabel;
    this.notesTv = notesTv;
    this.passengersCountTv = passengersCountTv;
    this.scrollView = scrollView;
    this.shimmerContainer = shimmerContainer;
    this.statusTv = statusTv;
    this.tripLayout = tripLayout;
    this.wazeBtn = wazeBtn;
  }

  /**
   * Takes null, which leaves the binding with no view model; what a change updates is up to the
   * subclass.
   */
  public abstract void setViewModl(@Nullable TransferDetailsViewModel viewModl);

  @Nullable
  public TransferDetailsViewModel getViewModl() {
    // Returns whatever setViewModl last stored, or null if it has not been called.
    return mViewModl;
  }

  @NonNull
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers who have no binding component can use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself; with true, the inflater adds it to root right away.
    return ViewDataBinding.<FragmentTransferDetailsBinding>inflateInternal(inflater, R.layout.fragment_transfer_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and without attaching, so the root view gets no layout parameters
    // from any parent until it is added to one.
    return ViewDataBinding.<FragmentTransferDetailsBinding>inflateInternal(inflater, R.layout.fragment_transfer_details, null, false, component);
  }

  public static FragmentTransferDetailsBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component; use it for a view already inflated
    // from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_transfer_details; a view from any other
    // layout does not produce a binding of this type.
    return (FragmentTransferDetailsBinding)bind(component, view, R.layout.fragment_transfer_details);
  }
}
