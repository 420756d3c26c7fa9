package com.pellano.liveipl.liveline.customclass;

import com.parse.ParseFile;

/**
 * One row of the Parse "History" class: a season's winner, its year, a description and a picture.
 */
public class HistoryItem {
    private String name, year, description;
    private ParseFile image;

    public HistoryItem(String name, String year, String description, ParseFile image) {
        this.name = name;
        this.year = year;
        this.description = description;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public String getDescription() {
        return description;
    }

    public ParseFile getImage() {
        return image;
    }
}
