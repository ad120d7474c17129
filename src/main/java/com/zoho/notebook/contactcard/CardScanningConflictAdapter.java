/*
 * Binds a list of merge-conflict entries into RecyclerView rows, each showing a previous value and
 * a current value side by side with one radio button per side. String values are shown as they
 * are, and address values are flattened into comma-joined text first. A tap on either side's
 * container or radio button writes the choice (0 or 1) into the model at the row position held in
 * the view's tag. It then reports that model to the listener and rebinds all rows. The adapter
 * keeps the caller's list reference and changes its models in place.
 */
package com.zoho.notebook.contactcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.notebook.R;
import com.zoho.notebook.contactcard.fragment.BaseContactCardFragment;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZAddress;
import com.zoho.notebook.nb_core.widgets.CustomTextView;

import java.util.ArrayList;

public class CardScanningConflictAdapter extends RecyclerView.Adapter<CardScanningConflictAdapter.ContactConflictOptionViewHolder> implements View.OnClickListener {
    private Context mContext;
    private OnConflictItemClick itemClick;
    /**
     * Shared with the caller, so selections written here are visible to it; the row count is this
     * list's size, so it must not be null.
     */
    private ArrayList<BaseContactCardFragment.MergeConflictModel> arrMergeConflictModels;


    /**
     * context may be null, which makes both heading lookups return null. itemClick may be null, in
     * which case a tap still records the choice but no callback or refresh follows.
     */
    public CardScanningConflictAdapter(Context context, ArrayList<BaseContactCardFragment.MergeConflictModel> arrMergeConflictModels, OnConflictItemClick itemClick) {
        this.mContext = context;
        this.arrMergeConflictModels = arrMergeConflictModels;
        this.itemClick = itemClick;
    }

    /**
     * Joins the non-empty street, city, region, country and code in that order, using commas with
     * no spaces and skipping empty parts. For example, an empty street with city "Pune" and code
     * "411001" gives "Pune,411001"; if every part is empty the result is "".
     */
    private String getAddressAsString(ZAddress address) {
        String addressTxt = "";
        if (!TextUtils.isEmpty(address.getStreet())) {
            addressTxt = address.getStreet();
        }

        if (!TextUtils.isEmpty(address.getCity())) {
            // The first non-empty part starts the text, so the result never begins with a comma;
            // the same pattern repeats for each later part.
            if (TextUtils.isEmpty(addressTxt)) {
                addressTxt = address.getCity();
            } else {
                addressTxt = new StringBuilder(addressTxt)
                        .append(",")
                        .append(address.getCity()).toString();
            }
        }
        if (!TextUtils.isEmpty(address.getRegion())) {
            if (TextUtils.isEmpty(addressTxt)) {
                addressTxt = address.getRegion();
            } else {
                addressTxt = new StringBuilder(addressTxt)
                        .append(",")
                        .append(address.getRegion()).toString();
            }
        }
        if (!TextUtils.isEmpty(address.getCountry())) {
            if (TextUtils.isEmpty(addressTxt)) {
                addressTxt = address.getCountry();
            } else {
                addressTxt = new StringBuilder(addressTxt)
                        .append(",")
                        .append(address.getCountry()).toString();
            }
        }
        if (!TextUtils.isEmpty(address.getCode())) {
            if (TextUtils.isEmpty(addressTxt)) {
                addressTxt = address.getCode();
            } else {
                addressTxt = new StringBuilder(addressTxt)
                        .append(",")
                        .append(address.getCode()).toString();
            }
        }
        return addressTxt;
    }


    /**
     * Maps the model type to the conflict title: 0 is first name, 1 is last name and 2 is address.
     * Any other type, or a null context, gives null.
     */
    private String getConflictHeadingBasedOnPosition(int type) {
        if (mContext == null)
            return null;

        switch (type) {
            case 0:
                return mContext.getResources().getString(R.string.first_name_text);

            case 1:
                return mContext.getResources().getString(R.string.last_name_text);

            case 2:
                return mContext.getResources().getString(R.string.address_text);

            default:
                return null;
        }
    }

    /**
     * Types 0 to 2 all share one heading string; any other type, or a null context, gives null.
     */
    private String getHeadingBasedOnPosition(int type) {
        if (mContext == null)
            return null;
        switch (type) {
            case 0:
            case 1:
            case 2:
                return mContext.getResources().getString(R.string.content_desc);
            default:
                return null;
        }
    }


    /**
     * Keeps the default single view type, and onCreateViewHolder ignores viewType anyway.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Keeps the default, so the adapter reports no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return arrMergeConflictModels.size();
    }

    /**
     * Called after a side is chosen, with the already-updated model and its adapter position.
     */
    public interface OnConflictItemClick {
        void conflictItemClick(BaseContactCardFragment.MergeConflictModel mergeConflictModel, int pos);
    }

    @Override
    public void onClick(View view) {
        // The tag is the row position set in onBindViewHolder; the cast relies on every view using
        // this listener having been tagged there.
        int pos = (int) view.getTag();
        // selected position: 0 = front side, 1 = back side
        switch (view.getId()) {
            // A side's container and its radio button share one branch, so tapping either one
            // selects that side.
            case R.id.ll_front_side:
            case R.id.rb_front_side:
                arrMergeConflictModels.get(pos).setSelectedPosition(0);
                break;

            case R.id.ll_back_side:
            case R.id.rb_back_side:
                arrMergeConflictModels.get(pos).setSelectedPosition(1);
                break;
        }

        // The listener call and the full rebind happen only when a listener exists.
        // notifyDataSetChanged rebinds every row, so both radio buttons show the new selection.
        if (itemClick != null) {
            itemClick.conflictItemClick(arrMergeConflictModels.get(pos), pos);
            notifyDataSetChanged();
        }
    }


    /**
     * Looks up the row's views once per holder so that binding does no view searches.
     */
    public class ContactConflictOptionViewHolder extends RecyclerView.ViewHolder {
        CustomTextView mHeading;
        CustomTextView mConflictedHeading;
        RadioButton rbFrontSide;
        RadioButton rbBackSide;
        CustomTextView mFrontSideText;
        CustomTextView mBackSideText;
        View llFrontSide;
        View llBackSide;
        View mRootView;

        public ContactConflictOptionViewHolder(View itemView) {
            super(itemView);
            mRootView = itemView;
            mHeading = mRootView.findViewById(R.id.tv_heading);
            mConflictedHeading = mRootView.findViewById(R.id.tv_conflict_title);
            rbFrontSide = mRootView.findViewById(R.id.rb_front_side);
            rbBackSide = mRootView.findViewById(R.id.rb_back_side);
            mFrontSideText = mRootView.findViewById(R.id.front_side_text);
            mBackSideText = mRootView.findViewById(R.id.back_side_text);
            llFrontSide = mRootView.findViewById(R.id.ll_front_side);
            llBackSide = mRootView.findViewById(R.id.ll_back_side);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardScanningConflictAdapter.ContactConflictOptionViewHolder holder, int position) {
        // The previous value goes on the front side and the current value on the back side. The
        // current value's type decides how both are rendered, and the previous value is cast to
        // that same type.
        BaseContactCardFragment.MergeConflictModel mergeConflictModel = arrMergeConflictModels.get(position);
        if (mergeConflictModel.getCurrentValue() instanceof String) {
            holder.mFrontSideText.setText(mergeConflictModel.getPreviousValue().toString());
            holder.mBackSideText.setText(mergeConflictModel.getCurrentValue().toString());
        } else if (mergeConflictModel.getCurrentValue() instanceof ZAddress) {
            holder.mFrontSideText.setText(getAddressAsString((ZAddress) mergeConflictModel.getPreviousValue()));
            holder.mBackSideText.setText(getAddressAsString((ZAddress) mergeConflictModel.getCurrentValue()));
        }
        // A selection of 0 checks the front and 1 checks the back; any other value, such as one
        // not yet chosen, clears both.
        int selected = mergeConflictModel.getSelectedPosition();
        if (selected == 0) {
            holder.rbFrontSide.setChecked(true);
            holder.rbBackSide.setChecked(false);
        } else if (selected == 1) {
            holder.rbFrontSide.setChecked(false);
            holder.rbBackSide.setChecked(true);
        } else {
            holder.rbFrontSide.setChecked(false);
            holder.rbBackSide.setChecked(false);
        }

        holder.mHeading.setText(getHeadingBasedOnPosition(mergeConflictModel.getType()));
        holder.mConflictedHeading.setText(getConflictHeadingBasedOnPosition(mergeConflictModel.getType()));
        // The tags carry this position to onClick and are reset on every bind, because holders are
        // recycled for other positions.
        holder.llFrontSide.setTag(position);
        holder.llBackSide.setTag(position);
        holder.rbFrontSide.setTag(position);
        holder.rbBackSide.setTag(position);

        // All four views report to this adapter's onClick, which tells the sides apart by view id.
        holder.llFrontSide.setOnClickListener(this);
        holder.llBackSide.setOnClickListener(this);
        holder.rbBackSide.setOnClickListener(this);
        holder.rbFrontSide.setOnClickListener(this);
    }

    @NonNull
    @Override
    public CardScanningConflictAdapter.ContactConflictOptionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_scanner_conflict_item_view, viewGroup, false);
        return new ContactConflictOptionViewHolder(v);
    }
}
