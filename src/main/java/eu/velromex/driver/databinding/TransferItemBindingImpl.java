/*
 * Binds a transfer list item whose own views carry no expressions, while nesting the binding of an
 * included transfer_trip_layout. The constructor maps sixteen slots, hands the views and the
 * nested binding to the base type, and makes this binding the container of tripLayout.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to tripLayout.
 * executeBindings clears this binding's own flags and then runs the nested binding's pending work.
 * The only own state is mDirtyFlags: 0x2 marks a full rebind and 0x1 marks a change reported for
 * tripLayout.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * No binding expressions and no variables. transfer_trip_layout is included under the bound
 * LinearLayout at slot 1 and its binding lands in slot 2 (tripLayout); every other view is
 * found through sViewsWithIds.
 */
public class TransferItemBindingImpl extends TransferItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 matches the slot count passed to mapBindings below: the root is slot 0, the include's
        // parent is slot 1, tripLayout is slot 2, and the ids fill slots 3 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"transfer_trip_layout"},
            new int[] {2},
            new int[] {R.layout.transfer_trip_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoryHeader, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.cardContent, 5);
        sViewsWithIds.put(R.id.nextArrowIv, 6);
        sViewsWithIds.put(R.id.transferId, 7);
        sViewsWithIds.put(R.id.statusTv, 8);
        sViewsWithIds.put(R.id.startsInTv, 9);
        sViewsWithIds.put(R.id.dateTimeTv, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.passengersCountTv, 13);
        sViewsWithIds.put(R.id.baggagesCountTv, 14);
        sViewsWithIds.put(R.id.childSeatTv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public TransferItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TransferItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field. onFieldChange treats slot 0 as the nested tripLayout binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.divider.MaterialDivider) bindings[11]
            , (com.google.android.material.divider.MaterialDivider) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (eu.velromex.driver.databinding.TransferTripLayoutBinding) bindings[2]
            );
        // Both bound LinearLayouts have their mapping tags cleared. Slot 1 is the view that holds
        // the include.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of tripLayout, so rebind requests from tripLayout go
        // through this binding.
        setContainedBinding(this.tripLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. 0x1 is left for changes reported for tripLayout.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so both bind again on the next pass.
        tripLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in tripLayout counts as pending here, even when this binding's own flags
        // are zero.
        if (tripLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id reports true and the value is dropped; the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included layout observes the same owner as this item.
        tripLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTripLayout((eu.velromex.driver.databinding.TransferTripLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTripLayout(eu.velromex.driver.databinding.TransferTripLayoutBinding TripLayout, int fieldId) {
        // fieldId 0 means the whole nested binding changed. Any other id leaves the flags as they
        // are and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags before the nested pass. No view in this layout itself is set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs tripLayout's pending bindings inside this pass, so the include updates in step with
        // the item.
        executeBindingsOn(tripLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
