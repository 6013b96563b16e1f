/*
 * Keeps the fragment_flavor_pick views in step with a FlavorPickViewModel. Four LiveData subtitles
 * become the text of four TextViews, the model's isRide result sets whether flexiMore is visible,
 * and the two start buttons forward clicks to the model. Each input owns one bit in mDirtyFlags.
 * setViewModel, LiveData changes reported through onFieldChange, and invalidateAll set bits and
 * request a rebind; executeBindings later takes and clears the bits and refreshes only the views
 * whose inputs changed. mDirtyFlags is read and changed inside synchronized(this) blocks.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import eu.velromex.driver.R;
import eu.velromex.driver.ui.UiUtils;

import kotlin.Pair;

public class FragmentFlavorPickBindingImpl extends FragmentFlavorPickBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no expression to slots 8 to 17 of the bindings array. Slots
        // 0 to 7 hold the root, the three buttons and the four bound TextViews, which mapBindings
        // finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.top, 9);
        sViewsWithIds.put(R.id.textFlexi1, 10);
        sViewsWithIds.put(R.id.mockFlexi, 11);
        sViewsWithIds.put(R.id.textFlexi2, 12);
        sViewsWithIds.put(R.id.bottom, 13);
        sViewsWithIds.put(R.id.textStandard1, 14);
        sViewsWithIds.put(R.id.textStandard2, 15);
        sViewsWithIds.put(R.id.mockStandard, 16);
        sViewsWithIds.put(R.id.guideline2, 17);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * These TextViews have no public field. executeBindings writes flexiSubtitle1 into
     * mboundView3, flexiSubtitle2 into mboundView4, standardSubtitle1 into mboundView6 and
     * standardSubtitle2 into mboundView7.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback19;
    /**
     * mCallback19 carries source id 1 and is attached to startFlexi; mCallback20 carries source id
     * 2 and is attached to startClassic. Both call _internalCallbackOnClick with their id.
     */
    private final View.OnClickListener mCallback20;

    public FragmentFlavorPickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, matching the highest index used here, 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentFlavorPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields match the LiveData registration slots 0 to 3 used by executeBindings
        // and onFieldChange. The array indices follow the parameter order of the
        // FragmentFlavorPickBinding constructor.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[13]
            , (android.view.View) bindings[8]
            , (android.widget.Button) bindings[1]
            , (Guideline) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (ConstraintLayout) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views.
        this.flexiMore.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.startClassic.setTag(null);
        this.startFlexi.setTag(null);
        // Links the root view to this binding, so that binding lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback19 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        mCallback20 = new eu.velromex.driver.generated.callback.OnClickListener(this, 2);
        // Sets only the full-rebind bit, so the first executeBindings fills every view and
        // attaches both click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are replaced by 0x20. Every
                // mask in executeBindings includes 0x20, so nothing is skipped. Example: pending
                // 0x2 becomes 0x20, and 0x32 & 0x20 is nonzero, so flexiSubtitle1 is still
                // refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which clears the field at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.flavorpicker.FlavorPickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable eu.velromex.driver.flavorpicker.FlavorPickViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every update mask except the listener check (0x20 only), so a new
            // model re-reads all four subtitles and isRide.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is standardSubtitle2, 1
        // flexiSubtitle1, 2 standardSubtitle1 and 3 flexiSubtitle2. A true result makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStandardSubtitle2((LiveData<Pair<Integer, Object[]>>) object, fieldId);
            case 1 :
                return onChangeViewModelFlexiSubtitle1((LiveData<Pair<Integer, Object[]>>) object, fieldId);
            case 2 :
                return onChangeViewModelStandardSubtitle1((LiveData<Pair<Integer, Object[]>>) object, fieldId);
            case 3 :
                return onChangeViewModelFlexiSubtitle2((LiveData<Pair<Integer, Object[]>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these four handlers sets its own bit (0x1, 0x2, 0x4 or 0x8) only when fieldId is 0.
     * For any other id it returns false, so no rebind follows.
     */
    private boolean onChangeViewModelStandardSubtitle2(LiveData<Pair<Integer, Object[]>> ViewModelStandardSubtitle2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFlexiSubtitle1(LiveData<Pair<Integer, Object[]>> ViewModelFlexiSubtitle1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStandardSubtitle1(LiveData<Pair<Integer, Object[]>> ViewModelStandardSubtitle1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFlexiSubtitle2(LiveData<Pair<Integer, Object[]>> ViewModelFlexiSubtitle2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step. A change arriving while views are
            // being written sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStandardSubtitle2Text = null;
        String viewModelFlexiSubtitle1Text = null;
        String viewModelStandardSubtitle1Text = null;
        // Read once, so every block in this pass uses the same model even if setViewModel runs
        // meanwhile.
        eu.velromex.driver.flavorpicker.FlavorPickViewModel viewModel = mViewModel;
        int viewModelRideViewGone = 0;
        String viewModelFlexiSubtitle2Text = null;

        // 0x3f is the union of the six input bits, 0x1 through 0x20. The isRide bits 0x40 and 0x80
        // lie outside it.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs when standardSubtitle2 changed, a new model was set, or a full rebind was asked
            // for: 0x31 = 0x20 | 0x10 | 0x1.
            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<Pair<Integer, Object[]>> viewModelStandardSubtitle2 = null;
                    Pair<Integer, Object[]> viewModelStandardSubtitle2Value = null;
                    Integer viewModelStandardSubtitle2First = null;
                    Object[] viewModelStandardSubtitle2Second = null;

                    if (viewModel != null) {
                        // read viewModel.standardSubtitle2
                        viewModelStandardSubtitle2 = viewModel.getStandardSubtitle2();
                    }
                    // Registers slot 0 on the LiveData the current model returns, so its later
                    // changes reach onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelStandardSubtitle2);


                    if (viewModelStandardSubtitle2 != null) {
                        // read viewModel.standardSubtitle2.getValue()
                        viewModelStandardSubtitle2Value = viewModelStandardSubtitle2.getValue();
                    }


                    if (viewModelStandardSubtitle2Value != null) {
                        // read viewModel.standardSubtitle2.getValue().first
                        viewModelStandardSubtitle2First = viewModelStandardSubtitle2Value.getFirst();
                        // read viewModel.standardSubtitle2.getValue().second
                        viewModelStandardSubtitle2Second = viewModelStandardSubtitle2Value.getSecond();
                    }


                    // The Pair's first element is passed as an int and its second as the argument
                    // array. If the model, the LiveData or its value is null, safeUnbox turns the
                    // null Integer into 0, so formatStringRes gets 0 and a null array.
                    viewModelStandardSubtitle2Text = UiUtils.INSTANCE.formatStringRes(getRoot().getContext(), ViewDataBinding.safeUnbox(viewModelStandardSubtitle2First), viewModelStandardSubtitle2Second);
            }
            // Same pattern for flexiSubtitle1, using slot 1 and mask 0x32 = 0x20 | 0x10 | 0x2.
            if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<Pair<Integer, Object[]>> viewModelFlexiSubtitle1 = null;
                    Pair<Integer, Object[]> viewModelFlexiSubtitle1Value = null;
                    Integer viewModelFlexiSubtitle1First = null;
                    Object[] viewModelFlexiSubtitle1Second = null;

                    if (viewModel != null) {
                        // read viewModel.flexiSubtitle1
                        viewModelFlexiSubtitle1 = viewModel.getFlexiSubtitle1();
                    }
                    updateLiveDataRegistration(1, viewModelFlexiSubtitle1);


                    if (viewModelFlexiSubtitle1 != null) {
                        // read viewModel.flexiSubtitle1.getValue()
                        viewModelFlexiSubtitle1Value = viewModelFlexiSubtitle1.getValue();
                    }


                    if (viewModelFlexiSubtitle1Value != null) {
                        // read viewModel.flexiSubtitle1.getValue().first
                        viewModelFlexiSubtitle1First = viewModelFlexiSubtitle1Value.getFirst();
                        // read viewModel.flexiSubtitle1.getValue().second
                        viewModelFlexiSubtitle1Second = viewModelFlexiSubtitle1Value.getSecond();
                    }


                    viewModelFlexiSubtitle1Text = UiUtils.INSTANCE.formatStringRes(getRoot().getContext(), ViewDataBinding.safeUnbox(viewModelFlexiSubtitle1First), viewModelFlexiSubtitle1Second);
            }
            // Same pattern for standardSubtitle1, using slot 2 and mask 0x34.
            if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<Pair<Integer, Object[]>> viewModelStandardSubtitle1 = null;
                    Pair<Integer, Object[]> viewModelStandardSubtitle1Value = null;
                    Integer viewModelStandardSubtitle1First = null;
                    Object[] viewModelStandardSubtitle1Second = null;

                    if (viewModel != null) {
                        // read viewModel.standardSubtitle1
                        viewModelStandardSubtitle1 = viewModel.getStandardSubtitle1();
                    }
                    updateLiveDataRegistration(2, viewModelStandardSubtitle1);


                    if (viewModelStandardSubtitle1 != null) {
                        // read viewModel.standardSubtitle1.getValue()
                        viewModelStandardSubtitle1Value = viewModelStandardSubtitle1.getValue();
                    }


                    if (viewModelStandardSubtitle1Value != null) {
                        // read viewModel.standardSubtitle1.getValue().first
                        viewModelStandardSubtitle1First = viewModelStandardSubtitle1Value.getFirst();
                        // read viewModel.standardSubtitle1.getValue().second
                        viewModelStandardSubtitle1Second = viewModelStandardSubtitle1Value.getSecond();
                    }


                    viewModelStandardSubtitle1Text = UiUtils.INSTANCE.formatStringRes(getRoot().getContext(), ViewDataBinding.safeUnbox(viewModelStandardSubtitle1First), viewModelStandardSubtitle1Second);
            }
            // isRide is a plain call, not LiveData, so it is read only for a new model or a full
            // rebind (0x30). A change in its result alone does not update flexiMore until
            // setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0x30L) != 0) {
                    boolean viewModelIsRide = false;

                    if (viewModel != null) {
                        // read viewModel.isRide
                        viewModelIsRide = viewModel.isRide();
                    }
                    // Marks 0x80 for true or 0x40 for false in the local copy only. Example:
                    // isRide true gives GONE and hides flexiMore; false, or no model, gives
                    // VISIBLE.
                    dirtyFlags |= viewModelIsRide ? 0x80L : 0x40L;
                    // read viewModel.isRide ? View.GONE : View.VISIBLE
                    viewModelRideViewGone = ((viewModelIsRide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same pattern for flexiSubtitle2, using slot 3 and mask 0x38.
            if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<Pair<Integer, Object[]>> viewModelFlexiSubtitle2 = null;
                    Pair<Integer, Object[]> viewModelFlexiSubtitle2Value = null;
                    Integer viewModelFlexiSubtitle2First = null;
                    Object[] viewModelFlexiSubtitle2Second = null;

                    if (viewModel != null) {
                        // read viewModel.flexiSubtitle2
                        viewModelFlexiSubtitle2 = viewModel.getFlexiSubtitle2();
                    }
                    updateLiveDataRegistration(3, viewModelFlexiSubtitle2);


                    if (viewModelFlexiSubtitle2 != null) {
                        // read viewModel.flexiSubtitle2.getValue()
                        viewModelFlexiSubtitle2Value = viewModelFlexiSubtitle2.getValue();
                    }


                    if (viewModelFlexiSubtitle2Value != null) {
                        // read viewModel.flexiSubtitle2.getValue().first
                        viewModelFlexiSubtitle2First = viewModelFlexiSubtitle2Value.getFirst();
                        // read viewModel.flexiSubtitle2.getValue().second
                        viewModelFlexiSubtitle2Second = viewModelFlexiSubtitle2Value.getSecond();
                    }


                    viewModelFlexiSubtitle2Text = UiUtils.INSTANCE.formatStringRes(getRoot().getContext(), ViewDataBinding.safeUnbox(viewModelFlexiSubtitle2First), viewModelFlexiSubtitle2Second);
            }
        }
        // The view writes run after all values are computed. Each write is guarded by the same
        // mask as the block that computed its value, so a view is written only with a value just
        // recomputed.
        if ((dirtyFlags & 0x30L) != 0) {

            this.flexiMore.setVisibility(viewModelRideViewGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // TextViewBindingAdapter.setText leaves the TextView as it is when the new text
            // matches what it already shows.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelFlexiSubtitle1Text);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelFlexiSubtitle2Text);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelStandardSubtitle1Text);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelStandardSubtitle2Text);
        }
        // The listeners do not depend on the model, so they are attached only on a full rebind.
        // Each click reads mViewModel at the time of the click.
        if ((dirtyFlags & 0x20L) != 0) {

            // startClassic leads to source id 2 and onStandardFlavorClick; startFlexi leads to
            // source id 1 and onFlexiFlavorClick.
            this.startClassic.setOnClickListener(mCallback20);
            this.startFlexi.setOnClickListener(mCallback19);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to the listener when it was created. Any other id does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                eu.velromex.driver.flavorpicker.FlavorPickViewModel viewModel = mViewModel;
                // With no model set, the click is dropped.
                if (viewModel != null) {
                    viewModel.onFlexiFlavorClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                eu.velromex.driver.flavorpicker.FlavorPickViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onStandardFlavorClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.standardSubtitle2
        flag 1 (0x2L): viewModel.flexiSubtitle1
        flag 2 (0x4L): viewModel.standardSubtitle1
        flag 3 (0x8L): viewModel.flexiSubtitle2
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): full rebind
        flag 6 (0x40L): viewModel.isRide is false
        flag 7 (0x80L): viewModel.isRide is true
    flag mapping end*/
}
