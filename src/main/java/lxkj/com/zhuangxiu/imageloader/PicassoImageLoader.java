/*
 * Plugs PicassoUtil.setImag into NineGridView's loader hook, so each grid cell's url is loaded
 * into its ImageView.
 */
package lxkj.com.zhuangxiu.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.zhuangxiu.utils.PicassoUtil;

/**
 * Loads the nine-grid pictures with Picasso.
 */
public class PicassoImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        PicassoUtil.setImag(context, url, imageView);
    }
}
