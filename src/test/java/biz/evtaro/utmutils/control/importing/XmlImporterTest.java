/*
 * Checks that XmlImporter.importUsers carries on past a user with no accounts element. The file
 * holds petrov without accounts and then sidorov with one account, and the core's call log must
 * show an add call for sidorov.
 */
package biz.evtaro.utmutils.control.importing;

import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

/**
 * Users imported from a file as the main window's import dialog hands it over, against the billing
 * core's stand-in.
 */
public class XmlImporterTest {

	@Rule
	public CoreSession core = new CoreSession("0x2125");

	@Test
	public void aUserWithoutAccountsDoesNotStopTheImport() throws Exception {
		// Queued before connect so that the add call gets a reply.
		core.reply("2125", "int 8\nint 1002\n");
		// The file is written into a folder made by the rule.
		File file = new File(core.newFolder("import"), "users.xml");
		Files.write(file.toPath(), ("<import><users>"
				+ "<user><id>1</id><login>petrov</login><password>secret</password></user>"
				+ "<user><id>2</id><login>sidorov</login><password>secret</password>"
				+ "<accounts><account><id>2</id><balance>10</balance></account></accounts></user>"
				+ "</users></import>").getBytes(StandardCharsets.UTF_8));
		core.connect();
		new XmlImporter().importUsers(file.getPath());
		// Joins every logged line that mentions sidorov and looks for the call code followed by
		// the login as the first string.
		assertTrue(String.join("\n", core.loggedLines("\"sidorov\"")).contains("0x2125 string \"sidorov\""));
	}
}
