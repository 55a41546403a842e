/*
 * Checks FWRuleNewDialog.fillRule, which copies form values into a UrfaFwruleNewInt. SentRule only
 * records what the setters receive and its call does nothing, so no request leaves the test. The
 * two check box states become one flags value. Ids typed as text are trimmed and parsed, and an
 * empty id becomes 0.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.fwnew;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.functions.UrfaFwruleNewInt;

import org.junit.Test;

/**
 * The rule dialog sends one flags value for its two check boxes and an empty id as 0.
 */
public class FWRuleNewDialogTest {

    /**
     * Keeps what the dialog puts into the add or edit call instead of sending it.
     */
    private static class SentRule implements UrfaFwruleNewInt {
        /**
         * The same SentRule is reused across fills, so each assertion reads the value from the
         * latest fill.
         */
        int flags, routerId, userId, groupId, tariffId;
        long events;
        String rule, comment;

        public void call() { }
        public int getRuleId() { return 0; }
        public void setFlags(int value) { flags = value; }
        public void setEvents(long value) { events = value; }
        public void setRouterId(int value) { routerId = value; }
        public void setUserId(int value) { userId = value; }
        public void setGroupId(int value) { groupId = value; }
        public void setTariffId(int value) { tariffId = value; }
        public void setRule(String value) { rule = value; }
        public void setComment(String value) { comment = value; }
    }

    @Test
    public void formValuesAreSentAsTheRule() {
        SentRule sent = new SentRule();
        // The arguments, as the asserts read them, are the two box states, events, router id, then
        // the user, group and tariff ids as text, the rule and the comment. Only the second box is
        // ticked, so flags is 2; " 12 " becomes 12, and "" becomes 0.
        FWRuleNewDialog.fillRule(sent, false, true, 5L, 3, " 12 ", "", "7", "ipfw add {ip}", "note");
        assertEquals(2, sent.flags);
        assertEquals(5L, sent.events);
        assertEquals(3, sent.routerId);
        assertEquals(12, sent.userId);
        assertEquals(0, sent.groupId);
        assertEquals(7, sent.tariffId);
        assertEquals("ipfw add {ip}", sent.rule);
        assertEquals("note", sent.comment);

        // Only the first box is ticked, so flags is 1.
        FWRuleNewDialog.fillRule(sent, true, false, 0L, 0, "", "", "", "r", "");
        assertEquals(1, sent.flags);
        // With neither box ticked, flags is 0.
        FWRuleNewDialog.fillRule(sent, false, false, 0L, 0, "", "", "", "r", "");
        assertEquals(0, sent.flags);
    }
}
