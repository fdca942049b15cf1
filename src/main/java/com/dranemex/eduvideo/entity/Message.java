/*
 * Holds one chat message and its sending and playback status as a mutable bean. The getters for
 * avatar, dateformat, is_new, message, uid, username and msg_id treat the literal strings "null"
 * and "false" as missing, write a default back into the field and return it, so reading can change
 * the object. Messages sort by dateline through compareTo, while equals and hashCode both key on
 * message_id, so ordering and de-duplication rest on different fields. clone makes a
 * field-by-field copy.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class Message implements Serializable, Cloneable, Comparable<Message> {

	private static final long serialVersionUID = 1L;
	private String is_new;
	private String uid;
	private String username;
	private String avatar;
	private int newcount;
	private String dateformat ;
	private String message;
	/**
	 * The one public field; compareTo reads it directly on both messages, and setDateline and
	 * getDateline bypass nothing.
	 */
	public long dateline;
	private String channel_id;
	private String message_type;
	private String author_url;
	private String message_id;

	private long id;

	private String msg_id;	//问答提问id

	private int state	= 0;				//发送状态:默认为0,正在发送为1,发送成功2,发送失败3
	private String localPic;//照片本地路径
	private int progress;			//进度 默认为0；
	private String fileName;	//文件名字

	public int getPlayState() {
		return playState;
	}

	public void setPlayState(int playState) {
		this.playState = playState;
	}

	private int playState;	//音频播放状态(0-初始状态 1-开始播放 2-播放中 3-播放结束)
	private int isRead;		//音频消息是否已读(0-未读 1-已读)
	private int timeLong;		//音频时长

	public int getTimeLong() {
		return timeLong;
	}

	public void setTimeLong(int timeLong) {
		this.timeLong = timeLong;
	}


	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}



	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLocalPic() {
		// A null path is replaced by "" and stored, so callers never get null here; "null" and
		// "false" strings are not treated specially, unlike the getters below.
		if(localPic == null){
			localPic = "";
		}
		return localPic;
	}

	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}

	public String getAvatar() {
		// Only the literal texts "null" and "false" become ""; a real null field is returned as
		// null, because "null".equals(null) is false.
		if("null".equals(avatar)||"false".equals(avatar))
		avatar="";
		return avatar;
	}
	public String getDateformat() {
		if("null".equals(dateformat)||"false".equals(dateformat))
		dateformat="";
		return dateformat;
	}
	public long getDateline() {
		return dateline;
	}
	public String getIs_new() {
		// Unlike the other normalising getters, the default here is "0" rather than "", so a
		// missing flag reads as the string "0".
		if("null".equals(is_new)||"false".equals(is_new))
		is_new="0";
		return is_new;
	}
	public String getMessage() {
		if("null".equals(message)||"false".equals(message))
		message="";
		return message;
	}
	public int getNewcount() {
		return newcount;
	}
	public String getUid() {
		if("null".equals(uid)||"false".equals(uid))
		uid="";
		return uid;
	}
	public String getUsername() {
		if("null".equals(username)||"false".equals(username))
		username="";
		return username;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setDateformat(String dateformat) {
		this.dateformat = dateformat;
	}
	public void setDateline(long dateline) {
		this.dateline = dateline;
	}
	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setNewcount(int newcount) {
		this.newcount = newcount;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getMsg_id() {
		if("null".equals(msg_id)||"false".equals(msg_id))
		msg_id="";
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMessage_id() {
		// Null becomes "" and is stored, which keeps equals and hashCode from dereferencing null.
		if(message_id==null){
			message_id = "";
		}
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getAuthor_url() {
		return author_url;
	}

	public void setAuthor_url(String author_url) {
		this.author_url = author_url;
	}

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public int compareTo(Message another) {
		if (this
				.dateline > another.dateline) {
			return 1;
		} else {
			return this.dateline < another.dateline ? -1 : 0;
		}
	}

	@Override
	public boolean equals(Object o) {
		Message msg = (Message)o;
		// Equality depends on message_id alone, read through getMessage_id, so two messages whose
		// ids are both null compare equal as "" and "".
		return this.getMessage_id().equals(msg.getMessage_id());
	}

	@Override
	public int hashCode() {
		// Uses the same key as equals, so a HashSet or HashMap keeps one entry per message_id.
		return this.getMessage_id().hashCode();
	}

	@Override
	public Object clone() {
		Message t = null;
		try {
			// Object.clone copies primitives and shares the String references; the class
			// implements Cloneable, so the catch branch is not reached in normal use and t is
			// returned non-null.
			t = (Message)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return t;
	}
}
