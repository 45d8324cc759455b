/*
 * Maps a language index from 0 to 4 to a Locale, maps a Locale back to that index, and maps an
 * index to a language tag string, all in the same order of five languages. changeLanguage writes a
 * locale into the Context's resource configuration so resources loaded afterward follow it.
 */
package com.online.sconline.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageManager {
	/**
	 *  是中文 返回true，否反之
	 */
	public static boolean isZh(Context context) {
		 Locale locale = context.getResources().getConfiguration().locale;
	        String language = locale.getLanguage();
	        // Only the language code is checked, so both simplified and traditional Chinese
	        // locales return true.
	        if (language.endsWith("zh"))
	            return true;
	        else
	            return false;  
	}

	public static Locale getSystemLocal(Context context) {
		return context.getResources().getConfiguration().locale;
	}
	 @SuppressWarnings("deprecation")
	    public static final void changeLanguage(Context context,Locale locale) {
	        Resources resources = context.getResources();// 获得res资源对象
	        Configuration config = resources.getConfiguration();// 获得设置对象
	        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
	        // The Configuration from getConfiguration is changed in place and then applied again
	        // with the current display metrics.
	        config.locale = locale;

	        resources.updateConfiguration(config, dm);
	    }
    public static Locale getLocale(int index) {
        Locale local = Locale.SIMPLIFIED_CHINESE;
        switch (index) {
        case 0:
            local = Locale.SIMPLIFIED_CHINESE;// 中文
            break;
        case 1:
            local = Locale.ENGLISH;// 英语
            break;
        case 2:
            local = Locale.TRADITIONAL_CHINESE;// 中文繁体
            break;
		case 3:
			local = Locale.FRANCE;// 法语
		     break;	
		case 4:
		    local = new Locale("ar");// 阿拉语
		     break;	
        // Any index outside 0 to 4 falls back to simplified Chinese.
        default:
            break;
        }
        return local;
    }
    public static int getLocaleExist(Locale locale){
    	// Locale.equals compares language and country, so a plain "zh" or an "en_US" locale
    	// returns -1.
    	int index = -1;
    	if(locale.equals(Locale.SIMPLIFIED_CHINESE)){
    		index = 0;
    	}else if(locale.equals(Locale.ENGLISH)){
    		index = 1;
    	}else if(locale.equals(Locale.TRADITIONAL_CHINESE)){
    		index = 2;
    	}else if(locale.equals(Locale.FRANCE)){
			index = 3;// 法语
		}else if(locale.equals(new Locale("ar"))){
			index = 4;// 阿拉语
		}
    	return index;
    }
    /**
     * 获得语言
     * @param index
     * @return
     */
    public static String  getLanuageStr(int index){
    	String languages[]={"zh-CN","en-US","zh-Hant","fr-FR","ar-SA"};
    	String language="zh-CN";
    	// Index 0 fails this test but the default already equals languages[0]; for example 3 gives
    	// "fr-FR", while -1 or 5 give "zh-CN".
    	if(index> 0&&index <languages.length){
    		language=languages[index];
    	}
    	
    	return language;
    }

}
