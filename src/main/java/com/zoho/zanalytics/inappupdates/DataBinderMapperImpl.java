/*
 * Lets the data binding library build the version_alert binding. A layout resource id is first
 * mapped to a local constant, and a root view carrying the expected tag then becomes a
 * VersionAlertBindingImpl. Tags map back to layout ids and BR ids map to variable names.
 * collectDependencies returns the base adapters mapper and the parent package's mapper so lookups
 * there are chained.
 */
package com.zoho.zanalytics.inappupdates;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.zanalytics.inappupdates.databinding.VersionAlertBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get yields 0 for a missing key, which
     * getDataBinder treats as a layout this module does not own.
     */
    private static final int LAYOUT_VERSIONALERT = 1;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_alert, LAYOUT_VERSIONALERT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zoho.zanalytics.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout id from another module maps to 0 and returns null, leaving the lookup to the
        // dependent mappers.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_VERSIONALERT: {
                    // The root must carry exactly this tag; any other tag on a version_alert root
                    // is rejected with an exception rather than ignored.
                    if ("layout/version_alert_0".equals(tag)) {
                        return new VersionAlertBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for version_alert is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Maps a tag to its layout resource id, giving 0 for a null or unknown tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Turns a BR id back into its variable name, so 16 gives "ui", which the fragment sets
        // through setUi; unknown ids give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        /**
         * Eighteen ids, 0 to 17, each mapped to a variable name in alphabetical order.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(18);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "arrowIcon");
            sKeys.put(2, "attachVar");
            sKeys.put(3, "attachmentsTitle");
            sKeys.put(4, "backgroundRes");
            sKeys.put(5, "blurIcon");
            sKeys.put(6, "buttonColor");
            sKeys.put(7, "defaultImpl");
            sKeys.put(8, "diagnosisVar");
            sKeys.put(9, "dialogVar");
            sKeys.put(10, "fileSize");
            sKeys.put(11, "maskIcon");
            sKeys.put(12, "scribbleIcon");
            sKeys.put(13, "separatorColor");
            sKeys.put(14, "textColor");
            sKeys.put(15, "title");
            sKeys.put(16, "ui");
            sKeys.put(17, "url");
        }

        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/version_alert_0", R.layout.version_alert);
        }

        private InnerLayoutIdLookup() {}
    }
}
