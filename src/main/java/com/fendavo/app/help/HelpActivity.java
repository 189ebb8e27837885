package com.fendavo.app.help;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendavo.app.R;

/** The bundled help pages (assets/help/index.html), as the score view also loads them. */
public class HelpActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_about);
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/help/index.html");
    }
}
