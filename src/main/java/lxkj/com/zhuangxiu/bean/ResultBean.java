/*
 * Carries one server answer as plain String fields plus two lists, adList of banner entries and
 * dataList of generic rows. Nothing here parses or checks values; callers read result and
 * resultNote first, then the fields their call fills. Most fields are private with getters only,
 * so they are set from outside; score and levelName are public as well.
 */
package lxkj.com.zhuangxiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of every server call. result "0" is success; otherwise resultNote tells why. Each
 * call fills the fields it needs.
 */
public class ResultBean implements Serializable {
    // Read directly by MineFra for the level centre.
    public String score;
    /**
     * Public like score, yet also returned by getLevelName, so both paths read the same value.
     */
    public String levelName;

    /**
     * Held as text, so success is tested with a string comparison; a null result matches no code
     * at all.
     */
    private String result;
    private String resultNote;
    private String uid;
    private String type;
    private String url;
    private String image;
    private String isRead;
    private String phone;
    private String icon;
    private String nickName;
    private String name;
    private String address;
    private String sex;
    private String age;
    private String balance;
    private String flag;
    private String endDate;
    private String object;
    private String orderId;
    private String orderNum;
    private String status;
    private String masterPhone;
    /**
     * Money values are strings, shown as given; nothing here adds them up or checks that the parts
     * agree with orderMoney or totalPrice.
     */
    private String orderMoney;
    private String serviceMoney;
    private String materialsMoney;
    private String discountMoney;
    private String totalPrice;
    private String money;
    private String number;
    /**
     * Page count as text; a paging caller must parse it and guard against null before comparing it
     * with its page index.
     */
    private String totalPage;
    /**
     * Timestamps in whatever text form the server sends; none is parsed here.
     */
    private String addTime;
    private String homeTime;
    private String completedTime;
    private String payTime;
    private String evaluationTime;
    private String cancelTime;
    /**
     * Banner entries; left null unless filled, since no default list is created.
     */
    private List<AdListBean> adList;
    /**
     * Rows of a list answer, in the same DataListBean form that the adapters take by reference.
     */
    private List<DataListBean> dataList;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getPhone() {
        return phone;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getBalance() {
        return balance;
    }

    public String getFlag() {
        return flag;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Same value as the public levelName field.
     */
    public String getLevelName() {
        return levelName;
    }

    public String getObject() {
        return object;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getStatus() {
        return status;
    }

    public String getMasterPhone() {
        return masterPhone;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public String getMaterialsMoney() {
        return materialsMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getHomeTime() {
        return homeTime;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Returns the held list itself, not a copy, so an adapter built on it sees later changes to
     * it.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }
}
