/*
 * Wraps the r_v4 layout: a FrameLayout root with ten required descendants, namely a
 * RelativeLayout, two ImageViews, a LinearLayout and six TextViews. The two inflate overloads and
 * bind form one chain. inflate produces the view tree and optionally attaches it to a parent, then
 * bind resolves each child by ID. Every field is final and set once in the private constructor,
 * which bind calls only after all ten lookups succeed. A layout edit that removes any of these
 * views makes bind throw at runtime instead of yielding a binding with a null field.
 */
package com.galdanex.sports1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdanex.sports1.score.R;

public final class RV4Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout flBody;

    @NonNull
    public final ImageView ivItemIcon01;

    @NonNull
    public final ImageView ivItemIcon02;

    @NonNull
    public final LinearLayout llTeamInfoLayout;

    @NonNull
    public final TextView tvChushou;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemName02;

    @NonNull
    public final TextView tvItemTeamNum;

    @NonNull
    public final TextView tvMingzhong;

    @NonNull
    public final TextView tvMingzhonglv;

    /**
     * Only bind calls this, and only with ten non-null views it has already looked up.
     */
    private RV4Binding(@NonNull FrameLayout rootView, @NonNull RelativeLayout flBody,
            @NonNull ImageView ivItemIcon01, @NonNull ImageView ivItemIcon02,
            @NonNull LinearLayout llTeamInfoLayout, @NonNull TextView tvChushou,
            @NonNull TextView tvItemName, @NonNull TextView tvItemName02,
            @NonNull TextView tvItemTeamNum, @NonNull TextView tvMingzhong,
            @NonNull TextView tvMingzhonglv) {
        this.rootView = rootView;
        this.flBody = flBody;
        this.ivItemIcon01 = ivItemIcon01;
        this.ivItemIcon02 = ivItemIcon02;
        this.llTeamInfoLayout = llTeamInfoLayout;
        this.tvChushou = tvChushou;
        this.tvItemName = tvItemName;
        this.tvItemName02 = tvItemName02;
        this.tvItemTeamNum = tvItemTeamNum;
        this.tvMingzhong = tvMingzhong;
        this.tvMingzhonglv = tvMingzhonglv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RV4Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the explicit addView below does, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.r_v4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RV4Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all ten lookups one shared failure path. Because id is set
        // before each search, it always names the lookup that broke out.
        missingId: {
            id = R.id.fl_body;
            // findChildViewById searches the root's descendants, not the root itself, so each ID
            // must sit below the FrameLayout.
            RelativeLayout flBody = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBody == null) {
                break missingId;
            }

            id = R.id.iv_item_icon01;
            ImageView ivItemIcon01 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemIcon01 == null) {
                break missingId;
            }

            id = R.id.iv_item_icon02;
            ImageView ivItemIcon02 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemIcon02 == null) {
                break missingId;
            }

            id = R.id.llTeamInfoLayout;
            LinearLayout llTeamInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTeamInfoLayout == null) {
                break missingId;
            }

            id = R.id.tv_chushou;
            TextView tvChushou = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChushou == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = R.id.tv_item_name02;
            TextView tvItemName02 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemName02 == null) {
                break missingId;
            }

            id = R.id.tv_item_team_num;
            TextView tvItemTeamNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemTeamNum == null) {
                break missingId;
            }

            id = R.id.tv_mingzhong;
            TextView tvMingzhong = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMingzhong == null) {
                break missingId;
            }

            id = R.id.tv_mingzhonglv;
            TextView tvMingzhonglv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMingzhonglv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout, even
            // when every child was found.
            return new RV4Binding((FrameLayout) rootView, flBody, ivItemIcon01, ivItemIcon02,
                    llTeamInfoLayout, tvChushou, tvItemName, tvItemName02, tvItemTeamNum,
                    tvMingzhong, tvMingzhonglv);
        }
        // Traced: if fl_body through tv_item_team_num resolve but tv_mingzhong does not, id is
        // R.id.tv_mingzhong. The message then ends in id/tv_mingzhong, and tv_mingzhonglv is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
