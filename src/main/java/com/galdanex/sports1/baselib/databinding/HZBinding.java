/*
 * Binds the view tree of R.layout.h_z to typed fields. Its LinearLayout root holds a FrameLayout,
 * two STCircleImageView views, an ImageView, a nested LinearLayout and six TextViews. inflate
 * builds the tree and hands it to bind, which looks up each of the eleven children by id in a
 * fixed order. The binding is constructed only when all of them are found. The first missing id
 * stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.galdanex.sports1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdanex.sports1.baselib.R;
import com.galvarel.app.base.common.widget.STCircleImageView;

/**
 * Holds references only and does no lookups after construction. Its fields are final, so they keep
 * pointing at the views found at bind time.
 */
public final class HZBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAnimContainer;

  @NonNull
  public final STCircleImageView ivAnimGift;

  @NonNull
  public final STCircleImageView ivAnimHeaderIcon;

  @NonNull
  public final ImageView ivAnimMedal;

  @NonNull
  public final LinearLayout llAnimNumContainer;

  @NonNull
  public final TextView tvAnimCbCount;

  @NonNull
  public final TextView tvAnimContent;

  @NonNull
  public final TextView tvAnimGiftId;

  @NonNull
  public final TextView tvAnimRepeatCount;

  @NonNull
  public final TextView tvAnimSenderId;

  @NonNull
  public final TextView tvAnimSenderName;

  /**
   * Private, so every instance comes through bind, which has already checked that each child
   * argument is non-null.
   */
  private HZBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAnimContainer,
      @NonNull STCircleImageView ivAnimGift, @NonNull STCircleImageView ivAnimHeaderIcon,
      @NonNull ImageView ivAnimMedal, @NonNull LinearLayout llAnimNumContainer,
      @NonNull TextView tvAnimCbCount, @NonNull TextView tvAnimContent,
      @NonNull TextView tvAnimGiftId, @NonNull TextView tvAnimRepeatCount,
      @NonNull TextView tvAnimSenderId, @NonNull TextView tvAnimSenderName) {
    this.rootView = rootView;
    this.flAnimContainer = flAnimContainer;
    this.ivAnimGift = ivAnimGift;
    this.ivAnimHeaderIcon = ivAnimHeaderIcon;
    this.ivAnimMedal = ivAnimMedal;
    this.llAnimNumContainer = llAnimNumContainer;
    this.tvAnimCbCount = tvAnimCbCount;
    this.tvAnimContent = tvAnimContent;
    this.tvAnimGiftId = tvAnimGiftId;
    this.tvAnimRepeatCount = tvAnimRepeatCount;
    this.tvAnimSenderId = tvAnimSenderId;
    this.tvAnimSenderName = tvAnimSenderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HZBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams here; the container
    // the caller later adds the view to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HZBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams from that parent without
    // adding it. The addView below does the attaching and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.h_z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HZBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds the id that failed.
    missingId: {
      id = R.id.fl_anim_container;
      FrameLayout flAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAnimContainer == null) {
        break missingId;
      }

      id = R.id.iv_anim_gift;
      STCircleImageView ivAnimGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGift == null) {
        break missingId;
      }

      id = R.id.iv_anim_header_icon;
      STCircleImageView ivAnimHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimHeaderIcon == null) {
        break missingId;
      }

      id = R.id.iv_anim_medal;
      // For example, if iv_anim_medal is absent, the frame and both circle images are found first,
      // id is R.id.iv_anim_medal at the break, and the later views are never looked up.
      ImageView ivAnimMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimMedal == null) {
        break missingId;
      }

      id = R.id.ll_anim_num_container;
      LinearLayout llAnimNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAnimNumContainer == null) {
        break missingId;
      }

      id = R.id.tv_anim_cb_count;
      TextView tvAnimCbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimCbCount == null) {
        break missingId;
      }

      id = R.id.tv_anim_content;
      TextView tvAnimContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimContent == null) {
        break missingId;
      }

      id = R.id.tv_anim_gift_id;
      TextView tvAnimGiftId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimGiftId == null) {
        break missingId;
      }

      id = R.id.tv_anim_repeat_count;
      TextView tvAnimRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimRepeatCount == null) {
        break missingId;
      }

      id = R.id.tv_anim_sender_id;
      TextView tvAnimSenderId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimSenderId == null) {
        break missingId;
      }

      id = R.id.tv_anim_sender_name;
      TextView tvAnimSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimSenderName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. A root of the
      // wrong type therefore surfaces as ClassCastException only when all ids exist.
      return new HZBinding((LinearLayout) rootView, flAnimContainer, ivAnimGift, ivAnimHeaderIcon,
          ivAnimMedal, llAnimNumContainer, tvAnimCbCount, tvAnimContent, tvAnimGiftId,
          tvAnimRepeatCount, tvAnimSenderId, tvAnimSenderName);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
