/*
 * Provides an emoji picker that edits whichever bound EditText currently has focus. Emojis come
 * from EmojiDataProvider as banner pages, each shown as a ten-column grid. Tapping an emoji
 * inserts it at the cursor, and the delete button removes one character before the cursor, or two
 * when they form a listed emoji. When a listener is registered, that action goes to the listener
 * instead.
 */
package com.galvarel.app.base.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout;
import com.galvarel.app.base.baselib.base.recycler.decorate.GridItemSpaceDecoration;
import com.galvarel.app.base.baselib.data.EmojiData;
import com.galvarel.app.base.baselib.data.EmojiDataProvider;
import com.galvarel.app.baselib.R;
import com.pingerx.banner.BannerView;
import com.pingerx.banner.holder.BaseBannerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringTruncator;
import unnamed.BannerPageSupplier;
import unnamed.ViewUtils;

public class EmojiLayout extends SkinCompatFrameLayout {

    private BannerView<EmojiData> emojiBanner;
    private ImageView deleteButton;
    /**
     * Inputs are held through weak references and de-duplicated on bind; references that have been
     * cleared are skipped when searching for focus.
     */
    private List<WeakReference<EditText>> editTexts = new ArrayList<>();
    /**
     * When set, this replaces the built-in insert behaviour entirely; deleteListener does the same
     * for deletion.
     */
    private EmojiClickListener emojiListener;
    private View.OnClickListener deleteListener;

    public EmojiLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmojiLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_emoji, this, true);

        deleteButton = findViewById(R.id.emoji_delete);
        emojiBanner = findViewById(R.id.bannerView);
        emojiBanner.setPages(EmojiDataProvider.providerEmojiData(), new BannerPageSupplier<EmojiData, BaseBannerHolder<? super EmojiData>>() {
            @Override
            public BaseBannerHolder<? super EmojiData> createHolderCreator() {
                return new EmojiBannerHolder();
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a delete listener, this works on the focused bound input at its
                // selection start. At index 0 the delete range would start at −1, which throws
                // inside the try and leaves the text unchanged.
                if (deleteListener != null) {
                    deleteListener.onClick(v);
                } else {
                    EditText edit = getFocusEditText();
                    if (edit != null) {
                        try {
                            int index = edit.getSelectionStart();
                            Editable editable = edit.getEditableText();
                            if (editable != null) {
                                String content = editable.toString();
                                // The last two characters of the text that
                                // StringTruncator.truncate returns for the cursor index decide
                                // whether one or two characters are removed.
                                String offsetText = StringTruncator.truncate(content, index);
                                // an emoji takes two chars, so remove both of them at once
                                if (endsWithEmoji(offsetText)) {
                                    editable.delete(index - 2, index);
                                } else {
                                    editable.delete(index - 1, index);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * True only when the last two characters form an entry of providerEmoji(). Text shorter than
     * two characters makes the substring throw, which is caught and yields false.
     */
    private boolean endsWithEmoji(String text) {
        try {
            String subStr = TextUtils.substring(text, text.length() - 2, text.length());
            return EmojiDataProvider.providerEmoji().contains(subStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null arrays and null entries are skipped, and an input that is already bound is not added
     * twice.
     */
    public void bindEditTexts(EditText... editText) {
        if (editTexts == null) {
            editTexts = new ArrayList<>();
        }
        if (editText != null) {
            for (EditText text : editText) {
                if (text != null && !containsEditText(text)) {
                    editTexts.add(new WeakReference<>(text));
                }
            }
        }
    }

    /**
     * Returns the first live bound input that has focus, or null; with null, emoji taps and
     * deletes do nothing.
     */
    private EditText getFocusEditText() {
        if (editTexts != null) {
            for (WeakReference<EditText> editText : editTexts) {
                if (editText != null && editText.get() != null && editText.get().hasFocus()) {
                    return editText.get();
                }
            }
        }
        return null;
    }

    /**
     * Matches by identity, checking only inputs that are still alive.
     */
    private boolean containsEditText(EditText text) {
        if (text == null || editTexts == null) {
            return false;
        }
        for (WeakReference<EditText> editText : editTexts) {
            if (editText != null && editText.get() != null) {
                if (text == editText.get()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnEmojiClickListener(EmojiClickListener listener) {
        this.emojiListener = listener;
    }

    public void setOnEmojiDeleteClickListener(OnClickListener listener) {
        this.deleteListener = listener;
    }

    public interface EmojiClickListener {
        void onClick(String emoji);
    }

    /**
     * Renders one banner page of emojis; page clicks do nothing, because each emoji cell handles
     * its own tap.
     */
    class EmojiBannerHolder implements BaseBannerHolder<EmojiData> {

        // layout of one emoji page
        @Override
        public int getHolderResId() {
            return R.layout.holder_banner_emoji;
        }

        @Override
        public void onPageClick(View view, int realPosition, EmojiData data) {
        }

        // binds one page of emojis
        @Override
        public void onBindData(View view, EmojiData data) {
            if (view == null || data == null) {
                return;
            }
            final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // Ten columns, spaced 8 dp apart by GridItemSpaceDecoration.
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 10));
            recyclerView.addItemDecoration(new GridItemSpaceDecoration(10, ViewUtils.dp2px(8), ViewUtils.dp2px(8), ViewUtils.dp2px(8)));
            recyclerView.setAdapter(new EmojiAdapter(view.getContext(), data.getData()));
            // Posted so it runs after the grid is laid out and has a real height. The delete
            // button's tag records that this sizing has run, so only the first page to bind
            // applies it. Example: with a 600 px grid, a 60 px button and 7 dp equal to 21 px, the
            // top margin is 519 px, which puts the button 21 px above the grid's bottom at the
            // right. The banner becomes 600 px plus 30 dp tall.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (deleteButton != null && deleteButton.getTag() == null) {
                            deleteButton.setTag(true);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) deleteButton.getLayoutParams();
                            params.gravity = Gravity.RIGHT;
                            params.topMargin = recyclerView.getHeight() - deleteButton.getHeight() - ViewUtils.dp2px(7);
                            deleteButton.setLayoutParams(params);

                            ViewGroup.LayoutParams bannerParams = emojiBanner.getLayoutParams();
                            bannerParams.height = recyclerView.getHeight() + ViewUtils.dp2px(30);
                            emojiBanner.setLayoutParams(bannerParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    class EmojiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context context;

        public EmojiAdapter(Context context, @Nullable List<String> data) {
            super(R.layout.holder_banner_emoji_item, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final String itemData, int position) {
            // A null item is shown and inserted as an empty string.
            final String clickedText = (itemData == null) ? "" : itemData;
            helper.setText(R.id.tvChatEmoji, clickedText);
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emojiListener != null) {
                        emojiListener.onClick(clickedText);
                    } else {
                        // Inserts at the selection start of the focused input; any exception is
                        // caught and the text is left unchanged.
                        EditText edit = getFocusEditText();
                        if (edit != null) {
                            try {
                                int index = edit.getSelectionStart();
                                Editable editable = edit.getEditableText();
                                if (editable != null) {
                                    editable.insert(index, clickedText);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }
}
