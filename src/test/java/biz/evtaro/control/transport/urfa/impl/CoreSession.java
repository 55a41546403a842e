package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * For tests: the billing core's stand-in on a free loopback port, with its settings, replies and
 * log in a folder of its own, and the client's admin flag set; connect() logs the client's
 * UrfaManagerImpl in to it. All of it is undone after the test.
 */
public class CoreSession extends ExternalResource {

	private final TemporaryFolder folder = new TemporaryFolder();

	private final String login;

	private final String permitted;

	private CoreStandIn core;

	private int port;

	private boolean admin;

	private boolean connected;

	/** The admin account, permitted the given codes ("0x2124 0x102") */
	public CoreSession(String permitted) {
		this("admin", permitted);
	}

	public CoreSession(String login, String permitted) {
		this.login = login;
		this.permitted = permitted;
	}

	@Override
	protected void before() throws Throwable {
		folder.create();
		File settings = folder.newFile("settings.properties");
		Files.write(settings.toPath(), ("port=0\nlogin=" + login + "\npassword=secret\nreplies=replies\nlog=core.log\n"
				+ "permitted.admin=" + permitted + "\n").getBytes(StandardCharsets.UTF_8));
		// reply() writes into this folder, so it must exist before any test body runs.
		folder.newFolder("replies");
		core = new CoreStandIn(settings);
		port = core.start();
		// The current admin flag is kept so after() can put it back, since tests may change it.
		admin = Utils.isAdmin();
		Utils.setAdmin(true);
	}

	@Override
	protected void after() {
		try {
			disconnect();
			core.stop();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			Utils.setAdmin(admin);
			folder.delete();
		}
	}

	/** The stand-in's reply file for a code in hex ("2704"): one typed value a line */
	public void reply(String code, String values) throws IOException {
		// The file is named by the code in hex without "0x", as in "2704.txt".
		Files.write(new File(folder.getRoot(), "replies/" + code + ".txt").toPath(), values.getBytes(StandardCharsets.UTF_8));
	}

	public int port() {
		return port;
	}

	/** The stand-in's call log */
	public File log() {
		return new File(folder.getRoot(), "core.log");
	}

	public File newFolder(String name) throws IOException {
		return folder.newFolder(name);
	}

	/** The client's manager with its SSL manager set, not yet connected */
	public UrfaManagerImpl manager() throws Exception {
		SSLManagerImpl sslManager = new SSLManagerImpl();
		sslManager.init();
		UrfaManagerImpl manager = UrfaManagerImpl.getInstance();
		manager.setSSLManager(sslManager);
		return manager;
	}

	/** Logs the client in with the session's account */
	public UrfaManagerImpl connect() throws Exception {
		UrfaManagerImpl manager = manager();
		manager.connect("127.0.0.1", port, login, "secret");
		connected = true;
		return manager;
	}

	/** Ends the client's session if connect() opened one */
	public void disconnect() throws Exception {
		if (connected) {
			// The flag is cleared first, so a failing disconnect is not retried from after().
			connected = false;
			UrfaManagerImpl.getInstance().disconnect();
		}
	}

	/**
	 * The stand-in writes a call's line once the session ends: ends it, then waits for a line
	 * holding the text (such as "0x2124") and returns all the log's lines.
	 */
	public List<String> loggedLines(String text) throws Exception {
		disconnect();
		File log = log();
		// This polls up to 100 times at 50 ms, about five seconds, before failing.
		for (int i = 0; i < 100; i++) {
			if (log.exists()) {
				List<String> lines = Files.readAllLines(log.toPath(), StandardCharsets.UTF_8);
				for (String line : lines) {
					if (line.contains(text)) {
						return lines;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the core did not log " + text);
	}

	/** The logged line of a call, from its code ("0x2124") on */
	public String sent(String code) throws Exception {
		String sent = null;
		// The last matching line wins, so a code called twice gives its latest call. loggedLines
		// has already failed if no line matches.
		for (String line : loggedLines(code)) {
			if (line.contains(code)) {
				sent = line.substring(line.indexOf(code));
			}
		}
		return sent;
	}
}
