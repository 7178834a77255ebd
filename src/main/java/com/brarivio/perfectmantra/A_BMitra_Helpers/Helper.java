/*
 * Maps a premium mode's first letter to the number of months one premium covers; PaidUp divides by
 * this.
 */
package com.brarivio.perfectmantra.A_BMitra_Helpers;

public class Helper {
    public static int MonthsInMode(String Mode) {
        switch (Mode.toUpperCase().substring(0, 1)) {
            case "Y":
                return 12;

            case "H":
                return 6;

            case "Q":
                return 3;

            case "M":
                return 1;

            case "S":
                return 12;

            case "E":
                return 1;
        }

        // Any other letter gives 0, and an empty mode throws in substring before the switch.
        return 0;
    }
}
