/*
 * Static, reassignable texts that screens read instead of holding copies of their own.
 */
package com.velmetix.net;

/**
 * Texts that the screens show about the app and the ticket server's answers.
 */
public class ActivityResult {
    /** As the manifest's versionName gives it. */
    public static String versionName = "1.0";
    public static String addPassFailed = "添加到支付宝钱包失败，请稍后再试";
}
