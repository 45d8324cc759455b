package com.online.sconline.modules.baselib;

import com.google.gson.Gson;
import com.online.sconline.network.AccessTokenAPI;
import com.online.sconline.network.AccountAPI;
import com.online.sconline.network.GeocoderAddressAPI;
import com.online.sconline.network.OperationAPI;

import java.util.concurrent.Executor;

/**
 * Lists what the API layer hands out: Retrofit service interfaces for access tokens, accounts,
 * operations and geocoding, the token-aware Executor and the configured Gson, matching singletons
 * that ApiModule provides.
 */
public interface ApiComponent {

    AccessTokenAPI accessToken();

    AccountAPI account();

    OperationAPI operation();

    GeocoderAddressAPI geocoderaddress();

    Executor executor();

    Gson gson();

}
