/*
 * Declares the typed view fields and factory methods for the order bottom sheet layout, which is
 * built through the data binding library rather than plain view binding. Instances come from the
 * static inflate and bind methods, which pass R.layout.order_bottom_sheet to ViewDataBinding and
 * return the result as this type. A concrete subclass fills the view fields through the protected
 * constructor and implements setViewModel. The single bound variable, the bottom sheet view model,
 * lives in mViewModel and is read back through getViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import eu.velromex.driver.R;
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel;

public abstract class OrderBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressExtraTextview;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView buttonCall;

  @NonNull
  public final TextView buttonChat;

  @NonNull
  public final TextView buttonEight;

  @NonNull
  public final TextView buttonEta;

  @NonNull
  public final TextView buttonFive;

  @NonNull
  public final TextView buttonThree;

  @NonNull
  public final TextView buttonTwelve;

  @NonNull
  public final LinearLayout chatButtons;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientRating;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView destinationTextview;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final ImageView iconPremium;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutClient;

  @NonNull
  public final ConstraintLayout layoutEta;

  @NonNull
  public final ConstraintLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutTexts;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final TextView orderExtraInfo;

  @NonNull
  public final AppCompatToggleButton orderNotificationHeader;

  @NonNull
  public final TextView pickupTextview;

  @NonNull
  public final LottieAnimationView progressLoading;

  @NonNull
  public final RatingBar ratingClientBar;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView stop1Textview;

  @NonNull
  public final TextView stop2Textview;

  @NonNull
  public final TextView stop3Textview;

  @Bindable
  protected OrderBottomSheetViewModel mViewModel;

  /**
   * Called by a subclass with views already located in the inflated layout, stored in the same
   * order as the fields. _localFieldCount goes to ViewDataBinding, which uses it to size its array
   * of listeners for observed fields.
   */
  protected OrderBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressExtraTextview, ConstraintLayout bottomSheet, TextView buttonCall,
      TextView buttonChat, TextView buttonEight, TextView buttonEta, TextView buttonFive,
      TextView buttonThree, TextView buttonTwelve, LinearLayout chatButtons, TextView clientName,
      TextView clientRating, ConstraintLayout contentLayout, TextView destinationTextview,
      Guideline guidelineOne, Guideline guidelineTwo, ImageView iconPremium,
      ConstraintLayout layoutButtons, LinearLayout layoutClient, ConstraintLayout layoutEta,
      ConstraintLayout layoutMiddle, LinearLayout layoutProgress, ConstraintLayout layoutTexts,
      Button leftButton, TextView orderExtraInfo, AppCompatToggleButton orderNotificationHeader,
      TextView pickupTextview, LottieAnimationView progressLoading, RatingBar ratingClientBar,
      Button rightButton, View shadow, TextView stop1Textview, TextView stop2Textview,
      TextView stop3Textview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressExtraTextview = addressExtraTextview;
    this.bottomSheet = bottomSheet;
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.buttonEight = buttonEight;
    this.buttonEta = buttonEta;
    this.buttonFive = buttonFive;
    this.buttonThree = buttonThree;
    this.buttonTwelve = buttonTwelve;
    this.chatButtons = chatButtons;
    this.clientName = clientName;
    this.clientRating = clientRating;
    this.contentLayout = contentLayout;
    this.destinationTextview = destinationTextview;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.iconPremium = iconPremium;
    this.layoutButtons = layoutButtons;
    this.layoutClient = layoutClient;
    this.layoutEta = layoutEta;
    this.layoutMiddle = layoutMiddle;
    this.layoutProgress = layoutProgress;
    this.layoutTexts = layoutTexts;
    this.leftButton = leftButton;
    this.orderExtraInfo = orderExtraInfo;
    this.orderNotificationHeader = orderNotificationHeader;
    this.pickupTextview = pickupTextview;
    this.progressLoading = progressLoading;
    this.ratingClientBar = ratingClientBar;
    this.rightButton = rightButton;
    this.shadow = shadow;
    this.stop1Textview = stop1Textview;
    this.stop2Textview = stop2Textview;
    this.stop3Textview = stop3Textview;
  }

  /**
   * Abstract here, so what storing or clearing the model does, including any rebinding, is decided
   * by the subclass.
   */
  public abstract void setViewModel(@Nullable OrderBottomSheetViewModel viewModel);

  /**
   * Returns mViewModel as is, which is null when no model has been assigned.
   */
  @Nullable
  public OrderBottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in DataBindingUtil's default component, which is null unless the app installed one, then
   * defers to the four-argument overload.
   */
  @NonNull
  public static OrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library builds for it; the
    // explicit type argument fixes the return type as this class.
    return ViewDataBinding.<OrderBottomSheetBinding>inflateInternal(inflater, R.layout.order_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static OrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the returned
    // binding's root has no parent.
    return ViewDataBinding.<OrderBottomSheetBinding>inflateInternal(inflater, R.layout.order_bottom_sheet, null, false, component);
  }

  public static OrderBottomSheetBinding bind(@NonNull View view) {
    // For a view already inflated from order_bottom_sheet; it supplies the default component and
    // defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the binding for this layout over view, then casts
    // the general ViewDataBinding result back to this type.
    return (OrderBottomSheetBinding)bind(component, view, R.layout.order_bottom_sheet);
  }
}
