package com.info.crypto;

import static org.junit.Assert.assertTrue;

import com.info.ChallanPaymentWork.AESEncrypt;
import com.info.ChallanPaymentWork.EncryptSampleChallan;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;

/** The challan encryption command. */
public class ChallanEncryptTest {

    private final PrintStream stdout = System.out;

    @After
    public void restore() {
        System.setOut(stdout);
        System.clearProperty(AESEncrypt.KEY_PROPERTY);
    }

    @Test
    public void commandOutputDecryptsBackToThePayloadWithTheSameKey() throws Exception {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        System.setProperty(AESEncrypt.KEY_PROPERTY, Base64.getEncoder().encodeToString(key));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));

        EncryptSampleChallan.main(new String[0]);

        String printed = out.toString("UTF-8");
        assertTrue(printed, printed.startsWith("Aencrypt==="));
        byte[] sealed = Base64.getDecoder().decode(printed.substring("Aencrypt===".length()));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOf(sealed, 16)));
        String plain = new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8);
        assertTrue(plain, plain.startsWith("deptt_code=05|dept_name=Transport|"));
        assertTrue(plain, plain.endsWith("|crn=INP007002004201800009|checkSum=08dd3183d35438dd51f979bc3985c617"));
        assertTrue(plain, plain.contains("|amount=400|dist_name=INDORE|"));
    }

    @Test(expected = IllegalStateException.class)
    public void commandWithoutAKeyStops() {
        EncryptSampleChallan.main(new String[0]);
    }
}
