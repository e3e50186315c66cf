/*
 * Builds a login request frame from subclass-supplied login info. The reserved flag, city id and
 * sid go into a HandShakeProto message. That message is serialized into the data of a
 * SocketMessage with service code 3001 and encoded to bytes.
 */
package com.lordatec.common.push.message2;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;
import com.lordatec.common.push.SocketMessage;
import com.lordatec.common.push.message.HandShakeProto;
import com.lordatec.common.push.message.LoginMessageBuilder;
import com.lordatec.common.push.model.RTPushLoginInfo;

public abstract class AbstractLoginCommand implements Command {
	public abstract RTPushLoginInfo getLoginInfo() throws ApiException, ErrorCodeException;

	@Override
	public byte[] toBytes() throws ApiException, ErrorCodeException {
		RTPushLoginInfo loginInfo = getLoginInfo();
		LoginMessageBuilder builder = HandShakeProto.newBuilder();
		// The setters return the builder, so the three fields are set in one chain before build.
		builder.setReservedFlag(loginInfo.getReservedFlag()).setCityId(loginInfo.getCityId()).setSid(loginInfo.getSid());

		byte[] data = builder.build().toByteArray();

		SocketMessage message = new SocketMessage();
		message.setServiceCode(3001); // login request
		message.setData(data);

		return message.encode().array();
	}
}
