/*
 * Declares the storage contract for saved sign-in and session data: the credentials and their save
 * and auto-login flags, the access token with its type and expiry, the profile, user type, app id,
 * login flag, language and the selected car. Each value has a paired setter and getter. The clear
 * methods drop groups of values together, and clear covers both groups in PreferenceDataStore.
 */
package com.online.sconline.preferences;

import com.online.sconline.models.profile.MyProfile;

public interface DataStore {

    void setEmail(String email);

    String getEmail();

    void setUserNameForImei(String userNameForImei);

    String getUserNameForImei();


    void setPassword(String password);

    String getPassword();

    void setSavePassword(boolean savePassword);

    boolean isSavePassword();

    void setAutoLogin(boolean login);

    boolean isAutoLogin();


    void setAccessToken(String accessToken);

    String getAccessToken();

    void setTokenType(String tokenType);

    String getTokenType();

    void setExpires(long expires);

    long getExpires();


    boolean isAuthorized();

    void setProfile(MyProfile profile);

    MyProfile getProfile();

    void setUserType(int userType);

    int getUserType();

    void setAppId(String clientId);

    String getAppId();

    void setLogin(boolean isLogin);

    boolean getLogin();

    void setCurrentLanguage(int currentLanguage);

    int getCurrentlanguage();

    void setCarId(String carId);

    String getCarId();

    void setCarName(String carName);

    String getCarName();


    void clearLoginData();

    void clearAccessTokenData();

    void clear();
}
