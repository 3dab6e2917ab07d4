package com.sun.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

/**
 * A cipher the ciphers run data through: either a block cipher core (DES, DESede) or a mode of
 * operation (ECB, CBC, CFB, OFB, PCBC) built on a core. a(...) decrypts and b(...) encrypts len
 * bytes of in into as many bytes of out; in and out may be the same array.
 */
abstract class e implements q {

    /** The core a mode runs on; a core has none. */
    e cipher;

    /** Builds this mode on the given core. */
    void a(e core) throws NoSuchAlgorithmException {
        if (core == null || core.cipher != null) {
            throw new NoSuchAlgorithmException("A mode needs a block cipher core");
        }
        cipher = core;
    }

    /** Keys the cipher. */
    void a(Key key) throws InvalidKeyException {
        cipher.a(key);
    }

    /** Keys the cipher; modes with chaining also take the IV. */
    void a(Key key, IvParameterSpec iv) throws InvalidKeyException, InvalidAlgorithmParameterException {
        a(key);
    }

    abstract void a(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException;

    abstract void b(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException;

    /** Fails unless len is a whole number of blocks. */
    static void checkBlocks(int len) throws IllegalBlockSizeException {
        if (len % DES_BLOCK_SIZE != 0) {
            throw new IllegalBlockSizeException("Input length not multiple of " + DES_BLOCK_SIZE + " bytes");
        }
    }
}
