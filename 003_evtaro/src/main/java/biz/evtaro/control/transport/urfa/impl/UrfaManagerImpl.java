/*
 * Keeps one process-wide manager for a pool of server connections and turns function ids into
 * invocations that run on borrowed connections. connect stores the credentials, checks the pool
 * settings and resolves the host. It then clears any earlier pool, builds a new GenericObjectPool
 * from a ConnectionFactory, pre-fills it and downloads the list of permitted function ids.
 * startInvocation checks that list, borrows a connection, revives it if it is dead or closed, and
 * wraps it in an invocation bound to this manager. init and setSSLManager take effect on the next
 * connect; after disconnect closes the pool, startInvocation fails until connect runs again.
 */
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

    public static final int DEFAULT_MIN_POOL_SIZE = 3;
    public static final int DEFAULT_MAX_POOL_SIZE = 5;
    /**
     * Ten minutes in milliseconds (10 * 60 * 1000 = 600000); it becomes the pool's maxWait, the
     * longest a borrow blocks when every connection is out.
     */
    public static final long DEFAULT_WAIT_TIME = 10 * 60 * 1000L;
    /**
     * Ids sent by the server during connect; getPermittedFunctions fills the set, and
     * startInvocation consults it only once checkPermissions is true.
     */
    private Set<Integer> permittedFunctions = new TreeSet<>();
    /**
     * Stays false while the list is being fetched, so the fetch call itself is not rejected by the
     * still-empty set.
     */
    private boolean checkPermissions;
    /**
     * Null before the first connect and after disconnect; startInvocation and disconnect treat
     * null as a destroyed manager.
     */
    private ObjectPool pool = null;
    private int minPoolSize = DEFAULT_MIN_POOL_SIZE;
    private int maxPoolSize = DEFAULT_MAX_POOL_SIZE;
    private long waitTime = DEFAULT_WAIT_TIME;
    private SSLManager sslManager;
    public ConnectionResetListener connectionResetListener;
    private ResourceBundleWrapper resource = Utils.getResource();

    /**
     * host, port, login and password are saved by connect so that reconnect can repeat it with the
     * same values.
     */
    private String host;

    private String password;

    private int port;

    private String login;

    /**
     * Function id that asks the server for the caller's permitted functions; the admin id is used
     * when Utils.isAdmin() is true, the dealer id otherwise.
     */
    private static final int getPermittedFunctionsFIDadmin = 0x440a;
    private static final int getPermittedFunctionsFIDdealer = 0x7000004a;
    
    private static final Logger LOGGER = 
            Logger.getLogger(UrfaManagerImpl.class);

    /**
     * Private, so the only instance is the one built by UrfaManagerHolder.
     */
    private UrfaManagerImpl() {
    }

    public static UrfaManagerImpl getInstance() {
        return UrfaManagerHolder.INSTANCE;
    }

    @Override
    public void setConnectionResetListener(ConnectionResetListener connectionResetListener) {
        this.connectionResetListener = connectionResetListener;
    }



    /**
     * Bounds: minPoolSize at least 1, maxPoolSize from minPoolSize up to 100, and waitTime not
     * negative. For example (3, 5, 600000) passes, while (0, 5, ...) or (6, 5, ...) throw. The
     * values are only used by the next connect.
     */
    public void init(int minPoolSize, int maxPoolSize, long waitTime) {
        if ((minPoolSize < 1) || (maxPoolSize < minPoolSize)
                || (maxPoolSize > 100)) {
            LOGGER.error("illegal pool definition");
            throw new IllegalArgumentException("Illegal pool definition");
        }
        if (waitTime < 0) {
            LOGGER.error("illegal waitTime value");
            throw new IllegalArgumentException("Illegal waitTime value");
        }
        this.minPoolSize = minPoolSize;
        this.maxPoolSize = maxPoolSize;
        this.waitTime = waitTime;
    }

    public void setSSLManager(SSLManager sm) {
        if (sm == null) {
            LOGGER.error("Illegal sslManager value");
            throw new IllegalArgumentException("sslManager");
        }
        sslManager = sm;
    }

    /**
     * Repeats connect with the last stored values; before any connect these are null and 0, so
     * connect rejects them with IllegalArgumentException.
     */
    public void reconnect() throws UrfaManagerException {
        connect(host, port, login, password);
    }

    @Override
    public void connect(String host, int port, String login, String password)
            throws UrfaManagerException {
        
        // Saved before any check, so even a connect that fails changes what reconnect will use.
        this.host = host;
        this.port = port;
        this.login = login;
        this.password = password;

        // Same bounds as init, but checked on the stored fields, so a violation is reported as an
        // illegal state rather than an illegal argument.
        if ((minPoolSize < 1) || (maxPoolSize < minPoolSize)
                || (maxPoolSize > 100)) {
            LOGGER.error("illegal pool definition");
            throw new IllegalStateException("Illegal pool definition");
        }
        if (waitTime < 0) {
            LOGGER.error("illegal waitTime value");
            throw new IllegalStateException("Illegal waitTime value");
        }

        // Port 0 is the only port value rejected; any other is passed on unchecked.
        if ((host == null) || (login == null) || (password == null)
                || (port == 0)) {
            LOGGER.error("null agruments");
            throw new IllegalArgumentException();
        }

        DialogSplash.setStatus(resource.getString("Connecting to host") + " " + host + "..");

        ObjectPool pool;

        InetAddress addr;
        try {
            addr = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            LOGGER.error("unknown host exception");
            throw new UrfaManagerException("UnknownHostException", e);
        }

        // Drops the idle connections of the earlier pool; a failure here is only logged, and the
        // new pool is still built.
        if (this.pool != null) {
            try {
                this.pool.clear();
            } catch (Exception e) {
                LOGGER.error("failed to clear connections pool");
            }
        }

        ConnectionFactory cf = new ConnectionFactory(addr, port, login, password, sslManager);

        GenericObjectPool.Config c = new GenericObjectPool.Config();
        // Up to maxPoolSize connections can be out at once; when all are out, a borrow blocks for
        // up to waitTime ms and then fails. maxIdle = minPoolSize means a connection returned
        // while that many are already idle is destroyed instead of kept.
        c.maxActive = maxPoolSize;
        c.maxIdle = minPoolSize;
        c.whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
        c.maxWait = waitTime;

        try {
            pool = new GenericObjectPool(cf, c);
        } catch (Exception e) {
            LOGGER.error("pool creation error");
            throw new UrfaManagerException("Pool creation error", e);
        }

        // Opens minPoolSize connections up front, e.g. 3 with the defaults. A failure aborts
        // connect before this.pool is replaced, so the earlier, already cleared pool stays
        // assigned.
        for (int i = 0; i < minPoolSize; ++i) {
            try {
                pool.addObject();
            } catch (Exception e) {
                LOGGER.error("Error adding object to the pool", e);
                throw new UrfaManagerException(e.getMessage(), e);
            }
        }
        // Must be assigned before getPermittedFunctions runs, because that call borrows its
        // connection through startInvocation and this.pool.
        this.pool = pool;
        
        try {
            getPermittedFunctions();
        } catch (UrfaException e) {
            LOGGER.error("Can't obtain granted functions list");
            throw new UrfaManagerException(e.getMessage(), e);
        }
    }

    public boolean isPermitted(int func) {
        return permittedFunctions.contains(func);
    }

    /**
     * A null array counts as permitted, and so does an empty one; otherwise every id in the array
     * must be in the set.
     */
    public boolean isPermitted(int[] func) {
        if (func == null) {
            return true;
        }
        for (int i : func) {
            if (!permittedFunctions.contains(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public UrfaInvocation startInvocation(int fid) throws UrfaManagerException {
        if (pool == null) {
            LOGGER.error("Manager already destroyed");
            throw new UrfaManagerException("Already destroed");
        }
        
        ConnectionImpl c;

        // Skipped while checkPermissions is false, which includes the list request made by
        // getPermittedFunctions itself.
        if (checkPermissions && !isPermitted(fid)) {
            String o;
            // Formats the id as signed hex for the log, e.g. 0x440a gives "0x440a" and -16 gives
            // "-0x10".
            if (fid < 0) {
                o = ("-0x") + Integer.toHexString(Math.abs(fid));
            } else {
                o = ("0x") + Integer.toHexString(fid);
            }
            LOGGER.error("function " + o + " not permitted");
            throw new UrfaManagerException("Not permitted to call this function");
        }

        LOGGER.info("Idle in pool: "+pool.getNumIdle());
        try {
            // Blocks while maxPoolSize connections are borrowed, for at most waitTime ms; the
            // pool's exception is then wrapped in UrfaManagerException.
            c = (ConnectionImpl) pool.borrowObject();
        } catch (Exception e) {
            LOGGER.error("pool allocation error");
            throw new UrfaManagerException(e.getMessage(), e);
        }       
        
        try {
        // A dead connection is invalidated in the pool; a second one is borrowed after the
        // reconnect dialog is shown.
        if ( !c.isAlive() ) {
            LOGGER.warn("connection is dead, trying to reconnect");
            ConnectionImpl dead = c;
            // c is cleared before invalidation, so that if invalidating or the second borrow
            // fails, the catch below does not invalidate the dead connection a second time.
            c = null;
            pool.invalidateObject(dead);
            // The dialog is shown before the second borrow, which comes from the same pool and may
            // make the factory create a fresh connection.
            ReconnectDialog rd = new ReconnectDialog();
            rd.setVisible(true);            
            try {
                c = (ConnectionImpl) pool.borrowObject();
            } catch (Exception e) {
                LOGGER.error("pool allocation error");
                throw new UrfaManagerException(e.getMessage(), e);
            }
            LOGGER.warn("reconnected");
        }        
        
        // A connection that is closed but not dead is reopened in place instead of being swapped
        // for another.
        if ( c.isClosed() ) {
            LOGGER.warn("connection closed, trying to reconnect");
            c.reopen();
            LOGGER.warn("reconnected");
        }
        } catch ( Exception e ) {
            LOGGER.error("reconnecting failed");
            // The connection held when the failure happened is invalidated so that it is not
            // handed out again; c is null if the failure came after the dead connection was
            // dropped and before a replacement was borrowed.
            if (c != null) {
                try {
                    pool.invalidateObject(c);
                } catch (Exception e2) {
                    LOGGER.error("failed to invalidate connection");
                }
            }
            throw new UrfaManagerException(e.getMessage(), e);
        }

        // The connection stays borrowed while the invocation holds it; the manager is passed
        // along, and freeConnection is the path that returns a connection to the pool.
        return new UrfaInvocationImpl(c, fid, this);
    }

    @Override
    public void disconnect() throws UrfaManagerException {
        if (pool == null) {
            LOGGER.error("manager already closed");
            throw new UrfaManagerException("Already destroyed");
        }
        try {
            pool.close();
        } catch (Exception e) {
            LOGGER.error("failed: "+e.getMessage());
            throw new UrfaManagerException(e.getMessage(), e);
        }
        // Set only after a successful close; until connect builds a new pool, later
        // startInvocation or disconnect calls throw.
        pool = null;
        LOGGER.info("ConnectionManager destroyed");
    }


    protected void freeConnection(ConnectionImpl c) throws UrfaManagerException {
        try {
            pool.returnObject(c);
        } catch (Exception e) {
            LOGGER.error("pool error");
            throw new UrfaManagerException(e.getMessage(), e);
        }
    }

            /**
             * Called from connect once the pool is in place; it clears the set and turns checking
             * off before calling the admin or dealer list function. The reply is read strictly in
             * order: an int, a string, two IPv4 addresses, then a counted list of (int, string,
             * string) entries that is skipped. Last comes a counted list of (int, string, string)
             * entries whose ints are kept as permitted ids. Every field must be read, even unused
             * ones, or later reads fall out of step with the reply.
             */
            private void getPermittedFunctions() throws UrfaManagerException {
        checkPermissions = false;
        permittedFunctions.clear();

        try  {
            UrfaInvocation ui;
            if (Utils.isAdmin()){
            ui = startInvocation(getPermittedFunctionsFIDadmin);}
            else{
                ui = startInvocation(getPermittedFunctionsFIDdealer);
            }
            ui.invoke();
            ui.getInt();
            ui.getString();
            ui.getIp4();
            ui.getIp4();
            int nSvcLst = ui.getInt();
            for(int i = 0;i < nSvcLst;++i) {
                ui.getInt();
                ui.getString();
                ui.getString();
            }
            int nFuncLst = ui.getInt();
            for(int i = 0;i < nFuncLst;++i) {
                permittedFunctions.add(ui.getInt());
                ui.getString();
                ui.getString();
            }
            ui.close();
        } catch (UrfaException e) {
            LOGGER.error("can't get functions list");
            throw new UrfaManagerException(e.getMessage(), e);
        }

        // non-admin users may only be granted functions from the dealer range
        if (!Utils.isAdmin()){
        for(int i : permittedFunctions) {
            // For a non-admin, any id below 0x70000000, negatives included, fails the connect;
            // e.g. 0x440a fails, while 0x7000004a passes.
            if(!((i >= 0x70000000) && (i <= Integer.MAX_VALUE))){

                throw new UrfaManagerException(Utils.getResource().getString("Use admin module"));           
            }
        }
    }
        // Reached only when the list was read and, for a non-admin, every id passed; permission
        // checking is switched on from here.
        checkPermissions = true;
    }

    private static class UrfaManagerHolder {

        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call; JVM class initialization makes this happen once even with concurrent callers.
         */
        private static final UrfaManagerImpl INSTANCE = new UrfaManagerImpl();
    }
}
