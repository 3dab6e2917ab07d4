package com.sun.crypto.provider;

import javax.crypto.ShortBufferException;

/**
 * A padding scheme for the ciphers' last block.
 */
interface Padding {

    /** The number of pad bytes to add after len bytes of data. */
    int padLength(int len);

    /** Writes padLen pad bytes into buf from off. */
    void padWithLen(byte[] buf, int off, int padLen) throws ShortBufferException;

    /**
     * Checks the padding at the end of the len bytes of buf from off and returns the number of
     * data bytes before it, or -1 when the padding is not valid.
     */
    int unpad(byte[] buf, int off, int len);
}
