/*
 * Stand-in for the QuickSDK channel library (a sign-in and billing service that is not rebuilt
 * here): only the members that the game calls, enough for its code to run.
 */
package com.quicksdk.entity;

public class OrderInfo {

    private String goodsName;
    private int count;
    private double amount;
    private String goodsID;
    private String goodsDesc;
    private String cpOrderID;
    private String extrasParams;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    @Override
    public String toString() {
        return "goods " + goodsID + " " + goodsName + " x" + count + ", amount " + amount
                + ", order " + extrasParams;
    }

}
