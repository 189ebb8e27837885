/*
 * Wraps the cs_layout_float_image_view layout: a FrameLayout root with two AppCompatImageView
 * children, float_image and remove_float_image. The constructor is private, so instances come only
 * from inflate or bind. bind returns an instance only when both children are found; otherwise it
 * throws, naming the first one absent.
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_layout_float_image_view: the root and the views its screen binds.
 */
public final class CsLayoutFloatImageViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView floatImage;

    @NonNull
    public final AppCompatImageView removeFloatImage;

    private CsLayoutFloatImageViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView floatImage, @NonNull AppCompatImageView removeFloatImage) {
        this.rootView = rootView;
        this.floatImage = floatImage;
        this.removeFloatImage = removeFloatImage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsLayoutFloatImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsLayoutFloatImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here. When asked, the root is added to parent
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.cs_layout_float_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsLayoutFloatImageViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            // float_image is checked first, so when both children are absent the error names
            // float_image.
            id = R.id.float_image;
            AppCompatImageView floatImage = ViewBindings.findChildViewById(rootView, id);
            if (floatImage == null) {
                break missingId;
            }

            id = R.id.remove_float_image;
            // Only descendants of rootView are searched, so the root itself cannot supply this id.
            AppCompatImageView removeFloatImage = ViewBindings.findChildViewById(rootView, id);
            if (removeFloatImage == null) {
                break missingId;
            }

            // Requires the root to be a FrameLayout; any other root type throws ClassCastException
            // here.
            return new CsLayoutFloatImageViewBinding((FrameLayout) rootView, floatImage, removeFloatImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
