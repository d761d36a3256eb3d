package lxkj.com.zhuangxiu.bean;

import java.io.Serializable;

/**
 * One banner entry of the home page: its image and the page it opens.
 */
public class AdListBean implements Serializable {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
