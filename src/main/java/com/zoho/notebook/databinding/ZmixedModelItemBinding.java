/*
 * Holds typed references to the views of the zmixed_model_item layout, together with a bindable
 * MixedModel variable, on top of the data-binding base class. The class is abstract:
 * setZmixedmodel has no body here, so a subclass decides how the model reaches the views. Every
 * inflate and bind overload funnels into ViewDataBinding, passing this layout's id and an optional
 * binding component. The overloads without a component pass null.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.models.zn.MixedModel;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.widgets.ShadowImageView;

public abstract class ZmixedModelItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView bookTitle;

    @NonNull
    public final ShadowImageView fakeImage;

    @NonNull
    public final CustomTextView header;

    @NonNull
    public final ImageView lockedImage;

    @NonNull
    public final RelativeLayout noteBookContainer;

    @NonNull
    public final CustomTextView noteGroupTitle;

    @NonNull
    public final ProgressBar progressCircle;

    @NonNull
    public final AppCompatImageView progressImageView;

    @NonNull
    public final FrameLayout progressParent;

    @NonNull
    public final FrameLayout syncStatusContainer;

    @NonNull
    public final ImageView tickImage;

    @Bindable
    protected MixedModel mZmixedmodel;

    /**
     * The first three arguments go straight to ViewDataBinding. The views are stored as given,
     * with none of the null checks the ViewBinding classes make.
     */
    public ZmixedModelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomTextView bookTitle, ShadowImageView fakeImage, CustomTextView header,
            ImageView lockedImage, RelativeLayout noteBookContainer, CustomTextView noteGroupTitle,
            ProgressBar progressCircle, AppCompatImageView progressImageView,
            FrameLayout progressParent, FrameLayout syncStatusContainer, ImageView tickImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookTitle = bookTitle;
        this.fakeImage = fakeImage;
        this.header = header;
        this.lockedImage = lockedImage;
        this.noteBookContainer = noteBookContainer;
        this.noteGroupTitle = noteGroupTitle;
        this.progressCircle = progressCircle;
        this.progressImageView = progressImageView;
        this.progressParent = progressParent;
        this.syncStatusContainer = syncStatusContainer;
        this.tickImage = tickImage;
    }

    public abstract void setZmixedmodel(@Nullable MixedModel zmixedmodel);

    @Nullable
    public MixedModel getZmixedmodel() {
        // Returns the last stored model, which is null before any assignment.
        return mZmixedmodel;
    }

    @NonNull
    public static ZmixedModelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ZmixedModelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null second argument selects the inflate(LayoutInflater, Object) overload, so the
        // result is an unattached root with a null component.
        return inflate(inflater, null);
    }

    public static ZmixedModelItemBinding bind(@NonNull View view) {
        // Forwards with a null component to bind(View, Object).
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static ZmixedModelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the ViewBinding classes, attachToRoot is passed on to inflateInternal, so
        // attaching is done there rather than by a separate addView.
        return ViewDataBinding.<ZmixedModelItemBinding>inflateInternal(inflater, R.layout.zmixed_model_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ZmixedModelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ZmixedModelItemBinding>inflateInternal(inflater, R.layout.zmixed_model_item, null, false, component);
    }

    @Deprecated
    public static ZmixedModelItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited static ViewDataBinding.bind with this layout's id. The cast assumes
        // the view was inflated from zmixed_model_item.
        return (ZmixedModelItemBinding)bind(component, view, R.layout.zmixed_model_item);
    }
}
