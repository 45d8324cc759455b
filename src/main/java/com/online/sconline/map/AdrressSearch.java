/*
 * Turns an asset's stored latitude and longitude into a readable address through Baidu reverse
 * geocoding. Each call creates its own GeoCoder, passes the coordinates through
 * PublicClass.coordinate_Converter_GPS and sends the request. A listener then handles the reply:
 * it destroys the coder and writes the address into the AssetInfoBean. The two variants differ in
 * where the address ends up. One refreshes a CarInfoView and shows a toast on failure; the other
 * sets a TextView and stays silent on failure.
 */
package com.online.sconline.map;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.util.LogUtils;
import com.online.sconline.R;
import com.online.sconline.models.profile.AssetInfoBean;
import com.online.sconline.myview.CarInfoView;
import com.online.sconline.utils.PublicClass;

/**
 * 地理编码
 */
public class AdrressSearch {

    /**
     * 地址查询
     * 
     * @param context
     * @param mAssetInfoBean
     * @param mCarInfoView
     */
    public static final void getAddres(final Context context, final AssetInfoBean mAssetInfoBean, final CarInfoView mCarInfoView) {
        // 创建GeoCoder实例对象
        final GeoCoder mGeoCoder = GeoCoder.newInstance();
        // Only the reverse callback does work; the forward geocode callback stays empty because
        // only reverseGeoCode is ever sent.
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The coder is destroyed first on every reply, success or not, so each GeoCoder
                // serves a single request.
                mGeoCoder.destroy();
                if (result == null|| result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 详细地址没有检索到
                    Toast.makeText(context, context.getString(R.string.string_errot_notice), Toast.LENGTH_LONG).show();
                } else {

                    // 获取反向地理编码结果
                    LogUtils.i("==========result.getAddress()===============" +result.getAddress());
                    // The bean is updated before the view so setCarInfo reads the new address from
                    // it.
                    mAssetInfoBean.setAddress(result.getAddress());
                    mCarInfoView.setCarInfo(mAssetInfoBean);
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        };

        // The listener is registered before reverseGeoCode is called so the reply is delivered to
        // it.
        mGeoCoder.setOnGetGeoCodeResultListener(listener);

        LatLng ptCenter = new LatLng(mAssetInfoBean.getLat(),mAssetInfoBean.getLon());
        // 将GPS坐标转换成百度坐标，然后请求反地理编码
      ptCenter = PublicClass.coordinate_Converter_GPS(ptCenter);
          
        // 发起反地理编码请求
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ptCenter));
    }

    /**
     * 返回 详细地址
     * 
     * @param mAssetInfoBean
     * @param txtviewAddress
     */
    public static final void getAddres(final AssetInfoBean mAssetInfoBean, final TextView txtviewAddress) {
        // 创建GeoCoder实例对象
        final GeoCoder mGeoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On a null or failed result nothing is written, and the TextView keeps whatever
                // text it already had.
                mGeoCoder.destroy();
                // 获取反向地理编码结果
                if (result != null&& result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LogUtils.i("==========result.getAddress()===============" +result.getAddress());
                    mAssetInfoBean.setAddress(result.getAddress());
                    txtviewAddress.setText(mAssetInfoBean.getAddress());
                    
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        };

        mGeoCoder.setOnGetGeoCodeResultListener(listener);

        // Uses the same coordinate conversion as the CarInfoView variant, so both variants query
        // the same point for one asset.
        LatLng ptCenter = new LatLng(mAssetInfoBean.getLat(),mAssetInfoBean.getLon());
        // 将GPS坐标转换成百度坐标，然后请求反地理编码
        ptCenter = PublicClass.coordinate_Converter_GPS(ptCenter);
          
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }
}
