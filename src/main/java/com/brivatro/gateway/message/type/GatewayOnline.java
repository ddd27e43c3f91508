/*
 * A message whose hex form is always the fixed "0000", whatever state MessageParent holds.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

public class GatewayOnline extends MessageParent {

	private static final long serialVersionUID = 1L;

	@Override
	public String toHexString() {
		return "0000";
	}

	public GatewayOnline() {
		super();
	}

}
