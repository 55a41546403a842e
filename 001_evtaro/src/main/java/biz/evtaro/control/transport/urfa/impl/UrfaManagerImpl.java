package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.ConnectionResetListener;
import biz.evtaro.control.transport.ssl.SSLManager;
import biz.evtaro.control.transport.urfa.UrfaConnector;
import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.projects.utmcashier.gui.logindialog.DialogSplash;
import biz.evtaro.projects.utmadmin.gui.logindialog.ReconnectDialog;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

public class UrfaManagerImpl implements UrfaManager, UrfaConnector {

	private Set<Integer> permittedFunctions = new TreeSet<Integer>();

	private boolean checkPermissions;
	
	
	/**
	 * Size of the pool by default 
	 */
	public static final int DEFAULT_MIN_POOL_SIZE = 3;

	/**
	 * Max size of the pool by default
	 */
	public static final int DEFAULT_MAX_POOL_SIZE = 5;
	
	/**
	 * Wait time in pool for the connection by default
	 */
	public static final long DEFAULT_WAIT_TIME = 10 * 60 * 1000;
	

	/**
	 * Pool of the {@link Connection}s
	 */
	private ObjectPool pool = null;

	/**
	 * size of the idle connections pool
	 */
	private int minPoolSize = DEFAULT_MIN_POOL_SIZE;
	
	/**
	 * max size of the pool
	 */
	private int maxPoolSize = DEFAULT_MAX_POOL_SIZE;
	
	/**
	 * max wait time for the free connection in the pool
	 */
	private long waitTime = DEFAULT_WAIT_TIME;
	
	private SSLManager sslManager;
	
	private UrfaManagerImpl (){
		//singleton - don't use constructor
	}
	
	
	/**
	 * Returns UrfaManagerImpl instance
	 * 
	 * @return UrfaManagerImpl instance
	 */
	public static UrfaManagerImpl getInstance (){
		return UrfaManagerHolder.INSTANCE;//NOPMD
	}
	
	

	/**
	 * Initialize the manager
	 * @param minPoolSize -  size of the connections pool must be > 0 < maxPoolSize
	 * @param maxPoolSize - max number of the connections in the pool
	 * @param waitTime - (msecs) max wait time for the free connection must be >0
	 */
	public void init (int minPoolSize, int maxPoolSize, long waitTime){
		// Bounds checked here: min at least 1, max between min and 100. A waitTime of 0 is
		// accepted; it is handed to the pool as maxWait.
		if (minPoolSize<1 || maxPoolSize < minPoolSize || maxPoolSize > 100){
			LOGGER.error("illegal pool definition");
			throw new java.lang.IllegalArgumentException ("Illegal pool definition");
		}
		
		if (waitTime < 0){
			LOGGER.error("illegal waitTime value");
			throw new java.lang.IllegalArgumentException ("Illegal waitTime value");
		}

		this.minPoolSize = minPoolSize;
		this.maxPoolSize = maxPoolSize;
		this.waitTime = waitTime;
	}
	
	
	/**
	 * Sets the {@link SSLManager} for the new generating for {@link Socket}
	 * @param sslManager the {@link SSLManager} instance
	 */
	public void setSSLManager (SSLManager sslManager){
		if (sslManager == null){
			LOGGER.error("Illegal sslManager value");
			throw new java.lang.IllegalArgumentException ("sslManager");
		}
		this.sslManager = sslManager;
	}


	private String host, login, password;

	private int port;

	/**
	 * Try to reconnect to the URFA server
	 */
	public void reconnect() throws UrfaManagerException {
		connect(host, port, login, password);
	}
	
	
	/**
	 * Initialize manager for connection using the current pool parameters 
	 * @param host - remote host address
	 * @param port - port
	 * @param login - login
	 * @param password - password
	 */
	public void connect(String host, int port, String login, String password) throws UrfaManagerException {
		
		// The credentials are stored before validation so that reconnect() can replay them. They
		// are kept even if this call then fails.
		this.host = host;
		this.port = port;
		this.login = login;
		this.password = password;
		

		// The same checks are repeated because init may never have been called. The defaults (3,
		// 5, ten minutes) always pass, so this only fails if the fields were changed by other
		// means.
		if (minPoolSize < 1 || maxPoolSize < minPoolSize || maxPoolSize > 100) {
			LOGGER.error("illegal pool definition");
			throw new java.lang.IllegalStateException("Illegal pool definition");
		}

		if (waitTime < 0) {
			LOGGER.error("illegal waitTime value");
			throw new java.lang.IllegalStateException("Illegal waitTime value");
		}

		if (sslManager == null) {
			LOGGER.error("illegal sslManager value");
			throw new java.lang.IllegalStateException("Illegal sslManager value");
		}

		// A port of 0 counts as missing, like a null host, login or password.
		if (host == null || login == null || password == null || port == 0) {
			LOGGER.error("null agruments");
			throw new IllegalArgumentException();
		}
		
		DialogSplash.setStatus(resource.getString("Connecting to host")+" "+host+"..");
		InetAddress hostAddress;
		try {
			hostAddress = InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			LOGGER.error("unknown host exception");
			throw new UrfaManagerException("UnknownHostException", e);
		}
		
		// The old pool is only cleared, not closed. Idle connections are destroyed, but
		// connections that are still borrowed stay out.
		if (pool != null){
			//just to be sure 
			try {
				pool.clear();
			} catch (Exception e) {//NOPMD
				LOGGER.error("failed to clear connections pool");
			}
		}
		
		ConnectionFactory factory = 
			new ConnectionFactory (hostAddress, port, login, password, sslManager);
		//creating pool
		GenericObjectPool.Config config = new GenericObjectPool.Config();
		config.maxActive = maxPoolSize;
		config.maxIdle = minPoolSize;
		// When all maxActive connections are borrowed, callers block for up to maxWait ms before
		// borrowObject throws.
		config.whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
		config.maxWait = waitTime;

		
		ObjectPool pool ;

		try {
			pool = new GenericObjectPool(factory, config);
		} catch (Exception e){
			LOGGER.error("pool creation error");
			throw new UrfaManagerException("Pool creation error", e);
		}

		// The pool is warmed with minPoolSize connections, so bad credentials or an unreachable
		// host fail here, inside connect. If this fails, this.pool still refers to the previous
		// pool.
		for (int i = 0; i< minPoolSize; i++){
			try {
				pool.addObject();
			} catch (Exception e) {
				LOGGER.error("Error adding object to the pool", e);
				throw new UrfaManagerException(e.getMessage(), e);
			}
		}

		// The new pool is published before getPermittedFunctions, because that method calls
		// startInvocation, which rejects a null pool.
		this.pool = pool;
		
		try {
			getPermittedFunctions();
		} catch (UrfaException e) {
			LOGGER.error("Can't obtain granted functions list");
			throw new UrfaManagerException(e.getMessage(),e);
		}
	}




	private static final int getPermittedFunctionsFIDadmin = 0x00004417;
	private static final int getPermittedFunctionsFIDdealer = 0x7000004A;
	
	
	/**
	 * @param functionId - id of the function
	 * @return true - if function granted
	 */
	public boolean isPermitted (int functionId){
		return permittedFunctions.contains(functionId);
	}
	

	/**
	 * @param functionIds - array of the functions
	 * @return true - if all functions granted 
	 */
	public boolean isPermitted (int [] functionIds) {
		// A null array counts as fully permitted. An empty array also returns true.
		if (functionIds == null) {
			return true;
		}
		for (int functionId : functionIds) {
			if (!permittedFunctions.contains(functionId)) {
				String funcName;
				if (functionId < 0) {
					// Negative ids are printed as a minus sign and hex magnitude. For example, -26
					// becomes "-0x1a". Integer.MIN_VALUE stays negative under Math.abs.
					funcName = "-0x"+Integer.toHexString(java.lang.Math.abs(functionId));
				} else {
					funcName = "0x"+Integer.toHexString(functionId);
				}
				// Ids below 0x70000000 are logged as admin-function checks when not in admin mode.
				// Either way, the result is false.
				if (functionId >= 0x70000000 || Utils.isAdmin()) {
					Utils.getLogger().log(10, "function "+funcName+" not permitted");
				} else {
					Utils.getLogger().log(10, "check for admin function "+functionId+ " in dealer mode");
				}
				return false;
			}
		}
		return true;
	}
	
	
	
	/**
	 * @param functionId - function to start
	 * @return new {@link UrfaInvocation} instance
	 */
	public UrfaInvocation startInvocation(int functionId) throws UrfaManagerException {
				
		if (pool == null){
			LOGGER.error("Manager already destroyed");
			throw new UrfaManagerException("Already destroed");
		}

		if (checkPermissions && !isPermitted (functionId)) {
			String funcName;
			if (functionId < 0) {
				funcName = "-0x"+Integer.toHexString(java.lang.Math.abs(functionId));
			} else {
				funcName = "0x"+Integer.toHexString(functionId);
			}
			LOGGER.error ("function "+funcName+" not permitted "+"\n"+permittedFunctions);
			throw new UrfaManagerException(
					"Not permitted to call "+funcName+" function");
		}
		
	
		LOGGER.info("Idle in pool: "+pool.getNumIdle());
		
		//get new connection from the pool
		ConnectionImpl connection;
		try {
			connection = (ConnectionImpl) pool.borrowObject();
		} catch (Exception e) {
			LOGGER.error("pool allocation error");
			throw new UrfaManagerException (e.getMessage(), e);
		}
		try {
			// The dead connection is invalidated in the pool. A second one is
			// borrowed after the dialog closes, and it is not itself checked for liveness.
			if (!connection.isAlive()){
				LOGGER.warn("connection is dead, trying to reconnect");
				ConnectionImpl dead = connection;
				connection = null;
				pool.invalidateObject(dead);
				new ReconnectDialog().setVisible(true);
				try {
					connection = (ConnectionImpl) pool.borrowObject();
				} catch (Exception e) {
					LOGGER.error("pool allocation error");
					throw new UrfaManagerException (e.getMessage(), e);
				}
				LOGGER.warn("reconnected");
			} 
			// A closed but alive connection is reopened in place instead of being swapped.
			if (connection.isClosed()){
				LOGGER.warn("connection closed, trying to reconnect");
				connection.reopen();
				LOGGER.warn("reconnected");
			}
		} catch (Exception e) {
			LOGGER.error("reconnecting failed");
			if (connection != null) {
				try {
					pool.invalidateObject(connection);
				} catch (Exception e2) {//NOPMD
					LOGGER.error("failed to invalidate connection");
				}
			}
			throw new UrfaManagerException(e.getMessage(), e);
		}
	
		UrfaInvocation invocation = new UrfaInvocationImpl(connection, functionId, this);
		return invocation; 
	}


	/**
	 * Closes manager and all of the connections.
	 * No {@link UrfaManager#startInvocation(int)} can be called after.
	 * 
	 * @throws UrfaManagerException
	 */
	public void disconnect() throws UrfaManagerException {
		// A second disconnect throws, and so does startInvocation afterwards, because both test
		// pool for null.
		if (pool == null){
			LOGGER.error("manager already closed");
			throw new UrfaManagerException("Already destroyed");
		}
		try {
			pool.close();
		} catch (Exception e) {
			LOGGER.error("failed: "+e.getMessage());
			throw new UrfaManagerException (e.getMessage(),e);
		}
		pool = null;
		LOGGER.info("ConnectionManager destroyed");
	}
	
	/**
	 * Move connection to the pool. For internal use only
	 * @param connection -{@link ConnectionImpl} to free
	 */
	protected void freeConnection(ConnectionImpl connection) throws UrfaManagerException{
		// Called with a connection obtained from startInvocation. After disconnect, pool is null
		// and this throws NullPointerException.
		try {
			pool.returnObject(connection);
		} catch (Exception e) {
			LOGGER.error("pool error");
			throw new UrfaManagerException(e.getMessage(),e);
		}
	}	
	
	

	/**
	 * checkPermissions is switched off first so the list request is not itself rejected by an
	 * empty permission set. It is switched back on only on success. After any failure, checks stay
	 * disabled and the set may be partial.
	 */
	private void getPermittedFunctions() throws UrfaManagerException{
		
		checkPermissions = false;
		permittedFunctions.clear();
		
		try {
    		UrfaInvocation inv = null;
    		if (Utils.isAdmin()) {
    			inv = startInvocation(getPermittedFunctionsFIDadmin);
    		} else {
    			inv = startInvocation(getPermittedFunctionsFIDdealer);
    		}
    		inv.invoke();
    		// header fields are read and skipped
    		inv.getInt();
    		inv.getString();
    		inv.getIpAddress();
    		inv.getInt();
    		inv.getIpAddress();
    		inv.getInt();
    		
    		int groupCount = inv.getInt();
    		for (int i = 0; i < groupCount; i++) {
    			int groupId = inv.getInt();
    			String groupName = inv.getString();
    			String description = inv.getString();
    		}
    		
    		int functionCount = inv.getInt();
    		for (int i = 0; i < functionCount; i++) {
    			int id = inv.getInt();
    			permittedFunctions.add(id);
    			String name = inv.getString();
    			String description = inv.getString();
    		}
    		inv.close();
    	} catch (UrfaException e){
    		LOGGER.error("can't get functions list");
    		throw new UrfaManagerException(e.getMessage(),e);
    	}
    	
    	// A non-admin login must receive only ids of 0x70000000 and above. Any lower id aborts
    	// connect. The "> Integer.MAX_VALUE" test can never be true for an int.
    	if (!Utils.isAdmin()) {
			for (int i : permittedFunctions){
				if (i <0x70000000 || i>Integer.MAX_VALUE) {
		    		throw new UrfaManagerException(Utils.getResource().getString("Use admin module"));
				}
			}
		}
    	
    	checkPermissions = true;
	}	
	
	
	/*
	 * Singleton holder template
	 */
	private static class UrfaManagerHolder {
		/**
		 * The holder class defers construction until getInstance is first called. Class
		 * initialisation makes that lazy creation thread-safe.
		 */
		private static final UrfaManagerImpl INSTANCE = 
			new UrfaManagerImpl ();
	}

	
	
	private static final Logger LOGGER = Logger.getLogger(UrfaManagerImpl.class);
	
	
	/**
	 * Connection Reset listener
	 */
	public ConnectionResetListener connectionResetListener;
	
	/**
	 * Connection Reset listener setter
	 * @param listener - ConnectionResetListener instance
	 */
	public void setConnectionResetListener (ConnectionResetListener listener){
		connectionResetListener = listener;
	}

	/**
	 * Initialised at construction, so Utils must provide its resource bundle before getInstance is
	 * first called.
	 */
	private ResourceBundleWrapper resource = Utils.getResource();
	
	}
