/*
 * Tells DiffUtil how an old list, typed as MatchItem2, relates to a new list of HotMatchScoreBean.
 * Two rows are the same item when their match IDs are equal. Their contents are equal only when a
 * fixed set of live match fields all match. Old entries are cast to HotMatchScoreBean, so the old
 * list has to hold that subtype. A null list counts as empty, and a position beyond either list
 * compares as different.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.galvarel.app.base.score.data.HotMatchScoreBean;

import java.util.List;
import java.util.Objects;

import unnamed.MatchItem2;

public class HotMatchDiffCallback extends DiffUtil.Callback {

  /**
   * Typed as MatchItem2, but every read casts the entry to HotMatchScoreBean.
   */
  private List<MatchItem2> oldList;
  private List<HotMatchScoreBean> newList;

  public HotMatchDiffCallback(List<MatchItem2> oldList, List<HotMatchScoreBean> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public int getOldListSize() {
    // A null list reports zero items, so DiffUtil treats it as empty.
    if (oldList == null) {
      return 0;
    }
    return oldList.size();
  }

  @Override
  public int getNewListSize() {
    if (newList == null) {
      return 0;
    }
    return newList.size();
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    HotMatchScoreBean oldItem = null;
    HotMatchScoreBean newItem = null;
    // An out-of-range position leaves its item null, and the null check below then returns false.
    if (oldItemPosition < getOldListSize()) {
      oldItem = (HotMatchScoreBean) oldList.get(oldItemPosition);
    }
    if (newItemPosition < getNewListSize()) {
      newItem = newList.get(newItemPosition);
    }

    if (oldItem == null || newItem == null) {
      return false;
    }

    // Only matchId decides identity; all other fields are left to areContentsTheSame.
    return oldItem.match.matchId == newItem.match.matchId;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    HotMatchScoreBean oldItem = null;
    HotMatchScoreBean newItem = null;
    if (oldItemPosition < getOldListSize()) {
      oldItem = (HotMatchScoreBean) oldList.get(oldItemPosition);
    }
    if (newItemPosition < getNewListSize()) {
      newItem = newList.get(newItemPosition);
    }

    if (oldItem == null || newItem == null) {
      return false;
    }

    // Checks play time, kickoff time, focus, the hot, tips and live flags, the animation URL, game
    // and normal scores for both sides, and both corner counts. The first difference returns
    // false, and the row is rebound. Objects.equals and TextUtils.equals treat two nulls as equal.
    if (!Objects.equals(oldItem.match.timePlayed, newItem.match.timePlayed)) {
      return false;
    }

    if (oldItem.match.matchTime != newItem.match.matchTime) {
      return false;
    }

    if (oldItem.match.focus != newItem.match.focus) {
      return false;
    }

    if (oldItem.match.getHasHot() != newItem.match.getHasHot()) {
      return false;
    }

    if (oldItem.match.getHasTips() != newItem.match.getHasTips()) {
      return false;
    }

    if (!TextUtils.equals(oldItem.match.getHasLive(), newItem.match.getHasLive())) {
      return false;
    }

    if (!TextUtils.equals(oldItem.match.getAnimUrl(), newItem.match.getAnimUrl())) {
      return false;
    }

    if (!TextUtils.equals(oldItem.match.hostGameScore, newItem.match.hostGameScore)) {
      return false;
    }

    if (!TextUtils.equals(oldItem.match.guestGameScore, newItem.match.guestGameScore)) {
      return false;
    }

    if (!TextUtils.equals(oldItem.match.homeTeamNormalScore, newItem.match.homeTeamNormalScore)) {
      return false;
    }

    if (!TextUtils.equals(oldItem.match.awayTeamNormalScore, newItem.match.awayTeamNormalScore)) {
      return false;
    }

    if (oldItem.match.hostCorner != newItem.match.hostCorner) {
      return false;
    }

    if (oldItem.match.guestCorner != newItem.match.guestCorner) {
      return false;
    }

    // Every checked field matched, so DiffUtil does not rebind the row; a change limited to fields
    // not checked above leaves the row as it was.
    return true;
  }
}
