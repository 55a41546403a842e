package biz.evtaro.control.transport.urfa.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.functions.UrfaAddDealer;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocTemplateText;

import org.junit.Rule;
import org.junit.Test;

/**
 * What a call puts, as the billing core's stand-in logs it, and what it reads from the reply.
 */
public class UrfaInvocationImplTest {

	@Rule
	public CoreSession core = new CoreSession("0x13001 0x7023");

	@Test
	public void aNullAddressIsSentAsNotSetAndTheCallCompletes() throws Exception {
		core.reply("13001", "int 2\n");
		// the dealer dialog leaves a bad address at UTMDealer's default, null
		UrfaAddDealer add = new UrfaAddDealer(core.connect());
		add.setLogin("newdealer");
		add.setPassword("secret");
		add.setGroupId1(new int[0]);
		add.call();
		assertEquals(2, add.getDealerId());
		assertTrue(core.sent("0x13001").contains("\"secret\" bytes 04 00 00 00 00 int 0 bytes 04 00 00 00 00 int 0"));
	}

	@Test
	public void aTextSentInShortChunksIsReadWhole() throws Exception {
		core.reply("7023", "int 1\nint 2\nstring <p>Login: \nstring @USR_LOGIN@</p>\nint 0\n");
		UrfaGetDocTemplateText get = new UrfaGetDocTemplateText(core.connect());
		get.setDocTemplateId(1);
		get.call();
		assertEquals("<p>Login: @USR_LOGIN@</p>", get.getDocText());
	}
}
