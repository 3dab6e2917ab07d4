package com.sun.crypto.provider;

import javax.crypto.ShortBufferException;

/**
 * PKCS5Padding for 8-byte blocks: 1 to 8 bytes, each holding the number of pad bytes.
 */
final class PKCS5Padding implements Padding, DESConstants {

    public int padLength(int len) {
        return DES_BLOCK_SIZE - len % DES_BLOCK_SIZE;
    }

    public void padWithLen(byte[] buf, int off, int padLen) throws ShortBufferException {
        if (buf == null || off + padLen > buf.length) {
            throw new ShortBufferException("Buffer too small to hold padding");
        }
        for (int n = 0; n < padLen; n++) {
            buf[off + n] = (byte) padLen;
        }
    }

    public int unpad(byte[] buf, int off, int len) {
        if (buf == null || len <= 0) {
            return -1;
        }
        int padLen = buf[off + len - 1] & 0xff;
        if (padLen < 1 || padLen > DES_BLOCK_SIZE || padLen > len) {
            return -1;
        }
        for (int n = len - padLen; n < len; n++) {
            if ((buf[off + n] & 0xff) != padLen) {
                return -1;
            }
        }
        return len - padLen;
    }
}
