/*
 * Runs the client side of a binary handshake on a freshly opened socket, before SSL starts. The
 * peer's four signature bytes are checked against a fixed table, then a four-byte protocol mask is
 * read lowest byte first and reduced to the one protocol this client accepts, SSL_CERT. The client
 * answers with the same signature and the chosen mask, then flushes. A wrong signature byte, or an
 * offer without SSL_CERT, ends in UnsupportedProtocolException.
 */
package biz.evtaro.control.transport.impl;

import biz.evtaro.control.transport.UnsupportedProtocolException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

class Handshake {
	/**
	 * The socket of the current run, read by the private helpers.
	 */
	private Socket socket;
	
	private static final int[] signature = new int[] { 223, 254, 237, 16 };
	
	private static final int byte3Mask = 0xF000;
	private static final int byte2Mask = 0x0F00;
	private static final int byte1Mask = 0x00F0;
	private static final int byte0Mask = 0x000F;

	private static final int TCP = 1;
	private static final int SSL = 2;
	private static final int SSL_CERT = 4;

	private static final Logger LOG = Logger.getLogger(Handshake.class);
	
	public void run(Socket socket) throws IOException {
		LOG.debug("Run handshake");
		this.socket = socket;
		
		readSignature();
		int protocolMask = readProtocolMask();
		protocolMask = selectProtocol(protocolMask);
		if (protocolMask == 0) {
			throw new UnsupportedProtocolException();
		}
		writeSignature();
		writeProtocolMask(protocolMask);

		flush();
	}
	
	private InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}
	
	private OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}
	
	/**
	 * Keeps only SSL_CERT: mask 7 (TCP, SSL and SSL_CERT) gives 4, while mask 3 gives 0, which run
	 * then rejects.
	 */
	private int selectProtocol(int protocolMask) {
		int selectedProtocol = 0;
		if ((protocolMask & SSL_CERT) != 0) {
			selectedProtocol = SSL_CERT;
		}
		LOG.debug("Selected protocol: " + selectedProtocol);
		return selectedProtocol;
	}

	private void readSignature() throws IOException {
		for (int i = 0; i < signature.length; i++) {
			if (getInputStream().read() != signature[i])
				throw new UnsupportedProtocolException();
		}
	}

	/**
	 * Lowest byte first: received bytes 4,0,0,0 give the mask 4.
	 */
	private int readProtocolMask() throws IOException {
		int protocolMask = getInputStream().read();
		protocolMask = protocolMask + (getInputStream().read() << 8);
		protocolMask = protocolMask + (getInputStream().read() << 16);
		protocolMask = protocolMask + (getInputStream().read() << 24);

		return protocolMask;
	}

	private void writeSignature() throws IOException {
		for (int i = 0; i < signature.length; i++) {
			getOutputStream().write(signature[i]);
		}
	}

	/**
	 * For 4, the only value run passes, this writes the bytes 4,0,0,0.
	 */
	private void writeProtocolMask(int protocolMask) throws IOException {
		getOutputStream().write(protocolMask & byte0Mask);
		getOutputStream().write((protocolMask & byte1Mask) >> 8);
		getOutputStream().write((protocolMask & byte2Mask) >> 16);
		getOutputStream().write((protocolMask & byte3Mask) >> 24);
	}

	private void flush() throws IOException {
		getOutputStream().flush();
	}
	
}
