/*
 * Kotlin Function1 callback that routes an API response to one of three handlers by classId.
 * target and argument hold values captured when the callback is created. Id 0 passes BoardLists to
 * the board-list update handler. Id 1 passes SuccessResponse to the noteboard delete handler. Any
 * other id passes ZWhiteBoardApi to the whiteboard handler of the noteboards view holder.
 */
package com.zoho.notebook.noteboards;

import com.zoho.notebook.nb_sync.sync.models.APINoteboard;
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists;
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse;
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi;

import kotlin.jvm.functions.Function1;

public final class BoardListAdapter$ViewHolder$4$$ExternalSyntheticLambda0 implements Function1 {
    public final int classId;
    /**
     * These are typed Object so one class can serve all three callers. Each branch casts them, so
     * a mismatched pairing of classId and captured values throws ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public BoardListAdapter$ViewHolder$4$$ExternalSyntheticLambda0(int i, Object target, Object argument) {
        this.classId = i;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return BoardListAdapter$ViewHolder$4.onBoardListUpdated((BoardListAdapter$ViewHolder$4) this.target,
                        (BoardList) this.argument, (BoardLists) obj);
            case 1:
                return NoteboardInfoView$deleteNoteboard$3.handleDeleteResponse((APINoteboard) this.target,
                        (NoteboardInfoView) this.argument, (SuccessResponse) obj);
            default:
                // Here the response comes first and target is the view holder. In the other two
                // branches target and argument come before the response.
                return NoteboardsListAdapter.NoteboardsViewHolder.handleWhiteBoardResponse((ZWhiteBoardApi) obj,
                        (NoteboardsListAdapter.NoteboardsViewHolder) this.target, (APINoteboard) this.argument);
        }
    }
}
