package com.pellano.liveipl.liveline.customclass;

import com.parse.ParseFile;

/**
 * One row of the Parse "TeamTable" class. The name is also the Parse class of the team's players.
 */
public class TeamInfo {
    private String id, name, sortName;
    private ParseFile image;

    public TeamInfo(String id, String name, String sortName, ParseFile image) {
        this.id = id;
        this.name = name;
        this.sortName = sortName;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getSortName() {
        return sortName;
    }
}
