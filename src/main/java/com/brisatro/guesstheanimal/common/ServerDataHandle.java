/*
 * Provides static network helpers: a form POST that reports success as status 200, a request that
 * returns a map, and a check for an available active network. The POST client is built with a 5000
 * ms connection timeout, while the other request uses a client with default settings; each call
 * creates its own client and shuts its connection manager down afterwards.
 */
package com.brisatro.guesstheanimal.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ServerDataHandle {
	public static Boolean HttpClientDoPost(Map<String,String> params,String url) throws Exception{
		HttpParams httpParams = new BasicHttpParams();
		// Limits only the time to establish the connection to 5 seconds; reading the response has
		// no limit set here.
		HttpConnectionParams.setConnectionTimeout(httpParams,5000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);  
		HttpPost httpPost = new HttpPost(url);
                                            
		// помещаем параметры в лист
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Every map entry becomes one form field; an empty map sends an empty form body.
		for (Map.Entry<String, String> entry : params.entrySet())
		{
			nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		
		HttpEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
         // помещаем данные в качестве Entity для http запроса
		httpPost.setEntity(entity); 
		HttpResponse response = httpClient.execute(httpPost);
		httpClient.getConnectionManager().shutdown();
		// Only status 200 counts as success, so a redirect or another 2xx code returns false.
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
                // Exceptions are printed and not rethrown, so failure and success both return the
                // same empty map.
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
	        // Both a null active network and one reporting itself unavailable give false.
	        if (netInfo != null && netInfo.isAvailable()) {
	                retVal = true;
	        } else {
	                retVal = false;
	        }
	    }
	    catch (Exception e)
	    {
	        // A failure while querying the connectivity service counts as no connection.
	        retVal = false;
	    }
	    return retVal;
	        
	}
}
