/*
 * Declares the binding for the documents layout. It holds the documentsList RecyclerView and a
 * DocumentsViewModel reference, and a subclass supplies the list to the protected constructor and
 * implements setViewModel. Every static inflate and bind method resolves
 * R.layout.fragment_documents through ViewDataBinding, so the library returns the concrete binding
 * mapped to that layout id.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

public abstract class FragmentDocumentsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView documentsList;
    @Bindable
    protected eu.velromex.driver.main.documents.DocumentsViewModel mViewModel;

    protected FragmentDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView documentsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored as passed; nothing here sets its adapter or layout manager.
        this.documentsList = documentsList;
    }

    public abstract void setViewModel(@Nullable eu.velromex.driver.main.documents.DocumentsViewModel ViewModel);
    public eu.velromex.driver.main.documents.DocumentsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentDocumentsBinding>inflateInternal(inflater, R.layout.fragment_documents, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view stays detached and gets no container layout
        // parameters.
        return ViewDataBinding.<FragmentDocumentsBinding>inflateInternal(inflater, R.layout.fragment_documents, null, false, component);
    }
    public static FragmentDocumentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDocumentsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a fragment_documents hierarchy.
        return (FragmentDocumentsBinding)bind(component, view, R.layout.fragment_documents);
    }
}
