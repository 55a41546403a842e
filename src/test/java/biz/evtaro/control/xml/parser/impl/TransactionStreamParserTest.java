/*
 * Feeds byte streams of XML transactions to two stream parsers and checks what reaches the
 * transaction listener and the exception listener. parse() points both listeners at this
 * instance's lists and then parses the UTF-8 bytes of the text in one call; JUnit builds a new
 * instance per test, so the lists start empty each time. The tests read the lists only after
 * parse() returns, so they rely on every listener call happening during parse(). They cover the
 * 1.0 namespace with transactions separated by a zero byte, the 2.0 namespace with events under an
 * events element, and a stream mixing broken and good transactions.
 */
package biz.evtaro.control.xml.parser.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.event.Event;
import biz.evtaro.control.event.Transaction;
import biz.evtaro.control.handler.TransactionListener;
import biz.evtaro.control.xml.parser.AbstractXMLParser;
import biz.evtaro.control.xml.parser.XMLParserException;
import biz.evtaro.control.xml.parser.XMLParserExceptionListener;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

public class TransactionStreamParserTest {

    @BeforeClass
    public static void quietLog() {
        // at debug level the stream parsers copy every byte into files under transaction_log/
        Logger.getRootLogger().setLevel(Level.INFO);
    }

    private final List<Transaction> transactions = new ArrayList<Transaction>();
    private final List<XMLParserException> errors = new ArrayList<XMLParserException>();

    private void parse(AbstractXMLParser parser, String stream) throws Exception {
        parser.setTransactionListener(new TransactionListener() {
            public void onTransaction(Transaction t) {
                transactions.add(t);
            }
        });
        parser.setExceptionListener(new XMLParserExceptionListener() {
            public void onException(XMLParserException e) {
                errors.add(e);
            }
        });
        parser.parse(new ByteArrayInputStream(stream.getBytes("UTF-8")));
    }

    @Test
    public void readsZeroTerminatedTransactionsOfTheFirstFormat() throws Exception {
        // Carries a header attribute, an event with a family and a version, typed parameters
        // including an escaped ampersand and a three-item int array, and a bare logout event.
        String first = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<transaction xmlns=\"http://www.evtaro.ru/transaction/1.0\" user=\"admin\">"
                + "<login family=\"session\" version=\"2\"><id type=\"int\">5</id>"
                + "<name type=\"string\">a &amp; b</name>"
                + "<ids type=\"arrayOfInt\" size=\"3\"><item>1</item><item>2</item><item>3</item></ids>"
                + "</login><logout/></transaction>\n";
        String second = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<transaction xmlns=\"http://www.evtaro.ru/transaction/1.0\">"
                + "<ping><at type=\"long\">1300000000</at></ping></transaction>\n";
        // the last transaction ends with the stream, as a stored one does
        parse(new TransactionStreamParser(), first + "\0" + second);

        assertEquals(0, errors.size());
        assertEquals(2, transactions.size());
        Transaction t = transactions.get(0);
        assertEquals("admin", t.getHeader("user"));
        Iterator<Event> events = t.getEventIterator();
        Event login = events.next();
        // An event's name joins its family and element name with a colon; logout has no family, so
        // its name is the element alone.
        assertEquals("session:login", login.getName());
        assertEquals("2", login.getVersion());
        assertEquals(Integer.valueOf(5), login.getParameter("id"));
        assertEquals("a & b", login.getParameter("name"));
        assertArrayEquals(new int[] { 1, 2, 3 }, (int[]) login.getParameter("ids"));
        Event logout = events.next();
        assertEquals("logout", logout.getName());
        // Logout has no version attribute, so the parser's standard 1.0 version is expected in its
        // place.
        assertEquals(Parser.TRANSACTION_1_0_STD, logout.getVersion());
        // A parameter typed long comes back boxed as Long, not Integer.
        assertEquals(Long.valueOf(1300000000L),
                transactions.get(1).getEventIterator().next().getParameter("at"));
    }

    @Test
    public void readsEventsOfTheSecondFormat() throws Exception {
        // One transaction whose id attribute becomes a header and whose two events sit inside an
        // events element, so getTransactionSize() is 2.
        parse(new AnotherTransactionStreamParser_v2(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<transaction xmlns=\"http://www.evtaro.ru/transaction/2.0\" id=\"7\"><events>"
                + "<set family=\"tariff\"><cost type=\"double\">1.5</cost>"
                + "<names type=\"arrayOfString\" size=\"2\"><item>x</item><item>y</item></names></set>"
                + "<get family=\"tariff\"/></events></transaction>\n");

        assertEquals(0, errors.size());
        assertEquals(1, transactions.size());
        Transaction t = transactions.get(0);
        assertEquals("7", t.getHeader("id"));
        assertEquals(2, t.getTransactionSize());
        Event set = t.getEventIterator().next();
        assertEquals("tariff:set", set.getName());
        assertEquals(Double.valueOf(1.5), set.getParameter("cost"));
        // A double parameter is boxed as Double and an arrayOfString of size 2 comes back as a
        // String[] of two items.
        assertArrayEquals(new String[] { "x", "y" }, (String[]) set.getParameter("names"));
    }

    @Test
    public void reportsBrokenTransactionsAndGoesOn() throws Exception {
        String ns = "<transaction xmlns=\"http://www.evtaro.ru/transaction/1.0\">";
        // Six transactions separated by zero bytes: five broken, then a good one that ends with
        // the stream; an error in one transaction does not stop the parser from reading the next.
        parse(new TransactionStreamParser(),
                ns + "<a><v type=\"bool\">1</v></a></transaction>\0"
                + ns + "<a><v type=\"int\">x</v></a></transaction>\0"
                + "<transaction xmlns=\"http://www.evtaro.ru/transaction/2.0\"><a/></transaction>\0"
                + ns + "</transaction>\0"
                + ns + "<a><v type=\"arrayOfLong\" size=\"1\"><item>1</item><item>2</item></v></a></transaction>\0"
                + ns + "<b/></transaction>");

        // unknown type, bad number, other namespace, no events, more items than the size
        assertEquals(5, errors.size());
        assertEquals(1, transactions.size());
        assertEquals("b", transactions.get(0).getEventIterator().next().getName());
        // The first error comes from the type "bool", which the parser does not know, and its
        // message names InvalidType.
        assertTrue(errors.get(0).getMessage().contains("InvalidType"));
    }
}
