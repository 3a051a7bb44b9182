/*
 * Static holder of the voucher's code, balance and use count, all kept as strings.
 */
package com.velmetix.model;

/** The user's voucher, its balance and how often it was used, as numbers in text. */
public class OrderState {
    public static String voucherCode;
    public static String balance;
    public static String usageCount;
}
