/*
 * Decodes a framed socket message, chooses a response class by its service code and fills that
 * response from the message data.
 */
package com.lordatec.common.push.response;

import com.lordatec.common.push.SocketMessage;

import java.nio.ByteBuffer;

public class PushResponseFactory{

	public static IPushResponse create(byte[] buffer) {

		IPushResponse response = null;
		try {
			SocketMessage message = SocketMessage.decode(ByteBuffer.wrap(buffer));
			// pick the response type from the message's service code
			switch (message.getServiceCode()){
				case 3002:
					response = new GlobalResponse();
                    break;
				case 3003:
					response = new MessageResponse();
                    break;
				case 3004:
					response = new ActionResponse();
                    break;
				default:
					response = null;
                    break;
			}
            // Unmatched codes leave response null, so nothing is parsed and null is returned.
            if(response != null){
                response.parse(message.getData());
            }else{
                response = null;
            }
		} catch (Exception ex) {
            ex.printStackTrace();
		}
		return response;
	}
}
