/*
 * Runs an 8-byte block cipher with 24-byte keys (DESede) behind the CipherSpi interface, in ECB,
 * CBC, CFB, OFB or PCBC mode, with PKCS5Padding or NoPadding. Mode and padding must be chosen
 * first, through the constructors, engineSetMode or engineSetPadding. After that, engineInit sets
 * the direction and keys the mode object, with an IV where the mode needs one. engineUpdate feeds
 * whole units of blockSize bytes to the mode and keeps any remainder in buffer. engineDoFinal
 * joins the buffered bytes with the last input, adds or strips padding, and resets the buffer and
 * IV state for the next message. engineWrap and engineUnwrap are single engineDoFinal calls on a
 * key encoding.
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
 * Each instance holds per-message state in buffer, bufferedLength, lastPadLength and decrypting,
 * and no method synchronizes, so one instance serves one operation stream at a time.
 */
public final class DESedeCipher extends CipherSpi implements DESConstants {

    /**
	 * modes of DESedeCipher
	 */
    protected static final int ECB_MODE = 0;

    protected static final int CBC_MODE = 1;

    protected static final int CFB_MODE = 2;

    protected static final int OFB_MODE = 3;
    
    /**
     * PCBC_MODE is chosen only by the exact name PCBC. ECB_MODE is the only mode id for which IV
     * handling is skipped in init, getIV, getParameters and doFinal.
     */
    protected final static int PCBC_MODE = 4;
    
    private static boolean verified;
    
    /**
     * Holds the Class object for IvParameterSpec, looked up by name the first time engineInit
     * receives AlgorithmParameters and reused after that.
     */
    static Class ivParameterSpecClass = null; 

    /**
     * Built by createBlockCipher in both constructors and handed to every mode object through
     * setCore(blockCipher), so all modes built later share this one instance.
     */
    protected BlockCipher blockCipher;
     
    /**
     * Holds input bytes not yet run through the mode, always packed at the front. Its 16 bytes
     * bound what may be carried between update calls.
     */
    private byte[] buffer = null;

    /**
     * The number of bytes per processing unit: 8, or the feedback size n taken from a CFBn or OFBn
     * name (CFB16 gives 2). Update passes only multiples of it to the mode.
     */
    private int blockSize = 0;

    /**
     * The count of valid bytes at the start of buffer; it is zeroed by engineInit and at the end
     * of engineDoFinal.
     */
    private int bufferedLength = 0;

    /**
     * The bytes still needed to reach the next 8-byte boundary of the stream processed so far,
     * with 8 meaning aligned; it is updated only when blockSize is not 8. Starting at 8,
     * processing 5 bytes gives 3, and 5 more give 8 - (2 % 8) = 6.
     */
    private int lastPadLength = DES_BLOCK_SIZE;

    /**
     * Null means NoPadding and turns off every pad step in engineDoFinal and engineGetOutputSize.
     */
    private Padding padding = null;

    /**
     * Set to the ECB object by the constructors and replaced by engineSetMode. Update and final
     * calls use decrypt(...) when decrypting and encrypt(...) when encrypting.
     */
    private BlockCipher mode = null;

    /**
     * Set by engineInit from opmode: DECRYPT_MODE and UNWRAP_MODE give true, and every other
     * opmode gives false.
     */
    private boolean decrypting = false;

    protected int modeId;

   
    /**
     * Defaults to ECB with the padding object used for PKCS5Padding, the same as calling the
     * two-argument constructor with ECB and PKCS5Padding.
     */
    public DESedeCipher() { 

        SunJCE.c();
             
        // SunJCE.c runs first, and SunJCE.c(getClass()) must return true; otherwise construction
        // stops with SecurityException before any cipher state exists.
        if (!SunJCE.c(this.getClass())) {
            throw new SecurityException(
                    "The SunJCE provider may have been tampered.");
        }
               
        try {
            
            createBlockCipher();           
            
            blockSize = DES_BLOCK_SIZE;
            
            // Twice the block size, so padded decryption can hold back a full 8-byte block plus up
            // to 7 more bytes, at most 15 in all.
            buffer = new byte[2*blockSize];

            this.modeId = ECB_MODE;

            ElectronicCodeBook md = new ElectronicCodeBook();
            md.setCore(blockCipher);
            this.mode = md;

            padding = new PKCS5Padding();
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Creates a DESede cipher with the given mode and padding
     */
    public DESedeCipher(String mode, String padding)
            throws NoSuchAlgorithmException, NoSuchPaddingException {

        SunJCE.c();
        if (!SunJCE.c(this.getClass())) {
            throw new SecurityException(
                    "The SunJCE provider may have been tampered.");
        }
        

        createBlockCipher(); 
        
        blockSize = DES_BLOCK_SIZE;

        buffer = new byte[2*blockSize];

        // initialize mode
        if (mode.equalsIgnoreCase("ECB")) {
            this.modeId = ECB_MODE;

            ElectronicCodeBook md = new ElectronicCodeBook();
            md.setCore(blockCipher);
            this.mode = md;

        } else {
            // Any other name goes through engineSetMode, which throws NoSuchAlgorithmException for
            // names it does not know.
            this.engineSetMode(mode);
        }

        // initialize padding
        if (padding.equalsIgnoreCase("PKCS5Padding")) {

            this.padding = new PKCS5Padding();
        } else {
            // The padding field is still null here, so NoPadding leaves it null and any other name
            // throws NoSuchPaddingException.
            this.engineSetPadding(padding);
        }
    }
    
    
 
    /**
     * Runs the input through the mode. Except in CFB and OFB mode the input
     * length has to be a multiple of the block size.
     */
    private int processBlocks(byte[] in, int inOfs, byte[] out, int outOfs, 
            int inLen) throws IllegalBlockSizeException {

        // A null or empty input gives 0 without touching the mode, which lets engineDoFinal finish
        // when nothing is pending.
        if (in == null || inLen == 0) {
            return 0;
        }

        // CFB and OFB take any length because blockSize there is the feedback size. The other
        // modes need whole multiples, so in CBC 20 bytes fail and 16 pass.
        if (modeId == CFB_MODE || modeId == OFB_MODE) {
            // no problem: no constraints on input
        } else if (inLen % blockSize != 0) {
            if (padding != null) {
                throw new IllegalBlockSizeException(
                        "Input length (with padding) not multiple of "
                                + blockSize + " bytes");
            } else {
                throw new IllegalBlockSizeException(
                        "Input length not multiple of " + blockSize + " bytes");
            }
        }

        if (decrypting) {
           mode.decrypt(in, inOfs, inLen, out, outOfs);
        } else {
           mode.encrypt(in, inOfs, inLen, out, outOfs);
        }

        // Returns inLen unchanged, because the mode writes as many bytes as it reads.
        return inLen;
    }

    /**
     * Utility method
     * @param name name of the class we want to find
     * @return the corresponding Class object if found (no caching)
     */
    static Class classForName(String name) {
        try {
            // Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need
            // no ClassNotFoundException handling.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * creates the block cipher
     */
    protected void createBlockCipher() {
        blockCipher = new DESedeCrypt(); 
    }

    /** 
     * @see javax.crypto.CipherSpi#engineDoFinal(byte[], int, int, byte[], int)
     */
    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen,
            byte[] output, int outputOffset)
            throws IllegalBlockSizeException, ShortBufferException,
            BadPaddingException {

       byte[] out = output;
       int outOfs = 0;
       
       // calculate resultant length
       int totalLen = this.bufferedLength+inputLen; //temp var
       
       int numOfPadBytes = 0;
       // When blockSize is not 8, the pad count is the distance to the next 8-byte boundary:
       // lastPadLength 8 with totalLen 5 gives 3, and totalLen 13 gives 8 - (5 % 8) = 3. With
       // 8-byte blocks the count comes from padding.padLength(totalLen).
       if (blockSize != DES_BLOCK_SIZE) {
           int paddingLength = lastPadLength; //temp var
           lastPadLength = (totalLen < paddingLength) ? paddingLength - totalLen
                   : DES_BLOCK_SIZE - ((totalLen - paddingLength)
                           % DES_BLOCK_SIZE);
           numOfPadBytes = lastPadLength;
       } else if (padding != null) {
           numOfPadBytes = padding.padLength(totalLen);
       }

       // lastPadLength stays 8 when blockSize is 8, so this check can fire only for CFBn or OFBn.
       // There, a value from 1 to 7 means the padded stream being decrypted is not a multiple of 8
       // bytes.
       if (lastPadLength > 0 && lastPadLength != DES_BLOCK_SIZE && padding != null
               && decrypting) {
           throw new IllegalBlockSizeException(
                   "Input length must be multiple of 8 when decrypting with"
                           + " padded cipher");
       }

       // When decrypting or unpadded, the output is at most totalLen. Encrypting with padding adds
       // numOfPadBytes, so 13 bytes plus 3 gives 16.
       int finalLen = (decrypting || padding == null) ? totalLen
               : totalLen + numOfPadBytes;
       
       // The early size check is skipped for padded decryption, because the real length is known
       // only after unpadding; that case is checked again further down.
       if (output == null || 
               (output.length - outputOffset < finalLen && 
                       !(decrypting && padding != null)))
            throw new ShortBufferException  
            ("Output buffer too short: "   
            + (output.length - outputOffset) + " bytes given, " + finalLen     
            + " bytes needed");
    
       byte[] temp=null;
       int len = 0;
        
       if (padding == null || decrypting) {
           // Padded decryption writes into a private array first, so the pad bytes never reach the
           // caller's buffer.
           if (padding != null) {
               out = new byte[totalLen];
               outOfs = 0;
           } else {
               outOfs = outputOffset;
           }
           // With nothing buffered, the input goes straight to the mode. Otherwise buffer and
           // input are joined in temp so the mode sees one contiguous run.
           if (bufferedLength == 0) {           
              len = processBlocks(input, inputOffset, out, outOfs, inputLen);
           } else { // bufferedLength != 0              
               temp = new byte[totalLen];
               System.arraycopy(buffer, 0,
                       temp, 0, bufferedLength);
               if (inputLen != 0)
                   System.arraycopy(input, inputOffset,
                           temp, bufferedLength, inputLen);
               len = processBlocks(temp, 0, out, outOfs, totalLen);
           }
       } else {                   
           // Encryption with padding: temp is sized to finalLen and holds the buffered bytes, then
           // the input. The tail from totalLen up to finalLen is passed to padding.padWithLen
           // before the whole block run is processed.
           temp = new byte[finalLen];
           if (bufferedLength != 0)
                System.arraycopy(buffer, 0, temp, 0, bufferedLength);
           if (inputLen != 0)
                System.arraycopy(input, inputOffset, 
                        temp, bufferedLength, inputLen);                     
           padding.padWithLen(temp,totalLen, numOfPadBytes); 
           len = processBlocks(temp, 0, output, outputOffset, finalLen);
       }

       if (decrypting && padding != null) {
           // padding.unpad gives the number of bytes to keep, and a negative result becomes
           // BadPaddingException.
           len = padding.unpad(out, 0, len);
           if (len < 0) {
               throw new BadPaddingException(
                       "Given final block not properly padded");
           }
           // check that the unpadded result fits into output
           if (output.length - outputOffset < len) { 
           throw new ShortBufferException  
           ("Output buffer too short: "   
           + (output.length - outputOffset) + " bytes given, " + len     
           + " bytes needed");
           }    
           // Copies the kept bytes from the private array into output at outputOffset.
           for (int i = 0; i < len; i++) {
               output[outputOffset+i] = out[outOfs+i];
           }
       }
       
       // reset internal state
       this.bufferedLength = 0;
       // The buffer count and boundary count return to their just-initialized values; for non-ECB
       // modes the mode object is cast to FeedbackCipher, so every non-ECB mode must be one.
       this.lastPadLength = DES_BLOCK_SIZE;

       // re-init IV
       if (modeId != ECB_MODE) {
           ((FeedbackCipher) mode).reset();
       }
       return len;
    }   

    /** 
     * @see javax.crypto.CipherSpi#engineDoFinal(byte[], int, int)
     */
    protected byte[] engineDoFinal(byte[] input, int inputOffset,
            int inputLen)
            throws IllegalBlockSizeException, BadPaddingException {

        try {
            // engineGetOutputSize is an upper bound, since for padded decryption it returns
            // totalLen. The array is trimmed when fewer bytes come out, so 16 bytes that decrypt
            // to 13 return a 13-byte array.
            int finalLen = engineGetOutputSize(inputLen);
            byte[] out = new byte[finalLen];
            int len = engineDoFinal(input, inputOffset, inputLen, out, 0);
            
            if (len < finalLen) {
                byte[] tmp = new byte[len];
                if (len != 0)
                    System.arraycopy(out, 0, tmp, 0, len);
                return tmp;
            }
            return out;
        } catch (ShortBufferException e) {
            return null; 
        }      
    }
    
    /** 
     * @see javax.crypto.CipherSpi#engineGetBlockSize()
     */
    protected int engineGetBlockSize() {
        // Always 8, even when blockSize holds a smaller CFBn or OFBn feedback size.
        return DES_BLOCK_SIZE;
    }

    /** 
     * @see javax.crypto.CipherSpi#engineGetIV()
     */
    protected byte[] engineGetIV() {
        // ECB has no IV, so it returns null; every other mode is cast to FeedbackCipher.
        if (this.modeId == ECB_MODE)
            return null;
        
        return ((FeedbackCipher) mode).getIV();       
    }

    /** 
     * @see javax.crypto.CipherSpi#engineGetKeySize(java.security.Key)
     */
    protected int engineGetKeySize(Key key) throws InvalidKeyException {
        
        // only 24-byte keys are accepted
        byte[] ks = key.getEncoded();
        // Any encoding other than 24 bytes is rejected. The value 168 is the 24 bytes less one DES
        // parity bit per byte, 24 × 7.
        if (ks.length != 24) {
            throw new InvalidKeyException();
        }
        return 168;
    }

    /** 
     * @see javax.crypto.CipherSpi#engineGetOutputSize(int)
     */
    protected int engineGetOutputSize(int inputLen) {
        int totalLen = this.bufferedLength+inputLen;
        int numOfPadBytes = 0;        
        
        if (padding == null) {
            // With no padding, at most totalLen bytes come out, though update may return fewer.
            return totalLen;
        } else if (decrypting) {
            return totalLen;
        } else if (blockSize != DES_BLOCK_SIZE) {
            // Uses the same boundary arithmetic as engineDoFinal but leaves lastPadLength
            // unchanged. lastPadLength 3 with totalLen 2 gives 3, and lastPadLength 8 with
            // totalLen 13 gives 13 + 8 - 5 = 16.
            return totalLen < lastPadLength ? lastPadLength : totalLen + 
                    DES_BLOCK_SIZE - 
                    ((totalLen - lastPadLength) % DES_BLOCK_SIZE);           
        } else {
            // With 8-byte blocks, padding.padLength supplies the pad count added to totalLen.
            numOfPadBytes = padding.padLength(totalLen);
            return totalLen+numOfPadBytes;
        }
    }

    /**     
     * @see javax.crypto.CipherSpi#engineGetParameters()
     */
    protected AlgorithmParameters engineGetParameters() {
        // ECB mode has no parameters
        if (this.modeId == ECB_MODE)
            return null;
        
        // Wraps the current IV in DESede parameters from the SunJCE provider. A missing algorithm
        // or provider becomes RuntimeException, because this method may throw no checked
        // exception.
        IvParameterSpec param = new IvParameterSpec(engineGetIV());
        AlgorithmParameters retVal = null;
        try {
            retVal = AlgorithmParameters.getInstance("DESede", "SunJCE");
        } catch (NoSuchAlgorithmException e1) {
            throw new RuntimeException("SunJCE called, but not configured");
        } catch (NoSuchProviderException e1) {
            throw new RuntimeException("SunJCE called, but not configured");
        }
        try {
            retVal.init(param);
        } catch (InvalidParameterSpecException e) {
            throw new RuntimeException("IvParameterSpec not supported");
        }
        return retVal;
    }

    /** 
     * @see javax.crypto.CipherSpi#engineInit(int, java.security.Key, 
     *   java.security.AlgorithmParameters, java.security.SecureRandom)
     */
    protected void engineInit(int opmode, Key key, AlgorithmParameters params,
            SecureRandom random) throws java.security.InvalidKeyException,
            java.security.InvalidAlgorithmParameterException {  
        
        IvParameterSpec paramSpec = null;
        
        if (params != null) {
              try {
                  // Asks for the spec as IvParameterSpec; a spec of another kind becomes
                  // InvalidAlgorithmParameterException. A null params passes null on, so the spec
                  // overload decides.
                  paramSpec = (IvParameterSpec) params.getParameterSpec(
                          (ivParameterSpecClass == null) ? 
                                  (ivParameterSpecClass = classForName(
                                          "javax.crypto.spec.IvParameterSpec")) :
                              ivParameterSpecClass);  
              } catch (InvalidParameterSpecException ipse) {
                  throw new InvalidAlgorithmParameterException(
                  "Wrong parameter type: IV expected");
              }
        }
        engineInit(opmode, key, paramSpec, random);
    }

    /** 
     * @see javax.crypto.CipherSpi#engineInit(int, java.security.Key, 
     *      java.security.SecureRandom)
     */
    protected void engineInit(int opmode, Key key, SecureRandom random)
            throws java.security.InvalidKeyException {

        // This overload has no IV, and decrypting in a non-ECB mode needs the IV used when
        // encrypting, so such a call is refused with InvalidKeyException.
        switch (opmode) {          
        case (Cipher.DECRYPT_MODE):
        case (Cipher.UNWRAP_MODE):
            if (modeId != ECB_MODE) {
                throw new InvalidKeyException("Parameters missing");
            }
            decrypting = true;

            break;
        default:
            decrypting = false;

            break;
        }
        
        if (key == null) {
            throw new java.security.InvalidKeyException("No key given");
        }

        // Starting again drops any bytes left from an earlier unfinished operation.
        bufferedLength = 0;
        lastPadLength = DES_BLOCK_SIZE;

        // With ECB or no random source, the mode is keyed with init(key) alone. Otherwise a fresh
        // 8-byte IV is drawn from random, and engineGetIV can read it back.
        if (modeId == ECB_MODE || random == null) {
            mode.init(key);
        } else {  
            byte[] iv = new byte[DES_BLOCK_SIZE];
            random.nextBytes(iv);
            IvParameterSpec pspec = new IvParameterSpec(iv);
            try {
                mode.init(key, pspec);
            } catch (InvalidAlgorithmParameterException x) {}
        }
    }
   
    /** 
     * @see javax.crypto.CipherSpi#engineInit(int, java.security.Key, 
     *      java.security.spec.AlgorithmParameterSpec, java.security.SecureRandom)
     */
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params,
            SecureRandom random) throws
            java.security.InvalidKeyException,
            java.security.InvalidAlgorithmParameterException {
     
        switch (opmode) {          
        case (Cipher.DECRYPT_MODE):
        case (Cipher.UNWRAP_MODE):
            // Parameters may be left out when decrypting only in ECB. Encrypting without them
            // falls back to a random IV, or to init(key) when random is also null.
            if (modeId != ECB_MODE && params == null) {
                throw new InvalidAlgorithmParameterException("Parameters missing");
            }
            decrypting = true;

            break;
        default:
            decrypting = false;

            break;
        }
        
        if (key == null) {
            throw new java.security.InvalidKeyException("No key given");
        }

        bufferedLength = 0;
        lastPadLength = DES_BLOCK_SIZE;
       
        if (modeId == ECB_MODE) {
            mode.init(key);
        } else {
            if (params != null) {
                // Only IvParameterSpec is accepted; any other spec type is rejected before the
                // mode is keyed.
                if (params instanceof IvParameterSpec) {
                    mode.init(key, (IvParameterSpec) params);
                } else {
                    throw new InvalidAlgorithmParameterException(
                            "Wrong parameter type: IV expected");
                }
            } else if (random != null) {
                byte[] iv = new byte[DES_BLOCK_SIZE];
                random.nextBytes(iv);
                IvParameterSpec pspec = new IvParameterSpec(iv);
                mode.init(key, pspec);
            } else {
                mode.init(key);
            }
        }        
    }

    /** 
     * @see javax.crypto.CipherSpi#engineSetMode(java.lang.String)
     */
    protected void engineSetMode(String modeName) throws NoSuchAlgorithmException {

        if (modeName == null) {
            throw new NoSuchAlgorithmException("null mode");
        }

        // Matching uses the upper-cased name, so cbc and Cbc both work. The CFB or OFB suffix is
        // read from the original string, which is the same for digits.
        String upperName = modeName.toUpperCase();

        // m holds the chosen mode until the end, where it replaces mode. The ECB branch returns
        // before that and keeps the current mode object.
        BlockCipher[] m = new BlockCipher[1];
        if (upperName.equals("ECB")) {
            // do nothing, keep present mode
            return;

        } else if (upperName.equals("CBC")) {
            this.modeId = CBC_MODE;
            CipherBlockChaining md = new CipherBlockChaining();
            m[0] = md;
            md.setCore(blockCipher);

        } else if (upperName.startsWith("CFB")) {
            this.modeId = CFB_MODE;
            CipherFeedback md = null;
            // modename is not exactly CFB, but more like CFBx
            // so let's find whether 'x' has been correctly given
            if (modeName.length() > 3) {

                Integer ival = null;
                try {
                    // CFB16 parses to 16, giving n = 16 >> 3 = 2 bytes. CFB12 fails the
                    // multiple-of-8 test, a non-numeric suffix fails parsing, and CFB72 gives n =
                    // 9, which is more than one block.
                    ival = Integer.valueOf(modeName.substring(3));
                } catch (NumberFormatException e) {
                    throw new NoSuchAlgorithmException("Algorithm mode: "
                    + modeName + " not implemented");
                }
                if (ival == null || ival.intValue() % 8 != 0) {
                    throw new NoSuchAlgorithmException(
                    "Invalid algorithm mode: " + modeName);
                }

                // feedback size in bytes
                int n = ival.intValue() >> 3;
                blockSize = n;
                if (n > DES_BLOCK_SIZE) {
                    throw new NoSuchAlgorithmException(
                    "Invalid algorithm mode: " + modeName);
                }
                // CipherFeedback(n) receives the feedback size in bytes. Without a suffix,
                // CipherFeedback() is built with no argument and blockSize keeps its value.
                md = new CipherFeedback(n);
            } else {
                // no feedback size given, blockSize remains intact
                md = new CipherFeedback();
            }
            m[0] = md;
            md.setCore(blockCipher);

        } else if (upperName.startsWith("OFB")) {
            this.modeId = OFB_MODE;
            OutputFeedback md = null;
            // modename is not exactly OFB, but more like OFBx
            // so let's find whether 'x' has been correctly given
            if (modeName.length() > 3) {
                
                Integer ival = null;
                try {
                    // OFB suffixes follow the CFB rules: OFB32 gives 4 bytes and OFB20 is
                    // rejected.
                    ival = Integer.valueOf(modeName.substring(3));
                } catch (NumberFormatException e) {
                    throw new NoSuchAlgorithmException("Algorithm mode: "
                    + modeName + " not implemented");
                }
                if (ival == null || ival.intValue() % 8 != 0) {
                    throw new NoSuchAlgorithmException(
                    "Invalid algorithm mode: " + modeName);
                }
                
                // feedback size in bytes
                int n = ival.intValue() >> 3;
                blockSize = n;
                if (n > DES_BLOCK_SIZE) {
                    throw new NoSuchAlgorithmException(
                    "Invalid algorithm mode: " + modeName);
                }
                md = new OutputFeedback(n);
            } else {
                // no feedback size given, blockSize remains intact
                md = new OutputFeedback();
            }
            m[0] = md;
            md.setCore(blockCipher);

        } else if (upperName.equals("PCBC")) {
            this.modeId = PCBC_MODE;
            PCBC md = new PCBC();
            m[0] = md;
            md.setCore(blockCipher);

        } else {
            // Any other name, such as a bare CB, is rejected before mode is replaced.
            throw new NoSuchAlgorithmException("Cipher mode: " + modeName
                    + " not found");
        }

        this.mode = m[0];
    }

    /** 
     * @see javax.crypto.CipherSpi#engineSetPadding(java.lang.String)
     */
    protected void engineSetPadding(String paddingName)
            throws NoSuchPaddingException {

        if (paddingName == null) {
            throw new NoSuchPaddingException("null padding");
        }
        // PKCS5Padding keeps the current padding object. NoPadding drops it, after which ECB, CBC
        // and PCBC need whole 8-byte blocks at doFinal.
        if (paddingName.equalsIgnoreCase("PKCS5Padding")) {
            return;
        } else if (paddingName.equalsIgnoreCase("NoPadding")) {
            padding = null;
        } else {
            throw new NoSuchPaddingException("Paddding: " + paddingName
                    + " not implemented");
        }
    }

    /** 
     * @see javax.crypto.CipherSpi#engineUnwrap(byte[], java.lang.String, int)
     */
    protected Key engineUnwrap(byte[] wrappedKey,
            String wrappedKeyAlgorithm,
            int wrappedKeyType)
            throws InvalidKeyException, NoSuchAlgorithmException {
        byte[] encodedKey;
        try {
            // The whole wrapped array is decrypted in one final call, and both padding and
            // block-size failures are reported as InvalidKeyException.
            encodedKey = engineDoFinal(wrappedKey, 0, wrappedKey.length);
        } catch (BadPaddingException e) {
            throw new InvalidKeyException();
        } catch (IllegalBlockSizeException e) {
            throw new InvalidKeyException();
        }
        
        Key retValue = null;
        
        // The decrypted encoding and the algorithm name go to constructPublicKey,
        // constructPrivateKey or constructSecretKey according to the key type; any other
        // wrappedKeyType returns null.
        switch (wrappedKeyType) {
        case Cipher.PUBLIC_KEY:
            retValue = ConstructKeys.constructPublicKey(encodedKey, wrappedKeyAlgorithm);
            break;
        case Cipher.PRIVATE_KEY:
            retValue = ConstructKeys.constructPrivateKey(encodedKey, wrappedKeyAlgorithm);
            break;
        case Cipher.SECRET_KEY:
            retValue = ConstructKeys.constructSecretKey(encodedKey, wrappedKeyAlgorithm);
            break;
        }
        return retValue;
    }

    /** 
     * @see javax.crypto.CipherSpi#engineUpdate(byte[], int, int, 
     *      byte[], int)
     */
    protected int engineUpdate(byte[] input, int inputOffset,
            int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException {
        
        // define total number of bytes (in the worst case) that must be 
        // processed at this moment
        int totalBytes = bufferedLength + inputLen;

        // when decrypting with padding, the last block is held back
        // because it carries the padding
        if (padding!= null && decrypting) {
            totalBytes -= DES_BLOCK_SIZE;
        }        

        // Holding back 8 bytes can go negative: 3 buffered plus 2 new gives -3, which is clamped
        // to 0 so nothing is processed.
        if (totalBytes < 0) {
            totalBytes = 0;
        }

        // define how many bytes will be processed at this moment 
        // i.e., len must be multiples of the block size (in bytes)
        int len = totalBytes - (totalBytes % blockSize);
       
        // number of input bytes processed at this moment
        int trimmedBytes = 0;
         
        // The check uses len, the bytes processed now, not inputLen; when len is 0, only a null
        // output fails.
        if (output == null || output.length - outputOffset < len) { 
           throw new ShortBufferException  
               ("Output buffer must be (at least) " + len     
              + " bytes long");    
        }
                        
        if (len > 0) {
            
            byte[] tmp = new byte[len];
            int bufOfs = 0;

            // Encrypting with 3 buffered and 20 new bytes: totalBytes 23, len 16, trimmedBytes 13.
            // So tmp takes the 3 buffered bytes then 13 input bytes, and the last 7 input bytes
            // are buffered afterwards.
            trimmedBytes = len - bufferedLength;
            // A negative value means the buffer alone covers len. Decrypting with padding, 15
            // buffered and 1 new give totalBytes 8 and len 8, so only the first 8 buffered bytes
            // are processed.
            if (trimmedBytes < 0) { 
                bufOfs = len; //< bufferedLength
                trimmedBytes = 0;
            } else {
                //copy bufferedLength bytes to tmp
                bufOfs = bufferedLength; 
            }
            
            if (bufferedLength != 0) {
                System.arraycopy(buffer, 0, tmp, 0, bufOfs);     
                //begining of tmp is filled with the first 
                //bufOfs bytes of buffer
            } 

            if (trimmedBytes > 0) {
                System.arraycopy(input, inputOffset, tmp, bufOfs, trimmedBytes);
            }

            try {
                if (decrypting) {
                    mode.decrypt(tmp, 0, len, output, outputOffset);
                } else {
                    mode.encrypt(tmp, 0, len, output, outputOffset); 
                }
            } catch (IllegalBlockSizeException e) { }
            
            // Adds len to the running 8-byte boundary count kept in lastPadLength; 8-byte blocks
            // skip this step.
            if (blockSize != DES_BLOCK_SIZE) {
                lastPadLength = len < lastPadLength ? 
                        lastPadLength - len : DES_BLOCK_SIZE - 
                        ((len-lastPadLength) % DES_BLOCK_SIZE);
            }
            
            inputLen -= trimmedBytes;
            inputOffset += trimmedBytes;

            // In the second example, bufferedLength becomes 15 - 8 = 7. Those 7 bytes shift to the
            // front, and the 1 new byte is appended after them, leaving 8.
            bufferedLength -= bufOfs;

            if (bufferedLength > 0) {
                System.arraycopy(buffer, bufOfs, buffer, 0, bufferedLength);
            }
        }
        // Input that was not consumed lands in buffer behind the bytes still held there.
        if (inputLen > 0) {
            System.arraycopy(input, inputOffset, buffer, bufferedLength, inputLen);
        }
        
        bufferedLength += inputLen;
        
        // len is never negative here, because totalBytes was clamped to 0.
        return len >= 0 ? len : 0;
    }
                          
    /** 
     * @see javax.crypto.CipherSpi#engineUpdate(byte[], int, int)
     */
    protected byte[] engineUpdate(byte[] input, int inputOffset,
            int inputLen) {
        
        try {
            // Sizes the array with engineGetOutputSize, which counts buffered bytes and any pad,
            // then trims it to what update produced. With 3 buffered and 20 new bytes in padded
            // encryption, the array holds at least 23 bytes but 16 are returned.
            int outLen = engineGetOutputSize(inputLen);
            byte[] out = new byte[outLen];
            int len = engineUpdate(input, inputOffset, inputLen, out, 0);
            if (len < outLen) {
                byte[] tmp = new byte[len];
                System.arraycopy(out, 0, tmp, 0, len);
                return tmp;
            }
            return out;
        } catch (ShortBufferException e) {
            return null;
        }
    }
     
    /** 
     * @see javax.crypto.CipherSpi#engineWrap(java.security.Key)
     */
    protected byte[] engineWrap(Key key)
            throws IllegalBlockSizeException, InvalidKeyException {
        byte[] wrappedKey = null;

        try {
            byte[] encodedKey = key.getEncoded();
            // A key with no encoding cannot be wrapped. Otherwise its encoding is encrypted in one
            // final call, padded if the cipher has padding.
            if (encodedKey == null || encodedKey.length == 0) {
                throw new InvalidKeyException("Cannot get an encoding of "
                + "the key to be wrapped");
            }
            
            wrappedKey = engineDoFinal(encodedKey, 0, encodedKey.length);             
        } catch (BadPaddingException e) { } 
        return wrappedKey;
    }
}
