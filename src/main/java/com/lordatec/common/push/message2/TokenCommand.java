/*
 * Sends a device token. The token given to the constructor is set on a TokenMessage, which is
 * serialized into the data of a SocketMessage with service code 3006 and encoded to bytes.
 */
package com.lordatec.common.push.message2;

import com.lordatec.common.push.SocketMessage;
import com.lordatec.common.push.message.TokenMessage;
import com.lordatec.common.push.message.TokenMessageBuilder;

public class TokenCommand implements Command {
	private String token;
	
	/**
	 * Keeps the token as given; it is used only when toBytes builds the message.
	 */
	public TokenCommand(String token) {
		this.token = token;
	}

	@Override
	public byte[] toBytes() {
		TokenMessageBuilder builder = TokenMessage.newBuilder();
		builder.setToken(token);
		byte[] data = builder.build().toByteArray();

		SocketMessage message = new SocketMessage();
		message.setServiceCode(3006); // device token request
		message.setData(data);

		return message.encode().array();
	}

}
