/*
 * Z exposes six public static string fields with the starting values assigned here. They are
 * mutable, so every reader sees whatever value was last stored.
 */
package com.brarivio.perfectmantra.video;

public class Z {
    public static String SK = "YOUR_SHARED_KEY";
    public static String PK = "Rl+ULFmVwFFVUZ/VdONDbSJFMzp3YYJl+VhpmV4V/laopnWWVlclxmRTFmbCFmVVlEMlhFaPlVMKxkTwYVbjhl/RXVVMa+JlUqJEcWZEbFNmVCpHVspFeORkQJZFbOllV5hTeXpmVGF2Vw/NTVyQWbWp3ayNmeGVnUXB3STBzdwQFWapmUyAjdWBDcSNVVSJUVVZ0Q=";
    public static String K = "YOUR_SECRET_KEY";
    public static String LK = "YOUR_LICENSE_KEY";

    public static String G = "EDB";

    public static String A = "LICOFINDIADECODECOOKIES";
}
