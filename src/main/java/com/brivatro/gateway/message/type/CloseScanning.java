/*
 * A command with no fields or encoding of its own; all its behaviour comes from MessageParent.
 */
package com.brivatro.gateway.message.type;

import com.brivatro.gateway.message.MessageParent;

public class CloseScanning extends MessageParent {

	private static final long serialVersionUID = 1L;

	public CloseScanning() {
		super();
	}

}
