/*
 * Provides typed, non-null references to the views of the siq_item_msg_img layout. The inflate
 * overloads inflate the layout and always hand the root to bind, and bind may also be called on a
 * view inflated elsewhere. bind looks up fourteen children in a fixed order and treats the root
 * itself as the fifteenth field. As soon as one lookup returns null, bind stops and throws a
 * NullPointerException built from that id's resource name. Only a fully found set reaches the
 * private constructor, so a constructed instance never holds a partial layout.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

/**
 * Fields are final and set only by the private constructor, so the view references never change
 * for the life of the instance.
 */
public final class SiqItemMsgImgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomSpacerViewCard;

    @NonNull
    public final View connectorView;

    @NonNull
    public final View gradientScrimView;

    @NonNull
    public final View scrimView;

    @NonNull
    public final RelativeLayout siqAttachmentDetailParent;

    @NonNull
    public final MobilistenTextView siqAttachmentDetailText;

    @NonNull
    public final ImageView siqAttachmentIcon;

    @NonNull
    public final MobilistenTextView siqImageMessageEdited;

    @NonNull
    public final ImageView siqImageStatusIcon;

    @NonNull
    public final ConstraintLayout siqImageStatusParent;

    @NonNull
    public final MobilistenTextView siqImageTimeView;

    @NonNull
    public final AppCompatImageView siqMsgAttImg;

    /**
     * Typed as plain View, so callers get only View methods on it without casting.
     */
    @NonNull
    public final View siqMsgAttImgBlur;

    /**
     * Same object as rootView, assigned from the cast root rather than found by id.
     */
    @NonNull
    public final ConstraintLayout siqMsgImgView;

    @NonNull
    public final View topSpacerViewCard;

    /**
     * Private, so the only way to build an instance is through bind after every lookup has
     * succeeded.
     */
    private SiqItemMsgImgBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull View bottomSpacerViewCard, @NonNull View connectorView,
                                 @NonNull View gradientScrimView, @NonNull View scrimView,
                                 @NonNull RelativeLayout siqAttachmentDetailParent,
                                 @NonNull MobilistenTextView siqAttachmentDetailText,
                                 @NonNull ImageView siqAttachmentIcon,
                                 @NonNull MobilistenTextView siqImageMessageEdited,
                                 @NonNull ImageView siqImageStatusIcon,
                                 @NonNull ConstraintLayout siqImageStatusParent,
                                 @NonNull MobilistenTextView siqImageTimeView,
                                 @NonNull AppCompatImageView siqMsgAttImg,
                                 @NonNull View siqMsgAttImgBlur,
                                 @NonNull ConstraintLayout siqMsgImgView,
                                 @NonNull View topSpacerViewCard) {
        this.rootView = rootView;
        this.bottomSpacerViewCard = bottomSpacerViewCard;
        this.connectorView = connectorView;
        this.gradientScrimView = gradientScrimView;
        this.scrimView = scrimView;
        this.siqAttachmentDetailParent = siqAttachmentDetailParent;
        this.siqAttachmentDetailText = siqAttachmentDetailText;
        this.siqAttachmentIcon = siqAttachmentIcon;
        this.siqImageMessageEdited = siqImageMessageEdited;
        this.siqImageStatusIcon = siqImageStatusIcon;
        this.siqImageStatusParent = siqImageStatusParent;
        this.siqImageTimeView = siqImageTimeView;
        this.siqMsgAttImg = siqMsgAttImg;
        this.siqMsgAttImgBlur = siqMsgAttImgBlur;
        this.siqMsgImgView = siqMsgImgView;
        this.topSpacerViewCard = topSpacerViewCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from the layout, and the caller must
        // attach it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgImgBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the return value is the inflated root, not parent. parent is
        // passed only so LayoutParams are generated for that root.
        View root = inflater.inflate(R.layout.siq_item_msg_img, parent, false);
        if (attachToParent) {
            // Manual attachment after inflation leaves root pointing at the new layout while still
            // placing it in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgImgBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it identifies the view that was
        // missing.
        int id;
        // A break anywhere in this block skips the constructor and jumps to the exception code
        // after the block.
        missingId: {
            // First of fourteen lookups. The sequence is fixed, so when several ids are missing
            // only the earliest in this order is reported.
            id = R.id.bottom_spacer_view_card;
            View bottomSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacerViewCard == null) {
                break missingId;
            }

            id = R.id.connector_view;
            View connectorView = ViewBindings.findChildViewById(rootView, id);
            if (connectorView == null) {
                break missingId;
            }

            id = R.id.gradient_scrim_view;
            View gradientScrimView = ViewBindings.findChildViewById(rootView, id);
            if (gradientScrimView == null) {
                break missingId;
            }

            id = R.id.scrim_view;
            View scrimView = ViewBindings.findChildViewById(rootView, id);
            if (scrimView == null) {
                break missingId;
            }

            id = R.id.siq_attachment_detail_parent;
            RelativeLayout siqAttachmentDetailParent = ViewBindings.findChildViewById(rootView, id);
            if (siqAttachmentDetailParent == null) {
                break missingId;
            }

            id = R.id.siq_attachment_detail_text;
            MobilistenTextView siqAttachmentDetailText = ViewBindings.findChildViewById(rootView, id);
            if (siqAttachmentDetailText == null) {
                break missingId;
            }

            id = R.id.siq_attachment_icon;
            ImageView siqAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (siqAttachmentIcon == null) {
                break missingId;
            }

            id = R.id.siq_image_message_edited;
            MobilistenTextView siqImageMessageEdited = ViewBindings.findChildViewById(rootView, id);
            if (siqImageMessageEdited == null) {
                break missingId;
            }

            id = R.id.siq_image_status_icon;
            ImageView siqImageStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (siqImageStatusIcon == null) {
                break missingId;
            }

            id = R.id.siq_image_status_parent;
            ConstraintLayout siqImageStatusParent = ViewBindings.findChildViewById(rootView, id);
            if (siqImageStatusParent == null) {
                break missingId;
            }

            id = R.id.siq_image_timeView;
            MobilistenTextView siqImageTimeView = ViewBindings.findChildViewById(rootView, id);
            if (siqImageTimeView == null) {
                break missingId;
            }

            id = R.id.siq_msg_att_img;
            // The generic lookup takes its type from this assignment, so a view with this id but
            // of a class other than AppCompatImageView fails with ClassCastException rather than
            // reaching the null check.
            AppCompatImageView siqMsgAttImg = ViewBindings.findChildViewById(rootView, id);
            if (siqMsgAttImg == null) {
                break missingId;
            }

            id = R.id.siq_msg_att_img_blur;
            View siqMsgAttImgBlur = ViewBindings.findChildViewById(rootView, id);
            if (siqMsgAttImgBlur == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root of another ViewGroup type
            // throws ClassCastException here before top_spacer_view_card is checked.
            ConstraintLayout siqMsgImgView = (ConstraintLayout) rootView;

            id = R.id.top_spacer_view_card;
            View topSpacerViewCard = ViewBindings.findChildViewById(rootView, id);
            if (topSpacerViewCard == null) {
                break missingId;
            }

            // Reached only when none of the fourteen lookups returned null.
            return new SiqItemMsgImgBinding((ConstraintLayout) rootView, bottomSpacerViewCard,
                    connectorView, gradientScrimView, scrimView, siqAttachmentDetailParent,
                    siqAttachmentDetailText, siqAttachmentIcon, siqImageMessageEdited,
                    siqImageStatusIcon, siqImageStatusParent, siqImageTimeView, siqMsgAttImg,
                    siqMsgAttImgBlur, siqMsgImgView, topSpacerViewCard);
        }
        // getResourceName gives the package:id/entry form of the failing id, for example
        // package:id/siq_msg_att_img when the image view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
