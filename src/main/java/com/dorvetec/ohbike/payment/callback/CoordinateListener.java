package com.dorvetec.ohbike.payment.callback;

/**
 * 回调接口，接收两个整数值
 *
 */
public interface CoordinateListener {
    /**
     * 回调方法
     *
     * @param code 第一个整数值
     * @param result 第二个整数值
     */
    void onLockResult(int code, int result);
}
