/*
 * Abstract data binding for the group_item layout. It exposes the fold container, folding view and
 * their root container as final fields, and it holds the bound ZNoteGroup in mNoteGroup, which a
 * subclass's setNoteGroup writes. The static inflate overloads that take no component fall back to
 * DataBindingUtil's default component and end in inflateInternal with R.layout.group_item; bind
 * does the same lookup for a view that is already inflated.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.widgets.listview.FoldingLayoutWorking;

public abstract class GroupItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout foldContainer;

    @NonNull
    public final FoldingLayoutWorking foldView;

    @NonNull
    public final LinearLayout foldViewRootContainer;

    /**
     * Only a subclass's setNoteGroup writes this field; getNoteGroup returns it as is, so it is
     * null until a group is set.
     */
    @Bindable
    protected ZNoteGroup mNoteGroup;

    /**
     * The local field count is passed through to ViewDataBinding, which sizes its observable-field
     * tracking by it.
     */
    public GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout foldContainer, FoldingLayoutWorking foldView, LinearLayout foldViewRootContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.foldContainer = foldContainer;
        this.foldView = foldView;
        this.foldViewRootContainer = foldViewRootContainer;
    }

    public abstract void setNoteGroup(@Nullable ZNoteGroup noteGroup);

    @Nullable
    public ZNoteGroup getNoteGroup() {
        return mNoteGroup;
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // This overload inflates with no parent and attachToRoot false.
        return ViewDataBinding.<GroupItemBinding>inflateInternal(inflater, R.layout.group_item, null, false, component);
    }
    @NonNull
    @Deprecated
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GroupItemBinding>inflateInternal(inflater, R.layout.group_item, root, attachToRoot, component);
    }
    public static GroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GroupItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from group_item and casts
        // the result to this type.
        return (GroupItemBinding)bind(component, view, R.layout.group_item);
    }
}
