/*
 * Shows one web page in a WebView filling the fragment's layout, loading it from a fixed address
 * each time the view is created. DOM storage and JavaScript are switched on before the load.
 */
package com.sylaro.anep_client.Fragments.login_activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sylaro.anep_client.R;

/**
*
* Fragment that include a webView to show Website pages
*
*/ 
public class FragmentWebview extends Fragment {

    public static String TAG = FragmentWebview.class.getSimpleName();

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        System.out.println("onCreate "+ TAG);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        System.out.println("onCreateView " + TAG);

        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        // WebView
        webView = view.findViewById(R.id.webview);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // With wide view port on, the page's viewport meta tag sets the layout width instead of
        // the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl("https://www.advertising-portal.example");

        return view;
    }

}
