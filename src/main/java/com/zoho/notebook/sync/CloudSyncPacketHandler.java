/*
 * Dispatches one sync packet from the cloud to callbacks on a CloudAdapter as soon as the handler
 * is constructed. The packet's resource type picks a perform method. That method finds the local
 * object the packet refers to through ZNoteDataHelper, by local numeric id or by remote id, then
 * picks an adapter callback by operation name. Most of these methods finish by passing the
 * packet's response id and the callback's boolean result to sendDeletePing. Note packets are first
 * checked against the note's sync statuses by a ConflictHandler, which can replace the operation
 * or run an extra one.
 */
package com.zoho.notebook.sync;

import android.text.TextUtils;
import android.util.Log;

import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.sync.models.CloudSyncPacket;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import java.util.ArrayList;
import java.util.List;

public class CloudSyncPacketHandler
{

	/**
	 * Receives every callback; the boolean each callback returns becomes the success flag passed
	 * to sendDeletePing.
	 */
	private CloudAdapter cloudAdapter = null;
	private CloudSyncPacket cloudSyncPacket = null;
	/**
	 * Finds local notes, notebooks, groups, covers, resources and reminders by local row id or by
	 * remote id.
	 */
	private ZNoteDataHelper noteDataHelper = null;
	private ConflictHandler conflictHandler = null;


	/**
	 * All processing happens inside the constructor, so creating an instance handles exactly one
	 * packet. conflictHandler must be assigned before handle() runs, because the note path uses
	 * it.
	 */
	public CloudSyncPacketHandler( CloudAdapter cloudAdapter, CloudSyncPacket packet, ZNoteDataHelper noteDataHelper )
	{
		this.cloudAdapter = cloudAdapter;
		cloudSyncPacket = packet;
		this.noteDataHelper = noteDataHelper;
		conflictHandler = new ConflictHandler();
		handle();
	}



	/**
	 * A null packet is ignored. Resource types not listed fall through the switch with no callback
	 * and no ping. getResourceType must be non-null, since switching on a null String throws
	 * NullPointerException.
	 */
	private void handle()
	{
		if( cloudSyncPacket != null )
		{
			if( cloudSyncPacket.getStatus() == 700 )
			{
				// Session Expired
				cloudAdapter.onError( 700, cloudSyncPacket.getSourceSyncType(), null );
			}
			else
			{
				switch ( cloudSyncPacket.getResourceType() )
				{
					case "NOTE":
						performNoteOperation( cloudSyncPacket );
						break;

					case "COLLECTION":
						performNoteGroupOperations( cloudSyncPacket );
						break;

					case "NOTEBOOK":
						performNoteBookOperation( cloudSyncPacket );
						break;

					case "COVER":
						performCoverOperation( cloudSyncPacket );
						break;


					// Three resource types share one handler, which finds the resource the same
					// way for each.
					case "RESOURCE":
					case "NOTE_IMAGE_EMBED":
					case "FILE":
					    performResourceOperation( cloudSyncPacket );
						break;

					case "TEMP_RESOURCE":
						performTempResourceOperation( cloudSyncPacket );
						break;

					case "USER":
					case "USER_PREFERENCE":
						performUserOperation( cloudSyncPacket );
						break;

					case "TRASH":
						performTrashOperation( cloudSyncPacket );
						break;

					case "ERROR":
						performErrorOperation( cloudSyncPacket );
						break;

					case "SYNC":
						performSyncOperation( cloudSyncPacket );
						break;

					case "HTML":
						performHtmlOperation( cloudSyncPacket );
						break;

					case "MIGRATION":
						performMigrationOperation( cloudSyncPacket );
						break;

					case "SEARCH":
						performSearchOperation( cloudSyncPacket );
						break;

					case "REMINDER":
						performReminderOperation( cloudSyncPacket );
						break;
				}
			}
		}
	}

	/**
	 * Ids containing any ASCII letter are treated as remote ids, and ids without letters are
	 * parsed as local row ids. getResourceId must be non-null here. A letter-free value that is
	 * not a valid long, such as "12-3", makes parseLong throw NumberFormatException.
	 */
	private void performReminderOperation( CloudSyncPacket syncPacket )
	{
		ZReminder reminder;
		if( !syncPacket.getResourceId().matches( ".*[a-zA-Z]+.*" ) )
		{
			reminder = noteDataHelper.getReminderForId( Long.parseLong( syncPacket.getResourceId() ) );
		}
		else
		{
			reminder = noteDataHelper.getReminderForRemoteId( syncPacket.getResourceId() );
		}
		boolean success = false;
		switch ( syncPacket.getOperationName() )
		{
			// CREATE is the only case passed to the adapter even when no reminder was found, so
			// onReminderCreate may receive null. The other cases leave success false when the
			// reminder is missing.
			case "CREATE":
				success = cloudAdapter.onReminderCreate( reminder  );
				break;
			case "UPDATE":
				if(reminder != null) {
					success = cloudAdapter.onReminderUpdate( reminder );
				}
				break;
			case "DELETE":
				if(reminder != null) {
					success = cloudAdapter.onReminderDelete( reminder );
				}
				break;
			case "READ":
				if(reminder != null) {
					success = cloudAdapter.onReminderRead( reminder );
				}
				break;
			case "DETAIL_FETCH":
				if(reminder != null) {
					success = cloudAdapter.onReminderDetailFetch( reminder );
				}
				break;
		}
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	private void performSearchOperation( CloudSyncPacket syncPacket )
	{
		boolean success = false;
		switch ( syncPacket.getOperationName() )
		{
			case "SEARCH":
			case "SEARCH_NOTEBOOK":
				// Both search operations hand over the result list carried in the packet. Any
				// other operation name pings with success false.
				success = cloudAdapter.onSearch( syncPacket.getApiSearchResponse().getResults() );
				break;
		}
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	private void performHtmlOperation( CloudSyncPacket syncPacket )
	{
		boolean success = false;
		switch ( syncPacket.getOperationName() )
		{
			case "DOWNLOAD":
				success = cloudAdapter.onDownloadHtmlFromUrl( syncPacket.getHtmlResponse() );
				break;
		}
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	private void performMigrationOperation( CloudSyncPacket syncPacket )
	{
		boolean success = false;
		switch ( syncPacket.getOperationName() )
		{
			case "STATUS":
				// For STATUS the resource id field carries an integer, and Integer.parseInt throws
				// on non-numeric text. START passes the packet's status code instead.
				success = cloudAdapter.onMigrationStatus( Integer.parseInt( syncPacket.getResourceId() ) );
				break;
			case "START":
				success = cloudAdapter.onMigrationStart( syncPacket.getStatus() );
				break;
			case "FINISHED":
				success = cloudAdapter.onMigrationFinished();
				break;
			case "FULL_SYNC":
				success = cloudAdapter.onFullSync();
				break;
		}

		sendDeletePing( syncPacket.getResponsePacketId(), success );

	}

	private void performSyncOperation( CloudSyncPacket syncPacket )
	{
		boolean success = false;
		switch ( syncPacket.getOperationName() )
		{
			case "FIRST_START":
				success = cloudAdapter.onSyncFirstStart();
				break;
			case "START":
				success = cloudAdapter.onSyncStart();
				break;
			case "SEMI_FINISHED":
				success = cloudAdapter.onSyncSemiFinished();
				break;
			case "FINISHED":
				success = cloudAdapter.onSyncFinished();
				break;
			case "RESUME":
				success = cloudAdapter.onSyncResume();
				break;
		}

		sendDeletePing( syncPacket.getResponsePacketId(), success );

	}

	private void performTempResourceOperation( CloudSyncPacket syncPacket )
	{
		boolean success = false;
		switch ( syncPacket.getOperationName() )
		{
			case "DOWNLOAD":
				success = cloudAdapter.onTempResourceDownload( syncPacket.getStatus(), syncPacket.getResourceDetail(), syncPacket.getProgress() );
				break;
		}
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	/**
	 * Only FETCH pings. Any other operation name on a trash packet returns with no callback and no
	 * ping.
	 */
	private void performTrashOperation( CloudSyncPacket syncPacket )
	{
		switch ( syncPacket.getOperationName() )
		{
			case "FETCH":
				// Ids hold notebook ids, then a -999 separator, then note group ids
				List < ZNoteGroup > trashGroups = new ArrayList <>();
				List < ZNotebook > trashNotebooks = new ArrayList <>();
				// For example, ids [4, 7, -999, 12, 15] give notebook ids [4, 7] and group ids
				// [12, 15]. Without the separator, indexOf returns -1 and subList(0, -1) throws
				// IndexOutOfBoundsException, so the separator must be present. Both lists are
				// subList views over the packet's list.
				List < Long > noteBookIds = syncPacket.getIds().subList( 0, syncPacket.getIds().indexOf( -999L ) );
				List < Long > noteGroupIds = syncPacket.getIds().subList( syncPacket.getIds().indexOf( -999L ) + 1, syncPacket.getIds().size() );
				for ( Long id : noteBookIds )
				{
					ZNotebook noteBook = noteDataHelper.getNoteBookForId( id );
					if ( noteBook != null )
					{
						// Notebooks are refreshed from storage before their flags are read. The
						// groups below are checked as loaded, without a refresh.
						noteDataHelper.refreshNotebook( noteBook );
						// Only items that are trashed but not removed are reported.
						if ( noteBook.getTrashed() && !( noteBook.getRemoved() ) )
						{
							trashNotebooks.add( noteBook );
						}
					}
				}

				for ( Long id : noteGroupIds )
				{
					ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId( id );
					if ( noteGroup != null )
					{
						if ( noteGroup.getTrashed() && !noteGroup.getRemoved() )
						{
							trashGroups.add( noteGroup );
						}
					}
				}

				boolean status = cloudAdapter.onTrashFetch( trashGroups, trashNotebooks );
				sendDeletePing( syncPacket.getResponsePacketId(), status );
				break;
		}
	}

	private void performErrorOperation( CloudSyncPacket syncPacket )
	{
		// The packet's message text is passed along with the status and the sync type that
		// produced the error.
		boolean success = cloudAdapter.onError( syncPacket.getStatus(), syncPacket.getSourceSyncType(), syncPacket.getMessage() );
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	/**
	 * The parameter shadows the field of the same name. When called from handle(), both refer to
	 * the same packet.
	 */
	private void performUserOperation( CloudSyncPacket cloudSyncPacket )
	{
		boolean success = false;
		switch ( cloudSyncPacket.getOperationName() )
		{
			case "UPDATE" :
				success = cloudAdapter.onUserPrefUpdate( cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteColor(),
						cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteBook(),
						cloudSyncPacket.getCloudSyncPacketProperty().getDefNoteBookCover(),
						cloudSyncPacket.getCloudSyncPacketProperty().getExtraSettings() );
				break;
			case "FETCH" :
				success = cloudAdapter.onRegisteredDevicesFetch( cloudSyncPacket.getApiSyncDevices() );
				break;
			case "UNREGISTER":
				success = cloudAdapter.onUnRegisterDevice();
				break;
			case "UNREGISTER_SYNC":
				success =  cloudAdapter.onUnRegisterSync( cloudSyncPacket.getResourceId() );
				break;
			case "CREATE_PASSWORD":
			// Creating a password, changing it and updating its settings share one callback, which
			// takes no data from the packet.
			case "UPDATE_PASSWORD_SETTINGS":
			case "CHANGE_PASSWORD" :
				success =  cloudAdapter.onUserPasswordCreateOrUpdate();
				break;
			case "DELETE_PASSWORD" :
				success =  cloudAdapter.onUserPasswordDelete();
				break;
			case "GET_PASSWORD" :
				success =  cloudAdapter.onGetUserPassword();
				break;
			case "PASSWORD_RESET" :
				success =  cloudAdapter.onPasswordReset();
				break;
			case "GET_PROFILE_PIC":
				success = cloudAdapter.onProfilePicDownload();
				break;
			case "EMAIL_VERIFIED":
				success = cloudAdapter.onEmailConfirmed();
				break;
			case "EMAIL_VERIFICATION_EXPIRED":
				success = cloudAdapter.onEmailVerificationExpired();
				break;
		}
		sendDeletePing( cloudSyncPacket.getResponsePacketId(), success );
	}

	private void performResourceOperation( CloudSyncPacket syncPacket )
	{
		ZResource resource ;
		if ( !syncPacket.getResourceId().matches( ".*[a-zA-Z]+.*" ) )
		{
			resource = noteDataHelper.getResourceForId( Long.parseLong( syncPacket.getResourceId() ) );
		}
		else
		{
			resource  = noteDataHelper.getResourceForRemoteId( syncPacket.getResourceId() );
		}
		boolean success = false;
		// Any status other than 200, 8000 or 8002 goes to onError with the found resource, which
		// may be null. In that case no ping is sent for the packet.
		if ( syncPacket.getStatus() != 200 && syncPacket.getStatus() != 8000 && syncPacket.getStatus() != 8002 )
		{
			cloudAdapter.onError( syncPacket.getStatus(), syncPacket.getSourceSyncType(), resource );
		}
		else
		{
			switch ( syncPacket.getOperationName() )
			{
				// CREATE and TRASH make no callback and always ping with success false.
				case "CREATE":
					success = false;
					break;

				case "UPDATE":
				case "CONTENT_UPDATE":
					if ( null != resource )
					{
						success = cloudAdapter.onResourceUpdate( resource, syncPacket.getResourceId() );
					}
					break;

				case "TRASH":
					success = false;
					break;

				case "DELETE":
					if ( null != resource )
					{
						success = cloudAdapter.onResourceDelete( resource, syncPacket.getResourceId() );
					}
					break;

				case "DOWNLOAD":
					// DOWNLOAD is passed on even when no resource was found, together with the raw
					// status and progress.
					success = cloudAdapter.onResourceDownload( syncPacket.getStatus(), resource, syncPacket.getProgress() );
					break;

			}
			sendDeletePing( syncPacket.getResponsePacketId(), success );
		}
	}

	private void performNoteBookOperation( CloudSyncPacket syncPacket )
	{
		boolean success = false;
		ZNotebook noteBook = null ;
		// Notebook lookups here use only the remote id. An empty id leaves noteBook null, and
		// CREATE still passes that null to onNoteBookCreate.
		if ( !TextUtils.isEmpty( syncPacket.getResourceId() ) )
		{
			noteBook = noteDataHelper.getNoteBookForRemoteId( syncPacket.getResourceId() );
		}
		List<ZNotebook> noteBooks = new ArrayList <>();
		// FETCH resolves each id to a local notebook, refreshes it, and keeps only those neither
		// removed nor trashed.
		if(syncPacket.getOperationName().equals( "FETCH" ))
		{
			for( Long id : syncPacket.getIds())
			{
				ZNotebook notebook = noteDataHelper.getNoteBookForId( id );
				if ( notebook != null )
				{
					noteDataHelper.refreshNotebook( notebook );
					if ( !notebook.getRemoved() && !notebook.getTrashed() )
					{
						noteBooks.add( notebook );
					}
				}
			}
		}

		switch ( syncPacket.getOperationName() )
		{
			case "CREATE":
				success = cloudAdapter.onNoteBookCreate( noteBook );
				break;
			case "UPDATE":
			case "RENAME":
				if(noteBook != null)
				{
					success = cloudAdapter.onNoteBookUpdate( noteBook );
				}
				break;
			case "FETCH":
				success = cloudAdapter.onNoteBookFetch( noteBooks );
				break;
			case "DELETE":
				if(noteBook != null)
				{
					success = cloudAdapter.onNoteBookDelete( noteBook, syncPacket.getResourceId() );
				}
				break;
			case "TRASH":
				if(noteBook != null)
				{
					success = cloudAdapter.onNoteBookTrash( noteBook );
				}
				break;
			case "RESTORE":
				if(noteBook != null)
				{
					success = cloudAdapter.onNoteBookRestore( noteBook );
				}
				break;
		}
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	private void performCoverOperation( CloudSyncPacket syncPacket )
	{
		boolean success = false;
		ZCover cover = null ;
		// The status check runs only when the packet names a resource. With an empty id, an error
		// status still reaches the operation switch with a null cover.
		if ( !TextUtils.isEmpty( syncPacket.getResourceId() ) )
		{
			// Ids containing letters are remote ids, purely numeric ones are local ids
			boolean isRemoteId = ( syncPacket.getResourceId().matches( ".*[a-zA-Z]+.*" ) );
			if ( syncPacket.getStatus() != 200 && syncPacket.getStatus() != 8000 && syncPacket.getStatus() != 8002 )
			{
				cloudAdapter.onError( syncPacket.getStatus(), syncPacket.getSourceSyncType(), null );
				// Returning here skips sendDeletePing for this packet.
				return;
			}
			if( !isRemoteId )
			{
				cover = noteDataHelper.getNoteBookCoverForId( Long.parseLong( syncPacket.getResourceId() ) );
			}
			else
			{
				cover = noteDataHelper.getNoteBookCoverForRemoteId( syncPacket.getResourceId() );
			}
		}
		// Every case passes cover on even when it is null.
		switch ( syncPacket.getOperationName() )
		{
			case "CREATE":
				success = cloudAdapter.onCoverCreate( cover );
				break;
			case "DELETE":
				success = cloudAdapter.onCoverDelete( cover, syncPacket.getResourceId() );
				break;
			case "UPLOAD":
				success = cloudAdapter.onCoverUpload( cover );
				break;
			case "DOWNLOAD":
				success = cloudAdapter.onCoverDownload( syncPacket.getStatus(), cover );
				break;
		}
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	private void performNoteGroupOperations( CloudSyncPacket syncPacket )
	{
		boolean success = false ;
		ZNoteGroup noteGroup = null;
		// Group lookups use only the remote id, and none of the operations below check noteGroup
		// for null.
		if ( !TextUtils.isEmpty( syncPacket.getResourceId() ) )
		{
			noteGroup = noteDataHelper.getNoteGroupForRemoteId( syncPacket.getResourceId() );
		}

		List< ZNote > notes = new ArrayList <>();
		ZNoteGroup zNoteGroup = null;
		if(syncPacket.getOperationName().equals( "FETCH" ))
		{
			for( Long id : syncPacket.getIds())
			{
				ZNote note = noteDataHelper.getNoteForId( id );
				if ( note != null )
				{
					noteDataHelper.refreshNote( note );
					// The group is taken from the first note found, before the removed/trashed
					// filter. It can therefore come from a note that is not in the returned list,
					// and it stays null when no note is found.
					if( zNoteGroup == null )
					{
						zNoteGroup = note.getZNoteGroup();
					}
					if ( !note.getRemoved() && !note.getTrashed() )
					{
						notes.add( note );
					}
				}
			}
		}

		switch ( syncPacket.getOperationName() )
		{
			case "FETCH":
				success = cloudAdapter.onNoteGroupFetch( zNoteGroup, notes );
				break;
			case "DETAIL_FETCH":
				success = cloudAdapter.onGroupDetailFetch( noteGroup );
				break;
			case "UPDATE":
				success = cloudAdapter.onGroupUpdate( noteGroup );
				break;
			case "MOVE":
				// The destination notebook is resolved by remote id from the packet property,
				// which must be non-null for MOVE.
				ZNotebook move = noteDataHelper.getNoteBookForRemoteId( syncPacket.getCloudSyncPacketProperty().getDestination_id() );
				success = cloudAdapter.onGroupMove( noteGroup, move );
				break;
			case "TRASH":
				success = cloudAdapter.onGroupTrash( noteGroup );
				break;
			case "RESTORE":
				success = cloudAdapter.onGroupPutBack( noteGroup );
				break;
			case "DELETE":
				success = cloudAdapter.onGroupDelete( noteGroup, syncPacket.getResourceId() );
				break;
			case "CREATE":
				success = cloudAdapter.onGroupCreate( noteGroup );
				break;
		}
		sendDeletePing( syncPacket.getResponsePacketId(), success );
	}

	private void performNoteOperation( CloudSyncPacket cloudSyncPacket )
	{
		boolean success = false;
		ZNote note = null;
		String [] conflictResolutionOperation = null;
		if ( !TextUtils.isEmpty( cloudSyncPacket.getResourceId() ) )
		{
			// Ids containing letters are remote ids, purely numeric ones are local ids
			boolean isRemoteId = ( cloudSyncPacket.getResourceId().matches( ".*[a-zA-Z]+.*" ) );
			// Same status gate as covers: it is checked only when a resource id is present, and
			// returning here sends no ping.
			if ( cloudSyncPacket.getStatus() != 200 && cloudSyncPacket.getStatus() != 8000 && cloudSyncPacket.getStatus() != 8002 )
			{
				cloudAdapter.onError( cloudSyncPacket.getStatus(), cloudSyncPacket.getSourceSyncType(), null );
				return;
			}
			if( !isRemoteId )
			{
				note = noteDataHelper.getNoteForId( Long.parseLong( cloudSyncPacket.getResourceId() ) );
			}
			else
			{
				note = noteDataHelper.getNoteForRemoteId( cloudSyncPacket.getResourceId() );
			}
		}

		if ( note != null )
		{
			// The constructive status is consulted first, and the destructive one only when the
			// constructive status is 19. When both are 19, no conflict handling takes place.
			if(note.getConstructiveSyncStatus().intValue() != 19)
			{
				conflictResolutionOperation = conflictHandler.handleConflicts( cloudSyncPacket.getOperationName(), note.getConstructiveSyncStatus() );
			}
			else if( note.getDestructiveSyncStatus().intValue() != 19)
			{
				conflictResolutionOperation = conflictHandler.handleConflicts( cloudSyncPacket.getOperationName(), note.getDestructiveSyncStatus() );
			}
			// When handleConflicts returns an array, it must hold at least two entries. Index 0
			// may replace this packet's operation, and index 1 names an extra operation.
			if( conflictResolutionOperation != null )
			{
				// Only the value "AVOID" replaces the operation name. No case below matches it, so
				// the switch makes no callback and the ping reports false.
				if( !TextUtils.isEmpty( conflictResolutionOperation[ 0 ] ) && conflictResolutionOperation[ 0 ].equals( "AVOID" ) )
				{
					cloudSyncPacket.setOperationName( conflictResolutionOperation [ 0 ] );
				}
				if( !TextUtils.isEmpty( conflictResolutionOperation[ 1 ] ) && !conflictResolutionOperation[ 1 ].equals( "CONTINUE" ) )
				{
					// The extra operation runs on a clone, recursively and before this packet's
					// own switch, so this packet keeps its own operation name. The recursive call
					// repeats the lookup and conflict check for the same note.
					CloudSyncPacket syncPacket = cloudSyncPacket.getClone();
					syncPacket.setOperationName( conflictResolutionOperation [ 1 ] );
					performNoteOperation( syncPacket );
				}
			}
		}

		List<ZNoteGroup> noteGroups = new ArrayList <>();
		// This reads the operation name after conflict handling, so an operation replaced with
		// "AVOID" collects nothing.
		if(cloudSyncPacket.getOperationName().equals( "FETCH" ))
		{
			for( Long id : cloudSyncPacket.getIds())
			{
				ZNoteGroup noteGroup = noteDataHelper.getNoteGroupForId( id );
				if ( noteGroup != null )
				{
					noteDataHelper.refreshNoteGroup( noteGroup );
					if ( !noteGroup.getRemoved() && !noteGroup.getTrashed() )
					{
						noteGroups.add( noteGroup );
					}
				}
			}
		}

		switch ( cloudSyncPacket.getOperationName() )
		{
			case "FETCH" :
				success = cloudAdapter.onNoteFetch( noteGroups );
				break;
			case "DETAIL_FETCH" :
				success = cloudAdapter.onNoteDetailFetch( note );
				break;
			case "MOVE":
				// MOVE makes no callback and pings false if the source type is empty, or the
				// source is set but the destination type is empty. It does the same for type pairs
				// not listed, such as COLLECTION to COLLECTION.
				if(!TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getSource_type()))
				{
					if( TextUtils.isEmpty(cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type() ) )
					{
						break;
					}
					if ( cloudSyncPacket.getCloudSyncPacketProperty().getSource_type().equals( "NOTEBOOK" ) &&
							cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type().equals( "NOTEBOOK" ) )
					{
						success = cloudAdapter.onNoteMove( note );
					}
					else if ( cloudSyncPacket.getCloudSyncPacketProperty().getSource_type().equals( "NOTEBOOK" ) &&
							cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type().equals( "COLLECTION" ) )
					{
						success = cloudAdapter.onAddToGroup( note );
					}
					else if ( cloudSyncPacket.getCloudSyncPacketProperty().getSource_type().equals( "COLLECTION" ) &&
							cloudSyncPacket.getCloudSyncPacketProperty().getDestination_type().equals( "NOTEBOOK" ) )
					{
						String destinationId = cloudSyncPacket.getCloudSyncPacketProperty().getDestination_id();
						success = cloudAdapter.onRemoveFromGroup( note );
						// Leaving a group for a notebook other than the note's current one also
						// calls onNoteMove. For example, destination "nb2" with the note in "nb1"
						// gives both callbacks. onNoteMove's result does not change success.
						// getZNotebook must be non-null when a destination id is given.
						if(!TextUtils.isEmpty( destinationId )
								&& note != null
								&& !TextUtils.isEmpty( note.getZNotebook().getRemoteId() )
								&& !note.getZNotebook().getRemoteId().equals( destinationId ))
						{
							cloudAdapter.onNoteMove( note );
						}
					}
				}
				break;
			case "CONTENT_UPLOAD":
			case "CREATE":
				success = cloudAdapter.onNoteCreate( note );
				break;
			case "UPDATE":
				// Operations not newer than the note's last modification are skipped. An operation
				// time of 1000 against a modified time of 1000 ms is ignored, while 1001 is
				// applied. With no local note the check is skipped and onNoteUpdate receives null.
				if(note != null && cloudSyncPacket.getOperationTime() <= note.getLastModifiedDate().getTime())
				{
					Log.d("Notes", "Ignoring operation as operation time is past");
					success = false;
					break;
				}
				// onNoteLocked runs before onNoteUpdate, and only when the packet marks the note
				// locked and the local note is not yet locked.
				if( note != null && cloudSyncPacket.getCloudSyncPacketProperty() != null && cloudSyncPacket.getCloudSyncPacketProperty().getLocked() && !note.isLocked()){
					cloudAdapter.onNoteLocked( note );
				}
				success = cloudAdapter.onNoteUpdate( note );
				break;
			case "TRASH":
				if(note != null && cloudSyncPacket.getOperationTime() <= note.getLastModifiedDate().getTime())
				{
					Log.d("Notes", "Ignoring operation as operation time is past");
					success = false;
					break;
				}
				success = cloudAdapter.onNoteTrash( note );
				break;
			case "RESTORE":
				// RESTORE and DELETE call the adapter but always ping with success false, ignoring
				// its result.
				success = false;
				cloudAdapter.onNoteRestore( note );
				break;
			case "DELETE":
				success = false;
				cloudAdapter.onNoteDelete( note, cloudSyncPacket.getResourceId() );
				break;
			case "REMOVE_FROM_COLLECTION":
				success = cloudAdapter.onRemoveFromGroup( note );
				break;
			case "MOVE_TO_COLLECTION":
				success = cloudAdapter.onAddToGroup( note );
				break;
			case "CONFLICT":
				success = cloudAdapter.onNoteConflicted( note );
				break;
			case "DOWNLOAD":
				success = cloudAdapter.onNoteDownload( cloudSyncPacket.getStatus(), note );
				break;
			case "THUMB":
				success = cloudAdapter.onThumbDownloaded( cloudSyncPacket.getStatus(), note );
				break;
			case "VERSION_FETCH":
				success = cloudAdapter.onVersionFetch( cloudSyncPacket.getApiVersionResponse() );
				break;
			case "DOWNLOAD_VERSION":
				// Version download takes its note and session token from the packet rather than
				// from the local lookup.
				success = cloudAdapter.onVersionDownload( cloudSyncPacket.getTempNote(), cloudSyncPacket.getSessionToken() );
                break;
			case "SMART_UPLOAD":
				success = cloudAdapter.onSmartContentUpdate( note );
				break;
		}
		sendDeletePing( cloudSyncPacket.getResponsePacketId(), success );
	}

	private void sendDeletePing( String packetId, boolean wasSuccessful )
	{

	}
}
