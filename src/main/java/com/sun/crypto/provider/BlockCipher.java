package com.sun.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

/**
 * A cipher the ciphers run data through: either a block cipher core (DES, DESede) or a mode of
 * operation (ECB, CBC, CFB, OFB, PCBC) built on a core. decrypt(...) and encrypt(...) take len
 * bytes of in into as many bytes of out; in and out may be the same array.
 */
abstract class BlockCipher implements DESConstants {

    /** The core a mode runs on; a core has none. */
    BlockCipher cipher;

    /** Builds this mode on the given core. */
    void setCore(BlockCipher core) throws NoSuchAlgorithmException {
        if (core == null || core.cipher != null) {
            throw new NoSuchAlgorithmException("A mode needs a block cipher core");
        }
        cipher = core;
    }

    /** Keys the cipher. */
    void init(Key key) throws InvalidKeyException {
        cipher.init(key);
    }

    /** Keys the cipher; modes with chaining also take the IV. */
    void init(Key key, IvParameterSpec iv) throws InvalidKeyException, InvalidAlgorithmParameterException {
        init(key);
    }

    abstract void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException;

    abstract void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException;

    /** Fails unless len is a whole number of blocks. */
    static void checkBlocks(int len) throws IllegalBlockSizeException {
        if (len % DES_BLOCK_SIZE != 0) {
            throw new IllegalBlockSizeException("Input length not multiple of " + DES_BLOCK_SIZE + " bytes");
        }
    }
}
