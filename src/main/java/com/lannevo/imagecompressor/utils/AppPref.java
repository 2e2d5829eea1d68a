package com.lannevo.imagecompressor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences: whether the terms of the disclosure screen were accepted.
 */
public class AppPref {
    private static final String TERMS_ACCEPT = "IsTermsAccept";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
    }

    public static boolean IsTermsAccept(Context context) {
        return get(context).getBoolean(TERMS_ACCEPT, false);
    }

    public static void setTermsAccept(Context context, boolean accepted) {
        get(context).edit().putBoolean(TERMS_ACCEPT, accepted).commit();
    }
}
