/*
 * Holds the extra data of a chat message, such as a file, image, rating or transfer details,
 * filled from a key-value table, from file values or from a rating pair. The table constructor
 * copies only the keys that are present. toString writes the set fields back through toHashTable
 * and HttpDataWraper under the same keys, so that output can be read again by the table
 * constructor. The decoding of the META column in SalesIQMessage is one place that feeds this
 * constructor.
 */
package com.zoho.livechat.android.models;

import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

public class SalesIQMessageAttachment extends Object {
	private String mode;
	private String fileId;
	private String content;
	private String blurimg;
	private long size;
	private String fName;
	private String url;
	private Hashtable dim;
	private Hashtable opruser;
	private Hashtable userlist;
	private Hashtable transferdetails;
	private String ratingmessage;
	private boolean hideemailview = false;
	private int rating;
	private long msg_time;
	private long userid;
	private String type;
	private String comment;


	/**
	 * A missing key leaves the field at its Java default: null, 0, or false for hideemailview.
	 * Scalar values go through LiveChatUtil converters, while dim, opruser, userlist and
	 * transferdetails are cast and kept as the same Hashtable objects.
	 */
	public SalesIQMessageAttachment(Hashtable hash) {

		if (hash.containsKey("mode")) {
			this.mode = LiveChatUtil.getString(hash.get("mode"));
		}

		if (hash.containsKey("fileId")) {
			this.fileId = LiveChatUtil.getString(hash.get("fileId"));
		}

		if (hash.containsKey("content")) {
			this.content = LiveChatUtil.getString(hash.get("content"));
		}

		if (hash.containsKey("blurimg")) {
			this.blurimg = LiveChatUtil.getString(hash.get("blurimg"));
		}

		if (hash.containsKey("size")) {
			this.size = LiveChatUtil.getLong(hash.get("size"));
		}

		if (hash.containsKey("fName")) {
			this.fName = LiveChatUtil.getString(hash.get("fName"));
		}

		if (hash.containsKey("url")) {
			this.url = LiveChatUtil.getString(hash.get("url"));
		}

		if (hash.containsKey("dim")) {
			// A value under this key that is not a Hashtable throws ClassCastException and stops
			// the whole constructor.
			this.dim = (Hashtable) hash.get("dim");
		}

		if (hash.containsKey("opruser")) {
			this.opruser = (Hashtable) hash.get("opruser");
		}

		if (hash.containsKey("userlist")) {
			this.userlist = (Hashtable) hash.get("userlist");
		}

		if (hash.containsKey("transferdetails")) {
			this.transferdetails = (Hashtable) hash.get("transferdetails");
		}

		if (hash.containsKey("hideemailview")) {
			this.hideemailview = LiveChatUtil.getBoolean(hash.get("hideemailview"));
		}

		if (hash.containsKey("ratingmessage")) {
			this.ratingmessage = LiveChatUtil.getString(hash.get("ratingmessage"));
		}

		if (hash.containsKey("rating")) {
			this.rating = LiveChatUtil.getInteger(hash.get("rating"));
		}

		if(hash.containsKey("msg_time")){
			this.msg_time = LiveChatUtil.getLong(hash.get("msg_time"));
		}

		if(hash.containsKey("userid")){
			this.userid = LiveChatUtil.getLong(hash.get("userid"));
		}

		if(hash.containsKey("type")){
			this.type = LiveChatUtil.getString(hash.get("type"));
		}

		if(hash.containsKey("comment")){
			this.comment = LiveChatUtil.getString(hash.get("comment"));
		}
	}

	/**
	 * Used for file or image content; mode, fileId, rating and the other fields stay at their
	 * defaults.
	 */
	public SalesIQMessageAttachment(String content, String blurimg, Hashtable dim, long size, String fName, String url, long msg_time) {
		this.content = content;
		this.blurimg = blurimg;
		this.dim = dim;
		this.size = size;
		this.fName = fName;
		this.url = url;
		this.msg_time = msg_time;
	}

	/**
	 * Sets only the rating and its message; every other field keeps its default.
	 */
	public SalesIQMessageAttachment(int rating,String ratingmessage) {
		this.rating = rating;
		this.ratingmessage = ratingmessage;
	}

	public String getMode(){
		return  this.mode;
	}

	public String getFileId(){
		return this.fileId;
	}

	public String getContent() {
		return content;
	}

	public String getBlurimg() {
		return blurimg;
	}

	public long getSize() {
		return size;
	}

	public String getfName() {
		return fName;
	}

	public String getUrl() {
		return url;
	}

	public Hashtable getDim() {
		return dim;
	}

	public Hashtable getOpruser() {
		return opruser;
	}

	public Hashtable getUserlist() {
		return userlist;
	}

	public Hashtable getTransferdetails() {
		return transferdetails;
	}

	public boolean isHideEmailView(){
		return this.hideemailview;
	}

	public void setHideEmailView(boolean hideemailview){
		this.hideemailview = hideemailview;
	}

	public String getRatingmessage() {
		return ratingmessage;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setRatingmessage(String ratingmessage) {
		this.ratingmessage = ratingmessage;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getComment() {
		return comment;
	}

	public long getMsgTime() {
		return msg_time;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return userid;
	}

	/**
	 * Zero numbers, false and null fields are left out. Because the table constructor leaves
	 * missing keys at those same defaults, reading the output back gives equal values. For
	 * example, rating 0 is skipped and comes back as 0, while rating 4 is written and read back as
	 * 4.
	 */
	private Hashtable toHashTable() {
		Hashtable hash = new Hashtable();
		if(fileId != null) {
			hash.put("fileId", fileId);
		}
		if(content != null) {
			hash.put("content", content);
		}
		if(blurimg != null) {
			hash.put("blurimg", blurimg);
		}
		// size, rating, msg_time and userid are boxed by put into Long or Integer values.
		if(size != 0) {
			hash.put("size", size);
		}
		if(fName != null) {
			hash.put("fName", fName);
		}
		if(url != null) {
			hash.put("url", url);
		}
		if(dim != null) {
			hash.put("dim", dim);
		}
		if(opruser != null) {
			hash.put("opruser", opruser);
		}
		if(userlist != null) {
			hash.put("userlist", userlist);
		}
		if(transferdetails != null) {
			hash.put("transferdetails", transferdetails);
		}
		if(mode != null) {
			hash.put("mode", mode);
		}
		if(rating != 0) {
			hash.put("rating", rating);
		}
		if(ratingmessage != null) {
			hash.put("ratingmessage", ratingmessage);
		}
		// Only true is written; false is the default on reading.
		if(hideemailview) {
			hash.put("hideemailview", hideemailview);
		}
		if(msg_time != 0) {
			hash.put("msg_time", msg_time);
		}
		if(userid != 0) {
			hash.put("userid", userid);
		}
		if(type != null) {
			hash.put("type", type);
		}
		if(comment != null) {
			hash.put("comment", comment);
		}
		return hash;
	}

	@Override
	public String toString() {
		return HttpDataWraper.getString(toHashTable());
	}
}
