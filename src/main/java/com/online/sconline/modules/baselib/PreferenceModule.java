/*
 * Provides the preference layer of the singleton graph: one SharedPreferences file opened from the
 * Application, a typed preference object per stored setting, each bound to a fixed key in that
 * file, and a DataStore assembled from all of them plus Gson. The @Named qualifiers tell apart the
 * many bindings of the same type; each @Named value on a dataStore parameter must match a
 * provider's qualifier, and since every binding is @Singleton, all consumers share one preference
 * object per key.
 */
package com.online.sconline.modules.baselib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.online.sconline.preferences.BooleanPreference;
import com.online.sconline.preferences.DataStore;
import com.online.sconline.preferences.IntPreference;
import com.online.sconline.preferences.LongPreference;
import com.online.sconline.preferences.PreferenceDataStore;
import com.online.sconline.preferences.StringPreference;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class PreferenceModule {
    @Provides
    @Singleton
    public DataStore dataStore(
            @Named("email") final StringPreference email,
            @Named("password") final StringPreference password,
            @Named("savePassword") final BooleanPreference savePassword,
            @Named("autoLogin") final BooleanPreference autoLogin,
            @Named("accessToken") final StringPreference accessToken,
            @Named("tokenType") final StringPreference tokenType,
            @Named("expires") final LongPreference expires,
            @Named("profile") final StringPreference profile,
            @Named("userType") final IntPreference userType,
            @Named("clientId") final StringPreference clientId,
            @Named("userName") final StringPreference userName,
            @Named("carId") final StringPreference carId,
            @Named("carName") final StringPreference carName,
            @Named("isLogin") final BooleanPreference isLogin,
            @Named("currentLanguage") final IntPreference currentLanguage,
            Gson gson) {
        // Arguments are passed by position and nine of them are StringPreference, so swapping two
        // would still compile but read and write the wrong keys.
        return new PreferenceDataStore(email,password,savePassword,autoLogin, accessToken, tokenType, expires, profile, userType, clientId, userName, carId, carName, isLogin, currentLanguage, gson);
    }

    /**
     * All typed preferences read and write this one private file named gps; changing the name
     * would leave previously saved values in the old file.
     */
    @Provides @Singleton public SharedPreferences preferences(Application application) {
        return application.getSharedPreferences("gps", Context.MODE_PRIVATE);
    }

    /**
     * Each key string is the storage name inside the file, so changing one leaves the value saved
     * under the old key unread.
     */
    @Provides @Named("email") @Singleton StringPreference email(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.Email");
    }

    @Provides @Named("password") @Singleton StringPreference password(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.Password");
    }

    @Provides @Named("savePassword") @Singleton
    BooleanPreference savePassword(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "Login.SavePassword");
    }

    @Provides @Named("autoLogin") @Singleton
    BooleanPreference autoLogin(SharedPreferences preferences) {
        return new BooleanPreference(preferences, "Login.AutoLogin");
    }

    @Provides
    @Named("accessToken") @Singleton StringPreference accessToken(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.AccessToken");
    }

    @Provides
    @Named("tokenType") @Singleton StringPreference tokenType(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.TokenType");
    }

    @Provides
    @Named("expires") @Singleton LongPreference expires(SharedPreferences preferences) {
        return new LongPreference(preferences, "Login.Expires");
    }

    @Provides
    @Named("profile") @Singleton StringPreference profile(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.Profile");
    }

    @Provides @Named("userType") @Singleton
    IntPreference userType(SharedPreferences preferences) {
        return new IntPreference(preferences, "Login.UserType");
    }

    /**
     * The clientId binding is stored under the key Login.AppId, not a key matching its name.
     */
    @Provides @Named("clientId") @Singleton
    StringPreference clientId(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.AppId");
    }

    @Provides @Named("userName") @Singleton
    StringPreference userName(SharedPreferences preferences) {
        return new StringPreference(preferences, "Login.UserName");
    }

    /**
     * CarId and CarName, like currentLanguage, are stored without the Login. prefix used by the
     * other keys.
     */
    @Provides @Named("carId") @Singleton
    StringPreference carId(SharedPreferences preferences){return new StringPreference(preferences,"CarId");}

    @Provides @Named("isLogin") @Singleton
    BooleanPreference isLogin(SharedPreferences preferences){
        return new BooleanPreference(preferences,"Login.isLogin");
    }

    @Provides @Named("carName") @Singleton
    StringPreference carName(SharedPreferences preferences){return new StringPreference(preferences,"CarName");}

    @Provides @Named("currentLanguage") @Singleton
    IntPreference currentLanguage(SharedPreferences preferences){
        return new IntPreference(preferences, "currentLanguage");
    }
}
