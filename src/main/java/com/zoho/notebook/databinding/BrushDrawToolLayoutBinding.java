/*
 * Binds the views of the brush_draw_tool_layout resource to typed final fields, so callers reach
 * the drawing tool views without doing their own lookups. Both inflate overloads inflate the
 * resource and pass the root to bind, which is the only caller of the private constructor. bind
 * resolves each required child by id and either returns a binding with every field set or throws
 * naming the first missing id, so a caller never gets a binding with a null field.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.notebook.R;

/**
 * Every view field is final and set once by the private constructor, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class BrushDrawToolLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout brushDrawMainlayout;

    @NonNull
    public final RelativeLayout eraser;

    @NonNull
    public final RelativeLayout highlighter;

    @NonNull
    public final AppCompatImageView ivEraser;

    @NonNull
    public final AppCompatImageView ivMarker;

    @NonNull
    public final AppCompatImageView ivPen;

    @NonNull
    public final AppCompatImageView ivPencil;

    @NonNull
    public final RelativeLayout pen;

    @NonNull
    public final RelativeLayout pencil;

    private BrushDrawToolLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout brushDrawMainlayout, @NonNull RelativeLayout eraser,
            @NonNull RelativeLayout highlighter, @NonNull AppCompatImageView ivEraser,
            @NonNull AppCompatImageView ivMarker, @NonNull AppCompatImageView ivPen,
            @NonNull AppCompatImageView ivPencil, @NonNull RelativeLayout pen,
            @NonNull RelativeLayout pencil) {
        this.rootView = rootView;
        this.brushDrawMainlayout = brushDrawMainlayout;
        this.eraser = eraser;
        this.highlighter = highlighter;
        this.ivEraser = ivEraser;
        this.ivMarker = ivMarker;
        this.ivPen = ivPen;
        this.ivPencil = ivPencil;
        this.pen = pen;
        this.pencil = pencil;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrushDrawToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrushDrawToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the inflater can build layout params for the root, while
        // attaching is left to the next step.
        View root = inflater.inflate(R.layout.brush_draw_tool_layout, parent, false);
        // Passing true here needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrushDrawToolLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The root itself must be a LinearLayout, or this cast throws ClassCastException
            // before any child is checked.
            LinearLayout brushDrawMainlayout = (LinearLayout) rootView;

            id = R.id.eraser;
            // The lookups run in alphabetical order of id name, so with several views missing the
            // error names the alphabetically first one; a view found under the id but of another
            // type fails the assignment with ClassCastException.
            RelativeLayout eraser = ViewBindings.findChildViewById(rootView, id);
            if (eraser == null) {
                break missingId;
            }

            id = R.id.highlighter;
            RelativeLayout highlighter = ViewBindings.findChildViewById(rootView, id);
            if (highlighter == null) {
                break missingId;
            }

            id = R.id.iv_eraser;
            AppCompatImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
            if (ivEraser == null) {
                break missingId;
            }

            id = R.id.iv_marker;
            AppCompatImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
            if (ivMarker == null) {
                break missingId;
            }

            id = R.id.iv_pen;
            AppCompatImageView ivPen = ViewBindings.findChildViewById(rootView, id);
            if (ivPen == null) {
                break missingId;
            }

            id = R.id.iv_pencil;
            AppCompatImageView ivPencil = ViewBindings.findChildViewById(rootView, id);
            if (ivPencil == null) {
                break missingId;
            }

            id = R.id.pen;
            RelativeLayout pen = ViewBindings.findChildViewById(rootView, id);
            if (pen == null) {
                break missingId;
            }

            id = R.id.pencil;
            RelativeLayout pencil = ViewBindings.findChildViewById(rootView, id);
            if (pencil == null) {
                break missingId;
            }

            return new BrushDrawToolLayoutBinding((LinearLayout) rootView, brushDrawMainlayout,
                    eraser, highlighter, ivEraser, ivMarker, ivPen, ivPencil, pen, pencil);
        }
        // For example, if eraser and highlighter resolve but iv_eraser does not, id still holds
        // R.id.iv_eraser and the message ends with its resource name in the form
        // package:id/iv_eraser.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
