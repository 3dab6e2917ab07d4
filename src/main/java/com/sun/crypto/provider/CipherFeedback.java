package com.sun.crypto.provider;

import javax.crypto.IllegalBlockSizeException;

/**
 * CFB with a feedback of n bytes (8 unless given): each n-byte segment is XORed with the
 * encrypted register, and the ciphertext segment is shifted into the register. Takes any length.
 */
final class CipherFeedback extends FeedbackCipher {

    private final int n;

    CipherFeedback() {
        this(DES_BLOCK_SIZE);
    }

    CipherFeedback(int feedbackBytes) {
        n = feedbackBytes;
    }

    void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        for (int done = 0; done < len; done += n) {
            int size = Math.min(n, len - done);
            encryptRegister();
            for (int m = 0; m < size; m++) {
                out[outOff + done + m] = (byte) (in[inOff + done + m] ^ block[m]);
            }
            if (size == n) {
                shiftIn(out, outOff + done, n);
            }
        }
    }

    void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        byte[] segment = new byte[n];
        for (int done = 0; done < len; done += n) {
            int size = Math.min(n, len - done);
            System.arraycopy(in, inOff + done, segment, 0, size);
            encryptRegister();
            for (int m = 0; m < size; m++) {
                out[outOff + done + m] = (byte) (segment[m] ^ block[m]);
            }
            if (size == n) {
                shiftIn(segment, 0, n);
            }
        }
    }
}
