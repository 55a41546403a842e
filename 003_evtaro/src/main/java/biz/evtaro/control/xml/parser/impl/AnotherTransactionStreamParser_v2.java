/*
 * Reads a byte stream in which each transaction document ends with a zero byte, and turns each
 * document into a Transaction for the transaction listener. parse fills a 65536-byte buffer from
 * the stream. fillBuffer cuts the buffer at each zero and keeps the unterminated rest in bytes, so
 * a document may be split across reads. callParser joins the stored pieces into one document, and
 * parseBytes parses it with TransactionParser_v2. Errors and empty transactions are sent to the
 * exception listener when one is set and are logged otherwise.
 */
package biz.evtaro.control.xml.parser.impl;

import biz.evtaro.control.event.Transaction;
import biz.evtaro.control.handler.TransactionListenerException;
import biz.evtaro.control.xml.parser.AbstractXMLParser;
import biz.evtaro.control.xml.parser.XMLParserException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.util.Date;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class AnotherTransactionStreamParser_v2 extends AbstractXMLParser {

    private static final Logger LOGGER = Logger.getLogger(AnotherTransactionStreamParser_v2.class);
    private static int bufferLength = 65536;
    private byte[] arrayBytes = new byte[bufferLength];
    /**
     * Unterminated pieces in arrival order; they are joined and cleared by callParser.
     */
    private Vector<byte[]> bytes = new Vector<byte[]>();
    /**
     * Stays true after the first end of stream, so calling parse again on this instance reads
     * nothing; a clone starts with it false.
     */
    private boolean eos = false;

    private String log_name = "";
    private FileOutputStream log_file = null;

    /**
     * Writes each byte to transaction_log/<millis>.xml, closing the file on a zero so the next
     * byte starts a new file per transaction. log_name holds the current file name for error
     * messages; I/O errors are printed and otherwise ignored.
     */
    private void writeLog(byte b) {
        try {
            if (null == log_file) {
                log_name = "transaction_log/" + new Date().getTime() + ".xml";
                log_file = new FileOutputStream(log_name);
            }
            if (null == log_file) return;
            if ((byte) 0 == b) {
                log_file.close();
                log_file = null;
            } else log_file.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leftover pieces at end of stream are parsed as one last transaction, even without a
     * terminating zero.
     */
    public void parse(InputStream txInputStream) throws IOException {

        int l;
        LOGGER.debug("Start buffer filling");
        while ( !eos ) {
            l = txInputStream.read(arrayBytes);
            LOGGER.debug("Read = " + l);
            if (l < 0) {
                eos = true;
                if (bytes.size() > 0) {
                    LOGGER.warn("End of stream, parse");
                    callParser();
                } else LOGGER.debug("End of stream");
                return;
            }
            fillBuffer(0, l);
        }
    }

    /**
     * Scans arrayBytes[offs, offs+size) for zero terminators, parsing each transaction found in
     * the chunk in turn.
     */
    private void fillBuffer(int offs, int size) throws IOException {

        int i;
        byte[] temp;
        // Per-byte logging needs both debug level and a writable transaction_log directory,
        // checked once per call.
        boolean isDebug = LOGGER.isDebugEnabled() && (new File("transaction_log")).canWrite();

        for (i = offs; i < offs + size; i++) {
            if (isDebug) writeLog(arrayBytes[i]);

            if (arrayBytes[i] == 0) {
                LOGGER.debug("Zero found, parse");
                // Example: offs 0, size 8 and a zero at index 5 give a 5-byte piece (indexes 0 to
                // 4). The remaining range becomes offs 6 with size 8 - 5 + 0 - 1 = 2, i.e. indexes
                // 6 and 7.
                temp = new byte[i - offs];
                System.arraycopy(arrayBytes, offs, temp, 0, temp.length);

                bytes.add(temp);
                callParser();

                LOGGER.debug("Save tail (len = " + (size - i + offs - 1) + ")");
                size = size - i + offs - 1;
                // i stays on the zero's index, and the loop's i++ moves it to the new offs, so
                // scanning resumes right after the terminator.
                offs = i + 1;
            }
        }
        // The bytes after the last zero, which may be none, start the next transaction.
        temp = new byte[size];
        System.arraycopy(arrayBytes, offs, temp, 0, temp.length);
        bytes.add(temp);
    }

    /**
     * Concatenates the stored pieces in order into one array (e.g. 3 + 5 bytes give 8), parses it,
     * and only then clears the pieces.
     */
    private void callParser() throws IOException {
        byte[] pb;
        int l = 0;
        int i;

        for (i = 0; i < bytes.size(); i++) {
            l += bytes.get(i).length;
        }

        LOGGER.debug("Parse (length = " + l + ")");
        pb = new byte[l];
        int off = 0;
        for (i = 0; i < bytes.size(); i++) {
            System.arraycopy(bytes.get(i), 0, pb, off, bytes.get(i).length);
            off += bytes.get(i).length;
        }

        parseBytes(new ByteArrayInputStream(pb));
        bytes.clear();
    }

    private void parseBytes(ByteArrayInputStream txInputStream) throws IOException {

        TransactionParser_v2 parser;

        try {
            // Built anew for every transaction; a failure to construct it escapes as
            // RuntimeException rather than through fireException.
            parser = new TransactionParser_v2();
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }

        try {
            Transaction transaction = parser.getTransaction(txInputStream);
            // An empty transaction is reported as an error and not delivered; when no transaction
            // listener is set, parsed transactions are discarded.
            if (transaction.getTransactionSize() == 0) {
                fireException(new XMLParserException("Transaction is empty"));
            } else if (transactionListener != null) {
                try {
                    transactionListener.onTransaction(transaction);
                    LOGGER.debug("Transaction was sent");
                } catch (TransactionListenerException e) {
                    fireException(new XMLParserException(e));
                }
            }
        } catch (SAXException e) {
            fireException(new XMLParserException(e));
        } catch (UTFDataFormatException e) {
            fireException(new XMLParserException(e));
        }
    }

    /**
     * Sends the error to the exception listener if one is set. Otherwise it logs it, adding the
     * line and column first when the cause is a SAXParseException.
     */
    private void fireException(XMLParserException e) {
        if (null != exceptionListener) {
            exceptionListener.onException(e);
        }
        else {
            if(e.getCause() instanceof SAXParseException){
                SAXParseException e1 = (SAXParseException) e.getCause();
                Logger.getLogger(AnotherTransactionStreamParser_v2.class).error("Can't parse transaction "+ log_name+
                        " (line:"+e1.getLineNumber()+", column:"+e1.getColumnNumber(), e.getCause());
            }
            Logger.getLogger(AnotherTransactionStreamParser_v2.class).error("Can't parse transaction" + log_name,e);
        }
    }

    /**
     * clone() uses this to obtain an instance with its own buffer and stream state.
     */
    @Override
    protected AbstractXMLParser newXMLParser() {
        return new AnotherTransactionStreamParser_v2();
    }
}
