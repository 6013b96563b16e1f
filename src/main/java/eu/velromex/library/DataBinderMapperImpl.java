/*
 * Data binding asks each module's mapper for a binding by layout id or tag; this one answers null
 * or 0 to all of these, so it never supplies a binding itself. collectDependencies puts the
 * androidx base adapters mapper in the chain, and convertBrIdToString turns binding variable ids
 * into their names.
 */
package eu.velromex.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The library module's mapper. Its layouts use view binding only, so it maps no layout to a
 * data binding; it names the module's binding variables and depends on the base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 11 are absent from the table, and SparseArray.get returns null for them.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh base adapters mapper is created on each call; the list holds only that one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Sized for the twelve entries put below, one per binding variable id, with id 0 named _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "destination");
      sKeys.put(2, "distance");
      sKeys.put(3, "duration");
      sKeys.put(4, "mainViewModel");
      sKeys.put(5, "mapViewModel");
      sKeys.put(6, "numPadListener");
      sKeys.put(7, "pickup");
      sKeys.put(8, "pinCode");
      sKeys.put(9, "regViewModel");
      sKeys.put(10, "viewModel");
      sKeys.put(11, "viewModl");
    }
  }
}
