package com.sun.crypto.provider;

import javax.crypto.IllegalBlockSizeException;

/**
 * PCBC: each plaintext block is XORed with the previous plaintext and ciphertext blocks (the IV
 * first).
 */
final class PCBC extends FeedbackCipher {

    void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        byte[] plainBlock = new byte[DES_BLOCK_SIZE];
        for (int n = 0; n < len; n += DES_BLOCK_SIZE) {
            System.arraycopy(in, inOff + n, plainBlock, 0, DES_BLOCK_SIZE);
            for (int m = 0; m < DES_BLOCK_SIZE; m++) {
                register[m] ^= plainBlock[m];
            }
            cipher.encrypt(register, 0, DES_BLOCK_SIZE, block, 0);
            for (int m = 0; m < DES_BLOCK_SIZE; m++) {
                out[outOff + n + m] = block[m];
                register[m] = (byte) (plainBlock[m] ^ block[m]);
            }
        }
    }

    void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        byte[] cipherBlock = new byte[DES_BLOCK_SIZE];
        for (int n = 0; n < len; n += DES_BLOCK_SIZE) {
            System.arraycopy(in, inOff + n, cipherBlock, 0, DES_BLOCK_SIZE);
            cipher.decrypt(cipherBlock, 0, DES_BLOCK_SIZE, block, 0);
            for (int m = 0; m < DES_BLOCK_SIZE; m++) {
                byte plain = (byte) (block[m] ^ register[m]);
                out[outOff + n + m] = plain;
                register[m] = (byte) (plain ^ cipherBlock[m]);
            }
        }
    }
}
