package com.sun.crypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.IllegalBlockSizeException;

/**
 * Triple DES (EDE): C = E_K3(D_K2(E_K1(P))) with K1, K2, K3 the key's bytes 0-7, 8-15, 16-23.
 */
final class ad extends e {

    private final ac k1 = new ac();
    private final ac k2 = new ac();
    private final ac k3 = new ac();

    void a(Key key) throws InvalidKeyException {
        byte[] raw = key == null ? null : key.getEncoded();
        if (raw == null || raw.length < 3 * DES_BLOCK_SIZE) {
            throw new InvalidKeyException("Wrong key size");
        }
        k1.a(raw, 0);
        k2.a(raw, DES_BLOCK_SIZE);
        k3.a(raw, 2 * DES_BLOCK_SIZE);
    }

    void b(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        byte[] tmp = new byte[len];
        k1.b(in, inOff, len, tmp, 0);
        k2.a(tmp, 0, len, tmp, 0);
        k3.b(tmp, 0, len, out, outOff);
    }

    void a(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        byte[] tmp = new byte[len];
        k3.a(in, inOff, len, tmp, 0);
        k2.b(tmp, 0, len, tmp, 0);
        k1.a(tmp, 0, len, out, outOff);
    }
}
