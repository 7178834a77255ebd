/*
 * Converts between millisecond times, "h:mm:ss" or "m:ss" strings, and seek bar positions on a 0
 * to MAX_PROGRESS scale.
 */
package com.brarivio.perfectmantra.work;

public class MusicUtils {
    public static final int MAX_PROGRESS = 10000;
    /**
     * For 3,725,000 ms: i=1 hour, j=125,000, k=2 minutes, l=5,000, o=5 seconds, giving "1:02:05".
     * For 65,000 ms the result is "1:05", because minutes are padded only when an hour part is
     * shown.
     */
    public String milliSecondsToTimer(long milliseconds){
        int i = (int) (milliseconds / (1000*60*60));
        long j= milliseconds % (1000*60*60);
        int k = (int) j / (1000*60);
        long l= j % (1000*60);

        int o=(int) l/(1000);
        String finalString = "";
        String minutesString = "";
        String secondsString = "";

        // Convert total duration into time
        if(i > 0){
            finalString=i+":";
        }else {
            finalString="";
        }
        if (k < 10) {
            minutesString = (i > 0 ? "0" : "") + k;
        } else {
            minutesString = "" + k;
        }
        if (o < 10) {
            secondsString = "0" + o;
        } else {
            secondsString = "" + o;
        }

        finalString = finalString + minutesString + ":" + secondsString;

        // Return timer string
        return finalString;
    }


    /**
     * Scales the ratio of current to total time to MAX_PROGRESS: 30,000 of 120,000 ms gives 2500.
     */
    public int getProgressSeekBar(long currentDuration, long totalDuration){
        Double percentage =(double) 0;

        // calculating percentage
        percentage =(((double)currentDuration)/totalDuration)*MAX_PROGRESS;

        // return percentage
        return percentage.intValue();
    }


    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Cuts the total to whole seconds first, so the result is always whole seconds: progress
        // 2500 of 120,500 ms gives 120 s, then 30 s, returned as 30,000.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / MAX_PROGRESS) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
