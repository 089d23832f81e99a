package com.galvarel.app.match.model;

public class CompetitionTeamRankingBean {
}
