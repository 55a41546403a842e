package biz.evtaro.control.transport.urfa.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.functions.UrfaAddDealer;

import org.junit.Rule;
import org.junit.Test;

/**
 * What a call puts, as the billing core's stand-in logs it.
 */
public class UrfaInvocationImplTest {

	@Rule
	public CoreSession core = new CoreSession("0x13001");

	@Test
	public void aNullAddressIsSentAsNotSetAndTheCallCompletes() throws Exception {
		// The reply holds only the new dealer's id, 2.
		core.reply("13001", "int 2\n");
		// the dealer dialog leaves a bad address at UTMDealer's default, null
		UrfaAddDealer add = new UrfaAddDealer(core.connect());
		add.setLogin("newdealer");
		add.setPassword("secret");
		add.setGroupId1(new int[0]);
		add.call();
		assertEquals(2, add.getDealerId());
		// Both null addresses follow the password and go out the same not-set way, and the id is
		// still read back.
		assertTrue(core.sent("0x13001").contains("\"secret\" bytes 04 00 00 00 00 int 0 bytes 04 00 00 00 00 int 0"));
	}
}
