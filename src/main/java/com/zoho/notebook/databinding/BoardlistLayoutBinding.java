/*
 * Turns the inflated board list layout into one object that holds a typed reference to each of its
 * views, so callers use fields instead of repeated lookups. Either inflate method builds the view
 * tree from R.layout.boardlist_layout and hands its root to bind. bind resolves each id in a fixed
 * order and then passes every result to the private constructor. bind stops at the first id it
 * cannot find and throws, so a binding object exists only when every field could be filled. The
 * root view must be a RelativeLayout, because bind casts it twice: once as the root and once as
 * colContentContainer.
 */
package com.zoho.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.notebook.R;
import com.zoho.notebook.widgets.NonAdapterTitleTextView;

public final class BoardlistLayoutBinding implements ViewBinding {
  /**
   * Root of the view tree passed to bind. getRoot returns it, and colContentContainer holds the
   * very same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addBtn;

  @NonNull
  public final MaterialButton addFilterButton;

  @NonNull
  public final MaterialButton bookmarksButton;

  @NonNull
  public final LinearLayout btnSetFive;

  @NonNull
  public final LinearLayout btnSetFour;

  @NonNull
  public final LinearLayout btnSetOne;

  @NonNull
  public final LinearLayout btnSetThree;

  @NonNull
  public final LinearLayout btnSetTwo;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final MaterialButton checklistButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout colContent;

  /**
   * Not found by id: bind stores the root view itself here. This field and rootView therefore
   * always refer to one object, so layout changes made through either one show through the other.
   */
  @NonNull
  public final RelativeLayout colContentContainer;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final RelativeLayout dropContainer;

  @NonNull
  public final TextView dropHereText;

  @NonNull
  public final MaterialButton favoritesButton;

  @NonNull
  public final MaterialButton filesButton;

  @NonNull
  public final ImageView filterAddBtn;

  /**
   * Filled from R.id.filter_recycler_view. The other RecyclerView field comes from a different id,
   * so each list keeps its own field as long as the layout keeps those ids apart.
   */
  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final RelativeLayout filtersContainer;

  @NonNull
  public final ConstraintLayout filtersLayout;

  @NonNull
  public final TextView filtersTitle;

  /**
   * Held as a material FloatingActionButton, so the view under newNoteFAB must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final FloatingActionButton newNoteFAB;

  @NonNull
  public final RelativeLayout noNotecardContainer;

  @NonNull
  public final TextView noNotecardText;

  @NonNull
  public final MaterialButton photosButton;

  @NonNull
  public final MaterialButton recentsButton;

  @NonNull
  public final MaterialButton recordingsButton;

  @NonNull
  public final MaterialButton remindersButton;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Typed as EditText, so a plain TextView under searchQuery would not satisfy bind and would end
   * in a ClassCastException.
   */
  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final ImageView searchingBtn;

  @NonNull
  public final TextView settingsBoardDesc;

  /**
   * Typed as the project's NonAdapterTitleTextView rather than TextView. The layout must declare
   * that class, or a subclass, under settings_board_title, or bind throws a ClassCastException at
   * this lookup.
   */
  @NonNull
  public final NonAdapterTitleTextView settingsBoardTitle;

  @NonNull
  public final ImageButton settingsBtn;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final TextView settingsDone;

  @NonNull
  public final RelativeLayout settingsFilterContainer;

  @NonNull
  public final RelativeLayout settingsSortContainer;

  @NonNull
  public final RelativeLayout settingsTitleContainer;

  @NonNull
  public final MaterialButton showMoreButton;

  @NonNull
  public final MaterialButton sketchButton;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView sortItem;

  @NonNull
  public final TextView sortTitle;

  /**
   * Declared as plain View, so bind accepts any view class under stroke_line; only the id has to
   * be present. The same holds for strokeLineFilters and strokeLineSort.
   */
  @NonNull
  public final View strokeLine;

  @NonNull
  public final View strokeLineFilters;

  @NonNull
  public final View strokeLineSort;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Same type rule as settingsBoardTitle: the view under total_count must be a
   * NonAdapterTitleTextView.
   */
  @NonNull
  public final NonAdapterTitleTextView totalCount;

  @NonNull
  public final TextView tvFilters;

  /**
   * Same type rule again: the view under tv_title must be a NonAdapterTitleTextView, or bind fails
   * on the cast.
   */
  @NonNull
  public final NonAdapterTitleTextView tvTitle;

  private BoardlistLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton addBtn,
      @NonNull MaterialButton addFilterButton, @NonNull MaterialButton bookmarksButton,
      @NonNull LinearLayout btnSetFive, @NonNull LinearLayout btnSetFour,
      @NonNull LinearLayout btnSetOne, @NonNull LinearLayout btnSetThree,
      @NonNull LinearLayout btnSetTwo, @NonNull TextView cancelBtn,
      @NonNull MaterialButton checklistButton, @NonNull ImageView closeBtn,
      @NonNull LinearLayout colContent, @NonNull RelativeLayout colContentContainer,
      @NonNull MaterialButton deleteButton, @NonNull RelativeLayout dropContainer,
      @NonNull TextView dropHereText, @NonNull MaterialButton favoritesButton,
      @NonNull MaterialButton filesButton, @NonNull ImageView filterAddBtn,
      @NonNull RecyclerView filterRecyclerView, @NonNull RelativeLayout filtersContainer,
      @NonNull ConstraintLayout filtersLayout, @NonNull TextView filtersTitle,
      @NonNull FloatingActionButton newNoteFAB, @NonNull RelativeLayout noNotecardContainer,
      @NonNull TextView noNotecardText, @NonNull MaterialButton photosButton,
      @NonNull MaterialButton recentsButton, @NonNull MaterialButton recordingsButton,
      @NonNull MaterialButton remindersButton, @NonNull RecyclerView rv,
      @NonNull ImageButton searchBtn, @NonNull RelativeLayout searchContainer,
      @NonNull EditText searchQuery, @NonNull ImageView searchingBtn,
      @NonNull TextView settingsBoardDesc, @NonNull NonAdapterTitleTextView settingsBoardTitle,
      @NonNull ImageButton settingsBtn, @NonNull ConstraintLayout settingsContainer,
      @NonNull TextView settingsDone, @NonNull RelativeLayout settingsFilterContainer,
      @NonNull RelativeLayout settingsSortContainer,
      @NonNull RelativeLayout settingsTitleContainer, @NonNull MaterialButton showMoreButton,
      @NonNull MaterialButton sketchButton, @NonNull ImageView sortIcon,
      @NonNull TextView sortItem, @NonNull TextView sortTitle, @NonNull View strokeLine,
      @NonNull View strokeLineFilters, @NonNull View strokeLineSort,
      @NonNull RelativeLayout titleContainer, @NonNull NonAdapterTitleTextView totalCount,
      @NonNull TextView tvFilters, @NonNull NonAdapterTitleTextView tvTitle) {
    // Stores references only. The binding and the view hierarchy share the live views, so changes
    // made through a field appear in the displayed layout.
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addFilterButton = addFilterButton;
    this.bookmarksButton = bookmarksButton;
    this.btnSetFive = btnSetFive;
    this.btnSetFour = btnSetFour;
    this.btnSetOne = btnSetOne;
    this.btnSetThree = btnSetThree;
    this.btnSetTwo = btnSetTwo;
    this.cancelBtn = cancelBtn;
    this.checklistButton = checklistButton;
    this.closeBtn = closeBtn;
    this.colContent = colContent;
    this.colContentContainer = colContentContainer;
    this.deleteButton = deleteButton;
    this.dropContainer = dropContainer;
    this.dropHereText = dropHereText;
    this.favoritesButton = favoritesButton;
    this.filesButton = filesButton;
    this.filterAddBtn = filterAddBtn;
    this.filterRecyclerView = filterRecyclerView;
    this.filtersContainer = filtersContainer;
    this.filtersLayout = filtersLayout;
    this.filtersTitle = filtersTitle;
    this.newNoteFAB = newNoteFAB;
    this.noNotecardContainer = noNotecardContainer;
    this.noNotecardText = noNotecardText;
    this.photosButton = photosButton;
    this.recentsButton = recentsButton;
    this.recordingsButton = recordingsButton;
    this.remindersButton = remindersButton;
    this.rv = rv;
    this.searchBtn = searchBtn;
    this.searchContainer = searchContainer;
    this.searchQuery = searchQuery;
    this.searchingBtn = searchingBtn;
    this.settingsBoardDesc = settingsBoardDesc;
    this.settingsBoardTitle = settingsBoardTitle;
    this.settingsBtn = settingsBtn;
    this.settingsContainer = settingsContainer;
    this.settingsDone = settingsDone;
    this.settingsFilterContainer = settingsFilterContainer;
    this.settingsSortContainer = settingsSortContainer;
    this.settingsTitleContainer = settingsTitleContainer;
    this.showMoreButton = showMoreButton;
    this.sketchButton = sketchButton;
    this.sortIcon = sortIcon;
    this.sortItem = sortItem;
    this.sortTitle = sortTitle;
    this.strokeLine = strokeLine;
    this.strokeLineFilters = strokeLineFilters;
    this.strokeLineSort = strokeLineSort;
    this.titleContainer = titleContainer;
    this.totalCount = totalCount;
    this.tvFilters = tvFilters;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout object that bind received. The return type is narrowed from
   * View to RelativeLayout, so callers need no cast to use RelativeLayout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is inflated detached. Without a parent,
   * LayoutInflater does not create LayoutParams for the root from its layout_ attributes.
   */
  @NonNull
  public static BoardlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null. With a null parent, the addView call
   * throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static BoardlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then cast and search the wrong view. Passing
    // parent still lets the inflater build LayoutParams that suit that parent.
    View root = inflater.inflate(R.layout.boardlist_layout, parent, false);
    if (attachToParent) {
      // Attaches by hand, using the LayoutParams the inflater generated against this parent, which
      // gives the same result as attaching during inflation while keeping root pointing at the
      // layout's own root.
      parent.addView(root);
    }
    // bind always receives the layout root, never the parent, so its RelativeLayout casts apply to
    // this layout's top view.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as the view passed is this layout's root. A
   * root of another type fails the RelativeLayout cast with a ClassCastException.
   */
  @NonNull
  public static BoardlistLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return at the end and
    // falling through to the throw below. Only a run in which every lookup succeeds reaches the
    // return inside the block.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id of
      // the view that was not found and the error message can name it.
      id = R.id.addBtn;
      // ViewBindings.findChildViewById returns null when no view with the id is found. Its result
      // is generic, so the assignment to a typed local inserts a cast; a view of the wrong class
      // fails here with a ClassCastException rather than a null.
      ImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.addFilterButton;
      MaterialButton addFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (addFilterButton == null) {
        break missingId;
      }

      id = R.id.bookmarksButton;
      MaterialButton bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If both btn_set_five and
      // delete_button are absent, only btn_set_five is reported; after that is fixed, the next run
      // reports delete_button.
      id = R.id.btn_set_five;
      LinearLayout btnSetFive = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFive == null) {
        break missingId;
      }

      id = R.id.btn_set_four;
      LinearLayout btnSetFour = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFour == null) {
        break missingId;
      }

      id = R.id.btn_set_one;
      LinearLayout btnSetOne = ViewBindings.findChildViewById(rootView, id);
      if (btnSetOne == null) {
        break missingId;
      }

      id = R.id.btn_set_three;
      LinearLayout btnSetThree = ViewBindings.findChildViewById(rootView, id);
      if (btnSetThree == null) {
        break missingId;
      }

      id = R.id.btn_set_two;
      LinearLayout btnSetTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTwo == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checklistButton;
      MaterialButton checklistButton = ViewBindings.findChildViewById(rootView, id);
      if (checklistButton == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.col_content;
      LinearLayout colContent = ViewBindings.findChildViewById(rootView, id);
      if (colContent == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as colContentContainer. A
      // non-RelativeLayout root fails this cast only after every earlier lookup, from addBtn
      // through col_content, has succeeded, so a missing earlier id is reported first.
      RelativeLayout colContentContainer = (RelativeLayout) rootView;

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.drop_container;
      RelativeLayout dropContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropContainer == null) {
        break missingId;
      }

      id = R.id.drop_here_text;
      TextView dropHereText = ViewBindings.findChildViewById(rootView, id);
      if (dropHereText == null) {
        break missingId;
      }

      id = R.id.favoritesButton;
      MaterialButton favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }

      id = R.id.filesButton;
      MaterialButton filesButton = ViewBindings.findChildViewById(rootView, id);
      if (filesButton == null) {
        break missingId;
      }

      id = R.id.filterAddBtn;
      ImageView filterAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterAddBtn == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filters_container;
      RelativeLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.filters_layout;
      ConstraintLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.filters_title;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, id);
      if (filtersTitle == null) {
        break missingId;
      }

      id = R.id.newNoteFAB;
      FloatingActionButton newNoteFAB = ViewBindings.findChildViewById(rootView, id);
      if (newNoteFAB == null) {
        break missingId;
      }

      id = R.id.no_notecard_container;
      RelativeLayout noNotecardContainer = ViewBindings.findChildViewById(rootView, id);
      if (noNotecardContainer == null) {
        break missingId;
      }

      id = R.id.no_notecard_text;
      TextView noNotecardText = ViewBindings.findChildViewById(rootView, id);
      if (noNotecardText == null) {
        break missingId;
      }

      id = R.id.photosButton;
      MaterialButton photosButton = ViewBindings.findChildViewById(rootView, id);
      if (photosButton == null) {
        break missingId;
      }

      id = R.id.recentsButton;
      MaterialButton recentsButton = ViewBindings.findChildViewById(rootView, id);
      if (recentsButton == null) {
        break missingId;
      }

      id = R.id.recordingsButton;
      MaterialButton recordingsButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingsButton == null) {
        break missingId;
      }

      id = R.id.remindersButton;
      MaterialButton remindersButton = ViewBindings.findChildViewById(rootView, id);
      if (remindersButton == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchQuery;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = R.id.searchingBtn;
      ImageView searchingBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchingBtn == null) {
        break missingId;
      }

      id = R.id.settings_board_desc;
      TextView settingsBoardDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingsBoardDesc == null) {
        break missingId;
      }

      id = R.id.settings_board_title;
      // The same cast rule applies to the other two NonAdapterTitleTextView lookups, total_count
      // and tv_title.
      NonAdapterTitleTextView settingsBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsBoardTitle == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      ImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.settings_container;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settings_done;
      TextView settingsDone = ViewBindings.findChildViewById(rootView, id);
      if (settingsDone == null) {
        break missingId;
      }

      id = R.id.settings_filter_container;
      RelativeLayout settingsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFilterContainer == null) {
        break missingId;
      }

      id = R.id.settings_sort_container;
      RelativeLayout settingsSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsSortContainer == null) {
        break missingId;
      }

      id = R.id.settings_title_container;
      RelativeLayout settingsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitleContainer == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.sketchButton;
      MaterialButton sketchButton = ViewBindings.findChildViewById(rootView, id);
      if (sketchButton == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sort_item;
      TextView sortItem = ViewBindings.findChildViewById(rootView, id);
      if (sortItem == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.stroke_line;
      View strokeLine = ViewBindings.findChildViewById(rootView, id);
      if (strokeLine == null) {
        break missingId;
      }

      id = R.id.stroke_line_filters;
      View strokeLineFilters = ViewBindings.findChildViewById(rootView, id);
      if (strokeLineFilters == null) {
        break missingId;
      }

      id = R.id.stroke_line_sort;
      View strokeLineSort = ViewBindings.findChildViewById(rootView, id);
      if (strokeLineSort == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.total_count;
      NonAdapterTitleTextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.tv_filters;
      TextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NonAdapterTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast to RelativeLayout
      // again here; it is the same object already held in colContentContainer.
      return new BoardlistLayoutBinding((RelativeLayout) rootView, addBtn, addFilterButton,
          bookmarksButton, btnSetFive, btnSetFour, btnSetOne, btnSetThree, btnSetTwo, cancelBtn,
          checklistButton, closeBtn, colContent, colContentContainer, deleteButton, dropContainer,
          dropHereText, favoritesButton, filesButton, filterAddBtn, filterRecyclerView,
          filtersContainer, filtersLayout, filtersTitle, newNoteFAB, noNotecardContainer,
          noNotecardText, photosButton, recentsButton, recordingsButton, remindersButton, rv,
          searchBtn, searchContainer, searchQuery, searchingBtn, settingsBoardDesc,
          settingsBoardTitle, settingsBtn, settingsContainer, settingsDone, settingsFilterContainer,
          settingsSortContainer, settingsTitleContainer, showMoreButton, sketchButton, sortIcon,
          sortItem, sortTitle, strokeLine, strokeLineFilters, strokeLineSort, titleContainer,
          totalCount, tvFilters, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry. An
    // id unknown to these resources would raise Resources.NotFoundException here instead of the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a checked exception, so callers of bind and inflate
    // are not forced to handle a missing view. A missing view therefore surfaces at binding time,
    // not at some later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
