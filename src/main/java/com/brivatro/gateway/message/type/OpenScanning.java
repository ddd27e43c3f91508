/*
 * The counterpart to CloseScanning, which likewise adds nothing to MessageParent.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

public class OpenScanning extends MessageParent {

	private static final long serialVersionUID = 1L;

	public OpenScanning() {
		super();
	}

}
