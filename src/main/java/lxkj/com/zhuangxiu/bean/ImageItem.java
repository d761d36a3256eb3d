package lxkj.com.zhuangxiu.bean;

import java.io.Serializable;

/**
 * A picture picked on the device, shown in a GridImgAdapter grid.
 */
public class ImageItem implements Serializable {
    private String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
