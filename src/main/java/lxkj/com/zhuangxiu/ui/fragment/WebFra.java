package lxkj.com.zhuangxiu.ui.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import lxkj.com.zhuangxiu.R;

/**
 * A web page: "url" is loaded, "title" shows in the title bar.
 */
public class WebFra extends CachableFrg {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int rootLayout() {
        return R.layout.fra_web;
    }

    @Override
    protected void initView() {
        // Links open inside the page instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public String getTitleName() {
        return getArguments().getString("title");
    }
}
