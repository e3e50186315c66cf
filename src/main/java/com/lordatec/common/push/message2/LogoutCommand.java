/*
 * Logout request: a SocketMessage with service code 3007 and no data set, encoded to bytes.
 */
package com.lordatec.common.push.message2;

import com.lordatec.common.push.SocketMessage;

public class LogoutCommand implements Command {

	@Override
	public byte[] toBytes() {
		SocketMessage message = new SocketMessage();
		message.setServiceCode(3007); // logout request

		return message.encode().array();
	}

}
