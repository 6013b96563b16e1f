/*
 * Keeps the views of an order bottom sheet in step with an OrderBottomSheetViewModel and passes
 * taps, toggles and rating changes back to it. Each observable read from the view model has a
 * local id from 0 to 33, and a change handler sets that id's bit in mDirtyFlags; bit 34 marks a
 * new view model and bit 35 a full invalidation. executeBindings later takes and clears those
 * bits, reads only the flagged values, re-registers their observables and writes only the affected
 * views. Clicks and the toggle reach the view model through numbered callback objects that call
 * back into this class.
 */
package eu.velromex.driver.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import eu.velromex.driver.R;
import eu.velromex.driver.main.map.bottomsheet.ActionButtons;
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel;
import eu.velromex.driver.main.map.bottomsheet.OrderHeader;
import eu.velromex.driver.ui.binding.DriverBinding;
import eu.velromex.library.repository.model.order.OrderType;

/**
 * Receives clicks and checked changes through the two Listener interfaces it implements. The
 * constructor builds each callback object with this binding and a source id, and that id selects
 * the branch in _internalCallbackOnClick or the call in _internalCallbackOnCheckedChanged. Views,
 * observables and dirty bits are tied together only by fixed numbers, so a bound value's local id,
 * its bit, the masks in executeBindings and its case in onFieldChange must all agree.
 */
public class OrderBottomSheetBindingImpl extends OrderBottomSheetBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener, eu.velromex.driver.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression but are still exposed as fields are found by
        // resource id and stored in binding array slots 29 to 33, after the 29 tagged views in
        // slots 0 to 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow, 29);
        sViewsWithIds.put(R.id.content_layout, 30);
        sViewsWithIds.put(R.id.layout_buttons, 31);
        sViewsWithIds.put(R.id.guideline_one, 32);
        sViewsWithIds.put(R.id.guideline_two, 33);
    }
    /**
     * Click and checked-change callbacks are created once in the constructor and attached to views
     * only when executeBindings sees bit 35. Each callback reads mViewModel at the moment it
     * fires, so the callbacks keep working after setViewModel without being attached again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * This is the only checked-change callback; it carries source id 1 and serves
     * orderNotificationHeader.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // listeners
    private OnOrderNotificationHeaderandroidCheckedAttrChanged orderNotificationHeaderandroidCheckedAttrChanged = new OnOrderNotificationHeaderandroidCheckedAttrChanged();
    /**
     * Inverse listeners copy user edits from the toggle and from the rating bar back into the view
     * model. They are attached in the same bit-35 block of executeBindings as the click callbacks.
     */
    private OnratingClientBarandroidRatingAttrChanged ratingClientBarandroidRatingAttrChanged = new OnratingClientBarandroidRatingAttrChanged();
    // Inverse Binding Event Handlers
    private class OnOrderNotificationHeaderandroidCheckedAttrChanged implements androidx.databinding.InverseBindingListener {
        /**
         * Invoked after the user toggles orderNotificationHeader; it pushes the new checked state
         * into the view model's ObservableBoolean. That set marks local id 9 dirty through
         * onFieldChange and schedules a rebind.
         */
        @Override
        public void onChange() {
            // The state is read from the view before the view model is touched, so the value
            // written back is the one the user just produced.
            boolean callbackArg_0 = orderNotificationHeader.isChecked();
            // localize variables for thread safety
            // viewModelOrderNotificationHeaderChecked
            androidx.databinding.ObservableBoolean viewModelOrderNotificationHeaderChecked = null;
            // viewModel
            eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
            // viewModel.getOrderNotificationHeaderChecked() != null
            boolean viewModelOrderNotificationHeaderCheckedJavaLangObjectNull1 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Without a view model, or when it returns no ObservableBoolean, the new state exists
            // only on screen. A later rebind covering id 9 sets the toggle from the model again,
            // which is false when there is no model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOrderNotificationHeaderChecked = viewModel.getOrderNotificationHeaderChecked();

                viewModelOrderNotificationHeaderCheckedJavaLangObjectNull1 = (viewModelOrderNotificationHeaderChecked) != (null);
                if (viewModelOrderNotificationHeaderCheckedJavaLangObjectNull1) {

                    // Writing back the value the view already shows does not loop. The rebind that
                    // follows calls CompoundButtonBindingAdapter.setChecked, which leaves the
                    // button alone when its state already matches.
                    viewModelOrderNotificationHeaderChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    }
    /**
     * Uses the same write-back scheme as the toggle listener, here for the rating bar and local id
     * 33.
     */
    private class OnratingClientBarandroidRatingAttrChanged implements androidx.databinding.InverseBindingListener {
        @Override
        public void onChange() {
            // The rating is read as a float from the bar, for example 3.5 after the user drags to
            // three and a half stars.
            float callbackArg_0 = ratingClientBar.getRating();
            // localize variables for thread safety
            // viewModelRatingClientBarValue
            androidx.databinding.ObservableFloat viewModelRatingClientBarValue = null;
            // viewModel
            eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
            // viewModel.getRatingClientBarValue() != null
            boolean viewModelRatingClientBarValueJavaLangObjectNull1 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRatingClientBarValue = viewModel.getRatingClientBarValue();

                viewModelRatingClientBarValueJavaLangObjectNull1 = (viewModelRatingClientBarValue) != (null);
                if (viewModelRatingClientBarValueJavaLangObjectNull1) {

                    // RatingBarBindingAdapter.setRating skips the view update on the following
                    // rebind when the bar already shows this rating, which stops the round trip
                    // from repeating.
                    viewModelRatingClientBarValue.set(((float) (callbackArg_0)));
                }
            }
        }
    }
    /**
     * Holds one bit per reason to rebind: bit n for local observable id n (0 to 33), bit 34 for a
     * new view model and bit 35 for a full invalidation. The all-ones start value is replaced by
     * invalidateAll at the end of the constructor, before any binding runs. Every later access
     * happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * This public entry point calls mapBindings, which walks root once and returns a 34-slot array
     * holding the tagged views and the five id-only views from sViewsWithIds. The private
     * constructor then hands that array to the superclass.
     */
    public OrderBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private OrderBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, also 34, is the number of observable local ids (0 to 33) the
        // superclass tracks registrations for. It is a separate count from the 34 view slots
        // passed to mapBindings.
        super(bindingComponent, root, 34
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatToggleButton) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.RatingBar) bindings[16]
            , (android.widget.Button) bindings[21]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The tags that mapBindings used to locate each bound view are cleared, so the views no
        // longer carry them once the fields are set.
        this.addressExtraTextview.setTag(null);
        this.bottomSheet.setTag(null);
        this.buttonCall.setTag(null);
        this.buttonChat.setTag(null);
        this.buttonEight.setTag(null);
        this.buttonEta.setTag(null);
        this.buttonFive.setTag(null);
        this.buttonThree.setTag(null);
        this.buttonTwelve.setTag(null);
        this.chatButtons.setTag(null);
        this.clientName.setTag(null);
        this.clientRating.setTag(null);
        this.destinationTextview.setTag(null);
        this.iconPremium.setTag(null);
        this.layoutClient.setTag(null);
        this.layoutEta.setTag(null);
        this.layoutMiddle.setTag(null);
        this.layoutProgress.setTag(null);
        this.layoutTexts.setTag(null);
        this.leftButton.setTag(null);
        this.orderExtraInfo.setTag(null);
        this.orderNotificationHeader.setTag(null);
        this.pickupTextview.setTag(null);
        this.progressLoading.setTag(null);
        this.ratingClientBar.setTag(null);
        this.rightButton.setTag(null);
        this.stop1Textview.setTag(null);
        this.stop2Textview.setTag(null);
        this.stop3Textview.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback15 = new eu.velromex.driver.generated.callback.OnClickListener(this, 9);
        // Source ids tie each callback to a branch of _internalCallbackOnClick: 2 chat, 3 call, 4
        // left button, 5 right button, 6 buttonEta, 7 buttonThree, 8 buttonFive, 9 buttonEight and
        // 10 buttonTwelve; the checked-change callback uses 1. Field names do not match the ids
        // (mCallback15 carries 9), so follow the id, not the field name.
        mCallback16 = new eu.velromex.driver.generated.callback.OnClickListener(this, 10);
        mCallback9 = new eu.velromex.driver.generated.callback.OnClickListener(this, 3);
        mCallback13 = new eu.velromex.driver.generated.callback.OnClickListener(this, 7);
        mCallback8 = new eu.velromex.driver.generated.callback.OnClickListener(this, 2);
        mCallback14 = new eu.velromex.driver.generated.callback.OnClickListener(this, 8);
        mCallback7 = new eu.velromex.driver.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback11 = new eu.velromex.driver.generated.callback.OnClickListener(this, 5);
        mCallback12 = new eu.velromex.driver.generated.callback.OnClickListener(this, 6);
        mCallback10 = new eu.velromex.driver.generated.callback.OnClickListener(this, 4);
        // Schedules the first full binding; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits. Nothing is lost by that,
                // because every value block in executeBindings also tests bit 35, and the listener
                // block tests only bit 35, so all views and listeners get rewritten.
                mDirtyFlags = 0x800000000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a field change, a new view model
            // or invalidateAll. executeBindings zeroes the field when it takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only one this layout accepts, and it is routed to setViewModel.
        // Any other id leaves the binding untouched and returns false, so the caller can see it
        // was not applied. A non-null object of another type passed with id 10 fails the cast with
        // ClassCastException.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new object. A null view model is allowed; it makes every bound value fall back to
        // the defaults declared at the top of executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 34 is part of every value mask, so the next pass re-reads all values and calls
            // updateRegistration for each observable. That moves change tracking from the old view
            // model's observables to the new ones, or drops it when the new view model is null.
            mDirtyFlags |= 0x400000000L;
        }
        // Notifies property id 10, the same id setVariable accepts, to any listeners registered on
        // this binding.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id passed to updateRegistration in executeBindings to its handler. The
        // casts rely on each id being registered with one observable type; for example, id 9 is
        // only ever an ObservableBoolean and id 33 only an ObservableFloat. An unknown id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderNotificationHeaderVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelClientRating((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderStop3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelOrderPickup((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelOrderExtraInfo((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 7 :
                return onChangeViewModelClientVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelOrderNotificationHeaderBackground((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 9 :
                return onChangeViewModelOrderNotificationHeaderChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelButtonChatVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelEstimationToPickupSecond((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelOrderDestination((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelEstimationToPickupThird((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelLeftButtonBackground((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 15 :
                return onChangeViewModelClientName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelOrderNotificationHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelRightButtonTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelClientOrderType((androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderType>) object, fieldId);
            case 19 :
                return onChangeViewModelOrderStop1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelEstimationToPickupFourth((androidx.databinding.ObservableInt) object, fieldId);
            case 21 :
                return onChangeViewModelRatingClientBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 22 :
                return onChangeViewModelEstimationToPickup((androidx.databinding.ObservableInt) object, fieldId);
            case 23 :
                return onChangeViewModelRightButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelRightButtonBackground((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 25 :
                return onChangeViewModelOrderIncomingETAVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 26 :
                return onChangeViewModelOrderStop2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelRightButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 28 :
                return onChangeViewModelLeftButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 29 :
                return onChangeViewModelEstimationToPickupFirst((androidx.databinding.ObservableInt) object, fieldId);
            case 30 :
                return onChangeViewModelOrderExtraAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeViewModelLeftButtonTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 32 :
                return onChangeViewModelWaitingBarVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 33 :
                return onChangeViewModelRatingClientBarValue((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler has this shape. ObservableField and the Observable primitives report any
     * change of their value with fieldId 0, so only that id sets the bit and returns true, which
     * lets the superclass schedule a rebind. Example: leftButton.text changes, id 0 sets 0x1, and
     * among the view writes only leftButton's text, guarded by 0xc00000001, runs.
     */
    private boolean onChangeViewModelLeftButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is the visibility of the nested OrderHeader, not a property of the view model itself.
     * The OrderHeader object is never registered, so replacing it inside the view model only shows
     * after setViewModel or invalidateAll.
     */
    private boolean onChangeViewModelOrderNotificationHeaderVisibility(androidx.databinding.ObservableInt ViewModelOrderNotificationHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientRating(androidx.databinding.ObservableField<java.lang.String> ViewModelClientRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStop3(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderStop3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(androidx.databinding.ObservableInt ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderPickup(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderPickup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderExtraInfo(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelOrderExtraInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientVisibility(androidx.databinding.ObservableInt ViewModelClientVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderNotificationHeaderBackground(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelOrderNotificationHeaderBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 is also dirtied by the toggle's own inverse listener, so every user toggle causes one
     * extra rebind of orderNotificationHeader's checked state.
     */
    private boolean onChangeViewModelOrderNotificationHeaderChecked(androidx.databinding.ObservableBoolean ViewModelOrderNotificationHeaderChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonChatVisibility(androidx.databinding.ObservableInt ViewModelButtonChatVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimationToPickupSecond(androidx.databinding.ObservableInt ViewModelEstimationToPickupSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderDestination(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderDestination, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimationToPickupThird(androidx.databinding.ObservableInt ViewModelEstimationToPickupThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftButtonBackground(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelLeftButtonBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientName(androidx.databinding.ObservableField<java.lang.String> ViewModelClientName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderNotificationHeaderText(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderNotificationHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightButtonTextColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientOrderType(androidx.databinding.ObservableField<eu.velromex.library.repository.model.order.OrderType> ViewModelClientOrderType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStop1(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderStop1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimationToPickupFourth(androidx.databinding.ObservableInt ViewModelEstimationToPickupFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingClientBarVisibility(androidx.databinding.ObservableInt ViewModelRatingClientBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimationToPickup(androidx.databinding.ObservableInt ViewModelEstimationToPickup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelRightButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightButtonBackground(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelRightButtonBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderIncomingETAVisibility(androidx.databinding.ObservableInt ViewModelOrderIncomingETAVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStop2(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderStop2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightButtonVisibility(androidx.databinding.ObservableInt ViewModelRightButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftButtonVisibility(androidx.databinding.ObservableInt ViewModelLeftButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEstimationToPickupFirst(androidx.databinding.ObservableInt ViewModelEstimationToPickupFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderExtraAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelOrderExtraAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftButtonTextColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLeftButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * From id 32 on, the bits no longer fit an int, which is why every bit and mask is a long
     * literal. Id 32 is 0x100000000 and id 33 is 0x200000000, with bits 34 and 35 following.
     */
    private boolean onChangeViewModelWaitingBarVisibility(androidx.databinding.ObservableInt ViewModelWaitingBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingClientBarValue(androidx.databinding.ObservableFloat ViewModelRatingClientBarValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing the field in one synchronized block matters for changes
        // that arrive while views are being written. Such a change sets a fresh bit and is picked
        // up by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works with a single view model even if
        // setViewModel runs meanwhile. Such a call sets bit 34 again and causes another pass.
        OrderBottomSheetViewModel viewModel = mViewModel;
        // Declared here rather than inside its block because the rating-bar check after the main
        // section reuses it when the view model is null.
        ObservableInt viewModelRatingClientBarVisibility = null;
        boolean viewModelOrderExtraAddressIsNull = false;
        boolean viewModelWaitingBarVisibilityIsGone = false;
        float viewModelRatingClientBarValueGet = 0.0F;
        // These defaults are what views receive when the view model or an observable is missing.
        // Texts and drawables become null and ints become 0, which is View.VISIBLE as a visibility
        // and fully transparent as a color. The rating becomes 0.0 and the checked state false.
        String viewModelLeftButtonTextGet = null;
        int viewModelLeftButtonTextColor = 0;
        int viewModelOrderStop3Visibility = 0;
        int viewModelLoadingVisibilityGet = 0;
        String viewModelOrderStop3Get = null;
        String viewModelOrderPickupGet = null;
        int viewModelOrderPickupVisibility = 0;
        String viewModelEstimationToPickupSecondText = null;
        boolean viewModelOrderNotificationHeaderCheckedGet = false;
        String viewModelEstimationToPickupThirdText = null;
        int viewModelOrderNotificationHeaderVisibilityGet = 0;
        Drawable viewModelOrderNotificationHeaderBackgroundGet = null;
        String viewModelClientNameGet = null;
        String viewModelClientRatingGet = null;
        String viewModelOrderStop1Get = null;
        int viewModelOrderStop1Visibility = 0;
        String viewModelEstimationToPickupFourthText = null;
        int viewModelRightButtonTextColor = 0;
        String viewModelRightButtonTextGet = null;
        Drawable viewModelRightButtonBackgroundGet = null;
        int viewModelRightButtonVisibilityGet = 0;
        String viewModelEstimationToPickupText = null;
        float layoutTextsMarginTop = 0.0F;
        String viewModelOrderStop2Get = null;
        int viewModelOrderStop2Visibility = 0;
        String viewModelEstimationToPickupFirstText = null;
        String viewModelOrderExtraAddressGet = null;
        int viewModelWaitingBarVisibilityGet = 0;
        Drawable viewModelLeftButtonBackgroundGet = null;
        boolean viewModelOrderExtraInfoIsNull = false;
        int viewModelButtonChatVisibilityGet = 0;
        int viewModelClientVisibilityGet = 0;
        int viewModelOrderIncomingETAVisibilityGet = 0;
        String viewModelOrderDestinationGet = null;
        int viewModelOrderDestinationVisibility = 0;
        int iconPremiumVisibility = 0;
        int viewModelLeftButtonVisibilityGet = 0;
        SpannableString viewModelOrderExtraInfoGet = null;
        int viewModelRatingClientBarVisibilityGet = 0;
        String viewModelOrderNotificationHeaderTextGet = null;

        // 0xfffffffff covers bits 0 to 35, so this reading section runs for any field change, a
        // new view model or invalidateAll. The higher bits OR-ed in below are added only to the
        // local copy, never to mDirtyFlags.
        if ((dirtyFlags & 0xfffffffffL) != 0) {

            // Each block's mask is its field's bit plus 0xc00000000, which is bits 34 and 35.
            // Example: 0xc00000004 is bit 2, clientRating, so this block runs when that field
            // changes, when the view model is replaced, or on invalidateAll.
            if ((dirtyFlags & 0xc00000004L) != 0) {
                    ObservableField<String> viewModelClientRating = null;
                    if (viewModel != null) {
                        // read viewModel.clientRating
                        viewModelClientRating = viewModel.getClientRating();
                    }
                    // updateRegistration is called even when the observable is null, which removes
                    // the listener held for id 2. When the object is new, the old listener is
                    // dropped and a new one added, so only the current observable can mark bit 2
                    // dirty.
                    updateRegistration(2, viewModelClientRating);

                    if (viewModelClientRating != null) {
                        // read viewModel.clientRating.get()
                        viewModelClientRatingGet = viewModelClientRating.get();
                    }
            }
            // Stop 3 is hidden only by an empty string. Example: "" gives GONE and "Main Street"
            // gives VISIBLE. A null observable or a null string leaves TextEmpty false, so the
            // view stays VISIBLE with no text.
            if ((dirtyFlags & 0xc00000008L) != 0) {
                    ObservableField<String> viewModelOrderStop3 = null;
                    boolean viewModelOrderStop3TextEmpty = false;
                    if (viewModel != null) {
                        // read viewModel.orderStop3
                        viewModelOrderStop3 = viewModel.getOrderStop3();
                    }
                    updateRegistration(3, viewModelOrderStop3);

                    if (viewModelOrderStop3 != null) {
                        // read viewModel.orderStop3.get()
                        viewModelOrderStop3Get = viewModelOrderStop3.get();
                    }
                    if (viewModelOrderStop3Get != null) {
                        // read viewModel.orderStop3.get().isEmpty()
                        viewModelOrderStop3TextEmpty = viewModelOrderStop3Get.isEmpty();
                    }
                if((dirtyFlags & 0xc00000008L) != 0) {
                    if(viewModelOrderStop3TextEmpty) {
                            // Bits above 35 record which side of a condition this pass took, and
                            // they are set only on the local copy. The later checks read three of
                            // them (0x100000000000000, 0x800000000000 and 0x100000000000) to
                            // decide whether follow-up reads are needed.
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                    // read viewModel.orderStop3.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelOrderStop3Visibility = ((viewModelOrderStop3TextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // The loading visibility value is passed through unchanged to layoutProgress, so the
            // view model must hold one of the View visibility constants.
            if ((dirtyFlags & 0xc00000010L) != 0) {
                    ObservableInt viewModelLoadingVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                    }
                    updateRegistration(4, viewModelLoadingVisibility);

                    if (viewModelLoadingVisibility != null) {
                        // read viewModel.loadingVisibility.get()
                        viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
                    }
            }
            // Pickup follows the same rule as the stops: only an empty pickup string hides
            // pickupTextview, and a null value keeps it visible.
            if ((dirtyFlags & 0xc00000020L) != 0) {
                    ObservableField<String> viewModelOrderPickup = null;
                    boolean viewModelOrderPickupTextEmpty = false;
                    if (viewModel != null) {
                        // read viewModel.orderPickup
                        viewModelOrderPickup = viewModel.getOrderPickup();
                    }
                    updateRegistration(5, viewModelOrderPickup);

                    if (viewModelOrderPickup != null) {
                        // read viewModel.orderPickup.get()
                        viewModelOrderPickupGet = viewModelOrderPickup.get();
                    }
                    if (viewModelOrderPickupGet != null) {
                        // read viewModel.orderPickup.get().isEmpty()
                        viewModelOrderPickupTextEmpty = viewModelOrderPickupGet.isEmpty();
                    }
                if((dirtyFlags & 0xc00000020L) != 0) {
                    if(viewModelOrderPickupTextEmpty) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                    // read viewModel.orderPickup.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelOrderPickupVisibility = ((viewModelOrderPickupTextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc00000040L) != 0) {
                    ObservableField<SpannableString> viewModelOrderExtraInfo = null;
                    if (viewModel != null) {
                        // read viewModel.orderExtraInfo
                        viewModelOrderExtraInfo = viewModel.getOrderExtraInfo();
                    }
                    updateRegistration(6, viewModelOrderExtraInfo);

                    if (viewModelOrderExtraInfo != null) {
                        // read viewModel.orderExtraInfo.get()
                        viewModelOrderExtraInfoGet = viewModelOrderExtraInfo.get();
                    }
                    // read viewModel.orderExtraInfo.get() == null
                    viewModelOrderExtraInfoIsNull = viewModelOrderExtraInfoGet == null;
                if((dirtyFlags & 0xc00000040L) != 0) {
                    if(viewModelOrderExtraInfoIsNull) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
            }
            // The client visibility value goes straight to layoutClient, with no translation.
            if ((dirtyFlags & 0xc00000080L) != 0) {
                    ObservableInt viewModelClientVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.clientVisibility
                        viewModelClientVisibility = viewModel.getClientVisibility();
                    }
                    updateRegistration(7, viewModelClientVisibility);

                    if (viewModelClientVisibility != null) {
                        // read viewModel.clientVisibility.get()
                        viewModelClientVisibilityGet = viewModelClientVisibility.get();
                    }
            }
            // The checked state is read directly from the view model. The header's visibility,
            // background and text are instead read through OrderHeader under mask 0xc00010102.
            if ((dirtyFlags & 0xc00000200L) != 0) {
                    ObservableBoolean viewModelOrderNotificationHeaderChecked = null;
                    if (viewModel != null) {
                        // read viewModel.orderNotificationHeaderChecked
                        viewModelOrderNotificationHeaderChecked = viewModel.getOrderNotificationHeaderChecked();
                    }
                    updateRegistration(9, viewModelOrderNotificationHeaderChecked);

                    if (viewModelOrderNotificationHeaderChecked != null) {
                        // read viewModel.orderNotificationHeaderChecked.get()
                        viewModelOrderNotificationHeaderCheckedGet = viewModelOrderNotificationHeaderChecked.get();
                    }
            }
            // The chat visibility value goes straight to chatButtons; the chat and call buttons
            // inside it keep their click callbacks regardless of visibility.
            if ((dirtyFlags & 0xc00000400L) != 0) {
                    ObservableInt viewModelButtonChatVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.buttonChatVisibility
                        viewModelButtonChatVisibility = viewModel.getButtonChatVisibility();
                    }
                    updateRegistration(10, viewModelButtonChatVisibility);

                    if (viewModelButtonChatVisibility != null) {
                        // read viewModel.buttonChatVisibility.get()
                        viewModelButtonChatVisibilityGet = viewModelButtonChatVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc00000800L) != 0) {
                    ObservableInt viewModelEstimationToPickupSecond = null;
                    if (viewModel != null) {
                        // read viewModel.estimationToPickupSecond
                        viewModelEstimationToPickupSecond = viewModel.getEstimationToPickupSecond();
                    }
                    updateRegistration(11, viewModelEstimationToPickupSecond);

                    // read String.valueOf(viewModel.estimationToPickupSecond.get())
                    viewModelEstimationToPickupSecondText = String.valueOf(viewModelEstimationToPickupSecond != null ? viewModelEstimationToPickupSecond.get() : 0);
            }
            // Destination follows the stop rule: an empty string gives GONE, and a null string
            // stays VISIBLE.
            if ((dirtyFlags & 0xc00001000L) != 0) {
                    ObservableField<String> viewModelOrderDestination = null;
                    boolean viewModelOrderDestinationTextEmpty = false;
                    if (viewModel != null) {
                        // read viewModel.orderDestination
                        viewModelOrderDestination = viewModel.getOrderDestination();
                    }
                    updateRegistration(12, viewModelOrderDestination);

                    if (viewModelOrderDestination != null) {
                        // read viewModel.orderDestination.get()
                        viewModelOrderDestinationGet = viewModelOrderDestination.get();
                    }
                    if (viewModelOrderDestinationGet != null) {
                        // read viewModel.orderDestination.get().isEmpty()
                        viewModelOrderDestinationTextEmpty = viewModelOrderDestinationGet.isEmpty();
                    }
                if((dirtyFlags & 0xc00001000L) != 0) {
                    if(viewModelOrderDestinationTextEmpty) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                    // read viewModel.orderDestination.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelOrderDestinationVisibility = ((viewModelOrderDestinationTextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc00002000L) != 0) {
                    ObservableInt viewModelEstimationToPickupThird = null;
                    if (viewModel != null) {
                        // read viewModel.estimationToPickupThird
                        viewModelEstimationToPickupThird = viewModel.getEstimationToPickupThird();
                    }
                    updateRegistration(13, viewModelEstimationToPickupThird);

                    // read String.valueOf(viewModel.estimationToPickupThird.get())
                    viewModelEstimationToPickupThirdText = String.valueOf(viewModelEstimationToPickupThird != null ? viewModelEstimationToPickupThird.get() : 0);
            }
            // The header is fetched once when any of its three properties (ids 1, 8 and 16) is
            // dirty. Each inner block then re-checks its own bit, so only the changed property is
            // read and re-registered.
            if ((dirtyFlags & 0xc00010102L) != 0) {
                    OrderHeader viewModelOrderNotificationHeader = null;
                    if (viewModel != null) {
                        // read viewModel.orderNotificationHeader
                        viewModelOrderNotificationHeader = viewModel.getOrderNotificationHeader();
                    }

                if ((dirtyFlags & 0xc00000002L) != 0) {
                        ObservableInt viewModelOrderNotificationHeaderVisibility = null;
                        if (viewModelOrderNotificationHeader != null) {
                            // read viewModel.orderNotificationHeader.visibility
                            viewModelOrderNotificationHeaderVisibility = viewModelOrderNotificationHeader.getVisibility();
                        }
                        updateRegistration(1, viewModelOrderNotificationHeaderVisibility);

                        if (viewModelOrderNotificationHeaderVisibility != null) {
                            // read viewModel.orderNotificationHeader.visibility.get()
                            viewModelOrderNotificationHeaderVisibilityGet = viewModelOrderNotificationHeaderVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xc00000100L) != 0) {
                        ObservableField<Drawable> viewModelOrderNotificationHeaderBackground = null;
                        if (viewModelOrderNotificationHeader != null) {
                            // read viewModel.orderNotificationHeader.background
                            viewModelOrderNotificationHeaderBackground = viewModelOrderNotificationHeader.getBackground();
                        }
                        updateRegistration(8, viewModelOrderNotificationHeaderBackground);

                        if (viewModelOrderNotificationHeaderBackground != null) {
                            // read viewModel.orderNotificationHeader.background.get()
                            viewModelOrderNotificationHeaderBackgroundGet = viewModelOrderNotificationHeaderBackground.get();
                        }
                }
                if ((dirtyFlags & 0xc00010000L) != 0) {
                        ObservableField<String> viewModelOrderNotificationHeaderText = null;
                        if (viewModelOrderNotificationHeader != null) {
                            // read viewModel.orderNotificationHeader.text
                            viewModelOrderNotificationHeaderText = viewModelOrderNotificationHeader.getText();
                        }
                        updateRegistration(16, viewModelOrderNotificationHeaderText);

                        if (viewModelOrderNotificationHeaderText != null) {
                            // read viewModel.orderNotificationHeader.text.get()
                            viewModelOrderNotificationHeaderTextGet = viewModelOrderNotificationHeaderText.get();
                        }
                }
            }
            // The client name text is written as is; a null value leaves clientName with no text.
            if ((dirtyFlags & 0xc00008000L) != 0) {
                    ObservableField<String> viewModelClientName = null;
                    if (viewModel != null) {
                        // read viewModel.clientName
                        viewModelClientName = viewModel.getClientName();
                    }
                    updateRegistration(15, viewModelClientName);

                    if (viewModelClientName != null) {
                        // read viewModel.clientName.get()
                        viewModelClientNameGet = viewModelClientName.get();
                    }
            }
            if ((dirtyFlags & 0xc00040000L) != 0) {
                    ObservableField<OrderType> viewModelClientOrderType = null;
                    if (viewModel != null) {
                        // read viewModel.clientOrderType
                        viewModelClientOrderType = viewModel.getClientOrderType();
                    }
                    updateRegistration(18, viewModelClientOrderType);

                    // read viewModel.clientOrderType.get() == OrderType.Vip
                    boolean viewModelClientOrderTypeEqualsOrderTypeVip = (viewModelClientOrderType != null ? viewModelClientOrderType.get() : null) == OrderType.Vip;
                if((dirtyFlags & 0xc00040000L) != 0) {
                    if(viewModelClientOrderTypeEqualsOrderTypeVip) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                    // read viewModel.clientOrderType.get() == OrderType.Vip ? View.VISIBLE : View.GONE
                    iconPremiumVisibility = ((viewModelClientOrderTypeEqualsOrderTypeVip) ? (View.VISIBLE) : (View.GONE));
            }
            // Stop 1 follows the same empty-only hiding rule as stop 3; a null string stays
            // visible.
            if ((dirtyFlags & 0xc00080000L) != 0) {
                    ObservableField<String> viewModelOrderStop1 = null;
                    boolean viewModelOrderStop1TextEmpty = false;
                    if (viewModel != null) {
                        // read viewModel.orderStop1
                        viewModelOrderStop1 = viewModel.getOrderStop1();
                    }
                    updateRegistration(19, viewModelOrderStop1);

                    if (viewModelOrderStop1 != null) {
                        // read viewModel.orderStop1.get()
                        viewModelOrderStop1Get = viewModelOrderStop1.get();
                    }
                    if (viewModelOrderStop1Get != null) {
                        // read viewModel.orderStop1.get().isEmpty()
                        viewModelOrderStop1TextEmpty = viewModelOrderStop1Get.isEmpty();
                    }
                if((dirtyFlags & 0xc00080000L) != 0) {
                    if(viewModelOrderStop1TextEmpty) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                    // read viewModel.orderStop1.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelOrderStop1Visibility = ((viewModelOrderStop1TextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc00100000L) != 0) {
                    ObservableInt viewModelEstimationToPickupFourth = null;
                    if (viewModel != null) {
                        // read viewModel.estimationToPickupFourth
                        viewModelEstimationToPickupFourth = viewModel.getEstimationToPickupFourth();
                    }
                    updateRegistration(20, viewModelEstimationToPickupFourth);

                    // read String.valueOf(viewModel.estimationToPickupFourth.get())
                    viewModelEstimationToPickupFourthText = String.valueOf(viewModelEstimationToPickupFourth != null ? viewModelEstimationToPickupFourth.get() : 0);
            }
            // 0xc09820000 combines the right button's four ids: 17, 23, 24 and 27. The
            // ActionButtons object is fetched once and each inner block re-checks its own bit. The
            // ActionButtons object itself is not registered, so swapping it in the view model
            // takes effect only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc09820000L) != 0) {
                    ActionButtons viewModelRightButton = null;
                    if (viewModel != null) {
                        // read viewModel.rightButton
                        viewModelRightButton = viewModel.getRightButton();
                    }

                if ((dirtyFlags & 0xc00020000L) != 0) {
                        ObservableField<Integer> viewModelRightButtonTextColorField = null;
                        if (viewModelRightButton != null) {
                            // read viewModel.rightButton.textColor
                            viewModelRightButtonTextColorField = viewModelRightButton.getTextColor();
                        }
                        updateRegistration(17, viewModelRightButtonTextColorField);

                        // read safeUnbox(viewModel.rightButton.textColor.get())
                        viewModelRightButtonTextColor = ViewDataBinding.safeUnbox(viewModelRightButtonTextColorField != null ? viewModelRightButtonTextColorField.get() : null);
                }
                if ((dirtyFlags & 0xc00800000L) != 0) {
                        ObservableField<String> viewModelRightButtonText = null;
                        if (viewModelRightButton != null) {
                            // read viewModel.rightButton.text
                            viewModelRightButtonText = viewModelRightButton.getText();
                        }
                        updateRegistration(23, viewModelRightButtonText);

                        if (viewModelRightButtonText != null) {
                            // read viewModel.rightButton.text.get()
                            viewModelRightButtonTextGet = viewModelRightButtonText.get();
                        }
                }
                if ((dirtyFlags & 0xc01000000L) != 0) {
                        ObservableField<Drawable> viewModelRightButtonBackground = null;
                        if (viewModelRightButton != null) {
                            // read viewModel.rightButton.background
                            viewModelRightButtonBackground = viewModelRightButton.getBackground();
                        }
                        updateRegistration(24, viewModelRightButtonBackground);

                        if (viewModelRightButtonBackground != null) {
                            // read viewModel.rightButton.background.get()
                            viewModelRightButtonBackgroundGet = viewModelRightButtonBackground.get();
                        }
                }
                if ((dirtyFlags & 0xc08000000L) != 0) {
                        ObservableInt viewModelRightButtonVisibility = null;
                        if (viewModelRightButton != null) {
                            // read viewModel.rightButton.visibility
                            viewModelRightButtonVisibility = viewModelRightButton.getVisibility();
                        }
                        updateRegistration(27, viewModelRightButtonVisibility);

                        if (viewModelRightButtonVisibility != null) {
                            // read viewModel.rightButton.visibility.get()
                            viewModelRightButtonVisibilityGet = viewModelRightButtonVisibility.get();
                        }
                }
            }
            // Rating bar visibility is read here for ratingClientBar itself. The layoutMiddle
            // check further down may read it again from the view model when this block did not
            // run.
            if ((dirtyFlags & 0xc00200000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ratingClientBarVisibility
                        viewModelRatingClientBarVisibility = viewModel.getRatingClientBarVisibility();
                    }
                    updateRegistration(21, viewModelRatingClientBarVisibility);

                    if (viewModelRatingClientBarVisibility != null) {
                        // read viewModel.ratingClientBarVisibility.get()
                        viewModelRatingClientBarVisibilityGet = viewModelRatingClientBarVisibility.get();
                    }
            }
            // The plain estimation value feeds buttonEta's text; a missing observable shows "0".
            if ((dirtyFlags & 0xc00400000L) != 0) {
                    ObservableInt viewModelEstimationToPickup = null;
                    if (viewModel != null) {
                        // read viewModel.estimationToPickup
                        viewModelEstimationToPickup = viewModel.getEstimationToPickup();
                    }
                    updateRegistration(22, viewModelEstimationToPickup);

                    // read String.valueOf(viewModel.estimationToPickup.get())
                    viewModelEstimationToPickupText = String.valueOf(viewModelEstimationToPickup != null ? viewModelEstimationToPickup.get() : 0);
            }
            if ((dirtyFlags & 0xc02000000L) != 0) {
                    ObservableInt viewModelOrderIncomingETAVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.orderIncomingETAVisibility
                        viewModelOrderIncomingETAVisibility = viewModel.getOrderIncomingETAVisibility();
                    }
                    updateRegistration(25, viewModelOrderIncomingETAVisibility);

                    if (viewModelOrderIncomingETAVisibility != null) {
                        // read viewModel.orderIncomingETAVisibility.get()
                        viewModelOrderIncomingETAVisibilityGet = viewModelOrderIncomingETAVisibility.get();
                    }

                    // read viewModel.orderIncomingETAVisibility.get() == View.VISIBLE
                    boolean viewModelOrderIncomingETAVisibilityViewVISIBLE = viewModelOrderIncomingETAVisibilityGet == View.VISIBLE;
                if((dirtyFlags & 0xc02000000L) != 0) {
                    if(viewModelOrderIncomingETAVisibilityViewVISIBLE) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                    // read viewModel.orderIncomingETAVisibility.get() == View.VISIBLE ? R.dimen.bottom_sheet_margin_top_eta : R.dimen.bottom_sheet_margin_top_no_eta
                    layoutTextsMarginTop = layoutTexts.getResources().getDimension(viewModelOrderIncomingETAVisibilityViewVISIBLE ? R.dimen.bottom_sheet_margin_top_eta : R.dimen.bottom_sheet_margin_top_no_eta);
            }
            // Stop 2 uses the same empty-only hiding rule as the other stops.
            if ((dirtyFlags & 0xc04000000L) != 0) {
                    ObservableField<String> viewModelOrderStop2 = null;
                    boolean viewModelOrderStop2TextEmpty = false;
                    if (viewModel != null) {
                        // read viewModel.orderStop2
                        viewModelOrderStop2 = viewModel.getOrderStop2();
                    }
                    updateRegistration(26, viewModelOrderStop2);

                    if (viewModelOrderStop2 != null) {
                        // read viewModel.orderStop2.get()
                        viewModelOrderStop2Get = viewModelOrderStop2.get();
                    }
                    if (viewModelOrderStop2Get != null) {
                        // read viewModel.orderStop2.get().isEmpty()
                        viewModelOrderStop2TextEmpty = viewModelOrderStop2Get.isEmpty();
                    }
                if((dirtyFlags & 0xc04000000L) != 0) {
                    if(viewModelOrderStop2TextEmpty) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                    // read viewModel.orderStop2.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelOrderStop2Visibility = ((viewModelOrderStop2TextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc20000000L) != 0) {
                    ObservableInt viewModelEstimationToPickupFirst = null;
                    if (viewModel != null) {
                        // read viewModel.estimationToPickupFirst
                        viewModelEstimationToPickupFirst = viewModel.getEstimationToPickupFirst();
                    }
                    updateRegistration(29, viewModelEstimationToPickupFirst);

                    // read String.valueOf(viewModel.estimationToPickupFirst.get())
                    viewModelEstimationToPickupFirstText = String.valueOf(viewModelEstimationToPickupFirst != null ? viewModelEstimationToPickupFirst.get() : 0);
            }
            if ((dirtyFlags & 0xc40000000L) != 0) {
                    ObservableField<String> viewModelOrderExtraAddress = null;
                    if (viewModel != null) {
                        // read viewModel.orderExtraAddress
                        viewModelOrderExtraAddress = viewModel.getOrderExtraAddress();
                    }
                    updateRegistration(30, viewModelOrderExtraAddress);

                    if (viewModelOrderExtraAddress != null) {
                        // read viewModel.orderExtraAddress.get()
                        viewModelOrderExtraAddressGet = viewModelOrderExtraAddress.get();
                    }
                    // read viewModel.orderExtraAddress.get() == null
                    viewModelOrderExtraAddressIsNull = viewModelOrderExtraAddressGet == null;
                if((dirtyFlags & 0xc40000000L) != 0) {
                    if(viewModelOrderExtraAddressIsNull) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
            }
            // 0xd00200000 is the waiting bar (id 32) and rating bar visibility (id 21) plus bits
            // 34 and 35. Both ids are included because layoutMiddle depends on both, even though
            // this block reads only the waiting bar.
            if ((dirtyFlags & 0xd00200000L) != 0) {
                    ObservableInt viewModelWaitingBarVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.waitingBarVisibility
                        viewModelWaitingBarVisibility = viewModel.getWaitingBarVisibility();
                    }
                    updateRegistration(32, viewModelWaitingBarVisibility);

                    if (viewModelWaitingBarVisibility != null) {
                        // read viewModel.waitingBarVisibility.get()
                        viewModelWaitingBarVisibilityGet = viewModelWaitingBarVisibility.get();
                    }

                    // read viewModel.waitingBarVisibility.get() == 8
                    viewModelWaitingBarVisibilityIsGone = (viewModelWaitingBarVisibilityGet) == (8);
                if((dirtyFlags & 0xd00200000L) != 0) {
                    if(viewModelWaitingBarVisibilityIsGone) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
            }
            // 0xc90004001 combines the left button's ids 0, 14, 28 and 31. It mirrors the
            // right-button section, with its own ids and registrations.
            if ((dirtyFlags & 0xc90004001L) != 0) {
                    ActionButtons viewModelLeftButton = null;
                    if (viewModel != null) {
                        // read viewModel.leftButton
                        viewModelLeftButton = viewModel.getLeftButton();
                    }

                if ((dirtyFlags & 0xc00000001L) != 0) {
                        ObservableField<String> viewModelLeftButtonText = null;
                        if (viewModelLeftButton != null) {
                            // read viewModel.leftButton.text
                            viewModelLeftButtonText = viewModelLeftButton.getText();
                        }
                        updateRegistration(0, viewModelLeftButtonText);

                        if (viewModelLeftButtonText != null) {
                            // read viewModel.leftButton.text.get()
                            viewModelLeftButtonTextGet = viewModelLeftButtonText.get();
                        }
                }
                if ((dirtyFlags & 0xc00004000L) != 0) {
                        ObservableField<Drawable> viewModelLeftButtonBackground = null;
                        if (viewModelLeftButton != null) {
                            // read viewModel.leftButton.background
                            viewModelLeftButtonBackground = viewModelLeftButton.getBackground();
                        }
                        updateRegistration(14, viewModelLeftButtonBackground);

                        if (viewModelLeftButtonBackground != null) {
                            // read viewModel.leftButton.background.get()
                            viewModelLeftButtonBackgroundGet = viewModelLeftButtonBackground.get();
                        }
                }
                if ((dirtyFlags & 0xc10000000L) != 0) {
                        ObservableInt viewModelLeftButtonVisibility = null;
                        if (viewModelLeftButton != null) {
                            // read viewModel.leftButton.visibility
                            viewModelLeftButtonVisibility = viewModelLeftButton.getVisibility();
                        }
                        updateRegistration(28, viewModelLeftButtonVisibility);

                        if (viewModelLeftButtonVisibility != null) {
                            // read viewModel.leftButton.visibility.get()
                            viewModelLeftButtonVisibilityGet = viewModelLeftButtonVisibility.get();
                        }
                }
                // The left text color gets the same null-to-0 unboxing as the right one.
                if ((dirtyFlags & 0xc80000000L) != 0) {
                        ObservableField<Integer> viewModelLeftButtonTextColorField = null;
                        if (viewModelLeftButton != null) {
                            // read viewModel.leftButton.textColor
                            viewModelLeftButtonTextColorField = viewModelLeftButton.getTextColor();
                        }
                        updateRegistration(31, viewModelLeftButtonTextColorField);

                        // read safeUnbox(viewModel.leftButton.textColor.get())
                        viewModelLeftButtonTextColor = ViewDataBinding.safeUnbox(viewModelLeftButtonTextColorField != null ? viewModelLeftButtonTextColorField.get() : null);
                }
            }
            // 0xe00000000 is bit 33 plus bits 34 and 35. The rating value defaults to 0.0 when no
            // observable exists.
            if ((dirtyFlags & 0xe00000000L) != 0) {
                    ObservableFloat viewModelRatingClientBarValue = null;
                    if (viewModel != null) {
                        // read viewModel.ratingClientBarValue
                        viewModelRatingClientBarValue = viewModel.getRatingClientBarValue();
                    }
                    updateRegistration(33, viewModelRatingClientBarValue);

                    if (viewModelRatingClientBarValue != null) {
                        // read viewModel.ratingClientBarValue.get()
                        viewModelRatingClientBarValueGet = viewModelRatingClientBarValue.get();
                    }
            }
        }

        // read viewModel.orderExtraInfo.get().toString().isEmpty()
        boolean viewModelOrderExtraInfoEmpty = false;
        // Runs only for a non-null extra info (bit 56), so toString is reached only on a real
        // value and only an empty text counts as empty. A null value is handled by forcing empty
        // further down.
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            String viewModelOrderExtraInfoToString = null;
            if (viewModelOrderExtraInfoGet != null) {
                viewModelOrderExtraInfoToString = viewModelOrderExtraInfoGet.toString();
            }
            if (viewModelOrderExtraInfoToString != null) {
                viewModelOrderExtraInfoEmpty = viewModelOrderExtraInfoToString.isEmpty();
            }
        }
        // read viewModel.ratingClientBarVisibility.get() == 8, only needed while the waiting bar is gone
        boolean viewModelRatingClientBarVisibilityIsGone = false;
        // Runs only when the waiting bar is GONE in this pass. If the rating block above did not
        // run, for example when only the waiting bar changed, the local observable is still null,
        // so it is fetched again from the view model.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            ObservableInt ratingClientBarVisibility = viewModel != null ? viewModel.getRatingClientBarVisibility() : viewModelRatingClientBarVisibility;
            // Registering id 21 again does nothing when the same observable was already registered
            // above. It keeps rating visibility changes setting bit 21, which is part of the
            // layoutMiddle mask.
            updateRegistration(21, ratingClientBarVisibility);
            if (ratingClientBarVisibility != null) {
                viewModelRatingClientBarVisibilityGet = ratingClientBarVisibility.get();
            }
            viewModelRatingClientBarVisibilityIsGone = viewModelRatingClientBarVisibilityGet == 8;
        }
        // read viewModel.orderExtraAddress.get().isEmpty()
        boolean viewModelOrderExtraAddressEmpty = false;
        // Bit 44 is set only for a non-null address, so isEmpty is reached only on a real string;
        // the extra null test repeats that guard.
        if ((dirtyFlags & 0x100000000000L) != 0 && viewModelOrderExtraAddressGet != null) {
            viewModelOrderExtraAddressEmpty = viewModelOrderExtraAddressGet.isEmpty();
        }
        int addressExtraTextviewVisibility = 0;
        if ((dirtyFlags & 0xc40000000L) != 0) {
            // The stop and pickup views stay visible when their string is null, but here the null
            // flag from the reading section forces empty. As a result, only a non-empty string
            // such as "Flat 4" gives VISIBLE.
            if (viewModelOrderExtraAddressIsNull) {
                viewModelOrderExtraAddressEmpty = true;
            }
            if ((dirtyFlags & 0xc40000000L) != 0) {
                if (viewModelOrderExtraAddressEmpty) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
            }
            // null or empty extra address hides the view
            addressExtraTextviewVisibility = viewModelOrderExtraAddressEmpty ? View.GONE : View.VISIBLE;
        }
        int layoutMiddleVisibility = 0;
        if ((dirtyFlags & 0xd00200000L) != 0) {
            // layoutMiddle depends on two flags computed earlier in this pass. Example: waiting 8
            // and rating 8 give GONE, while waiting 8 and rating 0 give VISIBLE. Waiting 4 with
            // rating 8 also gives VISIBLE, because a waiting bar that is not GONE forces the
            // rating flag to false here.
            if (!viewModelWaitingBarVisibilityIsGone) {
                viewModelRatingClientBarVisibilityIsGone = false;
            }
            if ((dirtyFlags & 0xd00200000L) != 0) {
                if (viewModelRatingClientBarVisibilityIsGone) {
                        dirtyFlags |= 0x800000000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000000L;
                }
            }
            // hidden only when both the waiting bar and the rating bar are gone
            layoutMiddleVisibility = viewModelRatingClientBarVisibilityIsGone ? View.GONE : View.VISIBLE;
        }
        int orderExtraInfoVisibility = 0;
        if ((dirtyFlags & 0xc00000040L) != 0) {
            // The same folding applies as for the extra address: the null flag forces empty. A
            // null SpannableString, or one whose text is empty, therefore hides orderExtraInfo.
            if (viewModelOrderExtraInfoIsNull) {
                viewModelOrderExtraInfoEmpty = true;
            }
            if ((dirtyFlags & 0xc00000040L) != 0) {
                if (viewModelOrderExtraInfoEmpty) {
                        dirtyFlags |= 0x2000000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000000L;
                }
            }
            // null or empty extra info hides the view
            orderExtraInfoVisibility = viewModelOrderExtraInfoEmpty ? View.GONE : View.VISIBLE;
        }
        // The view writes that follow are each guarded by a mask no wider than the one that
        // computed their value. A view is therefore touched only when its value was recomputed in
        // this pass.
        if ((dirtyFlags & 0xc40000000L) != 0) {

            TextViewBindingAdapter.setText(this.addressExtraTextview, viewModelOrderExtraAddressGet);
            this.addressExtraTextview.setVisibility(addressExtraTextviewVisibility);
        }
        // Only bit 35, set by invalidateAll, attaches listeners, so they are wired on the first
        // pass after construction and not again on setViewModel. No re-wiring is needed because
        // the callbacks look up mViewModel when they fire.
        if ((dirtyFlags & 0x800000000L) != 0) {

            this.buttonCall.setOnClickListener(mCallback9);
            this.buttonChat.setOnClickListener(mCallback8);
            this.buttonEight.setOnClickListener(mCallback15);
            this.buttonEta.setOnClickListener(mCallback12);
            this.buttonFive.setOnClickListener(mCallback14);
            this.buttonThree.setOnClickListener(mCallback13);
            this.buttonTwelve.setOnClickListener(mCallback16);
            this.leftButton.setOnClickListener(mCallback10);
            // The adapter installs one checked-change listener that runs mCallback7 and the
            // inverse listener together. A single toggle therefore both calls
            // orderDetailsVisibilityChange and writes the state back into
            // orderNotificationHeaderChecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.orderNotificationHeader, mCallback7, (androidx.databinding.InverseBindingListener)orderNotificationHeaderandroidCheckedAttrChanged);
            // The rating bar gets no plain listener, only the inverse one, so a rating change just
            // updates ratingClientBarValue.
            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.ratingClientBar, (android.widget.RatingBar.OnRatingBarChangeListener)null, (androidx.databinding.InverseBindingListener)ratingClientBarandroidRatingAttrChanged);
            this.rightButton.setOnClickListener(mCallback11);
        }
        // Each estimation value feeds one button: First goes to buttonThree, Second to buttonFive,
        // Third to buttonEight, Fourth to buttonTwelve, and estimationToPickup to buttonEta. The
        // click branches use the same pairs.
        if ((dirtyFlags & 0xc00002000L) != 0) {

            TextViewBindingAdapter.setText(this.buttonEight, viewModelEstimationToPickupThirdText);
        }
        if ((dirtyFlags & 0xc00400000L) != 0) {

            TextViewBindingAdapter.setText(this.buttonEta, viewModelEstimationToPickupText);
        }
        if ((dirtyFlags & 0xc00000800L) != 0) {

            TextViewBindingAdapter.setText(this.buttonFive, viewModelEstimationToPickupSecondText);
        }
        if ((dirtyFlags & 0xc20000000L) != 0) {

            TextViewBindingAdapter.setText(this.buttonThree, viewModelEstimationToPickupFirstText);
        }
        if ((dirtyFlags & 0xc00100000L) != 0) {

            TextViewBindingAdapter.setText(this.buttonTwelve, viewModelEstimationToPickupFourthText);
        }
        // chatButtons gets the view model's visibility value unchanged; 0 by default, so it shows
        // when no view model is set.
        if ((dirtyFlags & 0xc00000400L) != 0) {

            this.chatButtons.setVisibility(viewModelButtonChatVisibilityGet);
        }
        if ((dirtyFlags & 0xc00008000L) != 0) {

            TextViewBindingAdapter.setText(this.clientName, viewModelClientNameGet);
        }
        if ((dirtyFlags & 0xc00000004L) != 0) {

            TextViewBindingAdapter.setText(this.clientRating, viewModelClientRatingGet);
        }
        if ((dirtyFlags & 0xc00001000L) != 0) {

            TextViewBindingAdapter.setText(this.destinationTextview, viewModelOrderDestinationGet);
            this.destinationTextview.setVisibility(viewModelOrderDestinationVisibility);
        }
        // iconPremium was resolved to VISIBLE or GONE above; INVISIBLE is never produced for it.
        if ((dirtyFlags & 0xc00040000L) != 0) {

            this.iconPremium.setVisibility(iconPremiumVisibility);
        }
        if ((dirtyFlags & 0xc00000080L) != 0) {

            this.layoutClient.setVisibility(viewModelClientVisibilityGet);
        }
        // layoutEta's visibility and layoutTexts' top margin come from the same observable and
        // always change together.
        if ((dirtyFlags & 0xc02000000L) != 0) {

            this.layoutEta.setVisibility(viewModelOrderIncomingETAVisibilityGet);
            DriverBinding.setLayoutMarginTop(this.layoutTexts, layoutTextsMarginTop);
        }
        if ((dirtyFlags & 0xd00200000L) != 0) {

            this.layoutMiddle.setVisibility(layoutMiddleVisibility);
        }
        // layoutProgress follows loadingVisibility, while progressLoading further down follows
        // waitingBarVisibility; the two are separate values.
        if ((dirtyFlags & 0xc00000010L) != 0) {

            this.layoutProgress.setVisibility(viewModelLoadingVisibilityGet);
        }
        // A null drawable from the model or a missing field is passed on as is.
        if ((dirtyFlags & 0xc00004000L) != 0) {

            ViewBindingAdapter.setBackground(this.leftButton, viewModelLeftButtonBackgroundGet);
        }
        if ((dirtyFlags & 0xc00000001L) != 0) {

            TextViewBindingAdapter.setText(this.leftButton, viewModelLeftButtonTextGet);
        }
        if ((dirtyFlags & 0xc80000000L) != 0) {

            // Applied whenever id 31 or the view model changes; a null color arrives here as 0.
            this.leftButton.setTextColor(viewModelLeftButtonTextColor);
        }
        if ((dirtyFlags & 0xc10000000L) != 0) {

            this.leftButton.setVisibility(viewModelLeftButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xc00000040L) != 0) {

            TextViewBindingAdapter.setText(this.orderExtraInfo, viewModelOrderExtraInfoGet);
            this.orderExtraInfo.setVisibility(orderExtraInfoVisibility);
        }
        if ((dirtyFlags & 0xc00000100L) != 0) {

            ViewBindingAdapter.setBackground(this.orderNotificationHeader, viewModelOrderNotificationHeaderBackgroundGet);
        }
        if ((dirtyFlags & 0xc00000200L) != 0) {

            // setChecked writes only when the state differs, which keeps the inverse listener from
            // starting another change cycle.
            CompoundButtonBindingAdapter.setChecked(this.orderNotificationHeader, viewModelOrderNotificationHeaderCheckedGet);
        }
        if ((dirtyFlags & 0xc00010000L) != 0) {

            TextViewBindingAdapter.setText(this.orderNotificationHeader, viewModelOrderNotificationHeaderTextGet);
            // The same header text is used for the label and for both toggle states, so the toggle
            // reads the same whether checked or not.
            this.orderNotificationHeader.setTextOff(viewModelOrderNotificationHeaderTextGet);
            this.orderNotificationHeader.setTextOn(viewModelOrderNotificationHeaderTextGet);
        }
        if ((dirtyFlags & 0xc00000002L) != 0) {

            this.orderNotificationHeader.setVisibility(viewModelOrderNotificationHeaderVisibilityGet);
        }
        if ((dirtyFlags & 0xc00000020L) != 0) {

            TextViewBindingAdapter.setText(this.pickupTextview, viewModelOrderPickupGet);
            this.pickupTextview.setVisibility(viewModelOrderPickupVisibility);
        }
        // 0xd00000000 is id 32 plus bits 34 and 35. Rating bar visibility changes, which also
        // trigger the waiting bar block, do not rewrite this view.
        if ((dirtyFlags & 0xd00000000L) != 0) {

            this.progressLoading.setVisibility(viewModelWaitingBarVisibilityGet);
        }
        if ((dirtyFlags & 0xe00000000L) != 0) {

            // The adapter compares with the bar's current rating first, which is what stops the
            // inverse listener from looping.
            RatingBarBindingAdapter.setRating(this.ratingClientBar, viewModelRatingClientBarValueGet);
        }
        if ((dirtyFlags & 0xc00200000L) != 0) {

            // ratingClientBar shows its own visibility value directly, independent of the waiting
            // bar; only layoutMiddle combines the two.
            this.ratingClientBar.setVisibility(viewModelRatingClientBarVisibilityGet);
        }
        if ((dirtyFlags & 0xc01000000L) != 0) {

            ViewBindingAdapter.setBackground(this.rightButton, viewModelRightButtonBackgroundGet);
        }
        if ((dirtyFlags & 0xc00800000L) != 0) {

            TextViewBindingAdapter.setText(this.rightButton, viewModelRightButtonTextGet);
        }
        if ((dirtyFlags & 0xc00020000L) != 0) {

            this.rightButton.setTextColor(viewModelRightButtonTextColor);
        }
        // The right button's visibility is written separately from its text, color and background,
        // each under its own id.
        if ((dirtyFlags & 0xc08000000L) != 0) {

            this.rightButton.setVisibility(viewModelRightButtonVisibilityGet);
        }
        // Writes the text and the visibility computed by the empty-only rule, so a null stop shows
        // as an empty visible line.
        if ((dirtyFlags & 0xc00080000L) != 0) {

            TextViewBindingAdapter.setText(this.stop1Textview, viewModelOrderStop1Get);
            this.stop1Textview.setVisibility(viewModelOrderStop1Visibility);
        }
        if ((dirtyFlags & 0xc04000000L) != 0) {

            TextViewBindingAdapter.setText(this.stop2Textview, viewModelOrderStop2Get);
            this.stop2Textview.setVisibility(viewModelOrderStop2Visibility);
        }
        if ((dirtyFlags & 0xc00000008L) != 0) {

            TextViewBindingAdapter.setText(this.stop3Textview, viewModelOrderStop3Get);
            this.stop3Textview.setVisibility(viewModelOrderStop3Visibility);
        }
    }
    // callback impl
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id each click callback was built with; an id without a case
        // does nothing. Each branch re-reads mViewModel and does nothing when it is null.
        switch(sourceId) {
            case 9: {
                // localize variables for thread safety
                // viewModel.getEstimationToPickupThird().get()
                java.lang.Integer viewModelEstimationToPickupThirdGet
                 = null;
                // viewModel.getEstimationToPickupThird()
                androidx.databinding.ObservableInt viewModelEstimationToPickupThird = null;
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel.getEstimationToPickupThird() != null
                boolean viewModelEstimationToPickupThirdJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEstimationToPickupThird = viewModel.getEstimationToPickupThird();

                    viewModelEstimationToPickupThirdJavaLangObjectNull = (viewModelEstimationToPickupThird) != (null);
                    if (viewModelEstimationToPickupThirdJavaLangObjectNull) {

                        viewModelEstimationToPickupThirdGet = viewModelEstimationToPickupThird.get();

                        // The click sends the value the observable holds now, not the button's
                        // text. The int is boxed and unboxed on the way and arrives unchanged; for
                        // example, estimationToPickupThird holding 7 calls onEstimationClick(7). A
                        // missing observable sends nothing.
                        viewModel.onEstimationClick(((viewModelEstimationToPickupThirdGet).intValue()));
                    }
                }
                break;
            }
            // Id 7 is buttonThree, and it sends the current estimationToPickupFirst value.
            case 7: {
                // localize variables for thread safety
                // viewModel.getEstimationToPickupFirst()
                androidx.databinding.ObservableInt viewModelEstimationToPickupFirst = null;
                // viewModel.getEstimationToPickupFirst().get()
                java.lang.Integer viewModelEstimationToPickupFirstGet
                 = null;
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel.getEstimationToPickupFirst() != null
                boolean viewModelEstimationToPickupFirstJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEstimationToPickupFirst = viewModel.getEstimationToPickupFirst();

                    viewModelEstimationToPickupFirstJavaLangObjectNull = (viewModelEstimationToPickupFirst) != (null);
                    if (viewModelEstimationToPickupFirstJavaLangObjectNull) {

                        viewModelEstimationToPickupFirstGet = viewModelEstimationToPickupFirst.get();

                        viewModel.onEstimationClick(((viewModelEstimationToPickupFirstGet).intValue()));
                    }
                }
                break;
            }
            // Id 8 is buttonFive, and it sends the current estimationToPickupSecond value.
            case 8: {
                // localize variables for thread safety
                // viewModel.getEstimationToPickupSecond().get()
                java.lang.Integer viewModelEstimationToPickupSecondGet
                 = null;
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel.getEstimationToPickupSecond() != null
                boolean viewModelEstimationToPickupSecondJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel.getEstimationToPickupSecond()
                androidx.databinding.ObservableInt viewModelEstimationToPickupSecond
                 = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEstimationToPickupSecond = viewModel.getEstimationToPickupSecond();

                    viewModelEstimationToPickupSecondJavaLangObjectNull = (viewModelEstimationToPickupSecond) != (null);
                    if (viewModelEstimationToPickupSecondJavaLangObjectNull) {

                        viewModelEstimationToPickupSecondGet = viewModelEstimationToPickupSecond.get();

                        viewModel.onEstimationClick(((viewModelEstimationToPickupSecondGet).intValue()));
                    }
                }
                break;
            }
            // Id 3 is buttonCall, which notifies the view model with no argument.
            case 3: {
                // localize variables for thread safety
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCallButtonClick();
                }
                break;
            }
            // Id 5 is rightButton; its text, color and visibility come from the rightButton
            // ActionButtons, but the click goes to the view model.
            case 5: {
                // localize variables for thread safety
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRightButtonClick();
                }
                break;
            }
            // Id 2 is buttonChat, which notifies the view model with no argument.
            case 2: {
                // localize variables for thread safety
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onChatButtonClick();
                }
                break;
            }
            // Id 10 is buttonTwelve, and it sends the current estimationToPickupFourth value.
            case 10: {
                // localize variables for thread safety
                // viewModel.getEstimationToPickupFourth().get()
                java.lang.Integer viewModelEstimationToPickupFourthGet
                 = null;
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel.getEstimationToPickupFourth() != null
                boolean viewModelEstimationToPickupFourthJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel.getEstimationToPickupFourth()
                androidx.databinding.ObservableInt viewModelEstimationToPickupFourth
                 = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEstimationToPickupFourth = viewModel.getEstimationToPickupFourth();

                    viewModelEstimationToPickupFourthJavaLangObjectNull = (viewModelEstimationToPickupFourth) != (null);
                    if (viewModelEstimationToPickupFourthJavaLangObjectNull) {

                        viewModelEstimationToPickupFourthGet = viewModelEstimationToPickupFourth.get();

                        viewModel.onEstimationClick(((viewModelEstimationToPickupFourthGet).intValue()));
                    }
                }
                break;
            }
            // Id 4 is leftButton, handled like the right button through its own view-model method.
            case 4: {
                // localize variables for thread safety
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLeftButtonClick();
                }
                break;
            }
            // Id 6 is buttonEta; it passes the int from estimationToPickup directly, without the
            // boxing used in the other estimation branches.
            case 6: {
                // localize variables for thread safety
                // viewModel.getEstimationToPickup()
                androidx.databinding.ObservableInt viewModelEstimationToPickup = null;
                // viewModel
                eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
                // viewModel.getEstimationToPickup() != null
                boolean viewModelEstimationToPickupJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelEstimationToPickup = viewModel.getEstimationToPickup();

                    viewModelEstimationToPickupJavaLangObjectNull = (viewModelEstimationToPickup) != (null);
                    if (viewModelEstimationToPickupJavaLangObjectNull) {

                        viewModel.onEstimationClick(viewModelEstimationToPickup.get());
                    }
                }
                break;
            }
        }
    }
    /**
     * Serves the single checked-change callback, which has id 1, so sourceId is not examined; only
     * the new checked state is forwarded. This runs alongside the inverse listener, which stores
     * the same state in orderNotificationHeaderChecked.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        eu.velromex.driver.main.map.bottomsheet.OrderBottomSheetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // With no view model the toggle changes only on screen, and nothing is told about it.
            viewModel.orderDetailsVisibilityChange(callbackArg_1);
        }
    }
}
