/*
 * Turns an inflated root view into the concrete binding for one of this module's two layouts. A
 * layout resource id is first mapped to a local constant, and the root's tag must then equal the
 * expected "layout/<name>_0" string before the matching Impl is built; unknown layouts give null.
 * getLayoutId runs the reverse path from tag to resource id, convertBrIdToString maps a property
 * id to its name, and collectDependencies returns new mappers from the other modules for layouts
 * defined there.
 */
package mlb.atbat.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mlb.atbat.base.databinding.InningViewItemBindingImpl;
import mlb.atbat.base.databinding.LoadingErrorViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_INNINGVIEWITEM = 1;

  private static final int LAYOUT_LOADINGERRORVIEW = 2;

  /**
   * Translates layout resource ids into the local constants above; SparseIntArray.get returns 0
   * for a missing key, so the constants start at 1 and a 0 means the layout is not listed here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inning_view_item, LAYOUT_INNINGVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_error_view, LAYOUT_LOADINGERRORVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root's tag names the layout variant, such as "layout/inning_view_item_0"; a view with
      // no tag cannot be matched, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INNINGVIEWITEM: {
          if ("layout/inning_view_item_0".equals(tag)) {
            return new InningViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inning_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGERRORVIEW: {
          if ("layout/loading_error_view_0".equals(tag)) {
            // loading_error_view is built through its multi-root constructor, so the single root
            // is wrapped in a one-element array.
            return new LoadingErrorViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for loading_error_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only loading_error_view can be bound from several roots; inning_view_item gives null here,
    // and only the first root's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOADINGERRORVIEW: {
          if ("layout/loading_error_view_0".equals(tag)) {
            return new LoadingErrorViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for loading_error_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check above: "layout/loading_error_view_0" gives
    // R.layout.loading_error_view, while null or any unlisted tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id with no entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new mlb.atbat.baseTest.DataBinderMapperImpl());
    result.add(new mlb.atbat.core.DataBinderMapperImpl());
    result.add(new mlb.atbat.data.DataBinderMapperImpl());
    result.add(new mlb.atbat.domain.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes, so each table is built only on the first call to convertBrIdToString or
   * getLayoutId that reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "hideLineScores");
      sKeys.put(3, "inning");
      sKeys.put(4, "inningState");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/inning_view_item_0", R.layout.inning_view_item);
      sKeys.put("layout/loading_error_view_0", R.layout.loading_error_view);
    }
  }
}
