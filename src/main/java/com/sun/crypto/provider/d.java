package com.sun.crypto.provider;

import javax.crypto.ShortBufferException;

/**
 * A padding scheme for the ciphers' last block.
 */
interface d {

    /** The number of pad bytes to add after len bytes of data. */
    int a(int len);

    /** Writes padLen pad bytes into buf from off. */
    void b(byte[] buf, int off, int padLen) throws ShortBufferException;

    /**
     * Checks the padding at the end of the len bytes of buf from off and returns the number of
     * data bytes before it, or -1 when the padding is not valid.
     */
    int c(byte[] buf, int off, int len);
}
