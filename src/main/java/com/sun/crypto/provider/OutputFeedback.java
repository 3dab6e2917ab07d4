package com.sun.crypto.provider;

import javax.crypto.IllegalBlockSizeException;

/**
 * OFB with a feedback of n bytes (8 unless given): the register is encrypted again and again,
 * its first n bytes are XORed with the data and shifted back in. Takes any length; decrypting is
 * the same as encrypting.
 */
final class OutputFeedback extends FeedbackCipher {

    private final int n;

    OutputFeedback() {
        this(DES_BLOCK_SIZE);
    }

    OutputFeedback(int feedbackBytes) {
        n = feedbackBytes;
    }

    void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        for (int done = 0; done < len; done += n) {
            int size = Math.min(n, len - done);
            encryptRegister();
            for (int m = 0; m < size; m++) {
                out[outOff + done + m] = (byte) (in[inOff + done + m] ^ block[m]);
            }
            shiftIn(block, 0, n);
        }
    }

    void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
        encrypt(in, inOff, len, out, outOff);
    }
}
