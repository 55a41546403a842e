/*
 * Stand-in for the billing core, which can't be had here and is no part of the program: a plain
 * URFA server on loopback that lets the client log in and answers its calls from reply files.
 * It sits in the transport's package only to reuse the package-private Packet, Header and
 * Attribute for the wire format.
 */
package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.urfa.UrfaException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Listens on 127.0.0.1. Settings (a properties file; relative paths from its folder):
 * <ul>
 * <li>port, login, password: where it listens and the admin account it accepts;</li>
 * <li>dealer.login, dealer.password (optional): a dealer account it accepts as well;</li>
 * <li>replies: folder of reply files, one per function code, named by the code in hex
 * (45.txt for 0x45, -4043.txt for -0x4043), one typed value a line in the order the client's
 * wrapper reads them: int, long, double, string or ip, then the value; # starts a comment;
 * a file named by the code and the call's first int parameter (3009.1.txt for 0x3009 called
 * with 1 first) is taken before the code's own, for calls whose reply layout that parameter
 * chooses;</li>
 * <li>log: file that gets one line per call, as standard output does;</li>
 * <li>permitted.admin, permitted.dealer: codes (0x...) that the permitted-functions calls
 * return to the admin account and to the dealer account, as the core answers by the account.</li>
 * </ul>
 * Start: java -Djava.security.properties=java.security ... CoreStandIn [settings file]
 */
public class CoreStandIn {

	/** getPermittedFunctionsFIDadmin and getPermittedFunctionsFIDdealer in UrfaManagerImpl */
	private static final int PERMITTED_ADMIN = 0x4417;
	private static final int PERMITTED_DEALER = 0x7000004A;

	/**
	 * UrfaGetSysgroup: every system group holds every admin code, each allowed (Permissions reads
	 * group 1 as the functions the account has)
	 */
	private static final int SYSGROUP = 0x2406;

	/** UrfaCheckLicense and UrfaGetLicenseList: always "no licence" */
	private static final int CHECK_LICENSE = 0x102;
	private static final int LICENSE_LIST = 0x2122;

	/** UrfaGetCoreTime and UrfaDealerGetCoreTime: the stand-in's own clock, in seconds, and its time zone */
	private static final int CORE_TIME = 0x11112;
	private static final int DEALER_CORE_TIME = 0x70000046;

	/** The code ConnectionImpl.isAlive calls; it reads one packet back and sends nothing more */
	private static final int ALIVE_CHECK = 1;

	/**
	 * Empty data packets sent after each reply's values: every get call past the values reads
	 * one of them as 0 or null, so wrappers read a short reply as zeros and empty lists.
	 */
	private static final int PADDING = 256;

	/** Attribute bytes per data packet, the limit UrfaInvocationImpl uses for its own */
	private static final int PACKET_DATA = 8000;

	/**
	 * The reply goes out before the parameters come in, so a call's log line is written when
	 * the next call starts, the session ends or no parameter has come for this long.
	 */
	private static final int PARAMS_QUIET_MS = 1000;

	/** What SSLManagerImpl enables on its side; the anonymous suite needs no certificate */
	private static final String[] PROTOCOLS = { "SSLv3" };
	private static final String[] CIPHER_SUITES = { "SSL_DH_anon_WITH_RC4_128_MD5" };

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final int port;
	private final String login;
	private final String password;
	private final String dealerLogin;
	private final String dealerPassword;
	private final File replies;
	private final int[] permittedAdmin;
	private final int[] permittedDealer;
	private final PrintWriter log;
	private final SSLSocketFactory sslFactory;
	private final SecureRandom random = new SecureRandom();
	private ServerSocket server;

	public CoreStandIn(File settingsFile) throws IOException, GeneralSecurityException {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(settingsFile)) {
			settings.load(in);
		}
		File folder = settingsFile.getAbsoluteFile().getParentFile();
		port = Integer.parseInt(settings.getProperty("port").trim());
		login = settings.getProperty("login");
		password = settings.getProperty("password");
		dealerLogin = settings.getProperty("dealer.login");
		dealerPassword = settings.getProperty("dealer.password");
		replies = folder.toPath().resolve(settings.getProperty("replies")).toFile();
		permittedAdmin = codes(settings.getProperty("permitted.admin", ""));
		permittedDealer = codes(settings.getProperty("permitted.dealer", ""));
		log = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(folder.toPath().resolve(settings.getProperty("log")).toFile(), true),
				StandardCharsets.UTF_8), true);
		SSLContext ctx = SSLContext.getInstance("SSLv3");
		ctx.init(null, null, null);
		sslFactory = ctx.getSocketFactory();
	}

	public static void main(String[] args) throws Exception {
		new CoreStandIn(new File(args.length > 0 ? args[0] : "stubs/core/settings.properties")).start();
	}

	/**
	 * Binds the port (0 takes a free one) and accepts sessions on a thread of its own.
	 *
	 * @return the port it listens on
	 */
	public int start() throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						Thread session = new Thread(new Session(server.accept()));
						session.setDaemon(true);
						session.start();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		}, "core stand-in");
		acceptor.start();
		logLine("listening on 127.0.0.1:" + server.getLocalPort());
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
		log.close();
	}

	private synchronized void logLine(String line) {
		line = LocalDateTime.now().format(TIME) + " " + line;
		log.println(line);
		System.out.println(line);
	}

	private static int[] codes(String list) {
		List<Integer> codes = new ArrayList<Integer>();
		for (String code : list.trim().split("[\\s,]+")) {
			if (!code.isEmpty()) {
				codes.add(Integer.decode(code));
			}
		}
		int[] result = new int[codes.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = codes.get(i);
		}
		return result;
	}

	/** A code in hex as the client writes it in its messages, without the 0x */
	private static String hex(int code) {
		return code < 0 ? "-" + Integer.toHexString(Math.abs(code)) : Integer.toHexString(code);
	}

	private static Attribute data() throws UrfaException {
		return new Attribute(Attribute.ATTRIBUTE_DATA, Packet.VERSION);
	}

	private static Attribute intValue(int value) throws UrfaException {
		Attribute attr = data();
		attr.putInt(value);
		return attr;
	}

	private static Attribute stringValue(String value) throws UrfaException {
		Attribute attr = data();
		attr.putString(value);
		return attr;
	}

	/** Family byte 4 or 6, then the address, as UrfaInvocationImpl.getIpAddress reads it */
	private static Attribute ipValue(InetAddress ip) throws UrfaException {
		byte[] address = ip.getAddress();
		byte[] value = new byte[address.length + 1];
		value[0] = (byte) (ip instanceof Inet4Address ? 4 : 6);
		System.arraycopy(address, 0, value, 1, address.length);
		Attribute attr = data();
		attr.putByteArray(value);
		return attr;
	}

	/**
	 * Whether the function has a reply file by its first int parameter (code.parameter.txt); such
	 * a call is answered once its parameters have come.
	 */
	private boolean byParameter(int function) {
		String[] files = replies.list((dir, name) -> name.startsWith(hex(function) + ".")
				&& !name.equals(hex(function) + ".txt"));
		return files != null && files.length > 0;
	}

	/**
	 * The values of a reply, in the order the client reads them; first is the call's first int
	 * parameter, or null.
	 */
	private List<Attribute> replyValues(int function, Integer first, String user, InetAddress peer) throws Exception {
		List<Attribute> values = new ArrayList<Attribute>();
		if (function == CHECK_LICENSE) {
			values.add(intValue(1));
		} else if (function == LICENSE_LIST) {
			values.add(intValue(0));
		} else if (function == CORE_TIME || function == DEALER_CORE_TIME) {
			values.add(intValue((int) (System.currentTimeMillis() / 1000)));
			values.add(stringValue(java.util.TimeZone.getDefault().getID()));
		} else if (function == PERMITTED_ADMIN || function == PERMITTED_DEALER) {
			// the head UrfaManagerImpl skips, no groups, then the functions
			values.add(intValue(0));
			values.add(stringValue(user));
			values.add(ipValue(peer));
			values.add(intValue(0));
			values.add(ipValue(peer));
			values.add(intValue(0));
			values.add(intValue(0));
			int[] codes = user.equals(dealerLogin) ? permittedDealer : permittedAdmin;
			values.add(intValue(codes.length));
			for (int code : codes) {
				values.add(intValue(code));
				values.add(stringValue("0x" + hex(code)));
				values.add(stringValue(""));
			}
		} else if (function == SYSGROUP) {
			// name, info, then each function's code, name, module and allowed flag
			values.add(stringValue("Administrators"));
			values.add(stringValue(""));
			values.add(intValue(permittedAdmin.length));
			for (int code : permittedAdmin) {
				values.add(intValue(code));
				values.add(stringValue("0x" + hex(code)));
				values.add(stringValue(""));
				values.add(intValue(1));
			}
		} else {
			File file = new File(replies, hex(function) + "." + first + ".txt");
			if (first == null || !file.isFile()) {
				file = new File(replies, hex(function) + ".txt");
			}
			if (file.isFile()) {
				readReplyFile(file, values);
			}
		}
		return values;
	}

	private void readReplyFile(File file, List<Attribute> values) throws Exception {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.stripLeading();
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String type = line.split("\\s", 2)[0];
				// the rest of the line after one space; strings keep it as it is
				String rest = line.length() > type.length() ? line.substring(type.length() + 1) : "";
				String text = rest.trim();
				if ("int".equals(type)) {
					values.add(intValue(Integer.parseInt(text)));
				} else if ("long".equals(type)) {
					Attribute attr = data();
					attr.putLong(Long.parseLong(text));
					values.add(attr);
				} else if ("double".equals(type)) {
					Attribute attr = data();
					attr.putDouble(Double.parseDouble(text));
					values.add(attr);
				} else if ("string".equals(type)) {
					values.add(stringValue(rest));
				} else if ("ip".equals(type)) {
					values.add(ipValue(InetAddress.getByName(text)));
				} else {
					throw new IllegalArgumentException("unknown type in line: " + line);
				}
			}
		}
	}

	/**
	 * A parameter as int, long (with the same bytes read as a double, as amounts are sent) or
	 * string where it decodes, else its bytes in hex
	 */
	private static String describe(byte[] value) {
		if (value.length == 4) {
			return "int " + ByteBuffer.wrap(value).getInt();
		}
		if (value.length == 8) {
			return "long " + ByteBuffer.wrap(value).getLong() + " (double " + ByteBuffer.wrap(value).getDouble() + ")";
		}
		try {
			String text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(value)).toString();
			boolean printable = true;
			for (char c : text.toCharArray()) {
				printable &= !Character.isISOControl(c);
			}
			if (printable) {
				return "string \"" + text + "\"";
			}
		} catch (CharacterCodingException e) {
			// not text
		}
		StringBuilder hex = new StringBuilder("bytes");
		for (byte b : value) {
			hex.append(String.format(" %02x", b));
		}
		return hex.toString();
	}

	/**
	 * One client connection: login, SSL, then calls until the client ends the session.
	 */
	private class Session implements Runnable {
		private final Socket plain;
		private String user = "";
		/** The last call waits for its first parameter to choose its reply */
		private boolean waiting;

		Session(Socket plain) {
			this.plain = plain;
		}

		@Override
		public void run() {
			Socket socket = plain;
			try {
				if (login()) {
					SSLSocket ssl = (SSLSocket) sslFactory.createSocket(plain,
							plain.getInetAddress().getHostAddress(), plain.getPort(), true);
					ssl.setUseClientMode(false);
					ssl.setEnabledProtocols(PROTOCOLS);
					ssl.setEnabledCipherSuites(CIPHER_SUITES);
					ssl.startHandshake();
					socket = ssl;
					calls(ssl);
				}
			} catch (Exception e) {
				logLine("session of " + user + " ended: " + e);
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
					// already gone
				}
			}
		}

		/** Challenge, then the client's MD5 of the challenge and password, as ConnectionImpl sends it */
		private boolean login() throws Exception {
			byte[] challenge = new byte[16];
			random.nextBytes(challenge);
			Packet pkt = new Packet(Header.CODE_SESSION_INIT, Packet.VERSION);
			Attribute attr = new Attribute(Attribute.ATTRIBUTE_CHAP_CHALLENGE, Packet.VERSION);
			attr.putByteArray(challenge);
			pkt.putAttribute(attr);
			Packet.write(plain.getOutputStream(), pkt);

			Packet request = Packet.read(plain.getInputStream());
			boolean accepted = false;
			if (request.getHeader().getCode() == Header.CODE_ACCESS_REQUEST
					&& request.hasAttribute(Attribute.ATTRIBUTE_LOGIN)
					&& request.hasAttribute(Attribute.ATTRIBUTE_CHAP_RESPONSE)) {
				user = new String(request.getAttribute(Attribute.ATTRIBUTE_LOGIN).getByteArray());
				String expected = user.equals(login) ? password : user.equals(dealerLogin) ? dealerPassword : null;
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(challenge);
				if (expected != null) {
					md.update(expected.getBytes());
				}
				accepted = expected != null && MessageDigest.isEqual(md.digest(),
						request.getAttribute(Attribute.ATTRIBUTE_CHAP_RESPONSE).getByteArray());
			}
			pkt = new Packet(accepted ? Header.CODE_ACCESS_ACCEPT : Header.CODE_ACCESS_REJECT, Packet.VERSION);
			if (accepted) {
				attr = new Attribute(Attribute.ATTRIBUTE_SSL_REQUEST, Packet.VERSION);
				attr.putInt(Attribute.SSL_SSL3);
				pkt.putAttribute(attr);
			}
			Packet.write(plain.getOutputStream(), pkt);
			logLine("login " + user + (accepted ? " accepted" : " refused"));
			return accepted;
		}

		private void calls(Socket socket) throws Exception {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			// the call whose parameters may still come, and the last one called
			StringBuilder open = null;
			int function = 0;
			while (true) {
				socket.setSoTimeout(open == null ? 0 : PARAMS_QUIET_MS);
				Packet pkt;
				try {
					pkt = Packet.read(in);
				} catch (SocketTimeoutException e) {
					if (waiting) {
						waiting = false;
						reply(out, function, false, null);
					}
					logLine(open.toString());
					open = null;
					continue;
				} catch (IOException e) {
					pkt = null;
				}
				int code = pkt == null ? Header.CODE_SESSION_TERM : pkt.getHeader().getCode();
				if (open != null && code != Header.CODE_SESSION_DATA) {
					logLine(open.toString());
					open = null;
				}
				if (code == Header.CODE_SESSION_TERM) {
					return;
				}
				if (code == Header.CODE_SESSION_CALL) {
					int called = pkt.getAttribute(Attribute.ATTRIBUTE_CALL).getInt();
					if (called == ALIVE_CHECK) {
						Packet.write(out, new Packet(Header.CODE_SESSION_DATA, Packet.VERSION));
						continue;
					}
					function = called;
					waiting = byParameter(function);
					reply(out, function, true, null);
					open = new StringBuilder("0x" + hex(function));
				} else if (code == Header.CODE_SESSION_DATA && pkt.hasAttribute(Attribute.ATTRIBUTE_DATA)) {
					if (open == null) {
						open = new StringBuilder("0x" + hex(function) + " (more)");
					}
					for (Attribute param : pkt.getAttributes(Attribute.ATTRIBUTE_DATA)) {
						open.append(" ").append(describe(param.getByteArray()));
						if (waiting) {
							waiting = false;
							byte[] value = param.getByteArray();
							reply(out, function, false, value.length == 4 ? ByteBuffer.wrap(value).getInt() : null);
						}
					}
				}
			}
		}

		/**
		 * Call accepted, the values, the padding, then the end of the call, in one write; while
		 * waiting for the first parameter only the call accepted (head), then the rest without it.
		 */
		private void reply(OutputStream out, int function, boolean head, Integer first) throws Exception {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			Packet pkt = new Packet(Header.CODE_SESSION_DATA, Packet.VERSION);
			Attribute attr = new Attribute(Attribute.ATTRIBUTE_CALL, Packet.VERSION);
			attr.putInt(function);
			pkt.putAttribute(attr);
			if (head) {
				Packet.write(buf, pkt);
			}
			if (waiting) {
				out.write(buf.toByteArray());
				out.flush();
				return;
			}
			List<Attribute> values;
			try {
				values = replyValues(function, first, user, plain.getInetAddress());
			} catch (Exception e) {
				logLine("reply file for 0x" + hex(function) + " not read, empty reply: " + e);
				values = new ArrayList<Attribute>();
			}
			pkt = null;
			int size = 0;
			for (Attribute value : values) {
				int length = value.getHeader().getHeaderSize() + value.getHeader().getPacketSize();
				if (pkt != null && size + length > PACKET_DATA) {
					Packet.write(buf, pkt);
					pkt = null;
				}
				if (pkt == null) {
					pkt = new Packet(Header.CODE_SESSION_DATA, Packet.VERSION);
					size = 0;
				}
				pkt.putAttribute(value);
				size += length;
			}
			if (pkt != null) {
				Packet.write(buf, pkt);
			}
			for (int i = 0; i < PADDING; i++) {
				Packet.write(buf, new Packet(Header.CODE_SESSION_DATA, Packet.VERSION));
			}
			pkt = new Packet(Header.CODE_SESSION_DATA, Packet.VERSION);
			pkt.putAttribute(new Attribute(Attribute.ATTRIBUTE_TERMINATION, Packet.VERSION));
			Packet.write(buf, pkt);
			out.write(buf.toByteArray());
			out.flush();
		}
	}
}
