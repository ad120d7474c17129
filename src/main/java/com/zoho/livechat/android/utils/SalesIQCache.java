/*
 * Keeps chat SDK state for the running process, mostly in static fields and partly in the
 * per-session object held by instance. Static setters and getters share these fields across
 * screens without persisting them. The exceptions are the campaign choice, kept in
 * SalesIQPreferences, and the launcher visibility, which can be written to DeviceConfig
 * preferences. clearCache replaces instance and resets only the Android channel flag.
 * clearCurrentVisitorCache resets the visitor-scoped fields.
 */
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.LocationSuggestion;
import com.zoho.livechat.android.models.SalesIQForm;
import com.zoho.livechat.android.models.SalesIQFormMessage;
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey;
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.Job;

public class SalesIQCache {
	/**
	 * Only key presence is checked, and every stored value is true.
	 */
	private static Hashtable<String, Boolean> blockBotTransfer = new Hashtable<String, Boolean>();
	/**
	 * Each key holds one list, and adding under an existing key replaces the previous list.
	 */
	private static Hashtable<String, ArrayList<LocationSuggestion>> locationSuggestions = new Hashtable<String, ArrayList<LocationSuggestion>>();
	private static ArrayList<LocationSuggestion> searchSuggestions = new ArrayList<LocationSuggestion>();
	private static boolean android_channel_status;
	private static boolean join_proactive_requested = false;
	private static boolean add_visitor_requested = false;
	public static Uri cameraimageuri = null;
	private static boolean file_as_first_message;
	private static boolean float_button_visibility = false;
	private static boolean allow_chat_in_offline_mode = true;
	public static boolean debug_logs = false;
	public static boolean hasUtsDebugLogsEnabled = false;
	private static boolean hide_chatbutton;
	private static boolean show_offline_message;
	private static String visitorName = null;
	private static String visitorPhone;
	private static String visitorEmail;
	private static Boolean isEmbedStatusActive = null;
	/**
	 * removePendingTrigger drops the first entry equal to the given table, so equal tables that
	 * were added twice need two removals.
	 */
	private static final ArrayList<Hashtable> PENDING_TRIGGERS = new ArrayList<Hashtable>();
	/**
	 * Set by setOnGoingNewConversationRequestId and reset by clearOnGoingAddVisitRequestId.
	 */
	private static String onGoingAddVisitRequestId = null;
	/**
	 * The form as the app's configuration last gave it: no fields at all, the current question of
	 * a conversation form, or the whole form otherwise.
	 */
	private static boolean noFormFields = false;
	private static SalesIQFormMessage currentSalesIQFormMessage = null;
	private static SalesIQForm formConfiguration = null;
	/**
	 * The categories whose articles were last fetched; null stands for the articles of every
	 * category.
	 */
	private static final ArrayList<String> updatedArticleCategories = new ArrayList<String>();

	public static void addLocationSuggestions(String key,ArrayList<LocationSuggestion> locationSuggestionList){
		locationSuggestions.put(key,locationSuggestionList);
	}

	public static void addPendingTrigger(Hashtable map) {
		PENDING_TRIGGERS.add(map);
	}

	public static void addSearchSuggestions(ArrayList<LocationSuggestion> locationSuggestionList){
		// Stores the caller's list itself, so later changes the caller makes to that list show up
		// here.
		searchSuggestions = locationSuggestionList;
	}

	public static void allowChatInOfflineMode(boolean status) {
		allow_chat_in_offline_mode = status;
	}

	public static void allowStartChatWithFile(boolean status){
		file_as_first_message = status;
	}

	public static void blockBotTransfer(String handlerID) {
		blockBotTransfer.put(handlerID, true);
	}

	public static boolean canAllowChatInOfflineMode() {
		return allow_chat_in_offline_mode;
	}

	public static  boolean canAllowFileSharingAsFirstMessage(){
		return file_as_first_message;
	}

	public static boolean canShowOfflineMessage() {
		return show_offline_message;
	}

	/**
	 * Keys start with the request id followed by "_", which cancelAndClearUploadingJobs relies on
	 * to find every job of one request.
	 */
	public static HashMap<String, Job> uploadJobs = new HashMap<>();

	public static void cancelAndClearAllUploadingJobs() {
		for (Map.Entry<String, Job> entry : uploadJobs.entrySet()) {
			Job job = entry.getValue();
			job.cancel(null);
		}
		// The map is cleared after the loop, because removing entries inside a for-each over
		// entrySet would throw ConcurrentModificationException.
		uploadJobs.clear();
	}

	public static void cancelAndClearUploadingJobs(@NonNull String requestID) {
		for (Iterator<Map.Entry<String, Job>> iterator = uploadJobs.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry<String, Job> entry = iterator.next();
			Job job = entry.getValue();
			// A key such as "abc_2" gives the id "abc", and a key with no underscore gives the
			// whole key. A key made only of underscores splits into an empty array, so its id is
			// null and it never matches.
			String[] split = entry.getKey().split("_");
			String id = split.length > 0 ? split[0] : null;
			LiveChatUtil.log("CancelJob "+split+" "+id+" "+requestID);
			if(requestID.equals(id)){
				job.cancel(null);
				// Removing through the iterator is what allows deleting entries in the middle of
				// this loop.
				iterator.remove();
				LiveChatUtil.log("JobCancel cancelled");
			}
		}
		// Only the cancelled entries are removed. Jobs whose id differed stay in the map.
	}

	public static void clearCache() {
		// Every per-instance flag and list returns to its default. Static fields other than the
		// Android channel status keep their values, and any code still holding the old instance
		// keeps seeing the old flags.
		instance = new SalesIQCache();
		android_channel_status = false;
	}

	public static void clearCurrentVisitorCache() {
		// Null means the embed status is unknown again. Email and phone are not cleared here.
		isEmbedStatusActive = null;
		annonId = null;
		visitorName = null;
		LiveChatUtil.setFormContextCompleted();
	}

	public static void clearOnGoingAddVisitRequestId() {
		onGoingAddVisitRequestId = null;
	}

	public static boolean debugLogsEnabled() {
		return debug_logs;
	}

	public static boolean getFloatingChatButtonVisibility() {
		return float_button_visibility;
	}

	public static ArrayList<LocationSuggestion> getLocationSuggestions(String key){
		return locationSuggestions.get(key);
	}

	public static String getOnGoingAddVisitRequestId() {
		return onGoingAddVisitRequestId;
	}

	public static ArrayList<Hashtable> getPendingTriggers() {
		// Returns the live list rather than a copy, so callers that change it change the cache.
		return PENDING_TRIGGERS;
	}

	public static ArrayList<LocationSuggestion> getSearchSuggestions(){
		return searchSuggestions;
	}

	public static void setOfflineMessage(String message) {
	}

	public static String getVisitorEmail() {
		return visitorEmail;
	}

	public static String getVisitorName() {
		return visitorName;
	}

	public static String getVisitorPhone() {
		return visitorPhone;
	}

	public static boolean isAndroidChannelDataUpdated() {
		return android_channel_status;
	}

	public static boolean isBotTransferBlocked(String handlerID) {
		return blockBotTransfer.containsKey(handlerID);
	}

	public static Boolean isEmbedStatusActive() {
		return isEmbedStatusActive;
	}

	public static boolean isHideChatbutton() {
		return hide_chatbutton;
	}

	public static boolean isJoinProactiveRequested() {
		return join_proactive_requested;
	}

	public static boolean isVisitorNameSavedThroughApi() {
		return visitorNameSavedThroughApi;
	}

	public static void removeBotTransferBlock(String handlerID) {
		blockBotTransfer.remove(handlerID);
	}

	public static void removePendingTrigger(Hashtable data) {
		PENDING_TRIGGERS.remove(data);
	}

	public static void setArticlesUpdateStatus(String categoryId) {
		// Duplicate ids are ignored. Because equals is used, a null id is also stored at most
		// once.
		if (!updatedArticleCategories.contains(categoryId)) {
			updatedArticleCategories.add(categoryId);
		}
	}

	public static void setNoFormFields(boolean noFields) {
		noFormFields = noFields;
	}

	public static void setCurrentSalesIQFormMessage(SalesIQFormMessage message) {
		currentSalesIQFormMessage = message;
	}

	public static void setFormConfiguration(SalesIQForm form) {
		formConfiguration = form;
	}

	/**
	 * The form's campaign question has been answered: the visitor's choice is stored until it is
	 * sent once.
	 */
	public static boolean isFormCampaignEnabled() {
		return SalesIQPreferences.contains(PreferenceKey.IsCampaignSuggestionsSubscribed);
	}

	public static boolean isCampaignSubscribed() {
		return SalesIQPreferences.getBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed);
	}

	public static void resetCampaignSubscription() {
		// After removal, isFormCampaignEnabled reports false until a new choice is stored.
		SalesIQPreferences.remove(PreferenceKey.IsCampaignSuggestionsSubscribed);
	}

	public static void setAndroidChannelStatus(boolean enabled) {
		android_channel_status = enabled;
	}
	public static void setEmbedStatusActive(Boolean embedStatusActive) {
		isEmbedStatusActive = embedStatusActive;
	}
	public static void setFloatingChatButtonVisibility(boolean status, boolean shouldStorePermanently) {
		// Without DeviceConfig preferences the call changes nothing, not even the in-memory flag.
		if(DeviceConfig.getPreferences() != null){
			float_button_visibility = status;
			if(shouldStorePermanently) {
				SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
				editor.putBoolean("showLaucher", status);
				editor.apply();
			}
			// The dismissed flag is kept as the inverse of visibility and is updated before the
			// launcher refresh, so the refresh sees the new state.
			instance.setLauncherIconDismissed(!status);
			LauncherUtil.refreshLauncher();
		}
	}

	public static void setHideChatButton(boolean status) {
		hide_chatbutton = status;
	}

	public static void setIsVisitorNameSavedThroughApi(boolean value){
		visitorNameSavedThroughApi = value;
	}

	public static boolean isAddVisitorRequested() {
		return add_visitor_requested;
	}

	public static void setAddVisitorRequested(boolean status) {
		add_visitor_requested = status;
	}

	public static void setJoinProactiveRequested(boolean status) {
		join_proactive_requested = status;
	}

	public static void setOnGoingNewConversationRequestId(String requestId) {
		onGoingAddVisitRequestId = requestId;
	}

	public static void setVisitorEmail(String value) {
		visitorEmail = value;
	}

	public static void setVisitorName(String name) {
		visitorName = name;
	}

	public static void setVisitorPhone(String value) {
		visitorPhone = value;
	}

	public static void showOfflineMessage(boolean status) {
		show_offline_message = status;
	}

    public static String annonId = null;
	private static boolean visitorNameSavedThroughApi = false;
	/**
	 * Replaced by clearCache, so read it through this field each time rather than caching a
	 * reference.
	 */
	public static SalesIQCache instance = new SalesIQCache();

	private boolean isLauncherIconDismissed = false;
	public boolean isConversationSynced = false;
	public boolean waitingForOutgoingCallUI = false;
	public boolean isOutgoingCallUIShown = false;
	public boolean isOutgoingCallUICleared = false;
	public String callInvitationMediaId = null;
	/**
	 * Starts as an immutable empty list, so adding to it throws UnsupportedOperationException and
	 * it must be replaced with a new list instead.
	 */
	public static List<Message> messages = Collections.emptyList();
	/**
	 * Copy-on-write, so a loop over these ids works on a snapshot while other code adds or removes
	 * ids.
	 */
	public CopyOnWriteArrayList<String> ongoingMissedConversationId = new CopyOnWriteArrayList<>();
	public CopyOnWriteArrayList<String> ongoingCloseConversationId = new CopyOnWriteArrayList<>();

	public boolean isLauncherIconDismissed() {
		return isLauncherIconDismissed;
	}

	public void setLauncherIconDismissed(boolean launcherIconDismissed) {
		isLauncherIconDismissed = launcherIconDismissed;
	}
}
