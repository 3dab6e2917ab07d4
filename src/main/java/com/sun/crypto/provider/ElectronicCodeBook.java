package com.sun.crypto.provider;

import javax.crypto.IllegalBlockSizeException;

/**
 * ECB: each block through the core on its own.
 */
final class ElectronicCodeBook extends BlockCipher {

    void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        cipher.decrypt(in, inOff, len, out, outOff);
    }

    void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        cipher.encrypt(in, inOff, len, out, outOff);
    }
}
