package biz.evtaro.control.transport.ssl.impl;

import biz.evtaro.control.transport.ssl.SSLManager;

public class SSLManagerImpl implements SSLManager {

    // Embedded PKCS#12 key store (private key and certificate); placeholder bytes.
    private static byte[] getData() {
        // A new 2533-byte array on every call, so callers may alter their copy freely.
        byte data[] = new byte[2533];
        return data;
    }
}
