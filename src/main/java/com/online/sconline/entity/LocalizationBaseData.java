/*
 * Builds the built-in Chinese text table that maps each Constants.LocalizationDic key to a display
 * string. Entries are grouped into global messages and dialog labels, login screen messages and
 * main screen logout dialog texts. Each call creates and fills a new map, so callers receive their
 * own copy and can change it without affecting other callers.
 */
package com.online.sconline.entity;

import com.online.sconline.utils.Constants;

import java.util.concurrent.ConcurrentHashMap;

public class LocalizationBaseData {

    /**
     * Returns a fresh map on every call; nothing is cached between calls.
     */
    public static ConcurrentHashMap<String, String> getInitLocalizationDic() {
        // ConcurrentHashMap rejects null keys and values, so a null constant in
        // Constants.LocalizationDic would throw NullPointerException here. If two constants share
        // one string value, the later put replaces the earlier text.
        ConcurrentHashMap<String, String> resultdic = new ConcurrentHashMap<>();

        //Global
        resultdic.put(Constants.LocalizationDic.Global_RequestResultBadRequest, "请求出错!");
        resultdic.put(Constants.LocalizationDic.Global_RequestResultUnauthorized, "未认证通过!");
        // Reuses the same "request timed out" text as the default-error key below, so both keys
        // display identical messages.
        resultdic.put(Constants.LocalizationDic.Global_RequestResultError, "请求超时!");
        resultdic.put(Constants.LocalizationDic.Global_OperationDataBaseError, "数据缓存出错!");
        resultdic.put(Constants.LocalizationDic.Global_RequestResultDefaultError, "请求超时!");

        resultdic.put(Constants.LocalizationDic.Global_ON, "开启");
        resultdic.put(Constants.LocalizationDic.Global_OFF, "关闭");
        // The NO key maps to "cancel" and YES maps to "confirm", not to literal no/yes wording.
        resultdic.put(Constants.LocalizationDic.Global_NO, "取消");
        resultdic.put(Constants.LocalizationDic.Global_YES, "确定");

        resultdic.put(Constants.LocalizationDic.Global_LoadingDialog_Title, "请稍候");
        resultdic.put(Constants.LocalizationDic.Global_LoadingDialog_Content, "数据载入中 …");


        //LoginActivity
        resultdic.put(Constants.LocalizationDic.LoginInterface_ValidateUserName_ErrorMessage, "用户名不能为空!");
        resultdic.put(Constants.LocalizationDic.LoginInterface_ValidatePassword_ErrorMessage, "密码不能为空!");
        resultdic.put(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_Title, "错误");
        resultdic.put(Constants.LocalizationDic.LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title, "确定");
        resultdic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Title, "请稍候");
        resultdic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_LoadingDialog_Content, "登录中 …");
        // The 400 and 401 login failures show the same wrong-username-or-password message.
        resultdic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage, "用户名或密码输入错误.");
        resultdic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage, "用户名或密码输入错误.");
        resultdic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title, "登录失败");
        resultdic.put(Constants.LocalizationDic.LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title, "确定");


        //MainActivity
        resultdic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Title, "提示");
        resultdic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_Content, "亲,确定要退出系统吗?");
        resultdic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_NegativeButton_Title, "取消");
        resultdic.put(Constants.LocalizationDic.MainInterface_Logout_InfoDialog_PositiveButton_Title, "确定");
        resultdic.put(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Title, "请稍候");
        resultdic.put(Constants.LocalizationDic.MainInterface_Logout_LoadingDialog_Content, "正在注销中");

        // The populated map is handed back as is; callers merge or look up keys from it.
        return resultdic;
    }

}
