/*
 * Binds the mirarix_dialog_share layout, which contains three LinearLayout rows that this class
 * exposes as fields. The inflate overloads create the layout and hand it to bind. bind finds each
 * row under the root, builds the object only if all three exist, and otherwise throws an exception
 * naming the first row it could not find.
 */
package com.elvivan.module.mirarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.module.mirarix.R;

/**
 * Binding for mirarix_dialog_share. The three share rows are non-null once bind succeeds,
 * because bind throws instead of returning a partial binding.
 */
public final class MirarixDialogShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout shareOther;
    @NonNull
    public final LinearLayout shareQq;
    @NonNull
    public final LinearLayout shareWx;

    /**
     * Assigns the references without any validation; only bind ensures that none of them is null.
     */
    public MirarixDialogShareBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout shareOther,
            @NonNull LinearLayout shareQq, @NonNull LinearLayout shareWx) {
        this.root = root;
        this.shareOther = shareOther;
        this.shareQq = shareQq;
        this.shareWx = shareWx;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MirarixDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MirarixDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching is done separately, so the
        // return value is always the dialog's root. A true attachToParent therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.mirarix_dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MirarixDialogShareBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        // Rows are checked in the order other, qq, wx. If share_qq and share_wx are both absent,
        // id is left at R.id.share_qq when the block exits, so that row is the one reported.
        missingId: {
            id = R.id.share_other;
            LinearLayout shareOther = ViewBindings.findChildViewById(rootView, id);
            if (shareOther == null) {
                break missingId;
            }

            id = R.id.share_qq;
            LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
            if (shareQq == null) {
                break missingId;
            }

            id = R.id.share_wx;
            LinearLayout shareWx = ViewBindings.findChildViewById(rootView, id);
            if (shareWx == null) {
                break missingId;
            }

            // The root cast runs only after all three rows are found. A root of another type
            // throws ClassCastException rather than the missing-view error.
            return new MirarixDialogShareBinding((ConstraintLayout) rootView, shareOther, shareQq,
                    shareWx);
        }
        // id still holds the lookup that broke out of the block, so its resource name identifies
        // the absent row.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
