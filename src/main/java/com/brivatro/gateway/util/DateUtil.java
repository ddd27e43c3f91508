/*
 * The returned Date is not the current instant. It is moved by the zone offset so that formatting
 * it in the local zone shows UTC; under UTC+8 it moves back eight hours.
 */
package com.brivatro.gateway.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * The current time as UTC wall-clock: the local zone and DST offsets are taken off.
	 */
	public static Date getUTCTime() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
		return cal.getTime();
	}

}
