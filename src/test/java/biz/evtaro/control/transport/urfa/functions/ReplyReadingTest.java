package biz.evtaro.control.transport.urfa.functions;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

/**
 * Wrappers that read a reply whose layout depends on a value read first, against the billing
 * core's stand-in.
 */
public class ReplyReadingTest {

	@Rule
	public CoreSession core = new CoreSession("0x8019 0x7039");

	@Test
	public void readsTheSuppliersZonesOfASuccessfulReply() throws Exception {
		// status 0, then two pairs of supplier id and zone id
		core.reply("8019", "int 0\nint 2\nint 5\nint 1\nint 6\nint 2\n");
		// The second int, 2, is the count that sets how many supplier and zone pairs are read. A
		// wrong count would shift every later value.
		UrfaGetTelSuppliersZones zones = new UrfaGetTelSuppliersZones(core.connect());
		zones.call();
		Map<Integer, Integer> expected = new HashMap<Integer, Integer>();
		expected.put(5, 1);
		expected.put(6, 2);
		assertEquals(expected, zones.getSuppliersZones());
	}

	@Test
	public void keepsTheLandscapeOfAStaticDocument() throws Exception {
		// template id, static id 3, the text (one chunk), then the landscape flag
		core.reply("7039", "int 1\nint 3\nint 1\nstring <html>Act</html>\nint 1\n");
		// The landscape flag is the last value, so it is read correctly only if the text's chunk
		// count was read first.
		UrfaGenerateDocForUserNew doc = new UrfaGenerateDocForUserNew(core.connect());
		doc.call();
		assertEquals(1, doc.getLandscape());
	}
}
