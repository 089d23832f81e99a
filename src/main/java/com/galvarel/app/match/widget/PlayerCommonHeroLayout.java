/*
 * Builds a player's most-played list from the player detail data. CS players get their weapon list
 * and every other game gets its hero list. Each call makes a new row list and a new adapter, so
 * the list always shows only the latest data. The view hides itself when there is nothing to show.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.model.PlayerDetailHeroData;
import com.galvarel.app.match.model.PlayerDetailInfoData;
import com.galvarel.app.match.model.PlayerDetailWeaponData;
import com.galvarel.app.match.ui.adapter.PlayerCommonHeroAdapter;
import com.galvarel.app.match.ui.adapter.PlayerCommonWeaponAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's most played: the weapons of a CS player, the heroes of the other games, under a title row; hidden
 * when the player has none.
 */
public class PlayerCommonHeroLayout extends RecyclerView {

    public PlayerCommonHeroLayout(Context context) {
        this(context, null);
    }

    public PlayerCommonHeroLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The linear layout manager stacks the rows vertically.
        setLayoutManager(new LinearLayoutManager(context));
        // Turns off nested scrolling for this list.
        setNestedScrollingEnabled(false);
    }

    /**
     * data must be non-null. Only the list for the given game is read: commonWeapon when matchType
     * equals the CS code, commonHero otherwise.
     */
    public void setHeroData(PlayerDetailInfoData data, int matchType) {
        if (matchType == MatchEnum.CS.code) {
            List<PlayerDetailWeaponData> rows = new ArrayList<>();
            if (data.commonWeapon != null && !data.commonWeapon.isEmpty()) {
                // A blank first row is added only when there is at least one weapon. It keeps its
                // default itemType, while every real entry is set to 1, so the two kinds of rows
                // differ by itemType.
                rows.add(new PlayerDetailWeaponData());
                for (PlayerDetailWeaponData weapon : data.commonWeapon) {
                    // This changes the caller's own weapon objects rather than copies of them.
                    weapon.itemType = 1;
                    rows.add(weapon);
                }
            }
            PlayerCommonWeaponAdapter adapter = new PlayerCommonWeaponAdapter();
            adapter.setNewData(rows);
            setAdapter(adapter);
            // For example, three weapons give four rows and the list is shown; no weapons give
            // zero rows and the list is gone.
            setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            List<PlayerDetailHeroData> rows = new ArrayList<>();
            if (data.commonHero != null && !data.commonHero.isEmpty()) {
                rows.add(new PlayerDetailHeroData());
                for (PlayerDetailHeroData hero : data.commonHero) {
                    // As with weapons, the caller's hero objects are marked 1 in place, and only
                    // the blank first row keeps the default type.
                    hero.itemType = 1;
                    rows.add(hero);
                }
            }
            PlayerCommonHeroAdapter adapter = new PlayerCommonHeroAdapter();
            adapter.setNewData(rows);
            setAdapter(adapter);
            setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
