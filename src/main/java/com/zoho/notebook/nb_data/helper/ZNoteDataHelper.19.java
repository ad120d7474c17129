package com.zoho.notebook.nb_data.helper;
import android.database.Cursor;
import com.zoho.notebook.db.app.helper.UserPreferences;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.models.zn.contactcard.ZContact;
import com.zoho.notebook.nb_core.utils.CommonUtils;
import com.zoho.notebook.nb_data.utils.LocationUtil;
import com.zoho.notebook.nb_data.zusermodel.DaoSession;
import com.zoho.notebook.nb_data.zusermodel.GuestVersion;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLink;
import com.zoho.notebook.nb_data.zusermodel.ZNoteLinkDao;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.nb_data.zusermodel.ZNotebookDao;
import com.zoho.notebook.nb_data.zusermodel.ZReminder;
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao;
import com.zoho.notebook.nb_data.zusermodel.ZResource;
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao;
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent;
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo;
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojoDao;
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public class ZNoteDataHelper implements LocationUtil.LocationResult {

	private final UserPreferences userPreferences;
	private GDriveHelper gDriveHelper;
	public ZWhiteBoardDBHelper zWhiteBoardDBHelper;

	/**
	 * Returns reminders that are due: unread, not removed, and with a reminder time at or before
	 * the current time. They are then narrowed to those whose note can still be seen.
	 */
	public List<ZReminder> getUnReadReminder() {
		if (getDao() == null || getDao().getZReminderDao() == null) {
			return new ArrayList<>();
		}
		QueryBuilder builder = getDao().getZReminderDao().queryBuilder();
		WhereCondition nameSearchCondition = builder.and(ZReminderDao.Properties.READ.eq(false)
				, ZReminderDao.Properties.REMOVED.eq(false)
				, ZReminderDao.Properties.REMINDER_TIME.le(new Date().getTime()));

		// The condition was built from the first builder, but the query runs on a new builder.
		builder = getDao().getZReminderDao().queryBuilder();
		builder.where(nameSearchCondition);
		List<ZReminder> zReminderList = builder.list();
		if (zReminderList != null && zReminderList.size() > 0) {
			ArrayList<ZReminder> finalRemList = new ArrayList<>();
			PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
			// A reminder attached directly to a note is checked through that note. Otherwise it is
			// checked through the note of its structured content. A reminder with neither is
			// dropped.
			for (ZReminder reminder : zReminderList) {
				ZNote note = reminder.getZNote();
				ZStructuredContent content = reminder.getzStructuredContent();
				if (note != null) {
					// Notes shared with the user are kept without checking their notebook or note
					// group, since those may not exist locally.
					if (privateShareDataHelper.isNoteSharedWithMe(note.getId())) {
						finalRemList.add(reminder);
					} else {
						ZNotebook notebook = note.getZNotebook();
						// An owned note is kept only if its notebook, its note group and the note
						// itself all exist and are neither trashed nor removed.
						if (notebook == null
								|| notebook.getTrashed() || notebook.getRemoved()
								|| note.getTrashed() || note.getRemoved()
								|| note.getZNoteGroup() == null || note.getZNoteGroup().getTrashed() || note.getZNoteGroup().getRemoved()) {
							//do nothing
						} else {
							finalRemList.add(reminder);
						}
					}
				} else if (content != null) {
					ZNote note1 = content.getZNote();
					if (note1 != null) {
						if (privateShareDataHelper.isNoteSharedWithMe(note1.getId())) {
							finalRemList.add(reminder);
						} else {
							ZNotebook notebook = note1.getZNotebook();
							if (notebook == null
									|| notebook.getTrashed() || notebook.getRemoved()
									|| note1.getTrashed() || note1.getRemoved()
									|| note1.getZNoteGroup() == null || note1.getZNoteGroup().getTrashed() || note1.getZNoteGroup().getRemoved()) {
								//do nothing
							} else {
								finalRemList.add(reminder);
							}
						}
					}
				}
			}
			return finalRemList;
		} else {
			return new ArrayList<ZReminder>();
		}
	}

	/**
	 * Counts notebooks that are neither trashed nor removed. The DESC ordering has no effect on
	 * the count, and a missing session or DAO returns 0.
	 */
	public int getUnTrashedNotobookCount() {
		int count = 0;
		DaoSession daoSession = getDaoSession();
		if (daoSession == null) {
			return count;
		}
		AbstractDao zNotebookDao = daoSession.getZNotebookDao();
		if (zNotebookDao == null) {
			return count;
		}

		QueryBuilder queryBuilder = zNotebookDao.queryBuilder();
		WhereCondition nameSearchCondition = queryBuilder.and(ZNotebookDao.Properties.TRASHED.eq(false)
				, ZNotebookDao.Properties.REMOVED.eq(false));
		queryBuilder = zNotebookDao.queryBuilder();
		queryBuilder.where(nameSearchCondition);
		queryBuilder.orderAscOrDesc(" DESC", ZNotebookDao.Properties.SORT_ORDER);
		List<ZNotebook> zNotebooks = queryBuilder.list();

		if (zNotebooks != null) {
			count = zNotebooks.size();
		}
		return count;
	}

	public List<ZNote> getUnsyncNotes() {
		DaoSession daoSession = getDao();
		if (daoSession == null) {
			return new ArrayList<>();
		}
		AbstractDao zNoteDao = daoSession.getZNoteDao();
		if (zNoteDao == null) {
			return new ArrayList<>();
		}
		// A note counts as unsynced when its sync status is not 19, or when it has no remote id
		// (null or empty).
		WhereCondition nameSearchCondition = zNoteDao.queryBuilder().or(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19),
				ZNoteDao.Properties.REMOTE_ID.isNull(), ZNoteDao.Properties.REMOTE_ID.eq(""));
		QueryBuilder builder = zNoteDao.queryBuilder();
		builder.where(nameSearchCondition);
		return builder.list();
	}

	public List<ZNote> getUnsyncNotesInGroup(long noteGroupId) {
		DaoSession daoSession = getDao();
		if (daoSession == null) {
			return new ArrayList<ZNote>();
		}
		AbstractDao zNoteDao = daoSession.getZNoteDao();
		if (zNoteDao == null) {
			return new ArrayList<>();
		}
		// Unlike getUnsyncNotes, this looks only at sync status, so a note with status 19 and no
		// remote id is not returned. The noteGroupId must match NOTEGROUP_ID exactly.
		WhereCondition nameSearchCondition = zNoteDao.queryBuilder().and(ZNoteDao.Properties.CONSTRUCTIVE_SYNC_STATUS.notEq(19),
				ZNoteDao.Properties.NOTEGROUP_ID.eq(noteGroupId));
		QueryBuilder builder = zNoteDao.queryBuilder();
		builder.where(nameSearchCondition);
		return builder.list();
	}

	/**
	 * Passes the call on to gDriveHelper. The limit and the reminder flag are forwarded unchanged.
	 */
	public List<ZSyncCapsule> getUnsyncedGDriveItems(boolean isFromReminder, int limit) {
		return gDriveHelper.getUnsyncedGDriveItems(isFromReminder, limit);
	}

	public List<ZReminder> getUpcomingReminder() {
		if (getDao() == null || getDao().getZReminderDao() == null) {
			return new ArrayList<ZReminder>();
		} else {
			QueryBuilder builder = getDao().getZReminderDao().queryBuilder();
			// A reminder matches if it is unread and not removed, or if its reminder time or next
			// recurrence is at or after now. The two conditions are joined by whereOr below, not
			// by and.
			WhereCondition nameSearchCondition = builder.or(ZReminderDao.Properties.REMINDER_TIME.ge(new Date().getTime()),
					ZReminderDao.Properties.RECURRENCE_NEXT_OCCURRENCE.ge(new Date().getTime()));
			WhereCondition and = builder.and(ZReminderDao.Properties.READ.eq(false), ZReminderDao.Properties.REMOVED.eq(false));
			builder = getDao().getZReminderDao().queryBuilder();
			builder.whereOr(and, nameSearchCondition);
			// Results are sorted by REMINDER_TIME, earliest first. The filter loop keeps that
			// order.
			builder.orderAscOrDesc(" ASC", ZReminderDao.Properties.REMINDER_TIME);
			List<ZReminder> zReminderList = builder.list();
			if (zReminderList != null && zReminderList.size() > 0) {
				ArrayList<ZReminder> finalRemList = new ArrayList<>();
				PrivateShareDataHelper privateShareDataHelper = new PrivateShareDataHelper(this);
				for(ZReminder reminder : zReminderList) {
					ZNote note = reminder.getZNote();
					ZStructuredContent content = reminder.getzStructuredContent();
					if(note != null) {
						if (privateShareDataHelper.isNoteSharedWithMe(note.getId())) {
							finalRemList.add(reminder);
						} else {
							ZNotebook notebook = note.getZNotebook();
							if(notebook == null
									|| notebook.getTrashed() || notebook.getRemoved()
									|| note.getTrashed() || note.getRemoved()
									|| note.getZNoteGroup() == null || note.getZNoteGroup().getTrashed() || note.getZNoteGroup().getRemoved()) {
								//do nothing
							} else {
								finalRemList.add(reminder);
							}
						}
					} else if(content != null) {
						ZNote note1 = content.getZNote();
						if(note1 != null) {
							if (privateShareDataHelper.isNoteSharedWithMe(note1.getId())) {
								finalRemList.add(reminder);
							} else {
								ZNotebook notebook = note1.getZNotebook();
								if(notebook == null
										|| notebook.getTrashed() || notebook.getRemoved()
										|| note1.getTrashed() || note1.getRemoved()
										|| note1.getZNoteGroup() == null || note1.getZNoteGroup().getTrashed() || note1.getZNoteGroup().getRemoved()) {
									//do nothing
								} else {
									finalRemList.add(reminder);
								}
							}
						}
					}
				}
				return finalRemList;
			} else {
				return new ArrayList<>();
			}
		}
	}

	public UserPreferences getUserPreferences() {
		return userPreferences;
	}

	/**
	 * Returns the untrashed note groups of a notebook that hold at least one note, ordered by
	 * SORT_ORDER descending. Groups with no notes are left out. This method also writes to the
	 * data it reads.
	 */
	public List<ZNoteGroup> getValidNotegroups(long notebookId) {
		QueryBuilder builder = getDao().getZNoteGroupDao().queryBuilder();
		WhereCondition nameSearchCondition = getDao().getZNoteGroupDao().queryBuilder().and(ZNoteGroupDao.Properties.NOTEBOOK_ID.eq(notebookId),
				ZNoteGroupDao.Properties.TRASHED.eq(false));
		builder.where(nameSearchCondition);
		builder.orderAscOrDesc(" DESC", ZNoteGroupDao.Properties.SORT_ORDER);
		List<ZNoteGroup> noteGroupList = builder.list();
		ArrayList<ZNoteGroup> validNoteGroups = new ArrayList<ZNoteGroup>();
		for(ZNoteGroup noteGroup : noteGroupList) {
			if(noteGroup.getNotes().size() != 0) {
				// The group's first note is moved to the group's notebook when the two differ, and
				// that change is saved. Only the first note is checked.
				if(!noteGroup.getNotebookId().equals(noteGroup.getNotes().get(0).getNotebookId())) {
					noteGroup.getNotes().get(0).setNotebookId(noteGroup.getNotebookId());
					saveNote(noteGroup.getNotes().get(0));
				}
				// The group's modified date is raised to the first note's date when it is older.
				// This change is made only in memory; the group is not saved here.
				if(noteGroup.getLastModifiedDate().before(noteGroup.getNotes().get(0).getLastModifiedDate())) {
					noteGroup.setLastModifiedDate(noteGroup.getNotes().get(0).getLastModifiedDate());
				}
				validNoteGroups.add(noteGroup);
			}
		}

		return validNoteGroups;
	}

	public List<ZResource> getVideoResources() {
		List<ZResource> zResources = new ArrayList<>();
		try {
			DaoSession daoSession = getDao();
			if (daoSession == null) {
				return zResources;
			}
			AbstractDao zResourceDao = daoSession.getZResourceDao();
			if (zResourceDao == null) {
				return zResources;
			}

			QueryBuilder queryBuilder = zResourceDao.queryBuilder();
			// Only resources whose MIME type is in ZResource's supported video list are returned.
			// Any failure is logged, and an empty or partial list comes back.
			queryBuilder.where(ZResourceDao.Properties.MIME_TYPE.in(ZResource.getSupportedVideoMimeTypes()));
			zResources = queryBuilder.list();
		} catch (Throwable e) {
			Log.logException(e);
		}
		return zResources;
	}

	public ZViewProxyPojo getViewPojoByModelId(long modelId, int model_type) {
		try {
			AbstractDaoSession daoSession = getDao();
			if (daoSession == null) {
				return null;
			}
			// The model type and id are numbers built straight into the SQL text, so no selection
			// arguments are needed. Only the first matching row is read.
			StringBuilder buider = new StringBuilder();
			buider.append("SELECT * FROM ZVIEWPROXYPOJO ZVP WHERE ");
			buider.append(" ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName).append(" = ").append(model_type);
			buider.append(" AND ").append("ZVP.").append(ZViewProxyPojoDao.Properties.MODEL_ID.columnName).append(" = ").append(modelId);

			// Locks on this helper, so two raw cursor lookups through the same helper never run at
			// the same time.
			synchronized (this) {
				Cursor cursor = daoSession.getDatabase().rawQuery(buider.toString(), null);
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						// Columns are looked up by name with getColumnIndexOrThrow. If a column is
						// missing, this throws and the catch below returns null. The date columns
						// are read as epoch millis, so a NULL column becomes new Date(0).
						ZViewProxyPojo viewProxyPojo = new ZViewProxyPojo(
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_TYPE.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_TYPE.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PRETEND_MODEL_ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_TYPE.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.PARENT_MODEL_ID.columnName)),
								cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.MODEL_NAME.columnName)),
								cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SNAP_PATH.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.NOTE_TEMPLATE_ID.columnName)),
								cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SMART_TEMPLATE_ID.columnName)),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.STATUS.columnName)),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_MODIFIED_TIME.columnName))),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CREATED_TIME.columnName))),
								cursor.getInt(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.CUSTOM_ORDER.columnName)),
								cursor.getString(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SORTING_TITLE.columnName)),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.SHARED_TIME.columnName))),
								new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZViewProxyPojoDao.Properties.LAST_VIEWED_DATE.columnName)))
						);
						// The cursor is closed on both the found path and the empty path. If an
						// exception is thrown between opening and closing, the cursor is left to
						// the catch block, which does not close it.
						cursor.close();
						return viewProxyPojo;
					}
					cursor.close();
				}
			}
		} catch (Exception e) {
			Log.logException(e);
		}
		return null;
	}

	public ZWhiteBoard getWhiteBoardForId(long whiteboardId) {
		return zWhiteBoardDBHelper.getWhiteBoardById(whiteboardId);
	}

	public ZWhiteBoard getWhiteBoardForRemoteId(String remoteId) {
		return zWhiteBoardDBHelper.getWhiteBoardByRemoteId(remoteId);
	}

	public String getWhiteBoardTitleForId(long whiteboardId) {
		return zWhiteBoardDBHelper.getWhiteboardTitleForId(whiteboardId);
	}

	/**
	 * Selects notes whose NOTE_TYPE_TEMPLATE_ID is 10 and that already have a remote id.
	 */
	public List<ZNote> getYetToKnowNoteTypeNotes() {
		QueryBuilder builder = getDao().getZNoteDao().queryBuilder();
		WhereCondition nameSearchCondition = builder.and(ZNoteDao.Properties.NOTE_TYPE_TEMPLATE_ID.eq(10),
				ZNoteDao.Properties.REMOTE_ID.isNotNull());
		builder = getDao().getZNoteDao().queryBuilder();
		builder.where(nameSearchCondition);

		return builder.list();
	}

	/**
	 * Parses contact-card XML into a ZContact. Parse errors are logged and return null.
	 */
	public ZContact getZContactObj(String xmlStr) {
		try {
			Serializer serializer = new Persister();
			return serializer.read(ZContact.class, xmlStr);
		} catch (Exception e) {
			Log.logException(e);
		}
		return null;
	}

	public String getZContent(ZNote note, GuestVersion guestVersion) {
		com.zoho.notebook.nb_core.models.zn.ZNote note1 = getZNoteFromContent(note, guestVersion);
		String xml = "";
		// AnnotationStrategy lets converters declared on the model take part in writing the XML.
		Serializer serializer = new Persister(new AnnotationStrategy());
		StringWriter writer = new StringWriter();
		try {
			// If writing fails, the error is logged and whatever reached the writer is still
			// returned, which may be an empty string.
			serializer.write(note1, writer);
		} catch (Exception e) {
			Log.logException(e);
		}
		StringBuffer sb = writer.getBuffer();
		xml = String.valueOf(sb);
		CommonUtils utils = CommonUtils.INSTANCE;
		// Characters that are not valid in XML are removed before getCleanedXml runs. After that,
		// every CR, LF and tab is deleted, even inside text, so the result is one line.
		xml = utils.getCleanedXml(utils.stripNonValidXMLCharacters(xml));
		xml = xml.replaceAll("(\\r|\\n|\\t)","");
		return xml;
	}

	public List<ZNoteLink> getZLinksForNoteId(long zNoteId) {
		DaoSession daoSession = getDao();
		if (daoSession == null) {
			return new ArrayList<>();
		}
		AbstractDao zNoteLinkdao = daoSession.getzNoteLinkDao();
		if(zNoteLinkdao == null) {
			return new ArrayList<>();
		}
		QueryBuilder queryBuilder = zNoteLinkdao.queryBuilder();
		queryBuilder.where(ZNoteLinkDao.Properties.PARENT_NOTE_ID.eq(zNoteId));
		// forCurrentThread gives a query instance tied to the calling thread, as greenDAO requires
		// when a built query is used across threads.
		List<ZNoteLink> zNoteLinks = queryBuilder.build().forCurrentThread().list();
		return zNoteLinks;
	}
}
