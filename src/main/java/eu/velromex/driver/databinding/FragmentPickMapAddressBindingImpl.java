/*
 * Fills the map address picker's two text views from PickMapAddressViewModel.selectedAddress. The
 * LiveData is observed under slot 0, and its changes set a dirty bit. executeBindings then reads
 * the current Address and writes its address text to pickupAddrTv and "lat, long" to
 * coordinatesTv. setViewModel and invalidateAll also only set bits and request a rebind. Every
 * other view is found by id and only held as a reference.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.velromex.driver.R;

public class FragmentPickMapAddressBindingImpl extends FragmentPickMapAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 3 to 15. Slots 0 to 2 (root, pickupAddrTv, coordinatesTv) are the bound
        // views that mapBindings finds through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.fragment_toolbar, 4);
        sViewsWithIds.put(R.id.mapBox, 5);
        sViewsWithIds.put(R.id.pinLayout, 6);
        sViewsWithIds.put(R.id.pickupLayout, 7);
        sViewsWithIds.put(R.id.bkgImg, 8);
        sViewsWithIds.put(R.id.searchPickupLinearLayout, 9);
        sViewsWithIds.put(R.id.pin, 10);
        sViewsWithIds.put(R.id.imgLocation, 11);
        sViewsWithIds.put(R.id.myLocationFb, 12);
        sViewsWithIds.put(R.id.shadow, 13);
        sViewsWithIds.put(R.id.bottomSheet, 14);
        sViewsWithIds.put(R.id.okBtn, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView coordinatesTv;

    /**
     * 16 is the bindings array size, covering slots 0 to 15.
     */
    public FragmentPickMapAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPickMapAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching updateLiveDataRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (eu.velromex.library.widget.map.mapbox.MapBoxMap) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[13]
            );
        this.pickupAddrTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // coordinatesTv is bound but has no superclass field, so this class keeps a private
        // reference to it.
        this.coordinatesTv = (android.widget.TextView) bindings[2];
        this.coordinatesTv.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4 set, so the first pass fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit. The only mask used, 0x7, covers it along with 0x1 and
                // 0x2.
                mDirtyFlags = 0x4L;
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
        // Only variable id 10 is accepted. Other ids return false.
        if (10 == variableId) {
            setViewModel((eu.velromex.driver.main.debug.PickMapAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable eu.velromex.driver.main.debug.PickMapAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch selectedAddress from the new model and move the
            // slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches the LiveData type registered at slot 0. Other slots return
                // false.
                return onChangeViewModelSelectedAddress((androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAddress(androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> ViewModelSelectedAddress, int fieldId) {
        // The LiveData observer reports changes with BR._all, which marks bit 0x1. Any other
        // fieldId is ignored.
        if (fieldId == eu.velromex.driver.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        eu.velromex.library.repository.model.order.Address viewModelSelectedAddressGetValue = null;
        double viewModelSelectedAddressLong = 0.0;
        java.lang.String viewModelSelectedAddressAddress = null;
        double viewModelSelectedAddressLat = 0.0;
        androidx.lifecycle.MutableLiveData<eu.velromex.library.repository.model.order.Address> viewModelSelectedAddress = null;
        java.lang.String viewModelSelectedAddressAddressLatLong = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so a LiveData update during the pass sets a
            // new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        eu.velromex.driver.main.debug.PickMapAddressViewModel viewModel = mViewModel;

        // Any of the three bits recomputes both texts, because they share one source.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectedAddress
                        viewModelSelectedAddress = viewModel.getSelectedAddress();
                    }
                    // Points slot 0 at the current model's LiveData, so later changes to it come
                    // back through onFieldChange.
                    updateLiveDataRegistration(0, viewModelSelectedAddress);


                    if (viewModelSelectedAddress != null) {
                        // read viewModel.selectedAddress.getValue()
                        viewModelSelectedAddressGetValue = viewModelSelectedAddress.getValue();
                    }


                    // With no model, no LiveData or no value, lat and long stay 0.0 and the
                    // address stays null.
                    if (viewModelSelectedAddressGetValue != null) {
                        // read viewModel.selectedAddress.getValue().lat
                        viewModelSelectedAddressLat = viewModelSelectedAddressGetValue.getLat();
                        // read viewModel.selectedAddress.getValue().address
                        viewModelSelectedAddressAddress = viewModelSelectedAddressGetValue.getAddress();
                        // read viewModel.selectedAddress.getValue().long
                        viewModelSelectedAddressLong = viewModelSelectedAddressGetValue.getLong();
                    }


                    // read (viewModel.selectedAddress.getValue().lat) + (", ")
                    viewModelSelectedAddressAddressLatLong = (viewModelSelectedAddressLat) + (", ");

                    // read ((viewModel.selectedAddress.getValue().lat) + (", ")) + (viewModel.selectedAddress.getValue().long)
                    viewModelSelectedAddressAddressLatLong = (viewModelSelectedAddressAddressLatLong) + (viewModelSelectedAddressLong);
        }
        // Both views update together. pickupAddrTv receives null when there is no address.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coordinatesTv, viewModelSelectedAddressAddressLatLong);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickupAddrTv, viewModelSelectedAddressAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedAddress
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
