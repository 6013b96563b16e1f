/*
 * Binds the fragment_flavor_pick views to a FlavorPickViewModel with a smaller set of expressions
 * than FragmentFlavorPickBindingImpl. Here only flexiMore's visibility and the two start buttons'
 * clicks are bound. No LiveData is observed, so changes arrive only through setViewModel (bit 0x1)
 * and invalidateAll (bit 0x2). executeBindings then takes and clears those bits under the instance
 * lock.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public class FragmentFlavorPickBindingLandImpl extends FragmentFlavorPickBinding implements eu.velromex.driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 11 hold views that have an id but no expression. They follow the root (0),
        // flexiMore (1), startFlexi (2) and startClassic (3).
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.mockFlexi, 5);
        sViewsWithIds.put(R.id.mockStandard, 6);
        sViewsWithIds.put(R.id.textFlexi2, 7);
        sViewsWithIds.put(R.id.textStandard1, 8);
        sViewsWithIds.put(R.id.textFlexi1, 9);
        sViewsWithIds.put(R.id.textStandard2, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 carries source id 1 and goes to startFlexi; mCallback2 carries source id 2 and
     * goes to startClassic.
     */
    private final View.OnClickListener mCallback2;

    public FragmentFlavorPickBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, covering indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFlavorPickBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is registered. bottom and top are passed as
        // null, so those fields are null in this binding.
        super(bindingComponent, root, 0
            , null
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[1]
            , (Guideline) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , null
            );
        this.flexiMore.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startClassic.setTag(null);
        this.startFlexi.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new eu.velromex.driver.generated.callback.OnClickListener(this, 1);
        mCallback2 = new eu.velromex.driver.generated.callback.OnClickListener(this, 2);
        // Sets only the full-rebind bit, so the first executeBindings sets flexiMore's visibility
        // and attaches both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2. Both masks in executeBindings include 0x2, so a
                // full rebind skips nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same variable id as FragmentFlavorPickBindingImpl. Other ids return false.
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
            // 0x1 is inside mask 0x3, so a new model re-reads isRide. The listener check uses 0x2
            // only, so the attached listeners stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered here, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen in one locked step, so bits set during the pass wait for the
            // next one.
            mDirtyFlags = 0;
        }
        eu.velromex.driver.flavorpicker.FlavorPickViewModel viewModel = mViewModel;
        int viewModelRideViewGone = 0;

        // 0x3 is the model bit or the full-rebind bit. isRide is re-read only then, so a later
        // change in its result does not show until setViewModel or invalidateAll runs. Example: a
        // model whose isRide is true gives GONE; no model gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean viewModelIsRide = false;

                if (viewModel != null) {
                    // read viewModel.isRide
                    viewModelIsRide = viewModel.isRide();
                }
                // Marks 0x8 or 0x4 in the local copy only.
                dirtyFlags |= viewModelIsRide ? 0x8L : 0x4L;
                // read viewModel.isRide ? View.GONE : View.VISIBLE
                viewModelRideViewGone = ((viewModelIsRide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same mask as the block above, so the visibility written here was always just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.flexiMore.setVisibility(viewModelRideViewGone);
        }
        // The listeners are attached only on a full rebind; they look up mViewModel on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.startClassic.setOnClickListener(mCallback2);
            this.startFlexi.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // 1 (startFlexi) calls onFlexiFlavorClick and 2 (startClassic) calls
        // onStandardFlavorClick. Clicks with no model set, or any other id, do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                eu.velromex.driver.flavorpicker.FlavorPickViewModel viewModel = mViewModel;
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
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind
        flag 2 (0x4L): viewModel.isRide is false
        flag 3 (0x8L): viewModel.isRide is true
    flag mapping end*/
}
