/*
 * Wraps the shape-recognition intro layout, a RelativeLayout root with seven required children
 * including a LottieAnimationView and a MotionLayout. Calls run from inflate through bind to a
 * private constructor. bind checks each child id in alphabetical order of its name and throws a
 * NullPointerException naming the first missing one, so an instance always holds non-null fields.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.notebook.R;

/**
 * Only bind constructs instances; both inflate overloads funnel into it, so the non-null guarantee
 * on every field holds for all callers.
 */
public final class ShapeRecognizationIntroLayoutBinding implements ViewBinding {

    /**
     * Fixed to RelativeLayout because bind casts the root to that class; getRoot hands back this
     * same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView description;

    @NonNull
    public final Button gotItButton;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView title;

    /**
     * The parameter order must match the argument order in bind; the two TextView parameters,
     * description and title, could be swapped and still compile.
     */
    private ShapeRecognizationIntroLayoutBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull LottieAnimationView animationView,
                                                 @NonNull ImageView closeIcon,
                                                 @NonNull TextView description,
                                                 @NonNull Button gotItButton,
                                                 @NonNull LinearLayout linearLayout,
                                                 @NonNull MotionLayout motionLayout,
                                                 @NonNull TextView title) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.closeIcon = closeIcon;
        this.description = description;
        this.gotItButton = gotItButton;
        this.linearLayout = linearLayout;
        this.motionLayout = motionLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShapeRecognizationIntroLayoutBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShapeRecognizationIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The parent only supplies LayoutParams here; attachment is done separately below when
        // requested.
        View root = inflater.inflate(R.layout.shape_recognization_intro_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeRecognizationIntroLayoutBinding bind( @NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // If a child is missing, the break leaves the block with id still set to that child's id.
        missingId:
        {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.gotItButton;
            Button gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.motionLayout;
            MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // every child was found.
            return new ShapeRecognizationIntroLayoutBinding((RelativeLayout) rootView, animationView,
                    closeIcon, description, gotItButton, linearLayout, motionLayout, title);
        }
        // Converts the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
