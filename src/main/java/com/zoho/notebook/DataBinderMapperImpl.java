/*
 * Maps this module's layout resource ids to the ViewDataBinding classes that bind them, for the
 * androidx data binding library. A static SparseIntArray turns each R.layout id into a small local
 * constant from 1 to 23. getDataBinder switches on that constant, checks the root view's tag
 * against the expected "layout/<name>_0" string, and builds the matching binding. getLayoutId goes
 * the other way, from such a tag to the R.layout id, and convertBrIdToString turns a numeric
 * binding variable id into its name. collectDependencies lists the mappers of other modules, which
 * the library can consult for layouts this mapper answers null for.
 */
package com.zoho.notebook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.notebook.databinding.ChecklistConfigureWidgetItemBindingImpl;
import com.zoho.notebook.databinding.FavouriteItemBindingImpl;
import com.zoho.notebook.databinding.GlobalSearchItemTestBindingImpl;
import com.zoho.notebook.databinding.GroupItemBindingImpl;
import com.zoho.notebook.databinding.ItemWhatsNewBindingImpl;
import com.zoho.notebook.databinding.LinkedNotesItemBindingImpl;
import com.zoho.notebook.databinding.ListChildItemBindingImpl;
import com.zoho.notebook.databinding.ListItemBindingImpl;
import com.zoho.notebook.databinding.NoteCardGridItemBindingImpl;
import com.zoho.notebook.databinding.NoteCardGroupGridItemBindingImpl;
import com.zoho.notebook.databinding.NoteListGroupParentItemHorizontalBindingImpl;
import com.zoho.notebook.databinding.NotebookGridItemBindingImpl;
import com.zoho.notebook.databinding.ObjectSelectionItemBindingImpl;
import com.zoho.notebook.databinding.PhotocardGridItemBindingImpl;
import com.zoho.notebook.databinding.RecentLimitedSearchItemBindingImpl;
import com.zoho.notebook.databinding.SharedWithMeItemBindingImpl;
import com.zoho.notebook.databinding.ShortcutItemBindingImpl;
import com.zoho.notebook.databinding.SupportOptionItemBindingImpl;
import com.zoho.notebook.databinding.TaggedNoteItemBindingImpl;
import com.zoho.notebook.databinding.TrashFragmentBindingImpl;
import com.zoho.notebook.databinding.TrashGridItemBindingImpl;
import com.zoho.notebook.databinding.UploadDownloadSettingItemBindingImpl;
import com.zoho.notebook.databinding.ZmixedModelItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because getDataBinder reads a lookup result of 0
   * (SparseIntArray's default for a missing key) as "not one of this module's layouts".
   */
  private static final int LAYOUT_CHECKLISTCONFIGUREWIDGETITEM = 1;

  private static final int LAYOUT_FAVOURITEITEM = 2;

  private static final int LAYOUT_GLOBALSEARCHITEMTEST = 3;

  private static final int LAYOUT_GROUPITEM = 4;

  private static final int LAYOUT_ITEMWHATSNEW = 5;

  private static final int LAYOUT_LINKEDNOTESITEM = 6;

  private static final int LAYOUT_LISTCHILDITEM = 7;

  private static final int LAYOUT_LISTITEM = 8;

  private static final int LAYOUT_NOTECARDGRIDITEM = 9;

  private static final int LAYOUT_NOTECARDGROUPGRIDITEM = 10;

  private static final int LAYOUT_NOTELISTGROUPPARENTITEMHORIZONTAL = 11;

  private static final int LAYOUT_NOTEBOOKGRIDITEM = 12;

  private static final int LAYOUT_OBJECTSELECTIONITEM = 13;

  private static final int LAYOUT_PHOTOCARDGRIDITEM = 14;

  private static final int LAYOUT_RECENTLIMITEDSEARCHITEM = 15;

  private static final int LAYOUT_SHAREDWITHMEITEM = 16;

  private static final int LAYOUT_SHORTCUTITEM = 17;

  private static final int LAYOUT_SUPPORTOPTIONITEM = 18;

  private static final int LAYOUT_TAGGEDNOTEITEM = 19;

  private static final int LAYOUT_TRASHFRAGMENT = 20;

  private static final int LAYOUT_TRASHGRIDITEM = 21;

  private static final int LAYOUT_UPLOADDOWNLOADSETTINGITEM = 22;

  /**
   * The highest local id, 23, equals the number of layouts here and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ZMIXEDMODELITEM = 23;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; it is filled once in
   * the static block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each layout id must map to a distinct local id that has a case in getDataBinder; an entry
    // with no matching case would fall out of the switch there and return null instead of a
    // binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.checklist_configure_widget_item, LAYOUT_CHECKLISTCONFIGUREWIDGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.favourite_item, LAYOUT_FAVOURITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.global_search_item_test, LAYOUT_GLOBALSEARCHITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.group_item, LAYOUT_GROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.item_whats_new, LAYOUT_ITEMWHATSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.linked_notes_item, LAYOUT_LINKEDNOTESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.list_child_item, LAYOUT_LISTCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.list_item, LAYOUT_LISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.note_card_grid_item, LAYOUT_NOTECARDGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.note_card_group_grid_item, LAYOUT_NOTECARDGROUPGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.note_list_group_parent_item_horizontal, LAYOUT_NOTELISTGROUPPARENTITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.notebook_grid_item, LAYOUT_NOTEBOOKGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.object_selection_item, LAYOUT_OBJECTSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.photocard_grid_item, LAYOUT_PHOTOCARDGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.recent_limited_search_item, LAYOUT_RECENTLIMITEDSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.shared_with_me_item, LAYOUT_SHAREDWITHMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.shortcut_item, LAYOUT_SHORTCUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.support_option_item, LAYOUT_SUPPORTOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.tagged_note_item, LAYOUT_TAGGEDNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.trash_fragment, LAYOUT_TRASHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.trash_grid_item, LAYOUT_TRASHGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.upload_download_setting_item, LAYOUT_UPLOADDOWNLOADSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.notebook.R.layout.zmixed_model_item, LAYOUT_ZMIXEDMODELITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zoho.notebook.common.DataBinderMapperImpl());
    result.add(new com.zoho.notebook.nb_core.DataBinderMapperImpl());
    result.add(new com.zoho.notebook.nb_data.DataBinderMapperImpl());
    result.add(new com.zoho.notebook.nb_reminder.DataBinderMapperImpl());
    result.add(new com.zoho.notebook.paid_framework.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was not put in the static block comes back as 0, which skips straight to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of layouts outside
      // this table are never checked.
      final Object tag = view.getTag();
      // A recognised layout whose root has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHECKLISTCONFIGUREWIDGETITEM: {
          // equals is called on the string constant, so a tag of any type can be compared; a tag
          // that is not an equal String never matches and falls through to the throw.
          if ("layout/checklist_configure_widget_item_0".equals(tag)) {
            return new ChecklistConfigureWidgetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checklist_configure_widget_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVOURITEITEM: {
          if ("layout/favourite_item_0".equals(tag)) {
            return new FavouriteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favourite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GLOBALSEARCHITEMTEST: {
          if ("layout/global_search_item_test_0".equals(tag)) {
            return new GlobalSearchItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_search_item_test is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEM: {
          if ("layout/group_item_0".equals(tag)) {
            return new GroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWHATSNEW: {
          if ("layout/item_whats_new_0".equals(tag)) {
            return new ItemWhatsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_whats_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKEDNOTESITEM: {
          if ("layout/linked_notes_item_0".equals(tag)) {
            return new LinkedNotesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linked_notes_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCHILDITEM: {
          if ("layout/list_child_item_0".equals(tag)) {
            return new ListChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEM: {
          if ("layout/list_item_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTECARDGRIDITEM: {
          if ("layout/note_card_grid_item_0".equals(tag)) {
            return new NoteCardGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_card_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTECARDGROUPGRIDITEM: {
          if ("layout/note_card_group_grid_item_0".equals(tag)) {
            return new NoteCardGroupGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_card_group_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTELISTGROUPPARENTITEMHORIZONTAL: {
          if ("layout/note_list_group_parent_item_horizontal_0".equals(tag)) {
            return new NoteListGroupParentItemHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_list_group_parent_item_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEBOOKGRIDITEM: {
          if ("layout/notebook_grid_item_0".equals(tag)) {
            return new NotebookGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notebook_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OBJECTSELECTIONITEM: {
          if ("layout/object_selection_item_0".equals(tag)) {
            return new ObjectSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for object_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOCARDGRIDITEM: {
          if ("layout/photocard_grid_item_0".equals(tag)) {
            return new PhotocardGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photocard_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTLIMITEDSEARCHITEM: {
          if ("layout/recent_limited_search_item_0".equals(tag)) {
            return new RecentLimitedSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_limited_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDWITHMEITEM: {
          if ("layout/shared_with_me_item_0".equals(tag)) {
            return new SharedWithMeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shared_with_me_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTCUTITEM: {
          if ("layout/shortcut_item_0".equals(tag)) {
            return new ShortcutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortcut_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTOPTIONITEM: {
          if ("layout/support_option_item_0".equals(tag)) {
            return new SupportOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGGEDNOTEITEM: {
          if ("layout/tagged_note_item_0".equals(tag)) {
            return new TaggedNoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tagged_note_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRASHFRAGMENT: {
          if ("layout/trash_fragment_0".equals(tag)) {
            return new TrashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trash_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRASHGRIDITEM: {
          if ("layout/trash_grid_item_0".equals(tag)) {
            return new TrashGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trash_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADDOWNLOADSETTINGITEM: {
          if ("layout/upload_download_setting_item_0".equals(tag)) {
            return new UploadDownloadSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_download_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZMIXEDMODELITEM: {
          if ("layout/zmixed_model_item_0".equals(tag)) {
            return new ZmixedModelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zmixed_model_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case in the
    // switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag on a known layout throws
      // RuntimeException, the same as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, since a missing key yields a null Integer that would
    // throw NullPointerException if unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for binding variable names by numeric id; the private constructor keeps it static-only,
   * and its table is built when the class is first used.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // The ids run without gaps from 0 ("_all") to 10, eleven entries in all, which matches the
      // capacity passed to the SparseArray.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "note");
      sKeys.put(3, "noteBook");
      sKeys.put(4, "noteGroup");
      sKeys.put(5, "searchModel");
      sKeys.put(6, "zNote");
      sKeys.put(7, "zResource");
      sKeys.put(8, "zmixedmodel");
      sKeys.put(9, "zshortcut");
      sKeys.put(10, "ztrash");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its keys are the same strings getDataBinder compares
   * tags against, so the two must be edited together.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each tag is "layout/" plus the layout name plus "_0". A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP needs its tag here as well, or getLayoutId returns 0 for it.
      sKeys.put("layout/checklist_configure_widget_item_0", com.zoho.notebook.R.layout.checklist_configure_widget_item);
      sKeys.put("layout/favourite_item_0", com.zoho.notebook.R.layout.favourite_item);
      sKeys.put("layout/global_search_item_test_0", com.zoho.notebook.R.layout.global_search_item_test);
      sKeys.put("layout/group_item_0", com.zoho.notebook.R.layout.group_item);
      sKeys.put("layout/item_whats_new_0", com.zoho.notebook.R.layout.item_whats_new);
      sKeys.put("layout/linked_notes_item_0", com.zoho.notebook.R.layout.linked_notes_item);
      sKeys.put("layout/list_child_item_0", com.zoho.notebook.R.layout.list_child_item);
      sKeys.put("layout/list_item_0", com.zoho.notebook.R.layout.list_item);
      sKeys.put("layout/note_card_grid_item_0", com.zoho.notebook.R.layout.note_card_grid_item);
      sKeys.put("layout/note_card_group_grid_item_0", com.zoho.notebook.R.layout.note_card_group_grid_item);
      sKeys.put("layout/note_list_group_parent_item_horizontal_0", com.zoho.notebook.R.layout.note_list_group_parent_item_horizontal);
      sKeys.put("layout/notebook_grid_item_0", com.zoho.notebook.R.layout.notebook_grid_item);
      sKeys.put("layout/object_selection_item_0", com.zoho.notebook.R.layout.object_selection_item);
      sKeys.put("layout/photocard_grid_item_0", com.zoho.notebook.R.layout.photocard_grid_item);
      sKeys.put("layout/recent_limited_search_item_0", com.zoho.notebook.R.layout.recent_limited_search_item);
      sKeys.put("layout/shared_with_me_item_0", com.zoho.notebook.R.layout.shared_with_me_item);
      sKeys.put("layout/shortcut_item_0", com.zoho.notebook.R.layout.shortcut_item);
      sKeys.put("layout/support_option_item_0", com.zoho.notebook.R.layout.support_option_item);
      sKeys.put("layout/tagged_note_item_0", com.zoho.notebook.R.layout.tagged_note_item);
      sKeys.put("layout/trash_fragment_0", com.zoho.notebook.R.layout.trash_fragment);
      sKeys.put("layout/trash_grid_item_0", com.zoho.notebook.R.layout.trash_grid_item);
      sKeys.put("layout/upload_download_setting_item_0", com.zoho.notebook.R.layout.upload_download_setting_item);
      sKeys.put("layout/zmixed_model_item_0", com.zoho.notebook.R.layout.zmixed_model_item);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
