/*
 * Sends one support ticket on a background thread and reports the result back on the activity's UI
 * thread. The ticket is first stored locally through DataWrapper to get a row id, then posted
 * through ApiEngine. On a successful response it records the returned feed id and uploads each
 * attachment in turn, updating or deleting the stored row as uploads finish. A failed response, a
 * null response or any exception leads to a failure callback. All public fields are read from
 * inside run(), so they must be set before start().
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONObject;

class SendTicketThread extends Thread {
	public UInfo uInfo;
	public DInfo dInfo;
	public Ticket ticket;
	public Activity activity;
	/**
	 * Unboxed by every `!isSilent` check, so it must be non-null or the UI runnable throws a
	 * NullPointerException.
	 */
	public Boolean isSilent;
	public SupportStatus supportStatus;
	public AttachmentStatus attachmentStatus;
	
	public void run() {
		final ApiEngine engine = ApiEngine.INSTANCE;
		// Starts at "-1" so the catch block still has an id to pass to removeTicket if addTicket
		// itself throws.
		String id="-1";
		try {
			id= String.valueOf(DataWrapper.addTicket( ticket));
			String resultString = engine.sendTicket(ticket, dInfo, uInfo);
			if (resultString != null) {
			JSONObject jsonObject = new JSONObject(resultString);
				if (Validator.INSTANCE.isSuccessfulResponse(jsonObject)) {
				    // The success callback is posted before the feed id is read and before the
				    // attachments are sent. The activity may finish while uploads continue here,
				    // and if reading "data" throws, the outer catch also posts onFailure.
				    activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
			        	    if(!isSilent){
			                    activity.finish();
			                }
			                if(supportStatus!=null){
			                    supportStatus.onSuccess();
			                }
			                else{
			                    Toast.makeText(activity,activity.getResources().getString(com.zoho.notebook.R.string.zanalytics_feedback_success_alert_description),Toast.LENGTH_SHORT).show();
			        	    }
						}
					});
					// The response's "data" value is read as a long and kept as a decimal string,
					// which is the id each attachment upload is sent against.
					ticket.feedId = ""+jsonObject.getLong("data");
					DataWrapper.updateTicket(id, "feedid", ticket.feedId);
					// Each upload has its own try, so one failing attachment is logged and the
					// loop moves on to the next.
					for (int i = 0; i < ticket.attachmentList.size(); i++){
						try{
							resultString = engine.sendAttachment(ticket.feedId,ticket.attachmentList.get(i));
							if (resultString != null) {
								jsonObject = new JSONObject(resultString);
								if(Validator.INSTANCE.isSuccessfulResponse(jsonObject)){
									if(attachmentStatus!=null){
										attachmentStatus.onSuccess(ticket.imageUrlMap.get(ticket.attachmentList.get(i)));
									}
								}
								else{
									if(attachmentStatus!=null){
										attachmentStatus.onFailure(ticket.imageUrlMap.get(ticket.attachmentList.get(i)));
									}
								}
							// An attachment's URL is removed from attachmentListUrl only when the
							// server gave any response. Attachments whose request returned null
							// stay in both the list and the stored row.
							ticket.attachmentListUrl.remove(ticket.imageUrlMap.get(ticket.attachmentList.get(i)));
							DataWrapper.updateTicket(id, "attachments", TextUtils.join(",", ticket.attachmentListUrl));
							}
							else{
								if(attachmentStatus!=null){
									attachmentStatus.onFailure(ticket.imageUrlMap.get(ticket.attachmentList.get(i)));
								}
							}
						}
						catch (Exception e){
							Utils.printErrorLog(e);
						}
					}
					
					// The stored row is deleted only when every attachment URL has been removed.
					// Otherwise it stays, holding only the URLs still pending.
					if(ticket.attachmentListUrl.size()==0){
						DataWrapper.removeTicket(id);
					}
				}
				else{
					// An unsuccessful ticket response deletes the stored row before the failure
					// callback. The null-response branch below posts the callback without calling
					// removeTicket.
					DataWrapper.removeTicket(id);
				    activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
			        	    if(!isSilent){
			                    activity.finish();
			                }
			        	    if(supportStatus!=null){
			                    supportStatus.onFailure();
			                }
						}
					});
				}
			}
			else{
			    activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(!isSilent){
						activity.finish();
					}
					if(supportStatus!=null){
						supportStatus.onFailure();
					}
				}
			});
			}
		}
		catch (Exception e) {
			Utils.printErrorLog(e);
			// Uses the row id when addTicket succeeded, otherwise "-1".
			DataWrapper.removeTicket(id);
			 activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(!isSilent){
						activity.finish();
					}
					if(supportStatus!=null){
						supportStatus.onFailure();
					}
				}
			});
		}
	}
}
