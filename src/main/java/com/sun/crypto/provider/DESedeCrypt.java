package com.sun.crypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.IllegalBlockSizeException;

/**
 * Triple DES (EDE): C = E_K3(D_K2(E_K1(P))) with K1, K2, K3 the key's bytes 0-7, 8-15, 16-23.
 */
final class DESedeCrypt extends BlockCipher {

    private final DESCrypt k1 = new DESCrypt();
    private final DESCrypt k2 = new DESCrypt();
    private final DESCrypt k3 = new DESCrypt();

    void init(Key key) throws InvalidKeyException {
        byte[] raw = key == null ? null : key.getEncoded();
        if (raw == null || raw.length < 3 * DES_BLOCK_SIZE) {
            throw new InvalidKeyException("Wrong key size");
        }
        k1.init(raw, 0);
        k2.init(raw, DES_BLOCK_SIZE);
        k3.init(raw, 2 * DES_BLOCK_SIZE);
    }

    void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        byte[] tmp = new byte[len];
        k1.encrypt(in, inOff, len, tmp, 0);
        k2.decrypt(tmp, 0, len, tmp, 0);
        k3.encrypt(tmp, 0, len, out, outOff);
    }

    void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        byte[] tmp = new byte[len];
        k3.decrypt(in, inOff, len, tmp, 0);
        k2.encrypt(tmp, 0, len, tmp, 0);
        k1.decrypt(tmp, 0, len, out, outOff);
    }
}
