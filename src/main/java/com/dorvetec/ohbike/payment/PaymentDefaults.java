package com.dorvetec.ohbike.payment;

/**
 * 支付默认值类
 * 提供支付相关的默认配置值
 *
 */
public class PaymentDefaults {
    
    /**
     * 默认支付类型
     */
    public static int defaultPayType = 1;
}
