/*
 * Its three static fields mean every instance shares the same code, description and type.
 */
package com.brarivio.perfectmantra.video;

class ResultInfoList {
        public static String resultCode;
        public static String resultDesc;
        public static String resultType;

    }
