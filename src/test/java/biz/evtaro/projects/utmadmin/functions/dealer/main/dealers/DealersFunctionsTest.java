package biz.evtaro.projects.utmadmin.functions.dealer.main.dealers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.impl.CoreSession;

import org.junit.Rule;
import org.junit.Test;

/**
 * Deleting a dealer against the billing core's stand-in.
 */
public class DealersFunctionsTest {

	/** The dealer's privileges can be read and the dealer deleted, but not revoked (0x1301c) */
	@Rule
	public CoreSession core = new CoreSession("0x1301b 0x13003");

	@Test
	public void aDealerWhosePermissionsCannotBeRevokedIsNotDeleted() throws Exception {
		core.connect();
		core.reply("1301b", "int 1\nint 42\n");
		try {
			DealersFunctions.deleteDealer(7);
			fail("the delete went on after a failed revoke");
		} catch (Exception e) {
			assertTrue(e.toString(), e instanceof UrfaException);
		}
		for (String line : core.loggedLines("0x1301b")) {
			assertFalse(line, line.contains("0x13003"));
		}
	}
}
