/*
 * Holds app-wide strings and deployment lookups. Localized error messages are fetched by key
 * through PublicClass.GetLocalizationWithKey when the class loads, and updateLocalizationData
 * fetches them again. LocalizationDic holds the key names. Two helpers read the application's
 * manifest meta-data to choose a web API root. The message fields are mutable statics, so they
 * keep the text fetched at class load until updateLocalizationData runs.
 */
package com.online.sconline.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Constants {

    //region Localization
    public static String RequestResultBadRequest = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultBadRequest);
    /**
     * Each message field pairs with the LocalizationDic key that has the same suffix. A new
     * message needs an entry both here and in updateLocalizationData, or it will not follow later
     * refreshes.
     */
    public static String RequestResultUnauthorized = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultUnauthorized);
    public static String RequestResultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultError);
    public static String OperationDataBaseError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_OperationDataBaseError);
    public static String RequestResultDefaultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultDefaultError);

    /**
     * Re-reads all five messages so that code reading these statics sees the current localization.
     * Callers must invoke it after the localization data changes.
     */
    public static void updateLocalizationData()
    {
        RequestResultBadRequest = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultBadRequest);
        RequestResultUnauthorized = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultUnauthorized);
        RequestResultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultError);
        OperationDataBaseError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_OperationDataBaseError);
        RequestResultDefaultError = PublicClass.GetLocalizationWithKey(LocalizationDic.Global_RequestResultDefaultError);
    }

    /**
     * Each key is a plain string equal to its own field name, for example Global_YES holds
     * "Global_YES". The keys are not final, so reassigning one elsewhere would change what every
     * later lookup asks for.
     */
    public static class LocalizationDic {
        //"Global_*"
        public static String Global_RequestResultBadRequest = "Global_RequestResultBadRequest";
        public static String Global_RequestResultUnauthorized = "Global_RequestResultUnauthorized";
        public static String Global_RequestResultError = "Global_RequestResultError";
        public static String Global_OperationDataBaseError = "Global_OperationDataBaseError";
        public static String Global_RequestResultDefaultError = "Global_RequestResultDefaultError";
        public static String Global_ON = "Global_ON";
        public static String Global_OFF = "Global_OFF";
        public static String Global_NO = "Global_NO";
        public static String Global_YES = "Global_YES";
        public static String Global_LoadingDialog_Title = "Global_LoadingDialog_Title";
        public static String Global_LoadingDialog_Content = "Global_LoadingDialog_Content";

        //"LoginInterface_*"
        public static String LoginInterface_ValidateUserName_ErrorMessage = "LoginInterface_ValidateUserName_ErrorMessage";
        public static String LoginInterface_ValidatePassword_ErrorMessage = "LoginInterface_ValidatePassword_ErrorMessage";
        public static String LoginInterface_ValidateInputData_ErrorDialog_Title = "LoginInterface_ValidateInputData_ErrorDialog_Title";
        public static String LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title = "LoginInterface_ValidateInputData_ErrorDialog_PositiveButton_Title";
        public static String LoginInterface_AuthrizationUserInfo_LoadingDialog_Title = "LoginInterface_AuthrizationUserInfo_LoadingDialog_Title";
        public static String LoginInterface_AuthrizationUserInfo_LoadingDialog_Content = "LoginInterface_AuthrizationUserInfo_LoadingDialog_Content";
        public static String LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage = "LoginInterface_AuthrizationUserInfo_Failure_Status_400_ToastMessage";
        public static String LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage = "LoginInterface_AuthrizationUserInfo_Failure_Status_401_ToastMessage";
        public static String LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title = "LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_Title";
        public static String LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title = "LoginInterface_AuthrizationUserInfo_Failure_ErrorDialog_PositiveButton_Title";

        //"MainInterface_*"
        public static String MainInterface_Logout_InfoDialog_Title = "MainInterface_Logout_InfoDialog_Title";
        public static String MainInterface_Logout_InfoDialog_Content = "MainInterface_Logout_InfoDialog_Content";
        public static String MainInterface_Logout_InfoDialog_NegativeButton_Title = "MainInterface_Logout_InfoDialog_NegativeButton_Title";
        public static String MainInterface_Logout_InfoDialog_PositiveButton_Title = "MainInterface_Logout_InfoDialog_PositiveButton_Title";
        public static String MainInterface_Logout_LoadingDialog_Title = "MainInterface_Logout_LoadingDialog_Title";
        public static String MainInterface_Logout_LoadingDialog_Content = "MainInterface_Logout_LoadingDialog_Content";
    }
    //endregion

    public static String serverurl = null;

    /** Reverse-geocoding root; the manifest meta-data "geocoderroot" replaces it where set. */
    public static String geocoderurl = "http://api.map.baidu.com";

    /**
     * Returns the application's manifest meta-data Bundle. It returns null when the context is
     * null, the package manager is absent, the package lookup fails or no meta-data is declared.
     */
    public static Bundle getAppMetaData(Context context) {
        if (context == null) {
            return null;
        }
        Bundle bundle = null;
        try {
            PackageManager mpm = context.getPackageManager();
            if (mpm != null) {
                String packgename = context.getPackageName();
                ApplicationInfo ai = mpm.getApplicationInfo(packgename, PackageManager.GET_META_DATA);
                if (ai != null)
                {
                    if (ai.metaData != null) {
                        bundle = ai.metaData;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only printed, and the method goes on to return null.
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Chooses "webapirootproduct" when "deploytoproduct" is true and "webapirootstage" otherwise.
     * Returns null when no meta-data is available.
     */
    public static String WebApiRoot(Context context)
    {
        String RootPath = null;
        Bundle metaBundle = getAppMetaData(context);
        if (metaBundle != null)
        {
            String WebApiRootStage = metaBundle.getString("webapirootstage");
            String WebApiRootProduct = metaBundle.getString("webapirootproduct");
            // Bundle.getBoolean returns false for a missing key, so a manifest without
            // "deploytoproduct" uses the stage root. A missing root key yields null.
            Boolean DeployToProduct = metaBundle.getBoolean("deploytoproduct");

            if (DeployToProduct)
            {
                RootPath =  WebApiRootProduct;
            }
            else
            {
                RootPath = WebApiRootStage;
            }
        }

        return RootPath;
    }
}
