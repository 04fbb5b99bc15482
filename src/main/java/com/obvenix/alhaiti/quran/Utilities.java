package com.obvenix.alhaiti.quran;

/**
 * Time and progress rules of the player: the text of the time labels and the 0–100 scale of the
 * seek bar.
 */
public class Utilities {

    /**
     * Time as minutes:seconds, the seconds in two digits, with hours in front when there are any.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds / (1000 * 60)) % 60;
        long seconds = (milliseconds / 1000) % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Share of the track played, from 0 to 100.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        return (int) (currentDuration * 100.0 / totalDuration);
    }

    /**
     * A share from 0 to 100 turned back into milliseconds of the track.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }
}
