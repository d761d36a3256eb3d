/*
 * Item on the order confirm screen. Every value is a String, prices and quantity included, so any
 * arithmetic parses them first. The images list starts empty and has no setter; callers fill it
 * through getImages.
 */
package lxkj.com.zhuangxiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A service put into an order on the confirm screen. It is sent in saveOrder's goodsList, so the
 * quantity, pictures and note edited on the row travel with it.
 */
public class ServiceBean implements Serializable {
    private String id;
    private String name;
    private String image;
    private String price;
    private String unit;
    /**
     * Lower end of the price range, kept as text alongside the single price.
     */
    private String minPrice;
    private String maxPrice;
    /**
     * Quantity as text, e.g. "2".
     */
    private String number;
    /**
     * The row's note.
     */
    private String message;
    /**
     * Starts empty, so getImages never returns null unless Serializable restore leaves it unset.
     */
    private ArrayList<String> images = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the field itself, so adding to the result changes this bean.
     */
    public ArrayList<String> getImages() {
        return images;
    }
}
