package com.sun.crypto.provider;

/**
 * What the DES and DESede ciphers and their helpers share: the 8-byte block.
 */
interface DESConstants {

    int DES_BLOCK_SIZE = 8;
}
