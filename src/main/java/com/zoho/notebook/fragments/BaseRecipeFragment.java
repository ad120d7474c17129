/*
 * Base for recipe card fragments. It loads the note named by the "id" argument lazily and caches
 * it until refreshNote clears it. Three inner adapters build the recipe views from the fragment's
 * shared state (mAccessMode, mActivity, the data helper). A tap on an ingredient row does not
 * change the item itself: it passes the row's checkbox to getWriteLock. The item flips only when
 * that checkbox's checked-change listener fires, and onCheck is then called.
 */
package com.zoho.notebook.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zoho.notebook.R;
import com.zoho.notebook.glide.ImageCacheUtils;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRecipeInstruction;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource;
import com.zoho.notebook.nb_core.utils.ColorUtil;
import com.zoho.notebook.nb_core.widgets.CustomTextView;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.sharing.models.SharingParams;
import com.zoho.notebook.widgets.checklistView.CheckBox;
import com.zoho.notebook.widgets.checklistView.EditTextMultiLineNoEnterRecycleView;

import java.util.List;

public class BaseRecipeFragment extends BaseCardFragmentKotlin {

    /**
     * Reads the "id" argument (-1 when absent) only on the first call and keeps the result in
     * mZNote. Later calls return the cached note until refreshNote resets it.
     */
    public ZNote getZNote() {
        if (mZNote == null) {
            long id = getArguments().getLong("id", -1);
            mZNote = getZNoteDataHelper().getNoteForId(id);
        }
        return mZNote;
    }

    /**
     * Reads the "isLinkCard" argument anew on each call, giving false when the key is absent.
     */
    public boolean isLinkCard() {
        return getArguments().getBoolean("isLinkCard", false);
    }

    @Override
    public boolean isValidateNote() {
        return true;
    }

    /**
     * Drops the cached note so the next getZNote call fetches it again from the data helper.
     */
    public void refreshNote() {
        mZNote = null;
    }

    /**
     * Callbacks from the ingredients adapter: getWriteLock when a row or its text is tapped, and
     * onCheck after an item's checked flag has flipped.
     */
    public interface IngredientsCheckInterface {
        void onCheck();
        void getWriteLock(SharingParams params);
    }

    public class IngredientsViewHolder extends RecyclerView.ViewHolder {
        private View mRootView;
        private CheckBox checkBox;
        private EditTextMultiLineNoEnterRecycleView mItemDescription;

        public IngredientsViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.ingredients_listview_item, parent, false));
            mRootView = itemView;
            checkBox = itemView.findViewById(R.id.check_box_btn);
            mItemDescription = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Checklist of Check items whose checked flags are changed in place in the passed list. The
     * card color decides black or white text and the checkbox colours by brightness.
     */
    public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsViewHolder> {
        private int color;
        private List<Check> mItemList;
        private BaseRecipeFragment.IngredientsCheckInterface ingredientsCheckInterface;

        public IngredientsAdapter(List<Check> itemList, BaseRecipeFragment.IngredientsCheckInterface ingredientsCheckInterface, int color) {
            mItemList = itemList;
            this.ingredientsCheckInterface = ingredientsCheckInterface;
            this.color = color;
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        @Override
        public void onBindViewHolder(IngredientsViewHolder holder, int position) {
            Check check = mItemList.get(position);
            holder.mItemDescription.setText(check.getText());
            setTextStyle(check.isChecked(), holder);
            // The old listener is cleared before setChecked, so restoring a recycled row's state
            // does not fire onCheckChanged and flip the item.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(check.isChecked());
            holder.checkBox.applyColors(ColorUtil.isBrightColor(color));
            // A bright card color gets black text, otherwise white.
            holder.mItemDescription.setTextColor(ColorUtil.isBrightColor(color) ? getResources().getColor(android.R.color.black) : getResources().getColor(android.R.color.white));

            // Each bind rewrites these position tags because holders are recycled;
            // changeCheckState reads the checkbox's tag to find the item to flip.
            holder.mRootView.setTag(position);
            holder.mItemDescription.setTag(position);
            holder.checkBox.setTag(position);

            holder.mRootView.setOnClickListener(view -> {
                checkClickHandler(view, holder);
            });

            // The checkbox takes no direct clicks; taps on the row or text go through
            // checkClickHandler instead.
            holder.checkBox.setClickable(false);
            // Any later change of the checked state, including a setChecked made outside the
            // adapter, leads to a flip of the item.
            holder.checkBox.setOnCheckedChangeListener((v, isChecked) -> {
                onCheckChanged(holder, v, isChecked);
            });

            holder.mItemDescription.setOnClickListener(view -> {
                checkClickHandler(view, holder);
            });

            // Access modes in which the ingredients can't be toggled
            if (mAccessMode == 16777216 || mAccessMode == 256 || mAccessMode == 65536) {
                holder.mRootView.setClickable(false);
                holder.checkBox.setEnabled(false);
                holder.mItemDescription.setEnabled(false);
            }
        }

        /**
         * Builds a lock request with the checkbox as its view and the "toggleSharedCheckItem"
         * action. Nothing in the list or the UI changes here.
         */
        private void checkClickHandler(View v, IngredientsViewHolder holder) {
            SharingParams params = new SharingParams();
            params.setView(holder.checkBox);
            params.setActionType("toggleSharedCheckItem");
            ingredientsCheckInterface.getWriteLock(params);
        }

        /**
         * The isChecked value from the listener is not used; changeCheckState works from the
         * stored flag.
         */
        private void onCheckChanged(IngredientsViewHolder holder, View v, boolean isChecked) {
            changeCheckState(v, holder);
        }

        /**
         * The new state is the inverse of the stored flag. For example, with item 2 unchecked, a
         * change on its checkbox marks item 2 checked, syncs the checkbox, strikes the text
         * through and then calls onCheck.
         */
        private void changeCheckState(View v, IngredientsViewHolder holder) {
            int position = (int) v.getTag();
            boolean changeTo = !mItemList.get(position).isChecked();
            mItemList.get(position).setChecked(changeTo);
            holder.checkBox.setChecked(changeTo);
            setTextStyle(changeTo, holder);
            ingredientsCheckInterface.onCheck();
        }

        /**
         * Only the strike-through bit of the existing paint flags is set or cleared, so the other
         * flags are kept. Checked rows are dimmed to 0.7 alpha and unchecked rows are restored to
         * full alpha.
         */
        private void setTextStyle(boolean isChecked, IngredientsViewHolder holder) {
            if (isChecked) {
                holder.mItemDescription.setPaintFlags(holder.mItemDescription.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.mItemDescription.setAlpha((float) 0.7);
                holder.checkBox.setAlpha((float) 0.7);
            } else {
                holder.mItemDescription.setPaintFlags(holder.mItemDescription.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.mItemDescription.setAlpha((float) 1);
                holder.checkBox.setAlpha((float) 1);
            }
        }

        @Override
        public IngredientsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IngredientsViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

    }

    public class PreparationViewHolder extends RecyclerView.ViewHolder {
        CustomTextView mStep, mDescription;

        public PreparationViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.recipe_preparation_item, parent, false));
            mStep = itemView.findViewById(R.id.preparation_step);
            mDescription = itemView.findViewById(R.id.preparation_step_desc);
        }
    }

    /**
     * Lists the preparation steps: each row shows the instruction in the card color, with its
     * description below.
     */
    public class PreparationAdapter extends RecyclerView.Adapter<PreparationViewHolder> {
        private List<ZSmartRecipeInstruction> mItemList;
        private int color;

        public PreparationAdapter(List<ZSmartRecipeInstruction> itemList, int color) {
            mItemList = itemList;
            this.color = color;
        }
        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        @Override
        public void onBindViewHolder(PreparationViewHolder holder, int position) {
            holder.mStep.setText(mItemList.get(position).getInstruction());
            holder.mStep.setTextColor(color);
            holder.mDescription.setText(mItemList.get(position).getDescription());
        }

        @Override
        public PreparationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PreparationViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }
    }

    /**
     * Pages through recipe images. Each page's root view is itself the key object, so
     * isViewFromObject compares by identity.
     */
    public class RecipeImageAdapter extends PagerAdapter {
        private LayoutInflater mLayoutInflater;
        private List<ZSmartResource> mItemList;

        public RecipeImageAdapter(List<ZSmartResource> itemList) {
            mItemList = itemList;
            // The inflater comes from mActivity, which must be set when the adapter is built.
            mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.recipe_pager_item, container, false);
            ImageView imageView = itemView.findViewById(R.id.imageView);
            // Looks up the stored resource for this page. The image is loaded and center-cropped
            // only if the resource exists and its status is 8002; otherwise the ImageView stays as
            // it was inflated.
            ZResource resource = getZNoteDataHelper().getResourceForId(mItemList.get(position).getzResourceId());

            if (resource != null && resource.getStatus().equals(8002)) {
                ImageCacheUtils.Companion.loadImage(resource.getPath(), imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // The page must be attached to the container before it is returned, because
            // destroyItem removes the same object later.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of recipe_pager_item to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }
}
