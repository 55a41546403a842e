/*
 * Lets a commons-pool object pool create and dispose of URFA connections that all share one
 * endpoint, one credential pair and one SSLManager. makeObject opens each new ConnectionImpl, so
 * pooled objects are already logged in; destroyObject closes them.
 */
package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.ssl.SSLManager;
import biz.evtaro.control.transport.urfa.UrfaException;

import java.net.InetAddress;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.log4j.Logger;

class ConnectionFactory extends BasePoolableObjectFactory {

	private InetAddress ip;
	
	private int port;
	
	private String login;
	
	private String password;
	
	private SSLManager sslManager;
	
	private Logger logger = Logger.getLogger(ConnectionFactory.class);
	
	
	public ConnectionFactory(InetAddress ip,int port,String login,String password, SSLManager sslManager) {
		this.ip=ip;
		this.port=port;
		this.login=login;
		this.password=password;
		this.sslManager = sslManager;
	}
	
	/**
	 * A failed open is logged and rethrown, so the pool receives no object for that attempt.
	 */
	@Override
	public Object makeObject() throws UrfaException {
		ConnectionImpl conn=new ConnectionImpl(sslManager);
		try {
			conn.open(ip, port, login, password);
		} catch (UrfaException e) {
			logger.error("error opening connection");
			throw e;
		}
		logger.debug("new instance created");
		return conn;
	}

	@Override
	public void destroyObject(Object obj) throws UrfaException {
		try {
			// The info message is logged before close runs, even when close then fails.
			logger.info("connection closed");
			((ConnectionImpl)obj).close();
		} catch (UrfaException e) {
			logger.error("close() failed");
			throw e;
		}
	}

	@Override
	public void activateObject(Object obj) {
		logger.debug("Borrowing connection from pool");
	}
	
	@Override
	public void passivateObject(Object obj) {
		logger.debug("Returning object to the pool");
	}

	/**
	 * Always reports the connection as valid without checking the socket.
	 */
	@Override
	public boolean validateObject(Object obj) {
		return true;
	}
	
	

}
