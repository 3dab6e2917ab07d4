package com.sun.crypto.provider;

import javax.crypto.IllegalBlockSizeException;

/**
 * ECB: each block through the core on its own.
 */
final class aa extends e {

    void a(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        cipher.a(in, inOff, len, out, outOff);
    }

    void b(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        cipher.b(in, inOff, len, out, outOff);
    }
}
