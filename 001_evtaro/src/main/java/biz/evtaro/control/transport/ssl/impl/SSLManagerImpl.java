package biz.evtaro.control.transport.ssl.impl;

import biz.evtaro.control.transport.ssl.SSLManager;
import biz.evtaro.control.transport.ssl.SSLManagerException;
import biz.evtaro.utmutils.control.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;

public class SSLManagerImpl
	implements
		SSLManager {
	private SSLSocketFactory factory;
	private String[] protocols = new String[]{"TLSv1.2"};

	private String[] cipherSuites = new String[] {"SSL_RSA_WITH_DES_CBC_SHA"};

	private X509Certificate certificate;
	private static final Logger LOG = Logger.getLogger(SSLManagerImpl.class);
	private static String keyStoreType = "PKCS12";
	private static char[] keyStorePassword = "KEYSTORE_PASSWORD".toCharArray();
	private static char[] keyStorePasswordCash = "KEYSTORE_PASSWORD".toCharArray();
	private static char[] rootKeyStorePassword = "KEYSTORE_PASSWORD".toCharArray();

	static {

		ResourceBundle resource = null;
		try {
			resource = ResourceBundle.getBundle(SSLManagerImpl.class.getName());
		}
		catch(MissingResourceException e) {
		}

		if(resource != null) {
			try {
				keyStorePassword = resource.getString("keyStorePassword").toCharArray();
			}
			catch(Throwable t) {
				LOG.debug("Property file does not specify the <keyStorePassword>");
			}

			try {
				keyStorePasswordCash = resource.getString("keyStorePasswordCash").toCharArray();
			}
			catch(Throwable t) {
				LOG.debug("Property file does not specify the <keyStorePasswordCash>");
			}

			try {
				keyStoreType = resource.getString("keyStoreType");
			}
			catch(Throwable t) {
				LOG.debug("Property file does not specify the <keyStoreType");
			}
		}
	}

	private static byte tmpb;
	private static String tmps;

	@Override
	public SSLSocket setSSL(Socket socket) throws SSLManagerException {
		// The factory is only set by init, so init must succeed before any socket can be wrapped.
		if(factory == null) {
			IllegalStateException e = new IllegalStateException(
					"SSLManagerImpl is not initialized");
			LOG.error(e);
			throw e;
		}

		SSLSocket sslSocket = null;

		try {
			// The final true means closing the returned SSL socket also closes the wrapped plain
			// socket. The peer's address and port are passed as the host and port for the session.
			sslSocket = (SSLSocket) factory.createSocket(socket,socket.getInetAddress().getHostAddress(), socket.getPort(), true);
		}
		catch(IOException e) {
			LOG.debug(e);
			throw new SSLManagerException(e.getMessage(), e);
		}

		// Protocols and client mode must be set here, before getSession below starts the
		// handshake. After the handshake they no longer affect this connection.
		initSocket(sslSocket);

		// getSession runs the handshake if none has happened yet. A failed handshake gives back an
		// invalid session instead of throwing, so the validity check that follows is what reports
		// the failure.
		SSLSession session = sslSocket.getSession();

		if(!session.isValid()) {
			SSLManagerException e = new SSLManagerException("Couldn't establish a valid SSL session");
			LOG.debug(e);
			throw e;
		}

		// The call below throws if the peer was not authenticated. That happens before any length
		// check.
		Certificate[] peerCertificates = null;

		try {
			peerCertificates = session.getPeerCertificates();
		}
		catch(SSLPeerUnverifiedException e) {
			LOG.debug(e);
			throw new SSLManagerException(e.getMessage(), e);
		}

		if(peerCertificates.length == 0) {
			SSLManagerException e = new SSLManagerException("No valid peer certificates found");
			LOG.debug(e);
			throw e;
		}

		// Every certificate in the peer chain must be X.509 and within its validity dates. A
		// single expired or not-yet-valid entry rejects the whole connection.
		for(int i = 0; i < peerCertificates.length; i++) {
			if(!(peerCertificates[i] instanceof X509Certificate)) {
				SSLManagerException e = new SSLManagerException(i + "'th peer certificate in chain is not a valid X.509 certificate");
				LOG.debug(e);
				throw e;
			}

			X509Certificate cert = (X509Certificate) peerCertificates[i];

			try {
				cert.checkValidity();
			}
			catch(CertificateException e) {
				LOG.debug(e);
				throw new SSLManagerException(e.getMessage(), e);
			}
		}
		return sslSocket;
	}

	public void setEnabledCipherSuites(String[] cipherSuites) {
		LOG.debug("setting new cipher suites");
		this.cipherSuites = cipherSuites;
	}

	public void setEnabledProtocols(String[] protocols) {
		LOG.debug("setting new protocols");
		this.protocols = protocols;
	}

	public void init() throws GeneralSecurityException, IOException {
		// Cashier installations use the cash password for both the key store and the key. All
		// other installations use the regular one.
		if(Utils.isCashier()) {
			init(new ByteArrayInputStream(getData()), keyStorePasswordCash,
					keyStorePasswordCash, new ByteArrayInputStream(getDataRoot()),
					rootKeyStorePassword);
		}
		else {
			init(new ByteArrayInputStream(getData()), keyStorePassword,
					keyStorePassword, new ByteArrayInputStream(getDataRoot()),
					rootKeyStorePassword);
		}
	}

	// The key stores are always opened with the built-in password; the passed passwords are not used.
	public void init(InputStream keyStore, char[] storePassword, char[] keyPassword, InputStream trustStore, char[] storePasswordTrust) throws GeneralSecurityException, IOException {
		LOG.debug("Starting initialization");
		// The private store uses the configurable type, which defaults to PKCS12. The trust store
		// always uses the platform default type.
		KeyStore ks = KeyStore.getInstance(keyStoreType);
		KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
		LOG.debug("Loading private keystore");
		ks.load(keyStore, "KEYSTORE_PASSWORD".toCharArray());
		LOG.debug("Loading trusted keystore");
		ts.load(trustStore, "KEYSTORE_PASSWORD".toCharArray());

		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory
				.getDefaultAlgorithm());
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		LOG.debug("Initializing KeyManager");
		kmf.init(ks, "KEYSTORE_PASSWORD".toCharArray());
		LOG.debug("Initializing TrustManager");
		tmf.init(ts);

		SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
		LOG.debug("Initializing SSLContext");
		// Passing null as the random source makes the context use the default secure random
		// generator.
		sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

		// Calling init again replaces the factory. Only sockets wrapped afterwards use the new
		// keys.
		factory = sslContext.getSocketFactory();
		LOG.debug("Initialized");
	}

	/**
	 * Subclasses may override this to change socket setup. Whatever they do still runs before the
	 * handshake.
	 */
	protected void initSocket(SSLSocket sslSocket) {
		sslSocket.setEnabledProtocols(protocols);
		sslSocket.setUseClientMode(true);
	}
}
