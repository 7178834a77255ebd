/*
 * Converts request and response text through a custom scheme built on a 62-character alphabet of
 * letters and digits. encodeRequest runs text through encode, reverses the result and encodes
 * again; decodeResponse calls decode, which decodes, reverses and decodes a second time inside its
 * own loop. encode first turns each character into UTF-8 byte values with _utf8_encode, then packs
 * every three of those values into four indexes into _keyStr. The shared state is the public
 * _keyStr alphabet, which both directions read.
 */
package com.brarivio.perfectmantra.A_Web;

import android.text.TextUtils;

import java.util.ArrayList;

public class DecodeEncode {

    /**
     * Holds 26 upper-case letters, 26 lower-case letters and 10 digits; a character's position
     * here is the value it stands for, so 'A' is 0 and 'Q' is 16.
     */
    public static String _keyStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * The reverse sits between the two encode passes, so the second pass works on the first pass's
     * output read backwards.
     */
    public static String encodeRequest(String input)
    {
        input = encode(input);
        input = reverseString(input);
        input = encode(input);

        return input;
    }

    public static String decodeResponse(String input)
    {
        input = decode(input);
        return input;
    }

    /**
     * Returns from its second pass: the first pass decodes, reverses and stores the text in
     * decodedData, and the next pass decodes that reversed text and returns it at once. If the
     * first pass yields an empty string, decodedData stays empty, so the loop repeats on empty
     * input until its 62 iterations end and an empty string is returned.
     */
    public static String decode(String encodedData)
    {
        String decodedData = "";
        String input = "";
        short Ch1, Ch2, Ch3, Cin1, Cin2, Cin3, Cin4;
        ArrayList<String> list = new ArrayList<String>();

        for (int i=0; i<62;i++) {
            // Characters other than letters, digits, '+', '/' and '=' are dropped before the text
            // is read in groups of four.
            input = encodedData.replaceAll("[^a-zA-Z0-9+/=]", "");

            for (int j = 0; j < input.length(); j += 4) {
                // characters missing at the end count as 0
                Cin1 = 0;
                try {
                    Cin1 = (short) _keyStr.indexOf(String.valueOf(input.charAt(j + 1)));
                } catch (Exception ex) {
                }

                Cin2 = 0;
                try {
                    Cin2 = (short) _keyStr.indexOf(String.valueOf(input.charAt(j + 2)));
                } catch (Exception ex) {
                }

                Cin3 = 0;
                try {
                    Cin3 = (short) _keyStr.indexOf(String.valueOf(input.charAt(j + 3)));
                } catch (Exception ex) {
                }

                // The group's first character supplies the top six bits of Ch1; the next three
                // characters, read into Cin1 to Cin3, fill in the bits below it.
                Cin4 = (short) _keyStr.indexOf(String.valueOf(input.charAt(j)));

                // Four 6-bit values make three 8-bit values: Ch1 takes Cin4's six bits and Cin1's
                // top two, Ch2 takes Cin1's low four and Cin2's top four, and Ch3 takes Cin2's low
                // two and all six of Cin3.
                Ch1 = (short) ((Cin4 << 2) | (Cin1 >> 4));

                Ch2 = (short) (((Cin1 & 15) << 4) | (Cin2 >> 2));

                Ch3 = (short) (((Cin2 & 3) << 6) | Cin3);

                // Zero values are skipped rather than appended, so the zero bits that fill a short
                // final group add no NUL characters; a zero anywhere else in the data is dropped
                // the same way.
                if (Ch1 != 0) {
                    list.add(String.valueOf((char) Ch1));
                }

                if ((Ch2 > 0) && (Cin2 != 64)) {
                    list.add(String.valueOf((char) Ch2));
                }

                if ((Ch3 > 0) && (Cin3 != 64)) {
                    list.add(String.valueOf((char) Ch3));
                }
            }

            // The pieces collected in this pass are joined and the list is cleared, so the next
            // pass starts empty.
            String output = TextUtils.join("", list);
            list.clear();

            // the second pass decodes the reversed result of the first one
            if (!decodedData.equals("")) {
                return output;
            }

            decodedData = new StringBuffer(output).reverse().toString();
            encodedData = decodedData;
        }

        return decodedData;
    }

    /**
     * An empty string gives back an empty string; a null source throws NullPointerException at
     * length().
     */
    public static String reverseString(String source) {
        if (source.length() > 0) {
            return new StringBuilder(source).reverse().toString();
        } else {
            return "";
        }
    }

    /**
     * Works on the values produced by _utf8_encode, not on the caller's original characters.
     */
    public static String encode(String input)
    {
        input = _utf8_encode(input);

        int char1, char2, char3;
        int enc1=0, enc2=0, enc3=0, enc4=0;
        String encodedData = "";
        int i = 0;

        while(i < input.length())
        {
            if(input.length() >= i+3)
            {
                char1 =  Character.codePointAt(input, i);
                char2 =  Character.codePointAt(input, i + 1);
                char3 =  Character.codePointAt(input, i + 2);

                // Three 8-bit values split into four 6-bit values: enc1 is char1's top six bits,
                // enc2 is char1's low two and char2's top four, enc3 is char2's low four and
                // char3's top two, and enc4 is char3's low six.
                enc1 = char1 >> 2;

                enc2 = ((char1 & 3) << 4) | (char2 >> 4);
                enc3 = ((char2 & 15) << 2) | (char3 >> 6);
                enc4 = char3 & 63;

                if (Double.valueOf(char2).isNaN()) {
                    enc3 = 63;
                } else if (!Double.valueOf(char3).isNaN()) {
                    encodedData = encodedData + _keyStr.charAt(enc1) +
                            _keyStr.charAt(enc2) +
                            _keyStr.charAt(enc3) +
                            _keyStr.charAt(enc4);
                }

                encodedData = encodedData + _keyStr.charAt(enc1) +
                        _keyStr.charAt(enc2) +
                        _keyStr.charAt(enc3) +
                        _keyStr.charAt(63);

                i += 3;
            }
            else if(input.length() >= i+2)
            {
                // Two leftover values give three output characters and one leftover gives two; no
                // '=' padding is added, so only the output length marks a short final group.
                char1 =  Character.codePointAt(input, i++);
                char2 =  Character.codePointAt(input, i++);

                enc1 = char1 >> 2;
                enc2 = ((char1 & 3) << 4) | (char2 >> 4);
                enc3 = ((char2 & 15) << 2) ;

                encodedData = encodedData + _keyStr.charAt(enc1) +
                        _keyStr.charAt(enc2) +
                        _keyStr.charAt(enc3) ;
            }
            else if(input.length() >= i+1)
            {
                // Example: a lone "A" (65) gives enc1 = 65 >> 2 = 16 and enc2 = (65 & 3) << 4 =
                // 16, both 'Q', so it encodes as "QQ".
                char1 =  Character.codePointAt(input, i++);

                enc1 = char1 >> 2;
                enc2 = ((char1 & 3) << 4) ;

                encodedData = encodedData + _keyStr.charAt(enc1) +
                        _keyStr.charAt(enc2) ;
            }
            else
            {
                break;
            }
        }// End of while loop

        return encodedData;
    }

    /**
     * Builds a String from code points; each caller here passes a one-element array.
     */
    public static String fromCharCode(int[] codePoints) {
        return new String(codePoints, 0, codePoints.length);
    }

    /**
     * Replaces CRLF with LF, then emits one char per UTF-8 byte: code points below 128 are kept as
     * they are, those below 2048 become two chars and the rest become three. For example 'é' (233)
     * becomes 195, which is (233 >> 6) | 192, followed by 169, which is (233 & 63) | 128.
     */
    public static String _utf8_encode(String string)
    {
        string = string.replaceAll("\r\n","\n");
        String utftext = "";

        for (int n = 0; n < string.length(); n++) {

            int c = Character.codePointAt(string, n);

            if (c < 128) {
                utftext += fromCharCode(new int[]{c});
            }
            else if((c > 127) && (c < 2048)) {
                utftext += fromCharCode(new int[]{(c >> 6) | 192});
                utftext += fromCharCode(new int[]{(c & 63) | 128});
            }
            else {
                utftext += fromCharCode(new int[]{(c >> 12) | 224});
                utftext += fromCharCode(new int[]{((c >> 6) & 63) | 128});
                utftext += fromCharCode(new int[]{(c & 63) | 128});
            }
        }

        return utftext;
    }

}
