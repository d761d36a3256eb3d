package lxkj.com.zhuangxiu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import lxkj.com.zhuangxiu.R;

public class PicassoUtil {
    /**
     * Loads url into iv; an empty url, the loading time and a failed load show the grey
     * placeholder.
     */
    public static void setImag(Context context, String url, ImageView iv) {
        if (StringUtil.isEmpty(url)) {
            // Stops an earlier load of a recycled view from replacing the placeholder.
            Picasso.with(context).cancelRequest(iv);
            iv.setImageResource(R.mipmap.ic_placeholder);
        } else {
            Picasso.with(context).load(url).placeholder(R.mipmap.ic_placeholder)
                    .error(R.mipmap.ic_placeholder).into(iv);
        }
    }
}
