/*
 * Shows the player's stored high score and fetches two things from the score server: their rank
 * and the total player count, and a top-score list for the Today, Weekly or History tab. onCreate
 * starts GetTotalDataTask, which fills the rank and total fields, and GetJsonDataTask, which
 * downloads the list for strTap and hands it to PageList on the UI thread. tapclick hides the
 * list, shows the loader, highlights the chosen tab and starts a new list fetch; PageList shows
 * the list and hides the loader again. Both tasks read memory for the high score or guid, and the
 * list task reads strTap when it builds its URL.
 */
package com.brisatro.guesstheanimal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brisatro.guesstheanimal.common.JsonParse;
import com.brisatro.guesstheanimal.common.Memory;
import com.brisatro.guesstheanimal.common.SorceModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class Leaderboard extends Activity {

	Memory memory;  
	/**
	 * Tab condition sent as the "condition" query parameter; GetScore sets it before each list
	 * fetch.
	 */
	String strTap="Today";
	String strContent="";
	// The score server's base address; the system property "scores.host" points it elsewhere.
	String scoresHost=System.getProperty("scores.host", "http://www.scores-host.example/app/");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    // Requesting to turn the title OFF 
	    setContentView(R.layout.leaderboard);
	    memory=new Memory(this);
	    
	    TextView myhighscore = (TextView) findViewById(R.id.myhighscore);
		myhighscore.setText(String.valueOf(memory.getHighScore())); 
		
		// The two tasks run independently, so the rank and the list may arrive in either order.
		getLeaderboard();	    
	    GetScore("Today");
	}	
	
	@Override
	public void onBackPressed() 
	{
	    
	    // Back goes to UchappyActivity explicitly, and finish removes this screen from the back
	    // stack.
	    startActivity(new Intent(getApplicationContext(),UchappyActivity.class)); 
	    finish();  
	     
	}
	
  
	
	private void getLeaderboard()
	{
		GetTotalDataTask gj=new GetTotalDataTask();
	    // The empty argument is ignored; doInBackground builds its URL from fields.
	    gj.execute("");	
	}

	private void GetScore(String Condition)
	{
		// the task reads strTap when building the request
		strTap=Condition;
		GetJsonDataTask gj=new GetJsonDataTask();
	    gj.execute("");	
	}
	
	@SuppressLint("NewApi") 
	private int srceenwidth(){
		Point size = new Point();
		Display display = getWindowManager().getDefaultDisplay();

		int screenwidth = 0;
		try {
			// getSize is missing on older platforms and throws NoSuchMethodError there, so the
			// code falls back to the deprecated getWidth.
			display.getSize(size);
			screenwidth = size.x;
		} catch ( NoSuchMethodError e) {
			screenwidth = display.getWidth(); // deprecated
		}  
		
		return screenwidth;
	}
	
	/**
	 * Rebuilds the table from the response; an empty string shows a failure row. Any exception
	 * while building is thrown on, so the caller shows the failure row instead. Otherwise the list
	 * is shown and the loader hidden.
	 */
	private void PageList(String content)
	{
	  try{
		  TableLayout tablecontent=(TableLayout)findViewById(R.id.tablecontent);
		  tablecontent.removeAllViews();
		  if(content.equals(""))
		  {
				TableRow tr=new TableRow(this);
				tr.setGravity(Gravity.CENTER);
				TextView tv2 = new TextView(this); 
				tv2.setText("Failed to get data");  
				tv2.setTextColor(Color.GREEN);
				tv2.setGravity(Gravity.CENTER); 
				tv2.setTextSize(32 );
				tr.addView(tv2); 
				tablecontent.addView(tr);
		  }
		  else
		  {
			JsonParse sParse = new JsonParse(this); 
			// The response string is parsed into score entries.
			List<SorceModel> lSorceModel= sParse.GetAllLea(content);
			
			for(int i=0;i<lSorceModel.size();i++){
				SorceModel sigle=lSorceModel.get(i);
			 
				TableRow tr=new TableRow(this); 
				tr.setWeightSum(100);
				// Odd rows get the tinted background and even rows stay white, starting with white
				// at index 0.
				if(i%2!=0)
					tr.setBackgroundColor(Color.parseColor("#f9f6f7"));	
				else
					tr.setBackgroundColor(Color.WHITE);
				tr.setGravity(Gravity.CENTER);
				
				TextView tv = new TextView(this); 
				// The rank is the list position plus one, so it follows the order GetAllLea
				// returns.
				tv.setText(String.valueOf(i+1));
				tv.setTextColor(Color.BLACK);
				tv.setGravity(Gravity.CENTER); 
				// Column widths are fractions of the screen width. On a 1080-pixel screen they are
				// 172 here, 540 for the name and 248 for the score.
				tv.setWidth((int) (srceenwidth()*0.16));
				tv.setTextSize(16 );
				tv.setHeight(50);
				tr.addView(tv); 
				
				ImageView iv = new ImageView(this); 
				// Picks a random drawable from person1 to person10. It is chosen again on each
				// rebuild, so avatars change between loads.
				int imageId= getResources().getIdentifier("person"+String.valueOf(getInt(1,10)), "drawable",getPackageName()); 
				iv.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), imageId)); 
				iv.setMaxWidth(40);
				iv.setMaxHeight(40);
				iv.setPadding(5,5,5,5);
				tr.addView(iv); 
				
				TextView tv1 = new TextView(this); 
				// An id of "42" is shown as "Guest0042".
				tv1.setText("Guest"+ formatuserid(sigle.getuuid()));
				tv1.setTextColor(Color.BLACK);
				tv1.setGravity(Gravity.CENTER);
				tv1.setTextSize(16 );
				tv1.setHeight(50);
				tv1.setWidth((int) (srceenwidth()*0.5));
				tr.addView(tv1);
				
				TextView tv2 = new TextView(this); 
				tv2.setText(sigle.getscore());
				tv2.setGravity(Gravity.CENTER); 
				tv2.setTextColor(Color.RED);
				tv2.setWidth((int) (srceenwidth()*0.23));
				tv2.setTextSize(16 );
				tr.addView(tv2); 
				
				tablecontent.addView(tr);
			} 
		  }
		  
	  }catch(Exception exJson){
		 // The exception is wrapped so onPostExecute can catch it and rebuild with the failure
		 // row. The visibility steps below are skipped on this throw but run during that second
		 // call.
		 throw new RuntimeException(exJson);
	  }
		 
	  // Reached only when the table was built without an exception.
	  ScrollView scrollViewlist=(ScrollView)findViewById(R.id.scrollViewlist); 
	  scrollViewlist.setVisibility(View.VISIBLE);
	  LinearLayout progressBarloading=(LinearLayout)findViewById(R.id.progressBarloading);
	  progressBarloading.setVisibility(View.GONE);
	  
	  
	}

		
 
	public int getInt(int minInt,int maxInt){
		// Rounds a uniform value in [min, max] to an int, so the result runs from min to max
		// inclusive. The two end values get half the weight of the others. For (1,10), a random
		// value of 0.5 gives 5.5, which rounds to 6.
		int num = (int) Math.round(Math.random() * (maxInt-minInt) + minInt);
	    return num;
	}
	private String formatuserid(String uid)
	{
	 
		  // Left-pads ids of one to three characters with zeros to four characters, so "7" becomes
		  // "0007". Empty ids and ids of four or more characters are returned unchanged.
		  if(uid.length()==1)
			  uid="000"+uid;
			else if(uid.length()==2)
				uid="00"+uid;
			else if(uid.length()==3)
				uid="0"+uid;
			
		return uid;
	}

	public class GetJsonDataTask extends AsyncTask<String, String, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
		    HttpClient client = new DefaultHttpClient();
		    // This limits only connection setup to 5000 ms.
		    HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
		
		    StringBuilder builder = new StringBuilder();
		    // The random UUID makes each request URL distinct. The condition comes from strTap as
		    // it stands when this line runs.
		    HttpGet myget=new HttpGet(scoresHost+"GetScore.php?guid="+memory.getGuid()+"&appid=YOUR_APP_ID&condition="+strTap+"&id="+UUID.randomUUID().toString());
		    String text="";
		  
		    String line;
		    try {  
		        HttpResponse response = client.execute(myget);
		        BufferedReader reader=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		         
		        line = reader.readLine();
		        // Lines are joined without separators, so line breaks in the body are dropped.
		        while(line != null) {
		            builder.append(line);
		            line = reader.readLine();
		        }
		         
		        text=builder.toString();
		         
		    } catch (Exception e) { }
		    finally { client.getConnectionManager().shutdown(); }
		    // This is empty if the request or the read threw.
		    return text;
		}
		
	
		
		@Override
		protected void onPostExecute(String result) 
		{
			try {
				// Any exception from building the table falls back to the failure row.
				PageList(result);
			} catch (Exception e) {
				PageList("");
			}
		}
	 }
	
	public class GetTotalDataTask extends AsyncTask<String, String, String> 
	{
		@Override
		protected String doInBackground(String... params) 
		{
		    HttpClient client = new DefaultHttpClient();
		    HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
		
		    StringBuilder builder = new StringBuilder();
		    // The stored high score is sent so the server can place it among all players.
		    HttpGet myget=new HttpGet(scoresHost+"userLeaderboard.php?appid=YOUR_APP_ID&score="+memory.getHighScore()+"&id="+UUID.randomUUID().toString());
		    String text="";
		  
		    String line;
		    try {  
		        HttpResponse response = client.execute(myget);
		        BufferedReader reader=new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		         
		        line = reader.readLine();
		        while(line != null) {
		            builder.append(line);
		            line = reader.readLine();
		        }
		         
		        text=builder.toString();
		         
		    } catch (Exception e) { }
		    finally { client.getConnectionManager().shutdown(); }
		    return text;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			TextView totalplayers=(TextView)findViewById(R.id.totalplayers); 
			TextView myseqno = (TextView) findViewById(R.id.myseqno);
			try {
				// Line breaks and surrounding spaces are removed before splitting on the colon.
				result=result.replace("\n","");
				result=result.replace("\r","");
				result=result.trim();
				
				// The body is expected as "rank:total", so "12:340" shows rank 12 and total 340.
				// With no colon, indexOf returns -1 and substring throws, so both fields show
				// "NA".
				myseqno.setText(result.substring(0, result.indexOf(":")));
				
				String total=result.substring(result.indexOf(":")+1);
				// A body such as "12:" leaves nothing after the colon, so the total falls back to
				// the rank.
				if(total.equals(""))
					total=myseqno.getText().toString();
				totalplayers.setText(total);
				
				String shownTotal=totalplayers.getText().toString();
				// Later colons are stripped from the total, so "12:340:" shows "340".
				shownTotal=shownTotal.replace(":","");
				
				totalplayers.setText(shownTotal);
				
			} catch (Exception e) {
				totalplayers.setText("NA");
				myseqno.setText("NA");
			}
		}
	 }
	
	
	public void tapclick(View v) 
	{
		ScrollView scrollViewlist=(ScrollView)findViewById(R.id.scrollViewlist); 
		scrollViewlist.setVisibility(View.GONE);
		// Resets the list to the top while it is hidden, so the new list opens at its first row.
		scrollViewlist.scrollBy(0,0);
		scrollViewlist.scrollTo(0,0); 
		
		LinearLayout progressBarloading=(LinearLayout)findViewById(R.id.progressBarloading);
		progressBarloading.setVisibility(View.VISIBLE);
		
		
		TextView tvtoday =(TextView)findViewById(R.id.tvtoday);
		TextView tvweekly =(TextView)findViewById(R.id.tvweekly);
		TextView tvhistory =(TextView)findViewById(R.id.tvhistory); 
		
		// The view's tag selects the tab: "1" is Today, "2" is Weekly and "3" is History. The
		// chosen tab is shown red and the others white.
		if(v.getTag().toString().equals("1"))
		{
			tvtoday.setTextColor(Color.RED);
			tvweekly.setTextColor(Color.WHITE);
			tvhistory.setTextColor(Color.WHITE); 
			GetScore("Today");
			strTap="Today";
		}
		else if(v.getTag().toString().equals("2"))
		{ 
		
			tvtoday.setTextColor(Color.WHITE);
			tvweekly.setTextColor(Color.RED);
			tvhistory.setTextColor(Color.WHITE);
			GetScore("Weekly");
			strTap="Weekly";
		}
		else if(v.getTag().toString().equals("3"))
		{ 
			
			tvtoday.setTextColor(Color.WHITE);
			tvweekly.setTextColor(Color.WHITE);
			tvhistory.setTextColor(Color.RED);
			GetScore("History"); 
			strTap="History";
		}
		
	}
		 
}
