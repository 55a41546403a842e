package biz.evtaro.control.transport.ssl;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Represents class used throughout the client code base to
 * create SSL sockets.  This manager performs SSL handshake.
 */
public interface SSLManager {

    /**
     * Translate clear text client socket to SSL socket.
     * 
     * @param socket
     *            client socket to be used clear text communication
     * @return ssl client socket for secured communication
     * @throws SSLManagerException
     *             SSL handshake failed for some reason
     */
    SSLSocket setSSL(Socket socket) throws SSLManagerException;

}
