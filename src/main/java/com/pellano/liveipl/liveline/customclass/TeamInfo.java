package com.pellano.liveipl.liveline.customclass;

import com.parse.ParseFile;

/**
 * One row of the Parse "TeamTable" class. The name is also the Parse class of the team's players.
 */
public class TeamInfo {
    private String id, name, shortName;
    private ParseFile image;

    public TeamInfo(String id, String name, String shortName, ParseFile image) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
