/*
 * Keeps each DataStore value in its own injected preference object and forwards most getters and
 * setters to it unchanged. setExpires turns a duration into an absolute time, and setProfile and
 * getProfile convert MyProfile to and from JSON with the injected Gson. isAuthorized derives its
 * answer from the stored access token. The clear methods delete fixed groups of preferences.
 */
package com.online.sconline.preferences;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.online.sconline.models.profile.MyProfile;

import javax.inject.Inject;

public class PreferenceDataStore implements DataStore {
    /**
     * Log tag passed to Log.v in clearAccessTokenData.
     */
    public final String TAG = "PreferenceDataStore";
    /**
     * Each field below is the injected preference for exactly one value; the class never creates
     * or replaces them, so the constructor's caller decides where each value is stored.
     */
    private final StringPreference emailPreference;
    private final StringPreference passwordPreference;
    private final BooleanPreference savePasswordPreference;
    private final BooleanPreference autoLoginPreference;
    private final StringPreference accessTokenPreference;
    private final StringPreference tokenTypePreference;
    private final LongPreference expiresPreference;
    private final StringPreference profilePreference;
    private final IntPreference userTypePreference;
    private final StringPreference clientIdPreference;
    private final StringPreference userForImeiPreference;
    private final StringPreference carIdPreference;
    private final StringPreference carNamePreference;
    private final BooleanPreference isLoginPreference;
    private final IntPreference currentLanguage;

    private final Gson gson;


    /**
     * Many parameters share the StringPreference type, so passing them in another order still
     * compiles but stores, say, the password in the email preference; callers such as the factory
     * must keep this exact order.
     */
    @Inject
    public PreferenceDataStore(StringPreference emailPreference,
                               StringPreference passwordPreference,
                               BooleanPreference savePasswordPreference,
                               BooleanPreference autoLoginPreference,
                               StringPreference accessTokenPreference,
                               StringPreference tokenTypePreference,
                               LongPreference expiresPreference,
                               StringPreference profilePreference,
                               IntPreference userTypePreference,
                               StringPreference clientIdPreference,
                               StringPreference userForImeiPreference,
                               StringPreference carIdPreference,
                               StringPreference carNamePreference,
                               BooleanPreference isLoginPreference,
                               IntPreference currentLanguage,
                               Gson gson) {
        this.emailPreference = emailPreference;
        this.passwordPreference = passwordPreference;
        this.savePasswordPreference = savePasswordPreference;
        this.autoLoginPreference = autoLoginPreference;
        this.accessTokenPreference = accessTokenPreference;
        this.tokenTypePreference = tokenTypePreference;
        this.expiresPreference = expiresPreference;
        this.profilePreference = profilePreference;
        this.userTypePreference = userTypePreference;
        this.clientIdPreference = clientIdPreference;
        this.userForImeiPreference = userForImeiPreference;

        this.carIdPreference = carIdPreference;
        this.carNamePreference = carNamePreference;
        this.isLoginPreference = isLoginPreference;

        this.currentLanguage = currentLanguage;

        this.gson = gson;
    }

    @Override
    public void setEmail(String email) {
        this.emailPreference.set(email);
    }

    @Override
    public String getEmail() {
        return this.emailPreference.get();
    }


    @Override
    public void setUserNameForImei(String userNameForImei) {
        this.userForImeiPreference.set(userNameForImei);
    }

    @Override
    public String getUserNameForImei() {
        return this.userForImeiPreference.get();
    }


    @Override
    public void setPassword(String password) {
        this.passwordPreference.set(password);
    }

    @Override
    public String getPassword() {
        return this.passwordPreference.get();
    }

    @Override
    public void setSavePassword(boolean savePassword) {
        savePasswordPreference.set(savePassword);
    }

    @Override
    public boolean isSavePassword() {
        return savePasswordPreference.get();
    }

    @Override
    public void setAutoLogin(boolean login) {
        autoLoginPreference.set(login);
    }

    @Override
    public boolean isAutoLogin() {
        return autoLoginPreference.get();
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessTokenPreference.set(accessToken);
    }

    @Override
    public String getAccessToken() {
        return this.accessTokenPreference.get();
    }

    @Override
    public void setTokenType(String tokenType) {
        this.tokenTypePreference.set(tokenType);
    }

    @Override
    public String getTokenType() {
        return this.tokenTypePreference.get();
    }

    @Override
    public void setExpires(long expires) {
        // Stores an absolute time rather than the argument: with currentTimeMillis at 1,000,000
        // and expires 3,600,000, the preference holds 4,600,000, which getExpires returns as is,
        // so the argument acts as a millisecond offset from the call.
        this.expiresPreference.set(System.currentTimeMillis() + expires);
    }

    @Override
    public long getExpires() {
        return this.expiresPreference.get();
    }

    @Override
    public boolean isAuthorized() {
        // Only checks that a token string is present and non-empty; the stored expiry time is not
        // consulted, so a stored token counts as authorized until clearAccessTokenData removes it.
        return !TextUtils.isEmpty(getAccessToken());
    }

    @Override
    public void setCarId(String carId) {
        this.carIdPreference.set(carId);
    }

    @Override
    public String getCarId() {
        return carIdPreference.get();
    }

    @Override
    public void setCarName(String carName) {
        this.carNamePreference.set(carName);
    }

    @Override
    public String getCarName() {
        return carNamePreference.get();
    }

    @Override
    public void setLogin(boolean isLogin) {
        this.isLoginPreference.set(isLogin);
    }

    @Override
    public boolean getLogin() {
        return isLoginPreference.get();
    }


    @Override
    public void setCurrentLanguage(int currentLanguage) {
        // The this prefix is required because the parameter shadows the field of the same name;
        // without it the name would refer to the int and the call would not compile.
        this.currentLanguage.set(currentLanguage);
    }

    @Override
    public int getCurrentlanguage() {
        return currentLanguage.get();
    }


    @Override
    public void setProfile(MyProfile profile) {
        // A null profile is stored as the empty JSON object rather than null, so a later
        // getProfile returns a MyProfile with default field values instead of null.
        if (profile == null) {
            profilePreference.set("{}");
        } else {
            profilePreference.set(gson.toJson(profile));
        }
    }

    @Override
    public MyProfile getProfile() {
        String json = profilePreference.get();
        // A null or empty stored string is replaced with the empty JSON object, so even before any
        // setProfile call this returns an object with default fields; stored text that is not
        // valid JSON makes Gson throw.
        return gson.fromJson(TextUtils.isEmpty(json) ? "{}" : json, MyProfile.class);
    }

    @Override
    public void setUserType(int userType) {
        this.userTypePreference.set(userType);
    }

    @Override
    public int getUserType() {
        return userTypePreference.get();
    }

    @Override
    public void setAppId(String clientId) {
        this.clientIdPreference.set(clientId);
    }

    @Override
    public String getAppId() {
        return clientIdPreference.get();
    }

    @Override
    public void clearLoginData() {
        // Removes the credentials, user type, app id and IMEI user name, but leaves the profile,
        // car id and name, login flag and language in place, and does not touch the token values.
        emailPreference.delete();
        passwordPreference.delete();
        savePasswordPreference.delete();
        autoLoginPreference.delete();
        userTypePreference.delete();
        clientIdPreference.delete();
        userForImeiPreference.delete();
    }

    @Override
    public void clearAccessTokenData() {
        // Deletes the token, its type and its expiry as one group, so the three are never left
        // describing different tokens.
        accessTokenPreference.delete();
        tokenTypePreference.delete();
        expiresPreference.delete();

        Log.v(TAG, "clearAccessTokenData execute");
    }

    @Override
    public void clear() {
        // The two groups share no preference, so their order does not change the result, and the
        // profile, car and language values survive even this full clear.
        clearLoginData();
        clearAccessTokenData();
    }
}
