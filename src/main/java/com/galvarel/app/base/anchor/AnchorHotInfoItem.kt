/*
 * Holds one hot match's teams, league and anchors in mutable properties. The primary constructor
 * leaves them at their defaults, and the secondary one fills in names and logos from home, away
 * and league values.
 */
package com.galvarel.app.base.anchor

import java.io.Serializable

/** A hot match of the LIVE tab (AnchorHotInfo) with the anchors live on it. */
class AnchorHotInfoItem() : Serializable {
    /**
     * Starts as an empty list and its type allows no null, unlike anchorList and currentAnchor,
     * which start null.
     */
    var childAnchors: MutableList<ChildAnchor> = ArrayList()
    var anchorList: List<Anchor>? = null
    var currentAnchor: Anchor? = null
    var countIndex: Long = 0
    var userIsAppointment: Boolean? = null
    var guestTeamLogo: String? = null
    var guestTeamName: String? = null
    var guestTeamScore: String? = null
    var hostTeamLogo: String? = null
    var hostTeamName: String? = null
    var hostTeamScore: String? = null
    var leagueLogo: String? = null
    var leagueName: String? = null

    constructor(
        anchorCount: Long,
        awayTeamBadge: String?,
        awayTeamName: String?,
        awayTeamId: Long,
        homeTeamBadge: String?,
        homeTeamName: String?,
        homeTeamId: Long,
        categoryId: Long,
        leagueBadge: String?,
        leagueName: String?,
        isImportant: Boolean = false
    ) : this() {
        // Away values go to the guest properties and home values to the host ones, so homeTeamName
        // "A" becomes hostTeamName "A".
        guestTeamLogo = awayTeamBadge
        guestTeamName = awayTeamName
        hostTeamLogo = homeTeamBadge
        hostTeamName = homeTeamName
        leagueLogo = leagueBadge
        this.leagueName = leagueName
    }
}
