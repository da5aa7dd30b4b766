/*
 * Creates a fragment from a URL and a title stored in its arguments, so both survive when the
 * fragment is recreated. Each onCreateView puts the title on the toolbar and loads the URL, with
 * JavaScript and DOM storage turned on. onDestroyView then destroys that WebView.
 */
package dskb.cn.dskbandroidphone.layout.base;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;

/**
 * A web page under a titled toolbar, such as the newspaper. Links open in the same view.
 */
public class BaseWebViewFragment extends Fragment {
    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_base_webview)
    WebView webView;

    /**
     * Use this factory rather than the bare constructor, because onCreateView reads both values
     * from getArguments(), which is null without it.
     */
    public static BaseWebViewFragment newInstance(String url, String title) {
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_webview, container, false);
        ButterKnife.bind(this, view);

        // The page is loaded again on every onCreateView, since no WebView state is saved or
        // restored.
        toolbar.setTitle(getArguments().getString(ARG_TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(ARG_URL));

        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed together with its view; the next onCreateView binds and loads a
        // fresh one.
        webView.destroy();
        super.onDestroyView();
    }
}
