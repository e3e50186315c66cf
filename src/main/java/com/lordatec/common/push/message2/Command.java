/*
 * Contract for a push-channel request that turns itself into the bytes of one encoded
 * SocketMessage frame.
 */
package com.lordatec.common.push.message2;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.exception.ErrorCodeException;

public interface Command {
	byte[] toBytes() throws ApiException, ErrorCodeException;
}
