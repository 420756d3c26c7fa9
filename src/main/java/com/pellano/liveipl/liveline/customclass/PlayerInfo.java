/*
 * Holds one player's values as given to the constructor and returns them unchanged through
 * getters.
 */
package com.pellano.liveipl.liveline.customclass;

import com.parse.ParseFile;

/**
 * One player row of a team's Parse class. planeMode is the "planemode" column, captain the
 * "caption" column.
 */
public class PlayerInfo {
    private String id, name, play, detail, viewMoreUrl;
    private ParseFile image;
    private Boolean planeMode, captain;

    /**
     * The argument order differs from the field list: image comes before detail. planeMode and
     * captain are boxed Booleans, so a null passes through to their getters.
     */
    public PlayerInfo(String id, String name, String play, ParseFile image, String detail, Boolean planeMode, Boolean captain, String viewMoreUrl) {
        this.id = id;
        this.name = name;
        this.play = play;
        this.image = image;
        this.detail = detail;
        this.planeMode = planeMode;
        this.captain = captain;
        this.viewMoreUrl = viewMoreUrl;
    }

    public String getName() {
        return name;
    }

    public String getPlay() {
        return play;
    }

    public ParseFile getImage() {
        return image;
    }

    public String getDetail() {
        return detail;
    }

    public Boolean getPlaneMode() {
        return planeMode;
    }

    public Boolean getCaptain() {
        return captain;
    }

    public String getViewMoreUrl() {
        return viewMoreUrl;
    }
}
