/*
 * Holds one match's texts unchanged, for display and for sorting.
 */
package com.pellano.liveipl.liveline.customclass;

/**
 * One match: date (like "Sep 19"), both team codes, stadium and time.
 */
public class ScheduleItem {
    private String date, team1, team2, stadium, time;

    public ScheduleItem(String date, String team1, String team2, String stadium, String time) {
        this.date = date;
        this.team1 = team1;
        this.team2 = team2;
        this.stadium = stadium;
        this.time = time;
    }

    /**
     * This is the text MatchDateComparator parses with "MMM dd", so it must look like "Sep 19" for
     * a sort to succeed.
     */
    public String getDate() {
        return date;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getStadium() {
        return stadium;
    }

    public String getTime() {
        return time;
    }
}
