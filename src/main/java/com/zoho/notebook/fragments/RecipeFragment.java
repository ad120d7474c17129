/*
 * Shows the recipe stored in a note and saves ingredient ticks back into the note. onCreateView
 * builds the binding and calls refreshValueToViews. That method reads the note's RECIPE_JSON
 * structured content, parses it into recipe and fills every section, hiding the empty ones. It
 * rebuilds the ingredients list and passes it to IngredientsAdapter together with
 * ingredientsCheckInterface, whose onCheck raises dataChanged. saveSmartContent turns those same
 * Check objects back into recipe ingredients and stores them in recipeContent, so it does nothing
 * until refreshValueToViews has set both recipe and recipeContent.
 */
package com.zoho.notebook.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.notebook.activities.SmartCardActivity;
import com.zoho.notebook.databinding.RecipeCardBinding;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.Check;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentRecipe;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRecipeIngredient;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartRecipeInstruction;
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource;
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper;
import com.zoho.notebook.nb_data.utils.SmartCardUtils;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.sharing.models.SharingParams;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The recipe card of a smart (bookmark) note: shows the recipe kept in the note's RECIPE_JSON
 * structured content, lets the ingredients be checked off, and writes the checked states back to
 * that content when the card is left.
 */
public class RecipeFragment extends BaseRecipeFragment {

    private RecipeCardBinding binding;
    /**
     * Set together by refreshValueToViews; saveSmartContent needs both and writes the edited
     * recipe back into this same content object.
     */
    private ZStructuredContent recipeContent;
    private ZSmartContentRecipe recipe;
    /**
     * Final and reused: each refresh clears and refills it, and IngredientsAdapter gets this same
     * list, so saveSmartContent reads the checked states from the Check objects the adapter was
     * given.
     */
    private final List<Check> ingredients = new ArrayList<>();
    /**
     * Raised by onCheck; saveSmartContent returns at once while it is false.
     */
    private boolean dataChanged;

    /**
     * Ticks go straight to the list for the user's own notes; a note shared with me needs the
     * write lock first, and the tick is replayed in onWriteLockAcquired.
     */
    private final IngredientsCheckInterface ingredientsCheckInterface = new IngredientsCheckInterface() {
        @Override
        public void onCheck() {
            dataChanged = true;
        }

        @Override
        public void getWriteLock(SharingParams params) {
            ZNote note = getZNote();
            // The lock is requested only for a note that has an id, is shared with me directly or
            // through its parent, and is not already write locked; in every other case the tap is
            // replayed at once.
            if (note != null && note.getId() != null
                    && new PrivateShareDataHelper(getZNoteDataHelper()).isNoteOrParentSharedWithMe(note.getId())
                    && !getWriteLockUtil().isNoteWriteLocked(note.getId(), true)) {
                // Qualified with RecipeFragment.this to reach the fragment's getWriteLock, since
                // an unqualified call would name this interface method itself.
                RecipeFragment.this.getWriteLock(params);
            } else if (params.getView() != null) {
                // Replays the click on the tapped view, so the tick runs through its normal
                // listener; with no view nothing happens.
                params.getView().performClick();
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RecipeCardBinding.inflate(inflater, container, false);
        mRootView = binding.getRoot();
        mLockedView = binding.lockedViewContainer;
        binding.ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.preparationRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off for both lists, so they do not dispatch nested scroll
        // events to a parent.
        binding.ingredientsRecyclerView.setNestedScrollingEnabled(false);
        binding.preparationRecyclerview.setNestedScrollingEnabled(false);
        // The recipe's source link opens its page as a bookmark; the bookmark's back comes back to the recipe.
        binding.sourceContainer.setOnClickListener(v -> ((SmartCardActivity) mActivity).showBookMarkFromRecipe());
        // Runs after binding is set, because refreshValueToViews returns early while binding is
        // null.
        refreshValueToViews();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the binding dropped, a later refreshValueToViews, for example from a share update,
        // stops at its binding check.
        binding = null;
    }

    /** Reloads the note and its recipe and shows them; unsaved ticks are kept only once saved. */
    public void refreshValueToViews() {
        refreshNote();
        ZNote note = getZNote();
        if (note == null || binding == null) {
            return;
        }
        // Without RECIPE_JSON content recipe stays null, so the views keep what they showed and
        // saveSmartContent does nothing.
        recipeContent = getZNoteDataHelper().getStructuredContentByNoteIdAndType(note, "RECIPE_JSON");
        // Cleared first, so a parse that throws leaves null rather than pairing the previous
        // refresh's recipe with the new recipeContent.
        recipe = null;
        if (recipeContent != null) {
            try {
                recipe = new SmartCardUtils().getBookmarkRecipeSmartContent(String.valueOf(recipeContent.getStructureObject(mActivity)));
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        if (recipe == null) {
            return;
        }
        int color = recipe.getColor();
        // A recipe color of -1 gives way to the note's color when the note has one; the result
        // tints both adapters.
        if (color == -1 && note.getColor() != null) {
            color = note.getColor();
        }

        setText(binding.recipeTitle, recipe.getName());
        setText(binding.recipeDescription, recipe.getDescription());
        binding.recipeDescriptionContainer.setVisibility(TextUtils.isEmpty(recipe.getDescription()) ? View.GONE : View.VISIBLE);
        setText(binding.recipeAuthor, recipe.getWriter() == null ? null : recipe.getWriter().getName());
        // A non-empty url wins over source; with neither, the source row is hidden.
        String source = !TextUtils.isEmpty(recipe.getUrl()) ? recipe.getUrl() : recipe.getSource();
        setText(binding.sourceLink, source);
        binding.sourceContainer.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
        String holder = recipe.getCopyrightHolder() == null ? null : recipe.getCopyrightHolder().getName();
        String copyright = TextUtils.isEmpty(holder) ? null
                : "\u00A9 " + (recipe.getCopyrightYear() > 0 ? recipe.getCopyrightYear() + " " : "") + holder;
        setText(binding.copyrightString, copyright);
        setText(binding.licenseString, recipe.getLicense());
        binding.copyrightContainer.setVisibility(TextUtils.isEmpty(copyright) && TextUtils.isEmpty(recipe.getLicense()) ? View.GONE : View.VISIBLE);

        List<ZSmartResource> images = recipe.getResources() == null ? new ArrayList<>() : recipe.getResources();
        binding.pager.setAdapter(new RecipeImageAdapter(images));
        binding.topViewContainer.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // The dot indicator is shown only for two or more images.
        if (images.size() > 1) {
            binding.circleIndicator.setViewPager(binding.pager);
            binding.circleIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.circleIndicator.setVisibility(View.GONE);
        }

        // Rebuilt from the stored states, so ticks not yet written by saveSmartContent are
        // replaced.
        ingredients.clear();
        if (recipe.getRecipeIngredients() != null) {
            for (ZSmartRecipeIngredient ingredient : recipe.getRecipeIngredients()) {
                ingredients.add(new Check(ingredient.getText(), ingredient.isChecked()));
            }
        }
        binding.ingredientsRecyclerView.setAdapter(new IngredientsAdapter(ingredients, ingredientsCheckInterface, color));
        binding.ingredientsContainer.setVisibility(ingredients.isEmpty() ? View.GONE : View.VISIBLE);

        List<ZSmartRecipeInstruction> steps = recipe.getRecipeInstructions() == null ? new ArrayList<>() : recipe.getRecipeInstructions();
        binding.preparationRecyclerview.setAdapter(new PreparationAdapter(steps, color));
        binding.preparationContainer.setVisibility(steps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the view for null or empty text, so a missing field takes no space.
     */
    private static void setText(android.widget.TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes the ingredients' checked states into the recipe content and marks the note for
     * upload; nothing is written while no tick changed.
     */
    public void saveSmartContent() {
        if (!dataChanged || recipe == null || recipeContent == null) {
            return;
        }
        // Rebuilt in list order, keeping only each ingredient's text and checked state.
        List<ZSmartRecipeIngredient> updated = new ArrayList<>();
        for (Check check : ingredients) {
            updated.add(new ZSmartRecipeIngredient(check.getText(), check.isChecked()));
        }
        recipe.setRecipeIngredients(updated);
        // The whole recipe is serialized again into the recipeContent read by the last refresh.
        recipeContent.setStructureObject(new SmartCardUtils().getJsonFromRecipeSmartContent(recipe), mActivity);
        ZNote note = getZNote();
        if (note != null) {
            note.setConstructiveSyncStatus(20);
            getZNoteDataHelper().saveNote(note);
        }
    }

    /** True once an ingredient was ticked or unticked on this card. */
    public boolean isDataChanged() {
        return dataChanged;
    }

    /** Leaving the card gives up the write lock of a shared note. */
    public void onBackPressed() {
        revokeWriteLock();
    }

    public void onCreateReminderFromCloud(ZReminder reminder) {
        // The three cloud reminder events go unchanged to the base fragment's sync handlers.
        onCreateReminderFromSync(reminder);
    }

    public void onUpdateReminderFromCloud(ZReminder reminder) {
        onUpdateReminderFromSync(reminder);
    }

    public void onDeleteReminderFromCloud(ZReminder reminder) {
        onDeleteReminderFromSync(reminder);
    }

    public void onNoteShared(int code, ZNote note) {
        updateBottomSheetWithShareData();
    }

    public void onNoteShareUpdate(ZNote note) {
        // After a permission change the card is filled again; the lambda returns Unit.INSTANCE
        // because it implements a Kotlin function type from Java.
        handleSharePermissionUpdate(note, () -> {
            refreshValueToViews();
            return Unit.INSTANCE;
        });
    }

    public void onNoteShareDeleted(int code, ZNote note) {
        // When the share is removed, the hosting activity is closed if the fragment still has one.
        handleShareNoteDelete(note, () -> {
            if (mActivity != null) {
                mActivity.finish();
            }
            return Unit.INSTANCE;
        });
    }

    /** A tick that waited for the write lock is made now. */
    @Override
    public void onWriteLockAcquired(ZNote note, SharingParams sharingParams) {
        super.onWriteLockAcquired(note, sharingParams);
        // Only a pending action of type toggleSharedCheckItem that carries a view is replayed;
        // other lock requests get only the base handling.
        if (sharingParams != null && "toggleSharedCheckItem".equals(sharingParams.getActionType())
                && sharingParams.getView() != null) {
            sharingParams.getView().performClick();
        }
    }
}
