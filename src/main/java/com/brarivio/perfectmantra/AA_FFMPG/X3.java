package com.brarivio.perfectmantra.AA_FFMPG;

/** State of the video maker: the name of the file being made, cleared when a new video is picked. */
public class X3 {
    public static String xFileName = "";
}
