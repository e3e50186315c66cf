/*
 * Idel is both the initial state and the one reported after a failed connect or a lost connection.
 */
package com.lordatec.common.push.connection;

public enum ConnectionState {
	Connecting, Connected, Idel
}
