/*
 * Keep-alive request: a SocketMessage with service code 3009 and no data set, encoded to bytes.
 */
package com.lordatec.common.push.message2;

import com.lordatec.common.push.SocketMessage;

public class KeepAliveCommand implements Command {

	@Override
	public byte[] toBytes() {
		SocketMessage message = new SocketMessage();
		message.setServiceCode(3009); // keep-alive request
		
		return message.encode().array();
	}
	
}
