package com.dalvomex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code MLAmazonReceipt} 是对亚马逊收据数据处理的类。
 */
public class MLAmazonReceipt extends MLReceipt {
    private String userId;
    private String receiptId;

    /**
     *
     * 构造函数，创建一个{@code MLAmazonReceipt} 实例
     */
    public MLAmazonReceipt() { }

    /**
     * 构造函数，创建一个{@code MLAmazonReceipt} 实例
     * @param userId
     * @param receiptId
     */
    public MLAmazonReceipt(String userId, String receiptId) {
        this.userId = userId;
        this.receiptId = receiptId;
    }

    /**
     * With org.json, putting a null value removes the key, so a null userId or receiptId is left
     * out of the receipt.
     */
    @Override
    JSONObject getReceiptData() {
        JSONObject jsonReceipt = new JSONObject();

        try {
            jsonReceipt.put("userId", userId);
            jsonReceipt.put("receiptId", receiptId);
            return jsonReceipt;
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers never handle it.
            throw new RuntimeException(e);
        }
    }

    @Override
    String getPlatform() {
        // Platform name sent alongside getReceiptData.
        return "Amazon";
    }

    /**
     * 获取收据ID
     * @return {@code String} 收据ID
     */
    public String getReceiptId() {
        return receiptId;
    }

    /**
     * 获取用户ID
     * @return {@code String} 用户ID
     */

    public String getUserId() {
        return userId;
    }

    /**
     * 设置收据ID
     * @param receiptId
     */
    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    /**
     * 设置用户ID
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
