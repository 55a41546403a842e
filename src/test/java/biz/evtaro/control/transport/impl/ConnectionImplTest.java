package biz.evtaro.control.transport.impl;

import java.io.IOException;

import org.junit.Test;

/**
 * What the connection's streams tell their callers.
 */
public class ConnectionImplTest {

	@Test(expected = IOException.class)
	public void aWriteWhileDisconnectedFails() throws Exception {
		new ConnectionImpl().getOutputStream().write("<transaction/>".getBytes("UTF-8"));
	}
}
