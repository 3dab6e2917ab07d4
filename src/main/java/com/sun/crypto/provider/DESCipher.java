/*
 * Implements a DES cipher engine that streams input through a chosen block mode (ECB, CBC, CFB,
 * OFB or PCBC) built around one DESCrypt core, with PKCS5 padding or none. Mode and padding are
 * fixed first, by a constructor or engineSetMode/engineSetPadding, because the init methods key
 * whatever mode object is current. engineUpdate encrypts or decrypts only whole segments and
 * carries the leftover bytes in a small shared buffer. engineDoFinal joins that buffer with the
 * last input, pads or unpads it, then clears the buffered count and paddingLen and resets feedback
 * modes. Key wrapping and unwrapping are a single engineDoFinal over the key encoding.
 */
package com.sun.crypto.provider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

/**
 * The DES_BLOCK_SIZE constant used throughout comes from DESConstants; it is the 8-byte DES block,
 * matching the "multiple of 8" messages below.
 */
public final class DESCipher extends CipherSpi implements DESConstants {

    /**
     * These values are stored in modeIndex; every mode except MODE_ECB is cast to FeedbackCipher
     * for IV access and reset.
     */
    protected static final int MODE_ECB = 0;
    protected static final int MODE_CBC = 1;
    protected static final int MODE_CFB = 2;
    protected static final int MODE_OFB = 3;
    protected static final int MODE_PCBC = 4;
    /**
     * Holds input that update could not process yet; buffered bytes always sit at the front, from
     * index 0 up to bufferedBytes.
     */
    private byte[] buffer = null;
    /**
     * Size in bytes of each processed unit: 8 by default, or n/8 for the CFBn and OFBn modes.
     */
    private int blockSize = 0;
    private int bufferedBytes = 0;
    /**
     * Only changes when blockSize is not 8: the number of bytes still needed to reach the next
     * 8-byte boundary of all data processed since init. For example, with CFB8, processing 3 bytes
     * moves it from 8 to 5, and processing 6 more gives 8 - (6 - 5) % 8 = 7, since 9 bytes leave 7
     * to reach 16.
     */
    private int paddingLen = DES_BLOCK_SIZE;
    /**
     * A null value means NoPadding.
     */
    private Padding padding = null;
    private BlockCipher mode = null;
    private boolean decrypting = false; //确定此加密解密类是用作加密还是解密操作
    /**
     * Cached lazily the first time parameters are passed to engineInit as AlgorithmParameters.
     */
    static Class ivSpecClass;
    protected BlockCipher core;  //该加密解密类使用的底层分组密码核心
    protected int modeIndex; //记录此加密解密类的工作模式，共5个，具体见上方

    public DESCipher() {
        // 默认使用 ECB 模式和 PKCS5Padding
        SunJCE.c();
        // The check runs before any field is set, so a failed check leaves no usable object.
        if (!SunJCE.c(this.getClass())) {
            throw new SecurityException("The SunJCE provider may have been tampered.");
        }
        try {
            this.initCore();
            this.blockSize = DES_BLOCK_SIZE;
            // The longest carry-over is 15 bytes: padded decryption holds back one block plus up
            // to 7 unaligned bytes. Sixteen bytes is enough for that.
            this.buffer = new byte[16];
            this.modeIndex = MODE_ECB; //初始化工作模式为 MODE_ECB
            // The mode object gets the same core that initCore just created, so later keying
            // through the mode reaches this core.
            ElectronicCodeBook cipherMode = new ElectronicCodeBook();
            cipherMode.setCore(this.core);
            this.mode = cipherMode;
            padding = new PKCS5Padding();
        } catch (NoSuchAlgorithmException nsae) {
        }
    }

    // 按给定的工作模式和填充方式构造
    public DESCipher(String desMode, String desPadding) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // 检查提供者是否被篡改
        SunJCE.c();
        if (!SunJCE.c(this.getClass())) {
            throw new SecurityException("The SunJCE provider may have been tampered.");
        }
        initCore();
        blockSize = DES_BLOCK_SIZE;
        buffer = new byte[16];
        // Any name other than ECB goes to engineSetMode, which also sets blockSize for CFBn/OFBn
        // and throws on unknown names.
        if ((desMode.equalsIgnoreCase("ECB"))) {
            //初始ECB加密方法
            modeIndex = MODE_ECB;
            ElectronicCodeBook cipherModel = new ElectronicCodeBook();
            cipherModel.setCore(core);
            this.mode = cipherModel;
        } else engineSetMode(desMode);
        // engineSetPadding returns without installing anything for PKCS5Padding, so the padding
        // object has to be created here; any other name is either NoPadding (padding stays null)
        // or an error.
        if (desPadding.equalsIgnoreCase("PKCS5Padding")) {
            //加载PKCS5填充方式
            this.padding = new PKCS5Padding();
        } else engineSetPadding(desPadding);
    }

    // 按当前工作模式加密或解密数据，返回处理的字节数
    private int processBlocks(byte[] plainText, int index, byte[] cipherText, int index2, int length) throws IllegalBlockSizeException {
        // 当plainText为空，或者长度为0，返回0
        if ((plainText == null) || (length == 0)) return 0;
        // CFB 和 OFB 模式不要求输入长度是块长度的倍数
        if ((this.modeIndex != MODE_CFB) && (this.modeIndex != MODE_OFB) && (length % this.blockSize != 0)) {
            // The message differs only in wording: with padding, the length already includes
            // padding bytes. For example, 20 bytes in ECB throw, and 24 bytes pass.
            if (this.padding != null)
                throw new IllegalBlockSizeException(new StringBuffer().append("Input length (with padding) not multiple of ").append(blockSize).append(" bytes").toString());
            throw new IllegalBlockSizeException(new StringBuffer().append("Input length not multiple of ").append(blockSize).append(" bytes").toString());
        }
        // The whole length goes to the mode in one call, and the method reports the full length as
        // processed.
        if (this.decrypting) mode.decrypt(plainText, index, length, cipherText, index2);
        else mode.encrypt(plainText, index, length, cipherText, index2);
        return length;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked error so callers need not declare
     * it.
     */
    static Class classForName(String paramString) {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }

    /**
     * Both constructors call this before building any mode, since every mode object is handed this
     * core.
     */
    protected void initCore() {
        core = new DESCrypt();
    }

    @Override
    protected int engineDoFinal(byte[] cipherText, int index, int length, byte[] destText, int index2) throws IllegalBlockSizeException, ShortBufferException, BadPaddingException {
        byte[] bytes = destText;
        // Total bytes this final call must handle: those carried from earlier updates plus the new
        // input.
        int currentLenth = this.bufferedBytes + length;
        int currentPaddingLength;
        // For CFBn/OFBn the padding length comes from paddingLen, not from the padding object. For
        // example, a fresh paddingLen of 8 and 11 total bytes gives 8 - (11 - 8) % 8 = 5, and 11 +
        // 5 = 16. With 3 total bytes, paddingLen becomes 8 - 3 = 5.
        if (this.blockSize != DES_BLOCK_SIZE) {
            if (currentLenth < this.paddingLen) this.paddingLen -= currentLenth;
            else this.paddingLen = DES_BLOCK_SIZE - (currentLenth - this.paddingLen) % DES_BLOCK_SIZE;
            currentPaddingLength = this.paddingLen;
        } else if (this.padding != null)
            currentPaddingLength = this.padding.padLength(currentLenth);
        else currentPaddingLength = 0;
        // paddingLen is never changed while blockSize is 8, so this rejection only applies to
        // padded CFBn/OFBn decryption whose total is not aligned to 8.
        if ((this.paddingLen > 0) && (this.paddingLen != DES_BLOCK_SIZE) && (this.padding != null) && (this.decrypting))
            throw new IllegalBlockSizeException("Input length must be multiple of 8 when decrypting with padded cipher");
        int currentBytes;
        // Only padded encryption grows the output; decryption with padding can only shrink it,
        // after unpadding.
        if ((this.decrypting) || (this.padding == null))
            currentBytes = currentLenth;
        else
            currentBytes = currentLenth + currentPaddingLength;
        // For padded decryption the true output length is known only after unpad, so that case is
        // checked again further down instead of here.
        if ((destText == null) || (((destText.length - index2) < currentBytes) && ((!this.decrypting) || (this.padding == null))))
            throw new ShortBufferException(new StringBuffer().append("Output buffer too short: ").append(destText.length - index2).append(" bytes given, ").append(currentBytes).append(" bytes needed").toString());
        int currentBlockSize;
        byte[] decryptedText = null;
        // Padded encryption builds one fresh array of buffered bytes, then new input, then padding
        // bytes starting at offset currentLenth, and encrypts it straight into the caller's array.
        if ((this.padding != null) && (!this.decrypting)) {
            bytes = new byte[currentBytes];
            if (this.bufferedBytes != 0) System.arraycopy(this.buffer, 0, bytes, 0, this.bufferedBytes);
            if (length != 0) System.arraycopy(cipherText, index, bytes, this.bufferedBytes, length);
            this.padding.padWithLen(bytes, currentLenth, currentPaddingLength);
            currentBlockSize = processBlocks(bytes, 0, destText, index2, currentBytes);
        }
        else {
            int s1 = index2;
            // 解密且有填充时先解密到临时数组，去除填充后再复制到输出
            if (this.padding != null) {
                decryptedText = new byte[currentLenth];
                bytes = decryptedText;
                s1 = 0;
            }
            // With nothing buffered the input is processed in place; otherwise buffered and new
            // bytes are first joined so processBlocks sees one contiguous run.
            if (this.bufferedBytes == 0) {
                currentBlockSize = processBlocks(cipherText, index, bytes, s1, length);
            } else {
                byte[] arrayOfByte = new byte[currentLenth];
                System.arraycopy(this.buffer, 0, arrayOfByte, 0, this.bufferedBytes);
                if (length != 0)
                    System.arraycopy(cipherText, index, arrayOfByte, this.bufferedBytes, length);
                currentBlockSize = processBlocks(arrayOfByte, 0, bytes, s1, currentLenth);
            }
        }
        if ((this.decrypting) && (this.padding != null)) {
            // unpad reports the length without padding, or a negative value when the final block
            // is malformed.
            if ((currentBlockSize = this.padding.unpad(decryptedText, 0, currentBlockSize)) < 0)
                throw new BadPaddingException("Given final block not properly padded");
            // This is the deferred size check. For example, 16 decrypted bytes that unpad to 13
            // need only 13 bytes of space.
            if (destText.length - index2 < currentBlockSize)
                throw new ShortBufferException(new StringBuffer().append("Output buffer too short: ").append(destText.length - index2).append(" bytes given, ").append(currentBlockSize).append(" bytes needed").toString());
            for (int i = 0; i < currentBlockSize; i++) destText[(index2 + i)] = decryptedText[i];
        }
        // Clearing these lets the same object start a new message without another init. ECB keeps
        // no FeedbackCipher state, so only the other modes are reset.
        this.bufferedBytes = 0;
        this.paddingLen = DES_BLOCK_SIZE;
        if (this.modeIndex != MODE_ECB) {
            ((FeedbackCipher) this.mode).reset();
        }
        return currentBlockSize;
    }

    @Override
    protected byte[] engineDoFinal(byte[] input, int index, int length) throws IllegalBlockSizeException, BadPaddingException {
        byte[] bestByte;
        try {
            // engineGetOutputSize gives an upper bound. For padded decryption the buffer holds the
            // full ciphertext length and is trimmed after unpadding, for example from 16 bytes
            // down to 13.
            bestByte = new byte[engineGetOutputSize(length)];
            int currentLength = engineDoFinal(input, index, length, bestByte, 0);
            if (currentLength < bestByte.length) {
                byte[] arrayOfByte2 = new byte[currentLength];
                if (currentLength != 0) System.arraycopy(bestByte, 0, arrayOfByte2, 0, currentLength);
                bestByte = arrayOfByte2;
            }
        } catch (ShortBufferException sbe) {
            // A ShortBufferException here makes this method return null.
            bestByte = null;
        }
        return bestByte;
    }

    @Override
    protected int engineGetBlockSize() {
        // Reports 8 even when a CFBn or OFBn mode processes smaller segments.
        return DES_BLOCK_SIZE;
    }

    @Override
    protected byte[] engineGetIV() {
        // ECB uses no IV. Other modes return the IV held by their FeedbackCipher.
        if (this.modeIndex == MODE_ECB) return null;
        return ((FeedbackCipher) this.mode).getIV();
    }

    @Override
    protected int engineGetKeySize(Key key) throws InvalidKeyException {
        int currentKeyLength = key.getEncoded().length;
        // A DES key encoding must be exactly 8 bytes, of which 56 bits are key bits and the rest
        // are parity.
        if (currentKeyLength != 8)
            throw new InvalidKeyException();
        return 56;
    }

    @Override
    protected int engineGetOutputSize(int inputLength) {
        // Same arithmetic as engineDoFinal. Without padding, or when decrypting, the total is
        // returned, and it is an upper bound once padding is removed. For CFBn/OFBn with
        // paddingLen 8, a total of 3 gives 8 and a total of 11 gives 11 + 8 - 3 = 16.
        int bytesTotal = this.bufferedBytes + inputLength;
        if (this.padding == null) return bytesTotal;
        if (this.decrypting) return bytesTotal;
        if (this.blockSize != DES_BLOCK_SIZE)
            return bytesTotal < this.paddingLen ? this.paddingLen : bytesTotal + DES_BLOCK_SIZE - (bytesTotal - this.paddingLen) % DES_BLOCK_SIZE;
        return bytesTotal + this.padding.padLength(bytesTotal);
    }

    @Override
    protected AlgorithmParameters engineGetParameters() {
        if (this.modeIndex == MODE_ECB) {
            return null;
        }
        // The current IV is wrapped as DES parameters from the SunJCE provider; a lookup or init
        // failure is raised as an unchecked RuntimeException.
        IvParameterSpec iv = new IvParameterSpec(engineGetIV());
        AlgorithmParameters params = null;
        try {
            params = AlgorithmParameters.getInstance("DES", "SunJCE");
        } catch (NoSuchAlgorithmException nsae) {
            throw new RuntimeException("SunJCE called, but not configured");
        } catch (NoSuchProviderException nspe) {
            throw new RuntimeException("SunJCE called, but not configured");
        }
        try {
            params.init(iv);
        } catch (InvalidParameterSpecException ipse) {
            throw new RuntimeException("IvParameterSpec not supported");
        }
        return params;
    }

    @Override
    protected void engineInit(int encryptAction, Key key, AlgorithmParameters Ap, SecureRandom secureRandom) throws InvalidKeyException, InvalidAlgorithmParameterException {
        IvParameterSpec ivParameterSpec = null;
        if (Ap != null)
            try {
                // The class is loaded once and kept in the static field for later calls.
                if (ivSpecClass == null) {
                    ivSpecClass = classForName("javax.crypto.spec.IvParameterSpec");
                }
                ivParameterSpec = (IvParameterSpec) Ap.getParameterSpec(ivSpecClass);
            } catch (InvalidParameterSpecException ipse) {
                throw new InvalidAlgorithmParameterException("Wrong parameter type: IV expected");
            }
        // Delegating to the AlgorithmParameterSpec overload keeps all mode, key and IV checks in
        // one place; a null Ap passes a null spec on.
        engineInit(encryptAction, key, ivParameterSpec, secureRandom);
    }

    @Override
    protected void engineInit(int encryptAction, Key key, SecureRandom secureRandom) throws InvalidKeyException {
        byte[] arrayOfByte = null;
        // DECRYPT_MODE 或 UNWRAP_MODE
        if ((encryptAction == Cipher.DECRYPT_MODE) || (encryptAction == Cipher.UNWRAP_MODE)) {
            // This overload cannot receive an IV, so decrypting in any mode other than ECB is
            // refused here.
            if (this.modeIndex != MODE_ECB) throw new InvalidKeyException("Parameters missing");
            this.decrypting = true;
        } else {
            this.decrypting = false;
        }
        if (key == null) throw new InvalidKeyException("No key given");
        // Starting a new key discards any carried bytes and padding progress from a previous
        // message.
        this.bufferedBytes = 0;
        this.paddingLen = DES_BLOCK_SIZE;
        // Non-ECB encryption with a SecureRandom gets a fresh random 8-byte IV, which engineGetIV
        // then exposes. Otherwise the mode is keyed without an IV.
        if ((this.modeIndex != MODE_ECB) && (secureRandom != null)) {
            arrayOfByte = new byte[DES_BLOCK_SIZE];
            secureRandom.nextBytes(arrayOfByte);
            IvParameterSpec localIvParameterSpec = new IvParameterSpec(arrayOfByte);
            try {
                this.mode.init(key, localIvParameterSpec);
            } catch (InvalidAlgorithmParameterException iape) {
            }
        } else {
            this.mode.init(key);
        }
    }

    @Override
    protected void engineInit(int encryptAction, Key key, AlgorithmParameterSpec Aps, SecureRandom secureRandom) throws InvalidKeyException, InvalidAlgorithmParameterException {
        byte[] buf;
        if ((encryptAction == Cipher.DECRYPT_MODE) || (encryptAction == Cipher.UNWRAP_MODE)) {
            // Decrypting in a feedback mode needs the sender's IV, so a missing spec is rejected
            // here.
            if ((this.modeIndex != MODE_ECB) && (Aps == null)) throw new InvalidAlgorithmParameterException("Parameters missing");
            this.decrypting = true;
        } else {
            this.decrypting = false;
        }
        if (key == null)
            throw new InvalidKeyException("No key given");
        this.bufferedBytes = 0;
        this.paddingLen = DES_BLOCK_SIZE;
        // ECB ignores the spec entirely. Other modes check in order: an IvParameterSpec is used,
        // any other spec type throws, no spec with a SecureRandom gets a random 8-byte IV, and
        // otherwise the key is set alone.
        if (this.modeIndex == MODE_ECB) this.mode.init(key);
        else if ((Aps != null) && ((Aps instanceof IvParameterSpec)))
            this.mode.init(key, (IvParameterSpec) Aps);
        else if (Aps != null) {
            throw new InvalidAlgorithmParameterException("Wrong parameter type: IV expected");
        } else if (secureRandom != null) {
            buf = new byte[DES_BLOCK_SIZE];
            secureRandom.nextBytes(buf);
            IvParameterSpec ivParams = new IvParameterSpec(buf);
            this.mode.init(key, ivParams);
        } else mode.init(key);

    }

    @Override
    protected void engineSetMode(String modeString) throws NoSuchAlgorithmException {
        if (modeString == null) {
            throw new NoSuchAlgorithmException("null mode");
        }
        // The upper-cased copy is used only for matching; the digits are parsed from the original
        // string, which case does not change.
        String choiceString = modeString.toUpperCase();
        // ECB returns here and leaves the current mode object and modeIndex as they are.
        if ((choiceString.equals("ECB"))) return;
            //判断modeString中是否有CBC
        else if ((choiceString.equals("CBC"))) {
            this.modeIndex = MODE_CBC;
            mode = new CipherBlockChaining();
            mode.setCore(core);
        }
        //判断modeString中是否有CFB
        else if (choiceString.startsWith("CFB")) {
            this.modeIndex = MODE_CFB;
            // A suffix gives the segment size in bits and must be a multiple of 8 no larger than
            // 64. For example, "CFB8" gives blockSize 1, "CFB12" fails the multiple check, and
            // "CFB72" gives 9 bytes and fails the size check. Plain "CFB" leaves blockSize
            // unchanged.
            if ((modeString.length() > 3)) {//CFB
                Integer integer;
                try {
                    integer = Integer.valueOf(modeString.substring(3));
                } catch (NumberFormatException nfe) {
                    throw new NoSuchAlgorithmException(new StringBuffer().append("Algorithm mode: ").append(modeString).append(" not implemented").toString());
                }
                if ((integer == null) || ((integer).intValue() % 8 != 0)) {
                    throw new NoSuchAlgorithmException(new StringBuffer().append("Invalid algorithm mode: ").append(modeString).toString());
                }
                this.blockSize = ((integer).intValue() >> 3);
                if (this.blockSize > DES_BLOCK_SIZE) {
                    throw new NoSuchAlgorithmException(new StringBuffer().append("Invalid algorithm mode: ").append(modeString).toString());
                }
                // The new mode object is not keyed yet; a later engineInit call keys it.
                this.mode = new CipherFeedback(this.blockSize);
            } else {
                this.mode = new CipherFeedback();
            }
            this.mode.setCore(core);
        }
        //OFB
        else if (choiceString.startsWith("OFB")) {
            this.modeIndex = MODE_OFB;
            // The same suffix rules apply as for CFB. For example, "OFB16" gives a blockSize of 2
            // bytes.
            if ((modeString.length() > 3)) {
                Integer integer;
                try {
                    integer = Integer.valueOf(modeString.substring(3));
                } catch (NumberFormatException nfe) {
                    throw new NoSuchAlgorithmException(new StringBuffer().append("Algorithm mode: ").append(modeString).append(" not implemented").toString());
                }

                if ((integer == null) || ((integer).intValue() % 8 != 0)) {
                    throw new NoSuchAlgorithmException(new StringBuffer().append("Invalid algorithm mode: ").append(modeString).toString());
                }
                this.blockSize = ((integer).intValue() >> 3);
                if (this.blockSize > DES_BLOCK_SIZE) {
                    throw new NoSuchAlgorithmException(new StringBuffer().append("Invalid algorithm mode: ").append(modeString).toString());
                }
                this.mode = new OutputFeedback(this.blockSize);
            } else {
                this.mode = new OutputFeedback();
            }
            this.mode.setCore(core);
        }
        // PCBC
        else if ((choiceString.equals("PCBC"))) {
            this.modeIndex = MODE_PCBC;
            // PCBC keeps the default blockSize, so its input must stay aligned to 8 bytes, the
            // same as ECB and CBC.
            this.mode = new PCBC();
            this.mode.setCore(core);
        } else {
            throw new NoSuchAlgorithmException(new StringBuffer().append("Cipher mode: ").append(modeString).append(" not found").toString());
        }
    }

    @Override
    protected void engineSetPadding(String paddingName) throws NoSuchPaddingException {
        // PKCS5Padding keeps whatever padding object already exists. NoPadding clears it, after
        // which doFinal adds nothing and processBlocks demands aligned input outside CFB/OFB.
        if (paddingName == null) throw new NoSuchPaddingException("null padding");
        else if (paddingName.equalsIgnoreCase("PKCS5Padding")) {
                return;
        } else if (paddingName.equalsIgnoreCase("NoPadding")) this.padding = null;
            else
            throw new NoSuchPaddingException(new StringBuffer().append("Paddding: ").append(paddingName).append(" not implemented").toString());
    }

    @Override
    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType) throws InvalidKeyException, NoSuchAlgorithmException {
        byte[] keyArray;
        try {
            // Padding and length errors while decrypting the wrapped bytes are both reported as
            // InvalidKeyException.
            keyArray = engineDoFinal(wrappedKey, 0, wrappedKey.length);
        } catch (BadPaddingException bpe) {
            throw new InvalidKeyException();
        } catch (IllegalBlockSizeException ibse) {
            throw new InvalidKeyException();
        }
        // The decrypted bytes are rebuilt as a key of the requested kind; any other type value
        // returns null.
        switch (wrappedKeyType) {
            case Cipher.PUBLIC_KEY -> {
                return ConstructKeys.constructPublicKey(keyArray, wrappedKeyAlgorithm);
            }
            case Cipher.PRIVATE_KEY -> {
                return ConstructKeys.constructPrivateKey(keyArray, wrappedKeyAlgorithm);
            }
            case Cipher.SECRET_KEY -> {
                return ConstructKeys.constructSecretKey(keyArray, wrappedKeyAlgorithm);
            }
        }
        return null;
    }

    @Override
    protected int engineUpdate(byte[] sourceText, int sourceOffset, int sourceLength, byte[] destText, int destOffset) throws ShortBufferException {
        byte[] arrayOfByte;
        int currentLengthTotal = sourceLength;
        int currentLengthBuffered = this.bufferedBytes;
        int currentBlockSize;
        // Padded decryption holds back the last 8 bytes so that doFinal still has the final block
        // to unpad.
        if (this.padding == null || !this.decrypting) {
            currentBlockSize = currentLengthTotal + currentLengthBuffered;
        } else {
            currentBlockSize = currentLengthTotal + currentLengthBuffered - DES_BLOCK_SIZE;
        }
        if (currentBlockSize < 0) currentBlockSize = 0;
        // Only whole segments are processed now. For example, padded decryption with 3 buffered
        // and 20 new bytes gives 23 - 8 = 15, which rounds down to 8; all 3 buffered bytes and 5
        // input bytes are used, and the other 15 input bytes are carried.
        int restLength = currentBlockSize % this.blockSize;
        currentBlockSize -= restLength;
        if ((destText == null) || (destText.length - destOffset < currentBlockSize))
            throw new ShortBufferException(new StringBuffer().append("Output buffer must be (at least) ").append(currentBlockSize).append(" bytes long").toString());
        if (currentBlockSize > 0) {
            arrayOfByte = new byte[currentBlockSize];
            int inputUsed = currentBlockSize - currentLengthBuffered;
            int bufferUsed;
            // When the buffer alone already covers the work, no input is taken. For example, 15
            // buffered bytes and 1 new byte give 16 - 8 = 8 bytes from the buffer, leaving 7
            // buffered bytes to be shifted forward.
            if (inputUsed < 0) {
                inputUsed = 0;
                bufferUsed = currentBlockSize;
            } else {
                bufferUsed = currentLengthBuffered;
            }
            if (currentLengthBuffered != 0) System.arraycopy(this.buffer, 0, arrayOfByte, 0, bufferUsed);
            if (inputUsed > 0) System.arraycopy(sourceText, sourceOffset, arrayOfByte, bufferUsed, inputUsed);
            try {
                if (this.decrypting) {
                    mode.decrypt(arrayOfByte, 0, currentBlockSize, destText, destOffset);
                } else {
                    mode.encrypt(arrayOfByte, 0, currentBlockSize, destText, destOffset);
                }
            } catch (IllegalBlockSizeException ibse) {
            }
            // The boundary tracking is advanced by the bytes just processed, using the same
            // formula as engineDoFinal.
            if (this.blockSize != DES_BLOCK_SIZE) {
                if (currentBlockSize < this.paddingLen) this.paddingLen -= currentBlockSize;
                else this.paddingLen = DES_BLOCK_SIZE - (currentBlockSize - this.paddingLen) % DES_BLOCK_SIZE;
            }
            // Skip the input bytes already consumed, so that only the unprocessed tail is appended
            // to the buffer below.
            sourceLength -= inputUsed;
            sourceOffset += inputUsed;
            this.bufferedBytes -= bufferUsed;
            // Remaining buffered bytes move to index 0 to keep the buffer front-aligned before new
            // input is appended.
            if (this.bufferedBytes > 0) System.arraycopy(this.buffer, bufferUsed, this.buffer, 0, this.bufferedBytes);
        }
        if (sourceLength > 0) System.arraycopy(sourceText, sourceOffset, this.buffer, this.bufferedBytes, sourceLength);
        this.bufferedBytes += sourceLength;
        return currentBlockSize >= 0 ? currentBlockSize : 0;
    }

    @Override
    protected byte[] engineUpdate(byte[] input, int index, int length) {
        byte[] currentText;
        byte[] resultText;
        try {
            // The allocated size may exceed what update writes, for example when it includes
            // padding for encryption, so the result is trimmed to the count actually returned.
            resultText = new byte[engineGetOutputSize(length)];
            int currentLength = engineUpdate(input, index, length, resultText, 0);
            if (currentLength < resultText.length) {
                currentText = new byte[currentLength];
                System.arraycopy(resultText, 0, currentText, 0, currentLength);
                resultText = currentText;
            }
        } catch (ShortBufferException sbe) {
            // A ShortBufferException here makes this method return null.
            resultText = null;
        }
        return resultText;
    }

    @Override
    protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
        byte[] bytes = null;
        try {
            // Only a non-empty encoding can be wrapped; it is encrypted as one complete message,
            // so padding is applied when configured.
            byte[] encoded = key.getEncoded();
            if ((encoded == null) || (encoded.length == 0))
                throw new InvalidKeyException("Cannot get an encoding of the key to be wrapped");
            bytes = engineDoFinal(encoded, 0, encoded.length);
        } catch (BadPaddingException bpe) {
        }
        return bytes;
    }
}
