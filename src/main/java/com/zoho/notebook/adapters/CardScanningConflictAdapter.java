/*
 * Shows each merge-conflict model as a row with two candidate values: the previous value on the
 * front-side line and the current value on the back-side line, each with its own radio button.
 * onBindViewHolder fills the texts and checks the button that matches the model's selected
 * position. It also tags both rows and both buttons with the item position and makes the adapter
 * the click listener for all four. onClick reads that tag and stores 0 or 1 as the selection on
 * the model in the list held by reference. It then hands the model to the OnConflictItemClick
 * callback and rebinds every row.
 */
package com.zoho.notebook.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.contactcard.fragment.BaseContactCardFragment;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZAddress;
import com.zoho.notebook.widgets.CustomTextView;

import java.util.ArrayList;

public class CardScanningConflictAdapter extends RecyclerView.g_2<CardScanningConflictAdapter.ContactConflictOptionViewHolder> implements View.OnClickListener{

    public Context mContext;
    /**
     * The constructor keeps this list by reference, so the selections that onClick writes into its
     * models are visible to whoever passed the list in.
     */
    public ArrayList<BaseContactCardFragment.MergeConflictModel> arrMergeConflictModels;
    /**
     * May be null; then a click still updates the model's selection, but no callback fires and the
     * rows are not rebound.
     */
    public OnConflictItemClick itemClick;

    public CardScanningConflictAdapter(Context mContext, ArrayList<BaseContactCardFragment.MergeConflictModel> arrMergeConflictModels, OnConflictItemClick itemClick) {
        this.mContext = mContext;
        this.arrMergeConflictModels = arrMergeConflictModels;
        this.itemClick = itemClick;
    }

    @Override
    public ContactConflictOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_scanner_conflict_item_view, parent, false);
        return new ContactConflictOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactConflictOptionViewHolder holder, int position) {

        BaseContactCardFragment.MergeConflictModel mergeConflictModel = arrMergeConflictModels.get(position);

        // The runtime type of the current value picks the rendering, and the previous value is
        // treated as the same type. Strings are shown through toString, ZAddress values are
        // flattened by getAddressAsString, and any other type sets no text.
        if(mergeConflictModel.getCurrentValue() instanceof String) {
            holder.mFrontSideText.setText(mergeConflictModel.getPreviousValue().toString());
            holder.mBackSideText.setText(mergeConflictModel.getCurrentValue().toString());
        } else if(mergeConflictModel.getCurrentValue() instanceof ZAddress)  {
            holder.mFrontSideText.setText(getAddressAsString((ZAddress) mergeConflictModel.getPreviousValue()));
            holder.mBackSideText.setText(getAddressAsString((ZAddress) mergeConflictModel.getCurrentValue()));
        }

        // Selection 0 checks the front button and 1 checks the back one. Any other value clears
        // both, so a recycled row never keeps an old check.
        if (mergeConflictModel.getSelectedPosition() == 0) {
            holder.rbFrontSide.setChecked(true);
            holder.rbBackSide.setChecked(false);
        } else if (mergeConflictModel.getSelectedPosition() == 1) {
            holder.rbFrontSide.setChecked(false);
            holder.rbBackSide.setChecked(true);
        } else {
            holder.rbFrontSide.setChecked(false);
            holder.rbBackSide.setChecked(false);
        }

        // The model's type chooses both headings. Types 0 to 2 all get the same content_desc
        // heading, while the conflict heading names first name, last name or address.
        holder.mHeading.setText(getHeadingBasedOnPosition(mergeConflictModel.getType()));
        holder.mConflictedHeading.setText(getConflictHeadingBasedOnPosition(mergeConflictModel.getType()));

        // The position tags let the single shared onClick find which model was tapped. They are
        // rewritten on every bind because row views are recycled for other positions.
        holder.llFrontSide.setTag(position);
        holder.llBackSide.setTag(position);

        holder.rbFrontSide.setTag(position);
        holder.rbBackSide.setTag(position);

        holder.llFrontSide.setOnClickListener(this);
        holder.llBackSide.setOnClickListener(this);
        holder.rbBackSide.setOnClickListener(this);
        holder.rbFrontSide.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return arrMergeConflictModels.size();
    }

    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // A side's row layout and its radio button map to the same choice, so tapping either one
        // selects that side.
        switch (v.getId()) {
            case R.id.ll_front_side:
            case R.id.rb_front_side:
                arrMergeConflictModels.get(position).setSelectedPosition(0);
                break;
            case R.id.ll_back_side:
            case R.id.rb_back_side:
                arrMergeConflictModels.get(position).setSelectedPosition(1);
                break;
        }

        // Rebinding every row redraws both radio buttons of the tapped row from the updated
        // selection.
        if(itemClick != null) {
            itemClick.conflictItemClick(arrMergeConflictModels.get(position), position);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's child views once per inflated row so binding does not repeat findViewById.
     */
    public class ContactConflictOptionViewHolder extends RecyclerView.c0 {

        public View mRootView;
        public CustomTextView mHeading;
        public CustomTextView mConflictedHeading;
        public RadioButton rbFrontSide;
        public RadioButton rbBackSide;
        public CustomTextView mFrontSideText;
        public CustomTextView mBackSideText;
        public View llFrontSide;
        public View llBackSide;

        public ContactConflictOptionViewHolder(View view) {
            super(view);

            mRootView = view;
            mHeading = view.findViewById(R.id.tv_heading);
            mConflictedHeading = view.findViewById(R.id.tv_conflict_title);
            rbFrontSide = view.findViewById(R.id.rb_front_side);
            rbBackSide = view.findViewById(R.id.rb_back_side);
            mFrontSideText = view.findViewById(R.id.front_side_text);
            mBackSideText = view.findViewById(R.id.back_side_text);
            llFrontSide = view.findViewById(R.id.ll_front_side);
            llBackSide = view.findViewById(R.id.ll_back_side);

        }
    }

    /**
     * Returns null when there is no context or for a type outside 0 to 2. All three known types
     * resolve to the same string.
     */
    private String getHeadingBasedOnPosition(int position) {
        if(mContext == null) return null;
        String heading = null;
        switch (position) {
            case 0:
            case 1:
            case 2:
                heading = mContext.getResources().getString(R.string.content_desc);
                break;
        }
        return heading;
    }

    /**
     * Maps type 0, 1 and 2 to the first-name, last-name and address labels. Returns null for any
     * other type or when the context is null.
     */
    private String getConflictHeadingBasedOnPosition(int position) {
        if(mContext == null) return null;
        String heading = null;
        switch (position) {
            case 0:
                heading = mContext.getResources().getString(R.string.first_name_text);
                break;
            case 1:
                heading = mContext.getResources().getString(R.string.last_name_text);
                break;
            case 2:
                heading = mContext.getResources().getString(R.string.address_text);
                break;
        }
        return heading;
    }

    /**
     * Joins the non-empty parts with commas and no spaces, in the order street, city, region,
     * country, code. For example, an empty street, city A and postal code 9 give "A,9", and an
     * address whose parts are all empty gives an empty string.
     */
    private String getAddressAsString(ZAddress address) {
        String mAddress = "";

        if (!TextUtils.isEmpty(address.getStreet()))
            mAddress = address.getStreet();
        if (!TextUtils.isEmpty(address.getCity()))
            mAddress = TextUtils.isEmpty(mAddress) ? address.getCity() + "" : mAddress + "," + address.getCity();
        if (!TextUtils.isEmpty(address.getRegion()))
            mAddress = TextUtils.isEmpty(mAddress) ? address.getRegion() + "" : mAddress + "," + address.getRegion();
        if (!TextUtils.isEmpty(address.getCountry()))
            mAddress = TextUtils.isEmpty(mAddress) ? address.getCountry() + "" : mAddress + "," + address.getCountry();
        if (!TextUtils.isEmpty(address.getCode()))
            mAddress = TextUtils.isEmpty(mAddress) ? address.getCode() + "" : mAddress + "," + address.getCode();
        return mAddress;
    }

    /**
     * Receives the model whose selection just changed and its list position, after that selection
     * has been stored.
     */
    public interface OnConflictItemClick {
        void conflictItemClick(BaseContactCardFragment.MergeConflictModel mergeConflictModel, int position);
    }

}
