/*
 * Runs one level of a picture-guessing word game. It shows an asset image, offers up to twenty
 * letter tiles (suggestions) and a row of answer slots (solutions), and lets the player move
 * letters between them. The level comes from UchappyActivity.listModel, indexed by the sub-level
 * stored in Memory. SuggestionController and SolutionController hold the letter state, while the
 * static ll_suggestion and ll_solution arrays hold the views, so index i in a controller's data
 * always pairs with view i. PageLayoutInitial must run before loadModel, because loadModel writes
 * letters into the tiles it builds; a full, correct answer runs onCorrect, which pays coins and
 * advances the sub-level for nextLevelClick to load.
 */
package com.brisatro.guesstheanimal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisatro.guesstheanimal.common.DimensionCalculator;
import com.brisatro.guesstheanimal.common.Memory;
import com.brisatro.guesstheanimal.common.Model;
import com.brisatro.guesstheanimal.common.Music;
import com.brisatro.guesstheanimal.common.Solution;
import com.brisatro.guesstheanimal.common.SolutionController;
import com.brisatro.guesstheanimal.common.Suggestion;
import com.brisatro.guesstheanimal.common.SuggestionController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity for a single level; finishing it in any shown way, other than advancing, starts
 * UchappyActivity.
 */
public class MainActivity extends Activity {

    private AdView adView;
    /**
     * Copy of Memory's sub-level, refreshed on each loadModel call and used as the index into
     * listModel.
     */
    private static int subLevel;
    /**
     * Level list shared with UchappyActivity and read once in onCreate; its size is the number of
     * playable levels.
     */
    ArrayList<Model> listModel;
    private ImageView ivPhoto;
    SolutionController solutionController;
    SuggestionController suggestionController;
    Model model;
    Memory memory;

    int tap=0;
    boolean rowflag=false;

    /**
     * Slot views, indexed like solutionController.data; loadModel fills entries 0..n-1 and
     * onCorrect replaces them with its overlay copies, so the word must have at most 20 slots.
     */
    public static LinearLayout[] ll_solution=new LinearLayout[20];
    /**
     * All 20 entries are built by initSuggestionLayout, 0-9 in the top row and 10-19 in the bottom
     * row; entry i shows suggestionController.data item i.
     */
    public static LinearLayout[] ll_suggestion=new LinearLayout[20];

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listModel=UchappyActivity.listModel;
        
        setContentView(R.layout.activity_main);

        // Create an ad
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        LinearLayout layout = (LinearLayout) findViewById(R.id.adViewdisplaytwo);  
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("YOUR_TEST_DEVICE_ID_1")
        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
        .build();
        adView.loadAd(adRequest);
        
        ivPhoto=(ImageView)findViewById(R.id.iv_pic);
        ivPhoto.setDrawingCacheEnabled(false);
        // Memory has to exist before init, because loadModel reads the sub-level and coin count
        // from it.
        memory=new Memory(this);
        init();

    }

    /**
     * Order matters: the tiles and empty rows must exist before loadModel writes letters into them
     * and adds slots.
     */
    public void init() {
    	PageLayoutInitial();
        loadModel(); 
    }

    /**
     * Sizes the suggestion rows to one tile height from DimensionCalculator, then builds the tiles
     * and slot rows and resets the overlay to hidden; nextLevelClick calls it again for each new
     * level.
     */
    public void PageLayoutInitial() {
    	Typeface tf = Typeface.createFromAsset(getAssets(), "font/ac.ttf");
    	TextView tvHeader = (TextView) findViewById(R.id.tv_header);
    	TextView tvCoins = (TextView) findViewById(R.id.tv_coins);
    	tvHeader.setTypeface(tf);
    	tvCoins.setTypeface(tf);
        
        DimensionCalculator dm = new DimensionCalculator(getWindowManager().getDefaultDisplay(), new Point());
        int suggestionWidth = dm.suggestionDimensions();
        int margin = dm.suggestionMargins();
        
        //Suggestions dimensions
        LinearLayout llSuggestionTop = (LinearLayout) findViewById(R.id.ll_suggestions_top);
        // Clearing the rows lets repeated calls rebuild them instead of stacking extra tiles.
        llSuggestionTop.removeAllViews();
        llSuggestionTop.setDrawingCacheEnabled(false);
        LinearLayout llSuggestionBot = (LinearLayout) findViewById(R.id.ll_suggestions_bottom);
        llSuggestionBot.removeAllViews();
        llSuggestionBot.setDrawingCacheEnabled(false);
        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) llSuggestionTop.getLayoutParams();
        Params.height = suggestionWidth;
        // The bottom margin on the top row is the gap between the two tile rows.
        Params.setMargins(0, 0, 0, margin);
        llSuggestionTop.setLayoutParams(Params);
        RelativeLayout.LayoutParams paramsBot = (RelativeLayout.LayoutParams) llSuggestionBot.getLayoutParams();
        paramsBot.height = suggestionWidth;
        llSuggestionBot.setLayoutParams(paramsBot);
        
        RelativeLayout rl_sugParent = (RelativeLayout) findViewById(R.id.rl_suggestions);
        LinearLayout.LayoutParams Parentparams=(LinearLayout.LayoutParams)rl_sugParent.getLayoutParams();
        // The same margin is set below the whole suggestion block.
        Parentparams.setMargins(0, 0, 0, margin);
        rl_sugParent.setLayoutParams(Parentparams);
        
        initSuggestionLayout();
        initSolutionLayout();
        updateOverlayInitial();
        hideOverlay();
    }
    
    /**
     * Creates one square tile per entry of ll_suggestion, 20 in all; the loop variable is never
     * read, only the array length drives the count.
     */
    public void initSuggestionLayout() {
    	Typeface tf = Typeface.createFromAsset(getAssets(), "font/ac.ttf");
    	final int col=10;
    	DimensionCalculator dm = new DimensionCalculator(getWindowManager().getDefaultDisplay(), new Point());
        int suggestionWidth = dm.suggestionDimensions();
        int margin = dm.suggestionMargins();
        LinearLayout llSuggestionTop = (LinearLayout) findViewById(R.id.ll_suggestions_top);
        llSuggestionTop.removeAllViews();
        llSuggestionTop.setDrawingCacheEnabled(false);
        LinearLayout llSuggestionBot = (LinearLayout) findViewById(R.id.ll_suggestions_bottom);
        llSuggestionBot.removeAllViews();
        llSuggestionBot.setDrawingCacheEnabled(false);

        int currentElement=0;
        for (LinearLayout llSuggestions: ll_suggestion) {
            LinearLayout ll = new LinearLayout(this);
            ll.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    suggestionWidth, suggestionWidth);

            // Only the first tile of each ten-tile row gets no left margin; every other tile is
            // spaced by margin from the one before it.
            if (currentElement == 0) {
                params.setMargins(0, 0, 0, 0);
            } else if (currentElement%col == 0){
            	params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(margin, 0, 0, 0);
            }
            params.gravity = Gravity.CENTER;
            ll.setLayoutParams(params);

            // The listener keeps the tile's index, which is the position in
            // suggestionController.data it acts on.
            OnClickListener ocl = onSuggestionClick(currentElement);
            ll.setOnClickListener(ocl);
            TextView tv = new TextView(this);
            tv.setTypeface(tf);
            // The placeholder letter is replaced by loadModel for each suggestion the controller
            // produces.
            tv.setText("A");
            tv.setWidth(suggestionWidth);
            tv.setHeight(suggestionWidth);
            tv.setTextAppearance(this, android.R.style.TextAppearance_Medium);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundResource(R.drawable.textview);
            
            ll.addView(tv);
            
            ll_suggestion[currentElement]=ll;
            // Indices above 9 go to the bottom row, so element 10 opens the second row.
            if (currentElement>(col-1)){
            	llSuggestionBot.addView(ll_suggestion[currentElement]);
            } else {
            	llSuggestionTop.addView(ll_suggestion[currentElement]);
            }
            currentElement++;
        }
    }

    /**
     * Only empties the three slot rows and sets their height and centering; the slot views
     * themselves are added by loadModel.
     */
    public void initSolutionLayout() {
    	DimensionCalculator dm = new DimensionCalculator(getWindowManager().getDefaultDisplay(), new Point());
        int solutionWidth = dm.solutionDimensions();
        int margin = dm.solutionMargins();
        
        LinearLayout llSolutionsTop = (LinearLayout) findViewById(R.id.ll_solutions_top);
        llSolutionsTop.removeAllViews();
        llSolutionsTop.setDrawingCacheEnabled(false);
        LinearLayout llSolutionsBottom = (LinearLayout) findViewById(R.id.ll_solutions_bottom);
        llSolutionsBottom.removeAllViews();
        llSolutionsBottom.setDrawingCacheEnabled(false);
        LinearLayout llSolutionsMid = (LinearLayout) findViewById(R.id.ll_solutions_mid);
        llSolutionsMid.removeAllViews();
        llSolutionsMid.setAnimationCacheEnabled(false);
        LinearLayout.LayoutParams ParamsTop = (LinearLayout.LayoutParams) llSolutionsTop.getLayoutParams();
        ParamsTop.height = solutionWidth;
        ParamsTop.gravity = Gravity.CENTER;
        llSolutionsTop.setLayoutParams(ParamsTop);
        LinearLayout.LayoutParams ParamsMid = (LinearLayout.LayoutParams) llSolutionsMid.getLayoutParams();
        ParamsMid.height = solutionWidth;
        ParamsMid.gravity = Gravity.CENTER;
        llSolutionsMid.setLayoutParams(ParamsMid);
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) llSolutionsBottom.getLayoutParams();
        Params.height = solutionWidth;
        Params.gravity = Gravity.CENTER;
        // The top margin separates the bottom slot row from the rows above it.
        Params.setMargins(0, margin, 0, 0);
        llSolutionsBottom.setLayoutParams(Params);        
    }
    
    /**
     * Bringing the overlay to the front makes it draw above the board when onCorrect shows it.
     */
    public void updateOverlayInitial() {
    	final Typeface tf = Typeface.createFromAsset(getAssets(), "font/ac.ttf");
    	TextView tvGoodJob = (TextView) findViewById(R.id.tv_good_job);
    	TextView tvCoinsOverlay = (TextView) findViewById(R.id.tv_coins_overlay);    	
    	TextView tvContinue = (TextView) findViewById(R.id.tv_continue);
    	tvGoodJob.setTypeface(tf);
    	tvCoinsOverlay.setTypeface(tf);
    	tvContinue.setTypeface(tf);   	
    	LinearLayout llOverlay = (LinearLayout) findViewById(R.id.ll_overlay);
    	llOverlay.bringToFront();
    }
    
    /**
     * Hides the overlay and each of its parts; onCorrect makes the same views visible again.
     */
    public void hideOverlay(){
    	LinearLayout llOverlay = (LinearLayout) findViewById(R.id.ll_overlay);
    	llOverlay.setVisibility(View.GONE);
    	TextView tvGoodJob = (TextView) findViewById(R.id.tv_good_job);
    	tvGoodJob.setVisibility(View.GONE);
    	RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_mid);
    	rl.setVisibility(View.GONE);
    	TextView tvCoinsOverlay = (TextView) findViewById(R.id.tv_coins_overlay);
    	tvCoinsOverlay.setVisibility(View.GONE);
    	RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.rl_button);
    	rl2.setVisibility(View.GONE);
    }
    
    public void loadModel() {
    	try{
    		// A sub-level at or past the list size means every level is done, for example
    		// sub-level 50 with 50 levels; the activity then goes back to UchappyActivity, and the
    		// return stops listModel from being indexed out of range.
    		if(memory.getSublevel() >= listModel.size()){
				Intent intent=new Intent(getApplicationContext(), UchappyActivity.class);
				startActivity(intent);
				finish();
				return;
			}
    	}catch(Exception e){
			Intent intent=new Intent(getApplicationContext(), UchappyActivity.class);
			startActivity(intent);
			finish();
			return;
		}
    	
    	//Set up level
    	subLevel=memory.getSublevel();
    	model=listModel.get(subLevel);
    	
    	//Update image
    	String image=model.getPicture();
    	try {
    		//Set image
    		Music.recycle(ivPhoto);
    		// The asset name is the model's picture name plus ".png"; if opening fails, the error
    		// is logged and the level continues with the previous image left in the view.
    		InputStream ims = getAssets().open(image+".png");
    		ivPhoto.setImageBitmap(BitmapFactory.decodeStream(ims));
    		ims.close();
    	} catch (IOException ex) {
    		ex.printStackTrace();
    		Log.d("info", ex.getMessage());
    	}
    	// The header is 1-based, so sub-level 0 shows "Level 1".
    	String str="Level "+Integer.toString((memory.getSublevel()+1));
    	TextView tvHeader = (TextView) findViewById(R.id.tv_header);
    	tvHeader.setText(str);
    	TextView tvCoins = (TextView) findViewById(R.id.tv_coins);
    	tvCoins.setText(Integer.toString(memory.getCoins()));
    	
    	//Update tv's
    	suggestionController=new SuggestionController(getApplicationContext(),model.getSolution());
        Iterator<Suggestion> itr = suggestionController.data.iterator();
        int sugPointer = 0;
        DimensionCalculator dm = new DimensionCalculator(getWindowManager().getDefaultDisplay(), new Point());
        int suggestionWidth = dm.suggestionDimensions();
        while (itr.hasNext()) {
            Suggestion sug = itr.next();           
            TextView tv = (TextView) ll_suggestion[sugPointer].getChildAt(0);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.textview);
            tv.setWidth(suggestionWidth);
            tv.setHeight(suggestionWidth);
            tv.setText(Character.toString(sug.getSuggestion()));
            
            // Tiles used in the previous level were made INVISIBLE, so each tile that gets a
            // letter is shown again.
            ll_suggestion[sugPointer].setVisibility(View.VISIBLE);
            sugPointer++;
        }
        
        // Slot views from the previous level are still in the rows and are cleared before the new
        // slots are added.
        LinearLayout llSolutionsMid = (LinearLayout) findViewById(R.id.ll_solutions_mid);
        llSolutionsMid.removeAllViews();
        llSolutionsMid.setDrawingCacheEnabled(false);
        LinearLayout llSolutionsTop2 = (LinearLayout) findViewById(R.id.ll_solutions_top);
        llSolutionsTop2.removeAllViews();
        llSolutionsTop2.setDrawingCacheEnabled(false);
        LinearLayout llSolutionsBottom2 = (LinearLayout) findViewById(R.id.ll_solutions_bottom);
        llSolutionsBottom2.removeAllViews();
        llSolutionsBottom2.setDrawingCacheEnabled(false);
        // spaceReached and each slot's row decide placement: when it is set, row 1 goes to the top
        // row and row 2 to the bottom row; otherwise every slot goes to the middle row.
        solutionController=new SolutionController(getApplicationContext(), model.getSolution());
        
        Iterator<Solution> itr2 = solutionController.data.iterator();
        int soPointer = 0;
        while (itr2.hasNext()) {
            Solution sug = itr2.next(); 
            // A new view is built for each slot, so its click listener carries that slot's index.
            ll_solution[soPointer]=createSolutionLayout(soPointer);

            if(solutionController.spaceReached && sug.getRow()==1){
            	llSolutionsTop2.addView(ll_solution[soPointer]);
            } else if(solutionController.spaceReached && sug.getRow()==2){
            	llSolutionsBottom2.addView(ll_solution[soPointer]);
            } else{
            	llSolutionsMid.addView(ll_solution[soPointer]);
            }

            soPointer++;
        }
    }

    /**
     * Puts suggestion currentElement into the first open slot; the slot's tag records the tile
     * index so that clearing the slot can bring the tile back. Once every slot is filled, the
     * answer is judged and shown as wrong (red) or correct (overlay).
     */
    public void clickSuggestion(int currentElement){
        Suggestion suggestion = suggestionController.data.get(currentElement);
        // The open-slot index is computed before the guard, but it is used only when the tile is
        // unused and the slots are not full.
        int frstAvail=solutionController.firstOpenSolution();
        if (!suggestion.getUsing() && !solutionController.solutionsFull) {
            suggestion.setUsing(true);
            ll_suggestion[currentElement].setVisibility(View.INVISIBLE);
            Solution sol = solutionController.data.get(frstAvail);
            sol.setTag(currentElement);
            sol.setAnswer(suggestion.getSuggestion());
            sol.setFilled(true);
            TextView tv = (TextView) ll_solution[frstAvail].getChildAt(0);
            tv.setText(Character.toString(suggestion.getSuggestion()));
            if (solutionController.checkSolutionsFull()) {
            	if(!solutionController.isAnswerCorrect()){
            		onWrong();
            	}else{
                	onCorrect();
            	}
            }
        }
    }
    
    /**
     * Clears a filled slot and makes its source tile visible again, using the tag stored when the
     * slot was filled; an empty slot is left alone.
     */
    public void clickSolution(int currentElement){
    	if (!solutionController.checkSolutionsFull()) {
    		Solution sol = solutionController.data.get(currentElement);
    		// The tag is -1 for an empty slot; it is used only inside the isFilled branch, so -1
    		// never reaches the lookups.
    		int index = sol.getTag();
    		if (sol.isFilled()) {
    			sol.setFilled(false);
    			sol.setTag(-1);
    			sol.setAnswer(' ');
    			TextView tv = (TextView) ll_solution[currentElement].getChildAt(0);
    			tv.setText(" ");
    			// Enable the suggestion
    			suggestionController.data.get(index).setUsing(false);
    			ll_suggestion[index].setVisibility(View.VISIBLE);
    		}
    	}else{
    		// When the slots are full, the answer may be showing red from onWrong, so every slot
    		// is reset to white before one is cleared.
    		for(int i=0;i<solutionController.data.size();i++){
    			TextView tv = (TextView) ll_solution[i].getChildAt(0);
    			tv.setTextColor(Color.WHITE);
    		}
    		Solution sol = solutionController.data.get(currentElement);
    		int index = sol.getTag();
    		if (sol.isFilled()) {
    			sol.setFilled(false);
    			sol.setTag(-1);
    			sol.setAnswer(' ');
    			TextView tv = (TextView) ll_solution[currentElement].getChildAt(0);
    			tv.setText(" ");
    			// Enable the suggestion
    			suggestionController.data.get(index).setUsing(false);
    			ll_suggestion[index].setVisibility(View.VISIBLE);
    		}
    	}
    }

    /**
     * Like clickSuggestion, but places the tile into a chosen slot instead of the first open one;
     * the reveal hint uses it to put the correct letter in a specific place.
     */
    public void revSuggestion(int sugPositon,int position){    
        Suggestion suggestion = suggestionController.data.get(sugPositon);
        if (!suggestion.getUsing() && !solutionController.solutionsFull) {
            suggestion.setUsing(true);
            ll_suggestion[sugPositon].setVisibility(View.INVISIBLE);
            Solution sol = solutionController.data.get(position);
            sol.setTag(sugPositon);
            sol.setAnswer(suggestion.getSuggestion());
            sol.setFilled(true);
            TextView tv = (TextView) ll_solution[position].getChildAt(0);
            tv.setText(Character.toString(suggestion.getSuggestion()));
            if (solutionController.checkSolutionsFull()) {
            	boolean correct = true;
            	// Judges the answer directly: one slot whose answer differs from its solution
            	// letter makes it wrong.
            	for (Solution currentSol : solutionController.data) {
            		if (currentSol.getSolution() != currentSol.getAnswer()) {
            			correct = false;
            			break;
            		}
            	}           
            	if (correct) {
            		onCorrect();
            	} else {
            		onWrong();
            	}
            }
        }
    }
    
    /**
     * Builds one square slot with a left margin, white text and a click listener bound to its
     * index; loadModel and onCorrect both use it, so the board and overlay slots look the same.
     */
    public LinearLayout createSolutionLayout(int currentElement){
    	DimensionCalculator dm = new DimensionCalculator(getWindowManager().getDefaultDisplay(), new Point());
        int solutionWidth = dm.solutionDimensions();
        int margin = dm.solutionMargins();
    	final Typeface tf = Typeface.createFromAsset(getAssets(), "font/ac.ttf");
		
        LinearLayout ll = new LinearLayout(MainActivity.this);
        ll.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		solutionWidth, solutionWidth);
        params.setMargins(margin, 0, 0, 0);
        ll.setLayoutParams(params);

        OnClickListener ocl = onSolutionClick(currentElement);
        ll.setOnClickListener(ocl);
        TextView tv = new TextView(MainActivity.this);
        tv.setTypeface(tf);
        tv.setTextAppearance(MainActivity.this, android.R.style.TextAppearance_Medium);
        tv.setWidth(solutionWidth);
        tv.setHeight(solutionWidth);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundResource(R.drawable.textviewwrite);
        ll.addView(tv);
        return ll;
    }

    /**
     * Leaves the level for UchappyActivity; finish() removes this activity so going back does not
     * return to it.
     */
    public void onClick(View v){
    	Music.recycle(ivPhoto);
    	Intent intent=new Intent(getApplicationContext(), UchappyActivity.class);
    	startActivity(intent);
    	finish();
    	return;
    }
    
    /**
     * onCorrect has already raised the stored sub-level, so this restores the hidden controls,
     * rebuilds the board and loads the next level, or returns to UchappyActivity after the last
     * one.
     */
    public void nextLevelClick(View v){
    	Music.recycle(ivPhoto);
    	DisplayControl();
        PageLayoutInitial();
    	loadModel();
    }
    
    /**
     * Reverses the GONE settings made in onCorrect, so the hint buttons, slot container and tiles
     * can be used again.
     */
    private void DisplayControl() {
    	hideOverlay();
    	ImageView shareimg=(ImageView)findViewById(R.id.shareimg);
    	shareimg.setVisibility(View.VISIBLE);
    	
    	ImageView revlletterimg=(ImageView)findViewById(R.id.revlletterimg);
    	revlletterimg.setVisibility(View.VISIBLE);
    	
    	ImageView showwordimg=(ImageView)findViewById(R.id.showwordimg);
    	showwordimg.setVisibility(View.VISIBLE);
    	
    	LinearLayout linearlayout1 = (LinearLayout) findViewById(R.id.ll_solutions_2_container);
    	linearlayout1.setVisibility(View.VISIBLE);
    	
    	LinearLayout linearlayout2 = (LinearLayout) findViewById(R.id.ll_solutions_2_container);
    	linearlayout2.setVisibility(View.VISIBLE);
    	
    	RelativeLayout rl_sugParent = (RelativeLayout) findViewById(R.id.rl_suggestions);
    	rl_sugParent.setVisibility(View.VISIBLE);
	}
    
    /**
     * Opens the system chooser with a plain-text share message and subject.
     */
    public void onfbClick(View v){
    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		String shareTitle = "More Fun";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
		String shareHyperlink = "Hey! \n\nI'm playing Guess the Animal! It's really cool and i think you would like it! \n\nhttps://play.google.com/store/apps/details?id=com.brisatro.guesstheanimal";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareHyperlink);
		startActivity(Intent.createChooser(sharingIntent, "How do you want to share?"));
    }
    
    public void onrewvlClick(View v){
    }
    
    /**
     * Tells the player there are too few coins for a hint; the OKAY button only closes the dialog.
     */
    public void NoCoins(){
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);    
        dialog.setTitle("Info");
		dialog.setMessage("Not enough COINS:(");		
        dialog.setPositiveButton("OKAY",new DialogInterface.OnClickListener() {   	           
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}        	
        });                      
        dialog.show();
    }
    
    
    /**
     * The reveal-letter hint needs at least 20 coins; with fewer, NoCoins is shown and nothing is
     * charged.
     */
    public void onrevlClick(View v){
    	if(memory.getCoins()<20){
    		NoCoins();
    	}else{
    		AlertDialog.Builder dialog = new AlertDialog.Builder(this);    
            dialog.setTitle("Help");
            dialog.setMessage("Show a correct answers?(20 Coins)");
            // The YES label is set on the negative button and NO on the positive one, so the
            // labels, not the button roles, carry the meaning.
            dialog.setNegativeButton("YES",new DialogInterface.OnClickListener() {
	                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	 // AvailableSolution gives a slot index to fill, or -1; on -1 no coins are
                	 // taken and NoSolution offers to clear the wrong letters.
                	 int frstAvail=solutionController.AvailableSolution(suggestionController);
                	 if(frstAvail==-1){
                		 NoSolution();            		 
                	 }else{
                		 // The 20 coins are taken and the display updated before the letter is
                		 // placed.
                		 memory.addCoins(-20);
                		 TextView tvCoins = (TextView) findViewById(R.id.tv_coins);
                		 tvCoins.setText(Integer.toString(memory.getCoins()));
                		 // position counts every tile, used or not, so it stays equal to the
                		 // tile's index in ll_suggestion.
                		 int position=0;
                		 Iterator<Suggestion> itr = suggestionController.data.iterator();
                		 char solu=solutionController.data.get(frstAvail).getSolution();
                		 while (itr.hasNext()) {
                			 Suggestion sug = itr.next();
                			 if(!sug.getUsing()){
                				 char suggest=sug.getSuggestion();
                				 // The first unused tile whose letter matches the slot's correct
                				 // letter is placed; for example, with the slot needing 'C' and
                				 // tiles [A used, C, C], position 1 is chosen.
                				 if(solu==suggest){
                					 revSuggestion(position,frstAvail);
                					 return;
                				 }
                			 }
                			 position++;
                		 }
                	 }
                }        	
            });
            dialog.setPositiveButton("NO",new DialogInterface.OnClickListener() {   	           
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.cancel();
    			}        	
            });                      
            dialog.show();       
    	}
    }
    
    /**
     * Asks whether to clear the wrong letters; YES runs ReplaceSolution, CANCEL only closes the
     * dialog.
     */
    public void NoSolution(){
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);    
        dialog.setTitle("Help");
		dialog.setMessage("Answer is wrong,automatically deleted all wrong letters?");
        dialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
        	@Override
            public void onClick(DialogInterface dialog, int which) {
        		ReplaceSolution();
        	}
        });
        dialog.setNegativeButton("CANCEL",new DialogInterface.OnClickListener() {   	           
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}        	
        });                      
        dialog.show();  	
    }
    
    /**
     * Calls clickSolution on every slot whose answer differs from its letter; for solution "CAT"
     * with answer "CTA", slots 1 and 2 are cleared and their tiles come back, while slot 0 stays.
     */
    public void ReplaceSolution(){
    	int position=0;
    	Iterator<Solution> itr2 = solutionController.data.iterator();
    	while (itr2.hasNext()) {
    		Solution sou = itr2.next();
    		// Slots whose solution letter is a space are skipped; empty slots that do pass the
    		// test are ignored by clickSolution because they are not filled.
    		if(sou.getSolution()!=' '){
    			if(sou.getSolution()!=sou.getAnswer()){
    				clickSolution(position);  
    			}	
    		}
    		position++;
    	}
    }

    /**
     * Back returns to UchappyActivity and finishes this activity, the same as onClick.
     */
    @Override
    public void onBackPressed() {
    	Music.recycle(ivPhoto);
    	Intent intent=new Intent(getApplicationContext(), UchappyActivity.class);
    	startActivity(intent);
    	finish();
    	return;  	
    }
    
    /**
     * Shows the overlay, rebuilds the slots in the overlay rows with the correct letters, then
     * pays the reward and hides the board controls until nextLevelClick.
     */
    public void onCorrect(){
    	// Update the layout and show the overlay
    	LinearLayout ll_overlay = (LinearLayout) findViewById(R.id.ll_overlay); 
        ll_overlay.setVisibility(View.VISIBLE);
        TextView tvGood = (TextView) findViewById(R.id.tv_good_job);
        tvGood.setVisibility(View.VISIBLE);
        RelativeLayout rlmid=(RelativeLayout)findViewById(R.id.rl_mid);
        rlmid.setVisibility(View.VISIBLE);
        TextView tvCoinsOverlay = (TextView) findViewById(R.id.tv_coins_overlay);
        tvCoinsOverlay.setVisibility(View.VISIBLE);
        RelativeLayout rlbut=(RelativeLayout)findViewById(R.id.rl_button);
        rlbut.setVisibility(View.VISIBLE);
        
        // In the mean time, fill in the correct answer
    	LinearLayout llSolutionsOverlay = (LinearLayout) findViewById(R.id.ll_solutions_overlay);
    	LinearLayout llSolutionsStop = (LinearLayout) findViewById(R.id.ll_solutions_stop);
    	LinearLayout llSolutionsOverBottom=(LinearLayout) findViewById(R.id.ll_solutions_sbottom);
    	llSolutionsOverlay.removeAllViews();
    	llSolutionsStop.removeAllViews();
    	llSolutionsOverBottom.removeAllViews();
    	llSolutionsOverlay.setDrawingCacheEnabled(false);
    	llSolutionsStop.setDrawingCacheEnabled(false);
    	llSolutionsOverBottom.setDrawingCacheEnabled(false);
        Iterator<Solution> itr = solutionController.data.iterator();
        int pointer = 0;
        while (itr.hasNext()) {       	       	
        	Solution solu = itr.next();    
            // ll_solution entries are replaced here by the overlay's views, so the array now
            // points at the overlay rather than the board.
            ll_solution[pointer] = createSolutionLayout(pointer);
            
            TextView tv = (TextView) ll_solution[pointer].getChildAt(0);
            tv.setGravity(Gravity.CENTER);
            tv.setText(Character.toString(solu.getSolution()));
            tv.setTextAppearance(MainActivity.this, android.R.style.TextAppearance_Medium);
            
            tv.setTextColor(Color.WHITE);

            DimensionCalculator dm = new DimensionCalculator(getWindowManager().getDefaultDisplay(), new Point());
            int dim=dm.solutionDimensions();
            tv.setWidth(dim);
            tv.setHeight(dim);
            
            // The same row rule as in loadModel picks the overlay's top, bottom or middle row.
            if(solutionController.spaceReached && solu.getRow()==1){
            	llSolutionsStop.addView(ll_solution[pointer]);
            } else if(solutionController.spaceReached && solu.getRow()==2){
            	llSolutionsOverBottom.addView(ll_solution[pointer]);
            } else{
            	llSolutionsOverlay.addView(ll_solution[pointer]);
            }
            pointer++;
    	}

        // Update the points counter
         if (!itr.hasNext()) {
        	 // Pays 30 coins and advances the sub-level, and the high score becomes the new
        	 // sub-level; for example, sub-level 4 becomes 5 and the high score is set to 5.
        	 memory.addCoins(30);
        	 memory.setSublevel(memory.getSublevel()+1);
        	 memory.setHighScore(memory.getSublevel());
        	 
        	 ImageView shareimg=(ImageView)findViewById(R.id.shareimg);
        	 shareimg.setVisibility(View.GONE);
        	 ImageView revlletterimg=(ImageView)findViewById(R.id.revlletterimg);
        	 revlletterimg.setVisibility(View.GONE);
        	 ImageView showwordimg=(ImageView)findViewById(R.id.showwordimg);
        	 showwordimg.setVisibility(View.GONE);
        	 LinearLayout linearlayout1 = (LinearLayout) findViewById(R.id.ll_solutions_2_container);
        	 linearlayout1.setVisibility(View.GONE);
        	 LinearLayout linearlayout2 = (LinearLayout) findViewById(R.id.ll_solutions_2_container);
        	 linearlayout2.setVisibility(View.GONE);
        	 RelativeLayout rl_sugParent = (RelativeLayout) findViewById(R.id.rl_suggestions);
        	 rl_sugParent.setVisibility(View.GONE);
        }    
    }
    
    /**
     * The show-word hint needs 160 coins and then runs onCorrect, which adds 30 back, so its net
     * cost is 130 coins.
     */
    public void onShowwordClick(View v){
    	if(memory.getCoins()<160){
    		NoCoins();
    	}else{
    		AlertDialog.Builder dialog = new AlertDialog.Builder(this);    
            dialog.setTitle("Help");
            dialog.setMessage("Use 160 coins show answer?");
            dialog.setInverseBackgroundForced(true);
            dialog.setNegativeButton("YES",new DialogInterface.OnClickListener() {
	                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	 memory.addCoins(-160);
                	 onCorrect();
                }        	
            });
            dialog.setPositiveButton("NO",new DialogInterface.OnClickListener() {   	           
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.cancel();
    			}        	
            });                      
            dialog.show();
    	}
    }

    /**
     * Slot listener with the same steps as clickSolution, bound to the slot's index when
     * createSolutionLayout builds the view.
     */
    public OnClickListener onSolutionClick(final int currentElement) {
    	return new OnClickListener() {
    		public void onClick(View view) {
    			// Check what the state of the solution fields is
    			if (!solutionController.checkSolutionsFull()) {
    				Solution sol = solutionController.data.get(currentElement);
    				int index = sol.getTag();
    				if (sol.isFilled()) {
    					sol.setFilled(false);
    					sol.setTag(-1);
    					sol.setAnswer(' ');
    					TextView tv = (TextView) ll_solution[currentElement].getChildAt(0);
    					tv.setText(" ");
    					// Enable the suggestion
    					suggestionController.data.get(index).setUsing(false);
    					ll_suggestion[index].setVisibility(View.VISIBLE);
    				}
    			}else{
    				for(int i=0;i<solutionController.data.size();i++){
    	    			TextView tv = (TextView) ll_solution[i].getChildAt(0);
    	    			tv.setTextColor(Color.WHITE);
    	    		}
    				Solution sol = solutionController.data.get(currentElement);
    				int index = sol.getTag();
    				if (sol.isFilled()) {
    					sol.setFilled(false);
    					sol.setTag(-1);
    					sol.setAnswer(' ');
    					TextView tv = (TextView) ll_solution[currentElement].getChildAt(0);
    					tv.setText(" ");
    					// Enable the suggestion
    					suggestionController.data.get(index).setUsing(false);
    					ll_suggestion[index].setVisibility(View.VISIBLE);
    				}
    			}
    		}
    	};
    }

    /**
     * Tile listener with the same steps as clickSuggestion, bound to the tile's index when
     * initSuggestionLayout builds it.
     */
    public OnClickListener onSuggestionClick(final int currentElement) {
        return new OnClickListener() {
            public void onClick(View view) {
            	// Check if the suggestion is already used
                Suggestion suggestion = suggestionController.data.get(currentElement);
                int frstAvail=solutionController.firstOpenSolution();
                if (!suggestion.getUsing() && !solutionController.solutionsFull) {
                    suggestion.setUsing(true);
                    ll_suggestion[currentElement].setVisibility(View.INVISIBLE);
                    Solution sol = solutionController.data.get(frstAvail);
                    sol.setTag(currentElement);
                    sol.setAnswer(suggestion.getSuggestion());
                    sol.setFilled(true);
                    TextView tv = (TextView) ll_solution[frstAvail].getChildAt(0);
                    tv.setText(Character.toString(suggestion.getSuggestion()));
                    if (solutionController.checkSolutionsFull()) {
                    	if(!solutionController.isAnswerCorrect()){
                    		onWrong();
                    	}else{
                        	onCorrect();                    		
                    	}                 	
                    }
                }
            }
        };
    }

    /**
     * Colours every slot red; clearing any slot while the slots are full turns them all white
     * again.
     */
    public void onWrong() {
        for (int i=0;i<solutionController.data.size();i++) {
        	TextView tv = (TextView) ll_solution[i].getChildAt(0);
        	tv.setTextColor(Color.RED);
        }
    }
    
    /**
     * The ad view is resumed, paused and destroyed together with the activity; the null checks
     * cover calls that come before onCreate has created it.
     */
    @Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The ad is destroyed before super.onDestroy.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		Music.recycle(ivPhoto);
	}

}
