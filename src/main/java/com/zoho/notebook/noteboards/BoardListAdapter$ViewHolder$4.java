/*
 * Dialog listener that resets one board list to the DEFAULT type. On the positive button it builds
 * a JSON update and starts it through BoardListUpdateHelper. The update's callback is id 0 of the
 * Function1 dispatcher, which returns to updateBoardList. A 200 response updates the view model
 * and settings UI; any other result shows a toast. The negative button only cancels the dialog.
 */
package com.zoho.notebook.noteboards;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists;
import com.zoho.notebook.note_boards.ZNoteboardsViewModel;
import com.zoho.notebook.widgets.CustomAlert;

import kotlin.Unit;

class BoardListAdapter$ViewHolder$4 implements CustomAlert.CustomAlertListener {
    /**
     * Captured from the holder whose settings opened the dialog. The ids go into the update
     * request, and boardList is handed back to updateBoardList.
     */
    final BoardListAdapter.ViewHolder holder;
    final String noteboardId;
    final String boardListId;
    final BoardList boardList;
    final CustomAlert customAlert;

    // Callback target for the board list update result
    public static Unit onBoardListUpdated(BoardListAdapter$ViewHolder$4 listener, BoardList boardList,
            BoardLists boardLists) {
        // Public static bridge so the external dispatcher can reach the private handler.
        return listener.updateBoardList(boardList, boardLists);
    }

    public BoardListAdapter$ViewHolder$4(BoardListAdapter.ViewHolder holder, String noteboardId,
            String boardListId, BoardList boardList, CustomAlert customAlert) {
        this.holder = holder;
        this.noteboardId = noteboardId;
        this.boardListId = boardListId;
        this.boardList = boardList;
        this.customAlert = customAlert;
    }

    /**
     * Returns Unit because the Function1 callback must return a value; both branches return
     * Unit.INSTANCE.
     */
    private Unit updateBoardList(BoardList boardList, BoardLists boardLists) {
        // A null result or any code other than 200 counts as failure. A non-null result must carry
        // a non-null code, because intValue() is called on it.
        if (boardLists != null && boardLists.getCode().intValue() == 200) {
            holder.zNoteboardsViewModel.setRefreshList(boardList);
            holder.this$0.closeSettingsView(holder.settings_container, holder.col_content);
            // Sets the local model to the same boardlist_type value that was sent in the update.
            boardList.getBoardLists().setBoardlistType("DEFAULT");
            // Passing false with the holder's position re-shows the filter view for that item. The
            // shared filter list is then emptied.
            holder.zNoteboardsViewModel.setHideFiltersView(false, holder.getPosition());
            holder.zNoteboardsViewModel.getFilterList().clear();
            // Exactly one create-note control stays visible: the button on tablets and the
            // floating button on phones.
            if (DisplayUtils.isTablet(holder.this$0.mContext)) {
                holder.createNoteBtn.setVisibility(View.VISIBLE);
                holder.newNoteFAB.setVisibility(View.GONE);
            } else {
                holder.newNoteFAB.setVisibility(View.VISIBLE);
                holder.createNoteBtn.setVisibility(View.GONE);
            }
        } else {
            // Uses the activity as the toast context. The dialog and views are left as they are.
            Toast.makeText(holder.this$0.mActivity, "Something went wrong", Toast.LENGTH_SHORT)
                    .show();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onNegativeBtnClicked() {
        // onCancel and onDismiss do nothing, so closing the dialog any other way also leaves the
        // board list unchanged.
        customAlert.cancelDialog();
    }

    @Override
    public void onPositiveBtnClicked() {
        // Builds the JSON by hand. For example, if currentTimeMillis returns 1234 the body is
        // {"modified_time_long":1234,"boardlist_type":"DEFAULT"}.
        String updateJson = "{" + "\"modified_time_long\":"
                + System.currentTimeMillis() + ","
                + "\"boardlist_type\":\"" + "DEFAULT" + "\""
                + "}";
        // viewModelStoreOwner must also be a LifecycleOwner, or this cast throws. The callback
        // captures this listener and boardList so the response reaches updateBoardList.
        BoardListUpdateHelper.launchUpdate((LifecycleOwner) holder.this$0.viewModelStoreOwner,
                holder.zNoteboardsViewModel,
                noteboardId,
                boardListId,
                updateJson,
                new BoardListAdapter$ViewHolder$4$$ExternalSyntheticLambda0(0, this, boardList));
    }
}
