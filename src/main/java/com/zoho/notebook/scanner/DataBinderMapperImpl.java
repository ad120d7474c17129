/*
 * Maps the module's one binding layout, document_item, in both directions. getDataBinder turns its
 * layout id into a DocumentItemBindingImpl after checking the root view's tag, and getLayoutId
 * turns the tag string back into the layout id. Both tables are static and are filled once, when
 * their class loads. Multi-view roots and BR ids are not handled and give null.
 */
package com.zoho.notebook.scanner;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zoho.notebook.scanner.databinding.DocumentItemBindingImpl;
import java.util.HashMap;

/**
 * Data-binding mapper of the Scanner feature module, in the form the data-binding compiler
 * generates: the base module's merged mapper loads it by name once the module is there, and it
 * resolves the feature's binding layouts (the document screen's page).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_DOCUMENTITEM = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.document_item, LAYOUT_DOCUMENTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, so any layout other than
    // document_item skips the checks and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DOCUMENTITEM: {
          // Only the tag for the default layout form is accepted, so a root carrying any other tag
          // for this layout throws instead of binding.
          if ("layout/document_item_0".equals(tag)) {
            return new DocumentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for document_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0, the same "not found" value the layout-id table uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Nested holder class, so the string table is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/document_item_0", com.zoho.notebook.R.layout.document_item);
    }
  }
}
