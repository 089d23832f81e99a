package com.galvarel.app.base.baselib.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The emoji of the chat and comment inputs, as one list and as the pages of the emoji panel. */
public class EmojiDataProvider {
    /** Emoji on one page of the panel (3 rows of 7, the last cell holds the delete key). */
    private static final int PAGE_SIZE = 20;

    private static final List<String> EMOJI = Arrays.asList(
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊",
            "😋", "😎", "😍", "😘", "😗", "😙", "😚", "🙂", "🤗", "🤩",
            "🤔", "🤨", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮",
            "🤐", "😯", "😪", "😫", "😴", "😌", "😛", "😜", "😝", "🤤",
            "😒", "😓", "😔", "😕", "🙃", "🤑", "😲", "🙁", "😖", "😞",
            "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "🤯", "😬",
            "👍", "👎", "👏", "🙏", "💪", "⚽", "🏀", "🎾", "⚾", "🏆");

    public static List<String> providerEmoji() {
        return new ArrayList<>(EMOJI);
    }

    public static List<EmojiData> providerEmojiData() {
        List<EmojiData> pages = new ArrayList<>();
        for (int start = 0; start < EMOJI.size(); start += PAGE_SIZE) {
            EmojiData page = new EmojiData();
            page.setData(new ArrayList<>(EMOJI.subList(start, Math.min(start + PAGE_SIZE, EMOJI.size()))));
            pages.add(page);
        }
        return pages;
    }

    /** The pages of the landscape emoji panel: two rows of 13 a page. */
    public static List<EmojiData> providerLandscapeEmojiData() {
        List<EmojiData> pages = new ArrayList<>();
        for (int start = 0; start < EMOJI.size(); start += 26) {
            EmojiData page = new EmojiData();
            page.setData(new ArrayList<>(EMOJI.subList(start, Math.min(start + 26, EMOJI.size()))));
            pages.add(page);
        }
        return pages;
    }
}
