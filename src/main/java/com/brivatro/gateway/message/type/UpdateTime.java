/*
 * Holds the current time in whole seconds, taken once when the object is built, and renders it as
 * unpadded lowercase hex.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;
import com.brivatro.gateway.util.DateUtil;

public class UpdateTime extends MessageParent {

	private static final long serialVersionUID = 1L;
	//时间戳(秒)
	private Long timeStamp = DateUtil.getUTCTime().getTime() / 1000;

	public UpdateTime() {
		super();
	}

	public Long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Long timeStamp) {
		this.timeStamp = timeStamp;
	}

	@Override
	public String toHexString() {

		// For 1700000000 this gives "6553f100"; a null timeStamp throws NullPointerException when
		// it is unboxed.
		return Long.toHexString(timeStamp);
	}



}
