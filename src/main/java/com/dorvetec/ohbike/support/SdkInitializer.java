/*
 * Starts the app's third-party SDKs from one entry point in a fixed order: the map controller,
 * Flurry with the key from string resources, Zendesk, then the Facebook SDK. Zendesk setup has its
 * own try block, so a failure there is printed and does not stop Facebook initialization.
 * Exceptions thrown by the earlier steps are not caught here and reach the caller.
 */
package com.dorvetec.ohbike.support;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.dorvetec.ohbike.map.BikeMapController;
import com.dorvetec.ohbike.model.support.ZendeskHelper;
import com.dorvetec.scoot.R;

import zendesk.answerbot.AnswerBot;
import zendesk.chat.Chat;
import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * SDK初始化器
 * 负责初始化各种第三方SDK
 *
 */
public class SdkInitializer {
    /**
     * 初始化所有支持相关的SDK
     *
     * @param context 应用上下文
     */
    public static void initSupportSdks(Context context) {
        // 初始化地图管理器
        BikeMapController.prepare(context);

        // 初始化Flurry分析SDK
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(context, context.getString(R.string.flurry_key));
        
        // 初始化Zendesk客服系统
        initZendesk(context);

        // The application context is passed so the SDK does not keep a reference to whatever
        // context the caller supplied.
        com.facebook.FacebookSdk.sdkInitialize(context.getApplicationContext());
    }


    /**
     * 初始化Zendesk客服系统
     * 包括基础支持、聊天功能和AI机器人
     *
     * @param context 应用上下文
     */
    private static void initZendesk(Context context) {
        // Order matters: Support and AnswerBot receive the already initialized Zendesk.INSTANCE,
        // and AnswerBot also receives Support.INSTANCE. Identification runs after the core init.
        try {
            // 初始化Zendesk基础服务
            Zendesk.INSTANCE.init(context,
                    context.getString(R.string.zendesk_help_url),
                    context.getString(R.string.zendesk_key),
                    context.getString(R.string.zendesk_mobile_sdk_client));
            ZendeskHelper.identify(context);

            // 初始化 Support 与 AnswerBot
            Support.INSTANCE.init(Zendesk.INSTANCE);
            AnswerBot.INSTANCE.init(Zendesk.INSTANCE, Support.INSTANCE);

            // 如果启用实时聊天功能，则初始化聊天SDK
            if (AppUtils.getBooleanResource(context, R.string.isHaveZendeskChatLiveFunction)) {
                Chat.INSTANCE.init(context,
                        context.getString(R.string.zendesk_live_chat_account_key),
                        context.getString(R.string.zendesk_live_chat_app_id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
