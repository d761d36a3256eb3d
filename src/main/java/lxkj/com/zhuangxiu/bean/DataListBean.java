/*
 * Plain holder for one server list row, every value kept as a String with getters only, so the
 * fields are filled from outside and read as given. Serializable, so a row can travel through Java
 * serialization, for example as an Intent extra. Unset fields stay null, and each reader decides
 * how to show a null.
 */
package lxkj.com.zhuangxiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of any list the server answers: a category, service, address, order, material,
 * bill line, reason, plan, coupon, message or score record. Each list fills the fields it needs.
 */
public class DataListBean implements Serializable {
    private String id;
    private String name;
    private String title;
    private String content;
    /**
     * Read by ClassifyAdapter and MeterialListAdapter and handed to PicassoUtil for loading.
     */
    private String image;
    private String icon;
    private String nickName;
    private String phone;
    private String masterPhone;
    private String address;
    /**
     * A String flag, not a boolean; its values are not checked here.
     */
    private String isDefault;
    /**
     * Coordinates arrive as text; a caller must parse them and cope with null or malformed values
     * itself.
     */
    private String lat;
    private String lon;
    private String status;
    private String orderNum;
    private String orderMoney;
    private String materialsMoney;
    /**
     * Kept as text; the adapters print it after ¥ and treat null as empty, so nothing parses it.
     */
    private String price;
    private String minPrice;
    private String maxPrice;
    private String unit;
    /**
     * Also text; OrderMeterialDetialAdapter prints it after "x ", null as empty.
     */
    private String number;
    private String money;
    private String message;
    private String score;
    private String addTime;
    private String endDate;
    /**
     * Null unless filled, like every field here.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getMasterPhone() {
        return masterPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getMaterialsMoney() {
        return materialsMoney;
    }

    public String getPrice() {
        return price;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getNumber() {
        return number;
    }

    public String getMoney() {
        return money;
    }

    public String getMessage() {
        return message;
    }

    public String getScore() {
        return score;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show in the row.
     */
    public List<String> getImages() {
        return images;
    }
}
