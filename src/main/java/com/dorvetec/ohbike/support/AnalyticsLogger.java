/*
 * Sends a named event to Flurry after setting the Flurry user id from the shared Services state,
 * using the logged-in user id whenever it is non-zero. A null parameter map selects the name-only
 * logEvent call. Any exception from reading Services or from the SDK is printed and swallowed, so
 * callers never see a failure.
 */
package com.dorvetec.ohbike.support;

import com.flurry.android.FlurryAgent;
import com.dorvetec.ohbike.model.Services;

import java.util.Map;

/**
 * 分析日志记录工具类
 * 用于向Flurry分析平台发送事件数据
 *
 */
public class AnalyticsLogger {
    /**
     * 发送事件到Flurry分析平台
     *
     * @param keyEvent 事件名称
     * @param params 事件参数，可以为null
     */
    public static void trackEvent(String keyEvent, Map params) {
        try {
            // 优先使用用户ID，如果为0则使用备用ID
            if (Services.user.userId != 0) {
                FlurryAgent.setUserId(String.valueOf(Services.user.userId));
            } else {
                FlurryAgent.setUserId(String.valueOf(Services.appInfo.defaultUserId));
            }

            // 根据是否有参数选择不同的事件记录方式
            if (params != null) {
                FlurryAgent.logEvent(keyEvent, params);
            } else {
                FlurryAgent.logEvent(keyEvent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
