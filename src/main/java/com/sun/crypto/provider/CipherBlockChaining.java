package com.sun.crypto.provider;

import javax.crypto.IllegalBlockSizeException;

/**
 * CBC: each plaintext block is XORed with the previous ciphertext block (the IV first).
 */
final class CipherBlockChaining extends FeedbackCipher {

    void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        for (int n = 0; n < len; n += DES_BLOCK_SIZE) {
            for (int m = 0; m < DES_BLOCK_SIZE; m++) {
                register[m] ^= in[inOff + n + m];
            }
            cipher.encrypt(register, 0, DES_BLOCK_SIZE, register, 0);
            System.arraycopy(register, 0, out, outOff + n, DES_BLOCK_SIZE);
        }
    }

    void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        checkBlocks(len);
        byte[] cipherBlock = new byte[DES_BLOCK_SIZE];
        for (int n = 0; n < len; n += DES_BLOCK_SIZE) {
            System.arraycopy(in, inOff + n, cipherBlock, 0, DES_BLOCK_SIZE);
            cipher.decrypt(cipherBlock, 0, DES_BLOCK_SIZE, block, 0);
            for (int m = 0; m < DES_BLOCK_SIZE; m++) {
                out[outOff + n + m] = (byte) (block[m] ^ register[m]);
            }
            System.arraycopy(cipherBlock, 0, register, 0, DES_BLOCK_SIZE);
        }
    }
}
