/*
 * Describes one purchase: product, type, price in a currency, optional title and description,
 * order id, virtual-currency flag and amount, and payment channel. The shorter constructors chain
 * into the six-argument one, filling in a zero price in USD and a null title and description when
 * these are omitted. Every new instance starts with Google Play as its pay source. Every field has
 * a setter, and the one for the virtual-currency flag is package-private.
 */
package com.dalvomex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * iap transaction
 */
@SuppressWarnings("unused")
public class MLIapTransaction {

    /**
     * subscription
     */
    public static final String TYPE_SUBS = "subs";
    /**
     * in-app
     */
    public static final String TYPE_IN_APP = "inapp";

    /**
     * Used by the two-argument constructor when no currency is given.
     */
    public static final String DEFAULT_CURRENCY = "USD";

    /**
     * Maps each payment channel to the string code that getPaySource returns; for example,
     * WECHAT_WEB gives "wx_jsapi".
     */
    public enum PaySource {
        ALIPAY("ali"),
        ALIPAY_APP("ali_app"),
        ALIPAY_WEB("ali_web"),

        WECHAT("wx"),
        WECHAT_APP("wx_app"),
        WECHAT_WEB("wx_jsapi"),
        PAYPAL("paypal"),
        GOOGLE_PLAY("google play"),
        AMAZON_STORE("amazon"),
        UNIPAY("unipay"),
        UNIPAY_APP("unipay_app"),
        UNIPAY_WEB("unipay_web");
        private String value;

        PaySource(String value) {
            this.value = value;
        }

        public String get() {
            return this.value;
        }
    }

    private String productId;
    private String type;
    /**
     * Stored as a long, so no fractional amount can be held.
     */
    private long priceAmount;
    private String priceCurrency;
    private String title;
    private String description;

    private long virtualCurrencyAmount;
    /**
     * False until setVirtualCurrency is called, and only code in this package can call it.
     */
    private boolean virtualCurrency;
    private String orderId;
    private PaySource paySource;


    /**
     * For example, new MLIapTransaction("p", TYPE_IN_APP) gives price 0, "USD", a null title and
     * description, and GOOGLE_PLAY.
     */
    public MLIapTransaction(String productId, @Type String type) {
        this(productId, type, 0L, DEFAULT_CURRENCY);
    }

    public MLIapTransaction(String productId, @Type String type, long priceAmount, String priceCurrency) {
        this(productId, type, priceAmount, priceCurrency, null, null);
    }

    public MLIapTransaction(String productId, @Type String type, long priceAmount, String priceCurrency,
                            String title, String description) {
        this.productId = productId;
        this.type = type;
        this.priceAmount = priceAmount;
        this.priceCurrency = priceCurrency;
        this.title = title;
        this.description = description;
        // The pay source is not a constructor parameter; setPaySource is the only way to change
        // it.
        this.paySource = PaySource.GOOGLE_PLAY;
    }

    void setVirtualCurrency(boolean virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaySource() {
        // Dereferences paySource, so it must not have been set to null.
        return paySource.get();
    }

    public long getPriceAmount() {
        return priceAmount;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getVirtualCurrencyAmount() {
        return virtualCurrencyAmount;
    }

    public boolean isVirtualCurrency() {
        return virtualCurrency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaySource(PaySource paySource) {
        this.paySource = paySource;
    }

    public void setPriceAmount(long priceAmount) {
        this.priceAmount = priceAmount;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(@Type String type) {
        this.type = type;
    }

    public void setVirtualCurrencyAmount(long virtualCurrencyAmount) {
        this.virtualCurrencyAmount = virtualCurrencyAmount;
    }

    /**
     * Has SOURCE retention and is discarded at compile time. It declares no members and checks
     * nothing, so any String is accepted where it appears.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
