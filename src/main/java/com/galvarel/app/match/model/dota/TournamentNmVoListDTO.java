/*
 * Read-only tournament group: id, name and logo URL, plus its list of DotaDataMatch rows, which
 * stays null if never filled.
 */
package com.galvarel.app.match.model.dota;

import java.util.List;

public class TournamentNmVoListDTO {
    private String id;
    private String name;
    private String logoUrl;
    private List<DotaDataMatch> matchList;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<DotaDataMatch> getMatchList() {
        return matchList;
    }
}
