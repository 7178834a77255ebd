/*
 * Holds static, non-final string values shared by the package, so any code can reassign them at
 * runtime; RML_Class.PDE reads K.
 */
package com.brarivio.perfectmantra.A_NDO;

public class Z{
    public static String A="LICOFINDIADECODECOOKIES";
    public static String G="EDB";
    /**
     * The UTF-8 bytes of K form the AES key for both directions in RML_Class.PDE, so they must be
     * 16, 24 or 32 bytes long. Changing K stops earlier ciphertext from decrypting.
     */
    public static String K="YOUR_AES_KEY_16B";

    public static String LK="npM7xx/y06an7n9vdvLP1/Vz9Zrv0DcrKGWiAM0VD7S9AmKY3ljO9+JzRa77NYWdUJezRt6cChJuvgNvP/75kGa+u5ebZEOil9wO2UrjXx3qFiwCxG/3Oaw4AgzY+gpbrp6f/P+1IEfNpA3/c3m4/JHEEQBkt+OmiS/Er7fCWR0=";
    public static String PK="Rl+ULFmVwFFVUZ/VdONDbSJFMzp3YYJl+VhpmV4V/laopnWWVlclxmRTFmbCFmVVlEMlhFaPlVMKxkTwYVbjhl/RXVVMa+JlUqJEcWZEbFNmVCpHVspFeORkQJZFbOllV5hTeXpmVGF2Vw/NTVyQWbWp3ayNmeGVnUXB3STBzdwQFWapmUyAjdWBDcSNVVSJUVVZ0Q=";
    public static String SK="UVFbIp1axIUTFRGRVN/jRIVFMslWTwIlU+SVlSCVlVWJUUUJFSUtmR/FFFMKBXVVR3QaFjRFd1VkZnTsZ1MX12Zx80VO90YXBjMU5WU0wkeW+ZUTy4UahhVQ1MWR/5UTVHplTPVEdClFMFZnUsBXWk12dy8ERo1WTYJUWlxmTyZ1R0/JlYrRnUjpnRDVGbVZXVUpkTN=";
}
