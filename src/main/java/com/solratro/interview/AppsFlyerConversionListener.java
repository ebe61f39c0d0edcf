package com.solratro.interview;

import java.util.Map;

/**
 * Defines event callback methods for AppsFlyer Install Conversion Data.
 *
 */
public interface AppsFlyerConversionListener {

    /**
     * Use this method to keep track of the install conversion data.
     * @param conversionData Map of conversion data.
     */
    public void onInstallConversionDataLoaded(Map<String, String> conversionData);

    /**
     * Use this method to keep track of install conversion failures.
     * @param errorMessage Indicates that the install conversion data call failed and why.
     */
    public void onInstallConversionFailure(String errorMessage);

}
