/*
 * Maps layout resource ids and view tag strings to generated data-binding classes for the
 * data-binding runtime. getDataBinder switches on a layout id and returns the result of the
 * matching binding class's static bind call. getLayoutId turns a tag such as "layout/list_item_0"
 * into that layout's id, and convertBrIdToString turns a small integer id into a binding variable
 * name. Unknown input gives null, or 0 from getLayoutId, rather than an exception.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  private static class InnerBrLookup {
    /**
     * The array index is the id that convertBrIdToString receives, so reordering or inserting
     * entries changes which name every later id maps to; for example, id 2 gives "note".
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"cover"
        ,"note"
        ,"noteBook"
        ,"noteGroup"
        ,"zNote"
        ,"ztrash"
    };
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case returns straight from the switch, so a layout id with no case here falls through
    // to the null below.
    switch(layoutId) {
                case com.zoho.notebook.R.layout.all_notes: {
          return com.zoho.notebook.databinding.AllNotesBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.group_item: {
          return com.zoho.notebook.databinding.GroupItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.list_child_item: {
          return com.zoho.notebook.databinding.ListChildItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.list_item: {
          return com.zoho.notebook.databinding.ListItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.note_book_cover_item: {
          return com.zoho.notebook.databinding.NoteBookCoverItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.note_card_grid_item: {
          return com.zoho.notebook.databinding.NoteCardGridItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.note_card_group_grid_item: {
          return com.zoho.notebook.databinding.NoteCardGroupGridItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.note_list_group_parent_item_horizontal: {
          return com.zoho.notebook.databinding.NoteListGroupParentItemHorizontalBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.notebook_grid_item: {
          return com.zoho.notebook.databinding.NotebookGridItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.trash_fragment: {
          return com.zoho.notebook.databinding.TrashFragmentBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.trash_grid_item: {
          return com.zoho.notebook.databinding.TrashGridItemBinding.bind(view, bindingComponent);
        }
                case com.zoho.notebook.R.layout.widget_list_item: {
          return com.zoho.notebook.databinding.WidgetListItemBinding.bind(view, bindingComponent);
        }
      }
      return null;
    }

  /**
   * The variant that takes several root views always returns null here, whatever layout id is
   * passed.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  int getLayoutId(String tag) {
        // A null tag is rejected before hashCode is called, which would otherwise throw on null.
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        // The switch on hashCode narrows the match to one candidate, and the equals check inside
        // each case confirms it, because two different strings can share a hash code.
        switch(code) {
            case -2015735581: {
                // A tag that only shares the hash breaks out of its case and reaches the 0 below
                // instead of being given the wrong layout.
                if(tag.equals("layout/list_child_item_0")) {
                    return com.zoho.notebook.R.layout.list_child_item;
                }
                break;
            }
            case -1637250643: {
                if(tag.equals("layout/trash_fragment_0")) {
                    return com.zoho.notebook.R.layout.trash_fragment;
                }
                break;
            }
            case -1565390210: {
                if(tag.equals("layout/notebook_grid_item_0")) {
                    return com.zoho.notebook.R.layout.notebook_grid_item;
                }
                break;
            }
            case -739838624: {
                if(tag.equals("layout/list_item_0")) {
                    return com.zoho.notebook.R.layout.list_item;
                }
                break;
            }
            case -682123786: {
                if(tag.equals("layout/note_card_grid_item_0")) {
                    return com.zoho.notebook.R.layout.note_card_grid_item;
                }
                break;
            }
            case -615348689: {
                if(tag.equals("layout/all_notes_0")) {
                    return com.zoho.notebook.R.layout.all_notes;
                }
                break;
            }
            case -373827942: {
                if(tag.equals("layout/note_book_cover_item_0")) {
                    return com.zoho.notebook.R.layout.note_book_cover_item;
                }
                break;
            }
            case -284900785: {
                if(tag.equals("layout/widget_list_item_0")) {
                    return com.zoho.notebook.R.layout.widget_list_item;
                }
                break;
            }
            case 1151910537: {
                if(tag.equals("layout/group_item_0")) {
                    return com.zoho.notebook.R.layout.group_item;
                }
                break;
            }
            case 1354132209: {
                if(tag.equals("layout/trash_grid_item_0")) {
                    return com.zoho.notebook.R.layout.trash_grid_item;
                }
                break;
            }
            case 1650946341: {
                if(tag.equals("layout/note_list_group_parent_item_horizontal_0")) {
                    return com.zoho.notebook.R.layout.note_list_group_parent_item_horizontal;
                }
                break;
            }
            case 1690461558: {
                if(tag.equals("layout/note_card_group_grid_item_0")) {
                    return com.zoho.notebook.R.layout.note_card_group_grid_item;
                }
                break;
            }
        }
        // 0 means no known layout tag matched.
        return 0;
    }

  String convertBrIdToString(int id) {
    // Ids outside the array give null instead of an index exception; with seven keys, id 7 or -1
    // both return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
}
