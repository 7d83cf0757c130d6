/*
 * Hosts a WebView that opens a fixed start URL, with JavaScript enabled. A progress bar is shown
 * while a page loads below 100 percent and hidden when it reaches 100. Load errors switch the view
 * to a bundled asset page, and rtsp links are handed to another app through a view intent. The
 * back key steps back through the WebView history by posting message 1 to a Handler.
 */
package com.SolsaDex;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class RFL_Web_DO_Fragment_Activity extends Fragment {

    /**
     * Start page, loaded at the end of loadWap.
     */
    String ourUrl = "http://apps.example/webapp/";

    WebView wvMain;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The home_fragment layout must contain wvHome and progressBar_Home, which
        // onActivityCreated looks up.
        View view = inflater.inflate(R.layout.home_fragment, container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() returns the view built in onCreateView, so it is non-null here.
        wvMain = (WebView) getView().findViewById(R.id.wvHome);
        progressBar=(ProgressBar)getView().findViewById(R.id.progressBar_Home);
        // The bar stays hidden until the first progress report below 100.
        progressBar.setVisibility(View.GONE);

        try {
            loadWap();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Handling back button in WebView.
    private Handler handler = new Handler() {
        // Message 1 comes from the key listener. canGoBack is checked again because the history
        // may have changed between posting the message and handling it.
        public void handleMessage(Message msg) {
            if (msg.what == 1 && wvMain.canGoBack())
                wvMain.goBack();

        }
    };


    /**
     * Installs both clients and the key listener before calling loadUrl, so the first page load
     * already goes through them.
     */
    void loadWap() {
        wvMain.getSettings().setJavaScriptEnabled(true);
        wvMain.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, a report of 30 while the bar is hidden makes it visible at 30, and
                // the report of 100 hides it again.
                if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);

                }

            }
        });
        wvMain.setWebViewClient(new WebViewClient() {

            // Show a local error page when content fails to load.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The bundled error page replaces whatever was loading. The failing URL is not
                // passed to it.
                wvMain.loadUrl("file:///android_asset/myerrorpage.html");

                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // rtsp URLs go to another app and return true, so the WebView does not load them; if
            // no app can handle the intent, the exception is only printed. Every other URL is
            // loaded into wvMain itself, which keeps links inside this view.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("rtsp")) {

                    Uri uri = Uri.parse(url);
                    // Launch local RTSP PLAYER

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                wvMain.loadUrl(url.toString());
                return false;
            }

        });
        //stop going to back Activity////
        wvMain.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key is consumed only when there is history to go back to. Otherwise false
                // lets the activity handle back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && wvMain.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;
                } else {
                    return false;
                }
            }

        });

        wvMain.loadUrl(ourUrl.toString());
    }


    @Override
    public void onStart() {
        // wvMain is assigned in onActivityCreated, which runs before onStart.
        if (wvMain.getVisibility() == View.GONE) {
            wvMain.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

}
