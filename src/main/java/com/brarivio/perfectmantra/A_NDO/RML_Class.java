/*
 * Encrypts or decrypts a string with AES in CBC mode with PKCS5 padding, keyed by the UTF-8 bytes
 * of Z.K. The prop code "E1" or "D1" chooses the direction. Encryption puts the IV ahead of the
 * ciphertext and returns Base64, and decryption reads the IV from the first 16 decoded bytes.
 */
package com.brarivio.perfectmantra.A_NDO;

import android.util.Base64;

import com.brarivio.perfectmantra.video.X;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RML_Class
{
    /**
     * Any prop other than "E1" or "D1" leaves out empty, so the loop runs all 51 passes and "" is
     * returned. Each recognised mode breaks out after its first pass, and a null prop throws
     * NullPointerException.
     */
    public static String PDE(final String input ,String prop ) {
        X.GetAppID("");
        String out = "";
        for(int i=0;i<51;i++)
        {
            if (prop.equals("E1"))
            {
                try {
                    SecureRandom secureRandom = new SecureRandom();
                    String iv;
                    byte[] ivbyte=new byte[8];
                    secureRandom.nextBytes(ivbyte);
                    // 8 random bytes written as 16 hex characters form the IV
                    char[] hexChars = new char[16];
                    // Each random byte yields two uppercase hex digits, high nibble first: 0x3C
                    // gives '3' then 'C'.
                    for ( int j = 0; j < 8; j++ ) {
                        int v = ivbyte[j] & 0xFF;
                        hexChars[j * 2] = "0123456789ABCDEF".toCharArray()[v >>> 4];
                        hexChars[j * 2 + 1] = "0123456789ABCDEF".toCharArray()[v & 0x0F];
                    }
                    iv=new String(hexChars);


                    // The IV is the 16 ASCII bytes of the hex text, matching AES's 16-byte block
                    // size. The same bytes are stored ahead of the ciphertext so they can be read
                    // back on decryption.
                    byte[] ivb=iv.getBytes("UTF-8");
                    final IvParameterSpec initializationVector = new IvParameterSpec(ivb);
                    final SecretKeySpec secretKeySpec = new SecretKeySpec(Z.K.getBytes("UTF-8"), "AES");
                    final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, initializationVector);
                    final byte[] dataBytes = input.getBytes("UTF-8");
                    final byte[] resultBytes=cipher.doFinal(dataBytes);
                    ByteBuffer bb = ByteBuffer.allocate(ivb.length + resultBytes.length);
                    bb.put(ivb);
                    bb.put(resultBytes);
                    byte[] combined = bb.array();
                    // Base64.DEFAULT output is line-wrapped and ends in a newline.
                    out = Base64.encodeToString(combined, Base64.DEFAULT);
                }catch(Throwable t)
                {
                    // On failure the result is the exception's message, which can be null, in
                    // place of ciphertext.
                    out =t.getMessage();
                }
                break;
            }

            if(prop.equals("D1"))
            {
                try {

                    // The input is Base64-decoded twice: the first decode must yield UTF-8 text
                    // that is itself Base64, and the second gives the IV plus the ciphertext.
                    byte[] resultBytes = Base64.decode(input,Base64.DEFAULT);
                    byte[] combByte=Base64.decode(new String(resultBytes,"UTF-8"),Base64.DEFAULT);
                    // Input shorter than 16 decoded bytes throws and ends in the catch.
                    final IvParameterSpec initializationVector=new IvParameterSpec(combByte,0,16);
                    final SecretKeySpec secretKeySpec = new SecretKeySpec(Z.K.getBytes("UTF-8"), "AES");
                    final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, initializationVector);
                    byte[] decryptedBytes=cipher.doFinal(combByte,16,combByte.length-16 );
                    // new String without a charset decodes with the platform default.
                    out=new String(decryptedBytes);

                }catch(Throwable t)
                {
                    // Any failure, such as bad Base64, a wrong key or bad padding, returns an
                    // empty string after printing the stack trace.
                    out ="" ;

                    t.printStackTrace();
                }
                break;
            }
        }
        return out;
      }
}
