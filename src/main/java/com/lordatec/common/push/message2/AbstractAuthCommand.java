/*
 * Builds an auth request frame. The subclass supplies login info, and its sid becomes the value of
 * a MsgIdProto message. That message is serialized and carried as the data of a SocketMessage with
 * service code 3008, which is then encoded to bytes.
 */
package com.lordatec.common.push.message2;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.push.SocketMessage;
import com.lordatec.common.push.message.AuthMessageBuilder;
import com.lordatec.common.push.message.MsgIdProto;
import com.lordatec.common.push.model.RTPushLoginInfo;

public abstract class AbstractAuthCommand implements Command {
	/**
	 * Any ApiException or ErrorCodeException thrown here propagates out of toBytes before any
	 * message is built.
	 */
	protected abstract RTPushLoginInfo getLoginInfo() throws ApiException, ErrorCodeException;

	@Override
	public byte[] toBytes() throws ApiException, ErrorCodeException {
		RTPushLoginInfo loginInfo = getLoginInfo();
		AuthMessageBuilder builder = MsgIdProto.newBuilder();
		builder.setValue(loginInfo.getSid());
		byte[] data = builder.build().toByteArray();

		SocketMessage message = new SocketMessage();
		message.setServiceCode(3008); // auth request
		message.setData(data);

		return message.encode().array();
	}
}
