package biz.evtaro.control.transport.urfa;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Date;

/**
 * <p>
 * 1)Пример вызова функции<br>
 * <b>UrfaManager urfaManager = ...</b><br>
 * <i>UrfaInvocation invocation = urfaManager.getInvocation(UrfaFunctions.XXX);<br>
 * invocation.invoke();<br>
 * invocation.getYYY();<br>
 * invocation.close();<br>
 * urfaManager.releaseInvocation(invocation);<br>
 * </i>
 * <p>
 * 2)Пример установки параметра<br>
 * <b>UrfaManager urfaManager = ...</b><br>
 * <i>UrfaInvocation invocation = null;<br>
 * try{<br>
 * invocation = urfaManager.getInvocation(UrfaFunctions.XXX);<br>
 * invocation.start();<br>
 * invocation.putString(value);<br>
 * //Установка всех необходимых параметров<br>
 * invocation.send();<br>
 * invocation.putInt(value);<br>
 * } finally {<br>
 * ...<br>
 * urfaManager.release(invocation);<br>
 * }<br>
 * </i>
 */
public interface UrfaInvocation {
    /*
     * Invocation has been constructed, but not yeat invoked
     */
    int NOT_INVOKED = 0;

    /*
     * Transaction was started
     */
    int INVOKED = 1;

    /*
     * Transaction was completed. All not uset results will be lost
     */
    int CLOSED = 2;

    /**
     * Returns one of NOT_INVOKED, INVOKED or CLOSED, declared above.
     */
    int getState();

    /**
     * Use this alone for calls that take no parameters; results can be read after it returns.
     */
    void invoke() throws UrfaInvocationException;

    /**
     * Ends the transaction; results not yet read are lost, as stated for CLOSED.
     */
    void close() throws UrfaInvocationException;

    //-----------

    boolean getBoolean() throws UrfaInvocationException;

    void putBoolean(boolean value) throws UrfaInvocationException;

    //-----------
    int getInt() throws UrfaInvocationException;

    void putInt(int value) throws UrfaInvocationException;

    //-----------
    long getLong() throws UrfaInvocationException;

    void putLong(long value) throws UrfaInvocationException;

    //-----------
    double getDouble() throws UrfaInvocationException;

    void putDouble(double value) throws UrfaInvocationException;

    //-----------
    String getString() throws UrfaInvocationException;

    /**
     * Separate from getString, so callers must use the one that matches the field the server
     * sends.
     */
    String getText() throws UrfaInvocationException;

    /**
     * Values are read back in the same order the server writes them, and put calls must follow the
     * order the function expects.
     */
    void putString(String value) throws UrfaInvocationException;

    //-----------
    Date getDate() throws UrfaInvocationException;

    void putDate(Date value) throws UrfaInvocationException;

    //-----------
    Inet4Address getIp4() throws UrfaInvocationException;

    void putIp4(Inet4Address value) throws UrfaInvocationException;

    //-----------
    InetAddress getIpAddress() throws UrfaInvocationException;

    void putIpAddress(InetAddress value) throws UrfaInvocationException;

    //-----------
    byte[] getBinary() throws UrfaInvocationException;

    void putBinary(byte[] value) throws UrfaInvocationException;

    /**
     * Sends the parameters written since start(); the usage example above then calls put again
     * after this.
     */
    void send() throws UrfaInvocationException;

    /**
     * Begins a call with parameters; put calls go between this and send(), as in the second
     * example above.
     */
    void start() throws UrfaInvocationException;

    /**
     * Declares no exception, unlike the other transfer methods.
     */
    void endOutput();

}
