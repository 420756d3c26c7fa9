/*
 * Compares two matches by parsing each ScheduleItem date with the "MMM dd" pattern. With no year
 * in the text, both dates fall in the same default year, so "Sep 19" sorts before "Oct 02".
 */
package com.pellano.liveipl.liveline.customclass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders matches by their date, written like "Sep 19" (month and day, English).
 */
public class MatchDateComparator implements Comparator<ScheduleItem> {
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd", Locale.ENGLISH);

    @Override
    public int compare(ScheduleItem first, ScheduleItem second) {
        try {
            return format.parse(first.getDate()).compareTo(format.parse(second.getDate()));
        } catch (ParseException e) {
            // Text the pattern cannot read ends the sort with this unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
