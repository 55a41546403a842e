/*
 * I/O failure raised when the handshake signature or protocol offer is unacceptable.
 */
package biz.evtaro.control.transport;

import java.io.IOException;

public class UnsupportedProtocolException extends IOException {
}
