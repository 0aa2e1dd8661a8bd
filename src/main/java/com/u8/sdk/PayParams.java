/*
 * Plain holder for one order. AppActivity.pay fills it from the game's JSON with optString and
 * optInt, so fields missing there arrive as empty strings or 0. The filled order then goes to the
 * channel's pay.
 */
package com.u8.sdk;

/**
 * One order as the game asks for it.
 */
public class PayParams {

    /**
     * A public field, unlike the rest, and set directly by AppActivity.pay.
     */
    public String gameId;

    private String productId;
    /**
     * Whole number from the JSON "price" key; optInt leaves it 0 when the key is absent.
     */
    private int price;
    private String serverId;
    private String roleId;
    private String roleName;
    /** The game's own pay JSON, handed on as it came. */
    private String extension;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
