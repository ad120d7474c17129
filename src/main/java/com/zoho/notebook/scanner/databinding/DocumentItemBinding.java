/*
 * Declares typed handles to the four views of the document_item layout and to the document value
 * bound to it, and leaves to a subclass how that value is applied, through the abstract
 * setDocument. The static inflate and bind methods all pass the document_item layout id to the
 * data binding library, so the concrete subclass the library creates is returned as this type. The
 * shorter overloads only fill in a null component or a null parent.
 */
package com.zoho.notebook.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.scanner.R;

public abstract class DocumentItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView documentImage;

    @NonNull
    public final CardView pageContainer;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final GestureFrameLayout rootView;

    /**
     * Read by getDocument; it is written only by a subclass's setDocument.
     */
    @Bindable
    protected ZResource mDocument;

    /**
     * The views arrive already resolved, and the count is the number of observable local fields
     * the subclass tracks, passed straight to the base class.
     */
    public DocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView documentImage, CardView pageContainer, ProgressBar progress,
        GestureFrameLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentImage = documentImage;
        this.pageContainer = pageContainer;
        this.progress = progress;
        this.rootView = rootView;
    }

    public abstract void setDocument(@Nullable ZResource document);

    @Nullable
    public ZResource getDocument() {
        return mDocument;
    }

    @NonNull
    public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null component and no parent, so the returned root has no parent layout params
        // and stays detached.
        return inflate(inflater, null);
    }

    public static DocumentItemBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the root only supplies layout params and the
        // inflated view is not added to it.
        return ViewDataBinding.<DocumentItemBinding>inflateInternal(inflater, R.layout.document_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DocumentItemBinding>inflateInternal(inflater, R.layout.document_item, null, false, component);
    }

    @Deprecated
    public static DocumentItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (DocumentItemBinding)bind(component, view, R.layout.document_item);
    }
}
