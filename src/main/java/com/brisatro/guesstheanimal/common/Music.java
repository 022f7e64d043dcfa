/*
 * Collects static helpers: a global music on/off flag, ad id constants, release of an ImageView's
 * bitmap, an HTTP form POST, a request that returns a map, and a network availability check. Every
 * member is static and none keeps state between calls apart from MusicState.
 */
package com.brisatro.guesstheanimal.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Music {
	
	/**
	 * Shared by the whole app through the class; isMusic reads it and other code can write it
	 * directly.
	 */
	public static Boolean MusicState = true;
	public static final String AD_APP_ID="ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
	public static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static Boolean isMusic(){
		return MusicState;
	}
	
	/**
	 * The drawable must be a BitmapDrawable, since it is cast to one before its bitmap is
	 * recycled.
	 */
	public static void recycle(ImageView iv) { 
	    Drawable drawable = iv.getDrawable(); 
	    if (drawable!=null) { 
	    	Log.w("ImageView:", iv.toString());
	        ((BitmapDrawable)drawable).getBitmap().recycle(); 
	    } 
	    // Detaching the drawable after the recycle keeps the view from drawing a bitmap whose
	    // pixels have been released; a view with no drawable is just cleared.
	    iv.setImageDrawable(null);
	} 
	
	/**
	 * Sends each map entry as a form field, URL-encoded as UTF-8, and returns true only for status
	 * 200; any other status gives false, while exceptions from the request reach the caller.
	 */
	public static Boolean HttpClientDoPost(Map<String,String> params,String url) throws Exception{
		HttpClient httpClient = new DefaultHttpClient();  
		HttpPost httpPost = new HttpPost(url);
                                            
		// помещаем параметры в лист
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet())
		{
			nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		
		HttpEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
         // помещаем данные в качестве Entity для http запроса
		httpPost.setEntity(entity); 
		HttpResponse response = httpClient.execute(httpPost);
		httpClient.getConnectionManager().shutdown();
		if (response.getStatusLine().getStatusCode() == 200) {
			return true;
		}
		return false;
	}
	public static Map<String, String> HttpClientDoGet(String dataUrl){
		Map<String, String> lmap=new HashMap<String,String>();
		HttpClient httpClient = new DefaultHttpClient();
		try {
            HttpPost httpget = new HttpPost(dataUrl);
            HttpResponse response = httpClient.execute(httpget);
            if (response.getStatusLine().getStatusCode() == 200) {
                    // the response body is not read; the returned map stays empty
                    StringBuilder builder = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                }
        } catch (Exception e) {
                // Any failure, including a non-reachable host, is printed and swallowed, so the
                // caller always gets the map and the finally block still shuts the client down.
                e.printStackTrace();
        } finally {
                httpClient.getConnectionManager().shutdown();
        }
		
		return lmap;
	}
	
	public static boolean IsHaveInternet(final Context context) {
	      
	    boolean retVal = true;
	    try
	    {
	        ConnectivityManager manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = manger.getActiveNetworkInfo();
	        // True only when an active network exists and reports itself available; no active
	        // network gives false.
	        if (netInfo != null && netInfo.isAvailable()) {
	                retVal = true;
	        } else {
	                retVal = false;
	        }
	    }
	    catch (Exception e)
	    {
	        // Any exception while querying the connectivity service, for example a null manager,
	        // is treated as offline.
	        retVal = false;
	    }
	    return retVal;
	        
	}
}
