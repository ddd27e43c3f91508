/*
 * Holds a list of device MAC strings, which starts empty rather than null.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

import java.util.ArrayList;
import java.util.List;

public class QueryDevices extends MessageParent {

	private static final long serialVersionUID = 1L;

	private List<String> devMacList = new ArrayList<String>();
	public List<String> getDevMacList() {
		return devMacList;
	}
	/**
	 * Stores the given list itself, so any later change the caller makes to that list shows here.
	 */
	public void setDevMacList(List<String> devMacList) {
		this.devMacList = devMacList;
	}
	
	

}
