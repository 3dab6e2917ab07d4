package com.sun.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

/**
 * A mode that chains blocks through an 8-byte register which starts from the IV (CBC, CFB, OFB,
 * PCBC). Keying without an IV keeps the IV set before, or zeros when there was none.
 */
abstract class FeedbackCipher extends BlockCipher {

    /** The IV the message starts from. */
    byte[] iv = new byte[DES_BLOCK_SIZE];

    /** The chaining register, the IV at the start of each message. */
    byte[] register = new byte[DES_BLOCK_SIZE];

    /** One encrypted register, for the modes that need it. */
    final byte[] block = new byte[DES_BLOCK_SIZE];

    void init(Key key) throws InvalidKeyException {
        cipher.init(key);
        reset();
    }

    void init(Key key, IvParameterSpec ivSpec) throws InvalidKeyException, InvalidAlgorithmParameterException {
        byte[] given = ivSpec.getIV();
        if (given == null || given.length != DES_BLOCK_SIZE) {
            throw new InvalidAlgorithmParameterException("Wrong IV length: must be " + DES_BLOCK_SIZE + " bytes long");
        }
        cipher.init(key);
        iv = given.clone();
        reset();
    }

    /** The IV the message started from. */
    byte[] getIV() {
        return iv.clone();
    }

    /** Starts the next message from the IV again. */
    void reset() {
        register = iv.clone();
    }

    /** Encrypts the register into block. */
    void encryptRegister() throws IllegalBlockSizeException {
        cipher.encrypt(register, 0, DES_BLOCK_SIZE, block, 0);
    }

    /** Shifts n bytes of feedback (from src at off) into the register from the right. */
    void shiftIn(byte[] src, int off, int n) {
        System.arraycopy(register, n, register, 0, DES_BLOCK_SIZE - n);
        System.arraycopy(src, off, register, DES_BLOCK_SIZE - n, n);
    }
}
