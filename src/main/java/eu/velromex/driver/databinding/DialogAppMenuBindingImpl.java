/*
 * Builds the app menu binding from an inflated dialog_app_menu tree. The constructor maps the tree
 * once into a ten-slot array, passes each view to the base class, and turns the two header
 * includes into their own bindings. Both view models can be set through setVariable or their
 * setters, but nothing is bound from them. The dirty flags only track whether executeBindings has
 * run since the last invalidation.
 */
package eu.velromex.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.main.MainViewModel;
import eu.velromex.driver.main.map.MapViewModel;

/**
 * The layout has no binding expressions, so both view models are only held. The two headers are
 * plain view-binding layouts: their include ids are found through sViewsWithIds and bound with
 * their own bind methods.
 */
public class DialogAppMenuBindingImpl extends DialogAppMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices the constructor reads. Slot 0 is the root and
        // slots 1 to 9 are these ids, so renumbering here without changing the constructor would
        // pass views to the wrong parameters.
        sViewsWithIds.put(R.id.layoutHeader, 1);
        sViewsWithIds.put(R.id.layoutHeaderInclude, 2);
        sViewsWithIds.put(R.id.layoutHeaderIncludeLand, 3);
        sViewsWithIds.put(R.id.view_dropshadow, 4);
        sViewsWithIds.put(R.id.recyclerViewButtons, 5);
        sViewsWithIds.put(R.id.view_dropshadow_bottom, 6);
        sViewsWithIds.put(R.id.layoutBottom, 7);
        sViewsWithIds.put(R.id.version, 8);
        sViewsWithIds.put(R.id.buttonClose, 9);
    }

    public DialogAppMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogAppMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, hence the local field count of 0 and onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , bindings[2] != null ? eu.velromex.driver.databinding.DialogAppMenuTopSectionBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? eu.velromex.driver.databinding.DialogAppMenuTopSectionLandBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        // mapRootLayout is slot 0, the root. Clearing its tag and then setting the root tag links
        // the root view to this binding.
        this.mapRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, the invalidate-all flag, which sits above the two variable
                // flags.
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
        // 4: mainViewModel, 5: mapViewModel
        if (4 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (5 == variableId) {
            setMapViewModel((MapViewModel) variable);
        }
        else {
            // Any other id, including BR.viewModel (10), is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // No expression reads it, so it is only stored.
        this.mMainViewModel = MainViewModel;
    }

    public void setMapViewModel(@Nullable MapViewModel MapViewModel) {
        // No expression reads it, so it is only stored.
        this.mMapViewModel = MapViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel
        flag 1 (0x2L): mapViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
