/*
 * Wraps the cs_activity_webview layout: a FrameLayout root and the web_view WebView. The
 * constructor is private, so instances come only from inflate or bind, and bind returns one only
 * after finding the WebView. rootView is private too and can be reached only through getRoot().
 */
package com.elvivan.module.common_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elvivan.module.common_new.R;

/**
 * Binding for cs_activity_webview: the root and the views its screen binds.
 */
public final class CsActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    private CsActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the inflated root. A requested
        // attach happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.cs_activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsActivityWebviewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its id.
        int id;
        missingId: {
            id = R.id.web_view;
            // Only a descendant of rootView matches; a root that itself carries the web_view id
            // gives null.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new CsActivityWebviewBinding((FrameLayout) rootView, webView);
        }
        // With only one required child, this message can only name web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
