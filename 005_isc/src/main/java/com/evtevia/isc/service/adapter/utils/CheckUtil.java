/*
 * Probes whether an HTTP endpoint answers. It sends a POST with no body to the given URL and
 * returns true only when the server replies 200 OK or 401 Unauthorized. Connection failures
 * propagate as IOException.
 */
package com.evtevia.isc.service.adapter.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CheckUtil {
    public static boolean openURL(String urlString) throws IOException{
        boolean flag=false;
        HttpURLConnection httpConn=null;
        URL url=new URL(urlString);
        // The cast needs an http or https URL; other schemes give a ClassCastException.
        httpConn = (HttpURLConnection) url.openConnection(); 
        httpConn.setRequestProperty("User-Agent", "Internet Explorer"); 
        httpConn.setRequestMethod("POST");
        httpConn.connect(); 
        if(httpConn.getResponseCode()==HttpURLConnection.HTTP_OK||httpConn.getResponseCode()==HttpURLConnection.HTTP_UNAUTHORIZED){
        	flag=true;
        }
        httpConn.disconnect();
        return flag;
    }
}
