/*
 * Builds data bindings for the one layout this mapper knows, fragment_confirm_account.
 * getDataBinder turns the layout id into a local index through layoutIds, checks the root view's
 * tag and returns a TransactionHourBinding only when the tag matches. Layouts missing from the
 * table return null, leaving them to the mapper listed in collectDependencies. getLayoutId does
 * the reverse lookup from a tag, and convertBrIdToString names the binding ids.
 */
package ir.dalrotor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.dalrotor.binding.TransactionHourBinding;

import java.util.ArrayList;
import java.util.List;

import market.nobitex.testnet.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_confirm_account, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper covers the data-binding base adapters. Layouts unknown
    // here are expected to resolve through it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here,
    // which is why the next test is > 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  1: {
            if("layout/fragment_confirm_account_0".equals(tag)) {
              return new TransactionHourBinding(component, view);
            }
            // A known layout whose tag does not match throws instead of returning null, so a stale
            // or wrong tag shows up at once.
            throw new IllegalArgumentException("The tag for fragment_confirm_account is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No case here ever builds a binding: for a known layout it only requires the first view to
    // carry a tag, then returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_confirm_account_0".equals(tag) ? R.layout.fragment_confirm_account : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 maps to "_all" and id 1 to "text"; every other id gives null.
    return localId == 0 ? "_all" : localId == 1 ? "text" : null;
  }
}
