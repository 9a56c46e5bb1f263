package com.dorvetec.ohbike.payment;

/**
 * 支付状态常量类
 * 定义支付流程中使用的各种状态字符串常量
 *
 */
public class PaymentStatus {
    
    /**
     * 押金支付类型标识
     */
    public static String depositType = "deposit";
    
    /**
     * 普通支付类型标识
     */
    public static String normalType = "normal";
    
    /**
     * 支付宝支付渠道标识
     */
    public static String alipayChannel = "alipay";
    
    /**
     * 支付服务访问令牌
     */
    public static String accessToken = "YOUR_ACCESS_TOKEN";
    
    /**
     * 支付成功状态标识
     */
    public static String statusSuccess = "success";
    
    /**
     * 支付失败状态标识
     */
    public static String statusFail = "fail";
    
    /**
     * 支付取消状态标识
     */
    public static String statusCancel = "cancel";
    
    /**
     * 支付无效状态标识
     */
    public static String statusInvalid = "invalid";
}
