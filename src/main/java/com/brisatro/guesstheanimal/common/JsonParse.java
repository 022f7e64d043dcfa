/*
 * Loads the level list from the raw JSON resource and turns its entries into Model objects, either
 * all of them or only those of one level, and separately parses a leaderboard JSON array into
 * SorceModel rows. Both level methods call getJson and re-read and re-parse the whole resource on
 * every call, so nothing is cached between calls. A JSONException stops a parse early: the entries
 * built before the bad one are returned and the rest are dropped.
 */
package com.brisatro.guesstheanimal.common;

import android.content.Context;

import com.brisatro.guesstheanimal.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {
	/**
	 * JSON keys expected on each level entry; all five must be present on an entry or parsing
	 * stops there.
	 */
	static final String TAG_ID = "id"; //no维一id
    static final String TAG_POOL = "levelId"; //levelId字符
    static final String TAG_PICTURE = "picture"; //图片路径
    static final String TAG_SOLUTION = "solution"; //正确答案
    static final String TAG_COPYRIGHT  = "copyrights"; //版权信息
    Context context;
    public JsonParse(Context context)
    {
    	this.context=context;
    }
    
    /**
     * 从资源文件中得到所有数据
     */
    public String getJson()
    {
    	String json=null;
    	try
    	{
    		// The raw resource R.raw.data is read in full, and its bytes are decoded with the
    		// platform default charset when building the String.
    		InputStream is=context.getResources().openRawResource(R.raw.data);
    		int size = is.available();

    	
    		byte[] buffer = new byte[size];
    		is.read(buffer);
    		is.close();
    	
    		json=new String(buffer);
    	}
    	catch (IOException ex) 
    	{
    		// An IOException is wrapped unchecked, so callers of getAllLevel and getLevel see a
    		// RuntimeException instead of an empty list.
    		throw new RuntimeException(ex);
    	}
    	return json;
    }
    /**
     * 所有排行
     * @param strResult
     */
    public List<SorceModel> GetAllLea(String strResult)
    {
    	List<SorceModel> array = new ArrayList<SorceModel>();
    	try {
            // Each element must be an object with uuid, score and userid; all three are kept as
            // strings, so the score is not converted to a number here.
            JSONArray jsonArray = new JSONArray(strResult);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                String uuid = jsonObj.getString("uuid");
                String score= jsonObj.getString("score");
                String userid= jsonObj.getString("userid");
                SorceModel msm = new SorceModel();
                msm.setuuid(uuid);
                msm.setscore(score);
                msm.setuserid(userid);
                array.add(msm);
            }
        }
    	catch (JSONException e1) 
    	{
            // On a parse error the list holds the rows read before it, and an input that is not an
            // array gives an empty list.
            e1.printStackTrace();
        }
    	return array;
    }
    
    /**
     * 得到Model
     */
    public ArrayList<Model> getAllLevel(){
    	ArrayList<Model> array=new ArrayList<Model>();
    	try 
    	{
            JSONArray jsonArray = new JSONArray(this.getJson());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                int id = jsonObj.getInt(TAG_ID);
                int levelId = jsonObj.getInt(TAG_POOL);
                String solution = jsonObj.getString(TAG_SOLUTION);
                String copyright = jsonObj.getString(TAG_COPYRIGHT);
                String picture = jsonObj.getString(TAG_PICTURE);

                Model model=new Model();        
                model.setId(id);
                model.setLevelId(levelId);
                model.setSolution(solution);
                model.setCopyright(copyright);
                model.setPicture(picture);        
                array.add(model);  
                
            }
        } catch (JSONException e1) 
        {
            e1.printStackTrace();
        }
    	return array;
    }
    
    /**
     * 得到Model
     * @param level
     */
    public ArrayList<Model> getLevel(int level){
    	ArrayList<Model> array=new ArrayList<Model>();
    	try 
    	{
            // Every entry is fully read before the level test, so a malformed entry in any level
            // ends the scan for the requested level too.
            JSONArray jsonArray = new JSONArray(this.getJson());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                int id = jsonObj.getInt(TAG_ID);
                int levelId = jsonObj.getInt(TAG_POOL);
                String solution = jsonObj.getString(TAG_SOLUTION);
                String copyright = jsonObj.getString(TAG_COPYRIGHT);
                String picture = jsonObj.getString(TAG_PICTURE);
                // Only entries whose levelId equals the argument are kept, in resource order; an
                // unknown level yields an empty list.
                if (level==levelId)
                {
                    Model model=new Model();        
                    model.setId(id);
                    model.setLevelId(levelId);
                    model.setSolution(solution);
                    model.setCopyright(copyright);
                    model.setPicture(picture);        
                    array.add(model);    
                }
            }
        } catch (JSONException e1) 
        {
            e1.printStackTrace();
        }
    	return array;
    }   
}
