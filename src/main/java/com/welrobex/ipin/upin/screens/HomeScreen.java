/*
 * Runs the game's main menu as one activity that swaps panels inside a single container: the home
 * buttons, the picture sources for a new game, and the difficulty choices. Each panel method
 * clears buttonLayout, inflates its layout, applies fontStyle1, animates its frames through
 * AnimationHandler and wires its click listeners. flagCount records whether the home panel (1) or
 * a sub-panel (2) is showing, so Back either returns home or finishes. A click-sound MediaPlayer
 * is rebuilt on each resume and released on stop, and a review dialog may appear on resume once
 * the first-launch marker has been read as set.
 */
package com.welrobex.ipin.upin.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobfox.sdk.BannerListener;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.RequestException;
import com.welrobex.ipin.upin.R;
import com.welrobex.ipin.upin.utils.AnimationHandler;
import com.welrobex.ipin.upin.utils.ScreenConfig;

import java.io.IOException;
import java.util.Vector;

/**
 * The BannerListener callbacks near the end have empty bodies, so banner loads, failures and
 * clicks change nothing on this screen.
 */
public class HomeScreen extends Activity implements BannerListener{

	// Buttons Layout
	LinearLayout buttonLayout;

	//	vibration time
	static int vibrationTime=100;

	//Animation Time
	int animationTime=800;

	//Animation direction
	int FRONT=1,BACK=2;

	//flag Count
	int flagCount=1;

	int count=0;

	/**
	 * Set in onStart and used as the Intent context by the Help and About listeners; a click can
	 * only arrive after onStart, so it is non-null there.
	 */
	HomeScreen instance = null;

	//Font Style
	static Typeface fontStyle1,fontStyle2;

	// Vibrator
	static Vibrator vibrator;

	//Click sound
	MediaPlayer player;
	/**
	 * Held only while initSound builds the player and closed right after the data source is set.
	 */
	AssetFileDescriptor afd;

	private MobFoxView mobfoxView;

	/**
	 * Level codes stored under LEVEL in the LevelPref preferences; SplashActivity reads them back
	 * to pick the cell count.
	 */
	static int EASY =1, MEDIUM = 2, HARD = 3;
	/**
	 * Cell counts copied into BundlePicActivity.IMAGES_NUMBER per level, e.g. choosing Medium sets
	 * it to 20.
	 */
	static int EASY_CELLS = 16, MEDIUM_CELLS = 20, HARD_CELLS = 25;

	/**
	 * Holds FIRST_LAUNCH as read before onCreate writes 1, so it stays 0 for the whole first run
	 * and showReviewPopup skips the dialog then.
	 */
	private int launch;

	public void adView() {

	}

	/**
	 *  Called when the activity is first created.
	 */
	@Override

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Set the Main page of the Application
		setContentView(R.layout.home);

		//Instantiate the Font Style
		fontStyle1 = Typeface.createFromAsset(getAssets(), "TEMPSITC_2.TTF"); 
		fontStyle2 = Typeface.createFromAsset(getAssets(), "velocity-font.ttf"); 


		adView();

		// Buttons Layout
		buttonLayout=(LinearLayout)findViewById(R.id.buttonLayout);

		// Instantiate the Vibration
		vibrator=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Must follow the typeface and buttonLayout setup, since showHomePanel adds into
		// buttonLayout and applies fontStyle1.
		showHomePanel(FRONT);

		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"firstTime", MODE_PRIVATE);

		// Reads 0 when the key is absent, as on a fresh install.
		launch = prefs.getInt("FIRST_LAUNCH", 0); 

		// The stored value becomes 1 and stays 1, so this write happens only on the first run.
		if (launch <= 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("FIRST_LAUNCH", 1);
			editor.commit();
		}

	}

	/**
	 * Opens MyPopup as a yes/no question. Exit is true, so the popup's first button only closes
	 * it, while the second restarts HomeScreen with CLEAR_TOP through the Cancel fields set here.
	 */
	private void exitPopup(){
		String[] texts = new String[2];
		texts[0] = " Do you want to ";
		texts[1] = "Exit ?";

		String[] buttons = new String[2];
		buttons[0] = "Yes";
		buttons[1] = "No";

		// Static fields read by MyPopup's second button; they must be set before the popup starts.
		ScreenConfig.Cancelcontext = this;
		ScreenConfig.CancelActivity  = HomeScreen.class;

		Intent myIntent = new Intent(this, MyPopup.class);
		myIntent.putExtra("TextArray", texts);
		myIntent.putExtra("ButtonArray", buttons);
		myIntent.putExtra("Exit", true);
		startActivity(myIntent);
	}

	/**
	 * Prepares the MediaPlayer with the click sound
	 */
	private void initSound()

	{
		// Any earlier player is released before being replaced, so repeated resumes do not pile up
		// players. An IOException is only printed, and every caller null-checks player before
		// start().
		try
		{
			//Instantiate the click sound
			afd=getAssets().openFd("click.mp3");
			if(player != null)
				player.release();
			player=new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// Closing is possible here because setDataSource has already taken the descriptor,
			// offset and length.
			afd.close();
			player.setLooping(false);
			// prepare() is synchronous, so onResume can call start() as soon as initSound returns.
			player.prepare();
		}

		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		instance = this;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		initSound();
		if(player != null)
			player.start();
		// Runs after the click sound starts; the dialog shows at most once per process because the
		// shared flag is cleared on first display.
		showReviewPopup(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Pausing keeps the player for a later resume; onStop releases it.
		if(player != null)
			player.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(player != null){
			player.stop();
			player.release();
		}
		// Release and drop the stopped player so the next onResume creates a fresh, prepared one.
		player = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag=true;

		// Back is always consumed here. flagCount is first clamped to 1..2; then 1 (home panel)
		// finishes the activity, and 2 (new-game or settings panel) plays the click and slides the
		// home panel back in.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Clamping example: a stray 5 becomes 2 and 0 becomes 1.
			if(flagCount>2)
				flagCount=2;
			else if(flagCount<1)
				flagCount=1;

			if(flagCount<=1)
			{
				finish();
				flag=true;
			}
			else if(flagCount==2)
			{
				if(player != null)
					player.start();
				showHomePanel(BACK);
				flagCount=1;

				flag=true;
			}
		}
		else
		{
			// Any other key gets the default handling and its result.
			flag=super.onKeyDown(keyCode, event);
		}

		return flag;
	}


	/**
	 * initiate Home page Buttons
	 */
	public void showHomePanel(int move)
	{
		// Replaces whatever panel is showing with the home buttons. move FRONT animates with
		// BOTTOM_TO_TOP, and any other value uses TOP_TO_BOTTOM.
		flagCount=1;
		// Only one panel is kept in buttonLayout at a time.
		buttonLayout.removeAllViews();
		// call the XML page
		LayoutInflater li=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View view=li.inflate(R.layout.homebutton, null);
		buttonLayout.addView(view);

		// Instantiate the text Font
		TextView txt= (TextView) view.findViewById(R.id.textView1);
		txt.setTypeface(fontStyle1);

		txt= (TextView) view.findViewById(R.id.textView2);
		txt.setTypeface(fontStyle1);

		txt= (TextView) view.findViewById(R.id.textView3);
		txt.setTypeface(fontStyle1);

		txt= (TextView) view.findViewById(R.id.textView4);
		txt.setTypeface(fontStyle1);

		// Vector should contain the all frame Layout
		// Call the animation
		Vector<View> viewVector=new Vector<View>();
		viewVector.add(view.findViewById(R.id.frameLayout1));
		viewVector.add(view.findViewById(R.id.frameLayout4));
		viewVector.add(view.findViewById(R.id.frameLayout2));
		viewVector.add(view.findViewById(R.id.frameLayout3));
		//Animation is from front or Back set the orientation
		if(move==FRONT)
			AnimationHandler.setAnimation(HomeScreen.this, viewVector,AnimationHandler.BOTTOM_TO_TOP,animationTime);
		else
			AnimationHandler.setAnimation(HomeScreen.this, viewVector,AnimationHandler.TOP_TO_BOTTOM,animationTime);

		// Start Click Button
		ImageView play = (ImageView) view.findViewById(R.id.imageView1);


		//implement the listener on the Button

		play.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{   
				if(HomeScreen.this.player != null)
					HomeScreen.this.player.start();
				// Sets flagCount to 2, so Back comes back to this home panel.
				showNewGamePanel(FRONT);
			}
		});

		//Help Click Button
		ImageView help=(ImageView)view.findViewById(R.id.imageView2);
		help.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{   
				// Help opens as its own activity, leaving flagCount at 1, so Back after returning
				// finishes the menu.
				Intent intent = new Intent(instance,Help.class);
				startActivity(intent);
			}
		});


		//Main About
		ImageView about=(ImageView)view.findViewById(R.id.imageView3);
		about.setOnClickListener(new View.OnClickListener()
		{    
			public void onClick(View v)
			{   
				Intent intent = new Intent(instance,About.class);
				startActivity(intent);
			}
		});

		//Setting Button
		ImageView settings=(ImageView)view.findViewById(R.id.imageView4);
		settings.setOnClickListener(new View.OnClickListener()
		{    
			public void onClick(View v)
			{
				if(HomeScreen.this.player != null)
					HomeScreen.this.player.start(); 
				// Also sets flagCount to 2, so Back leaves the settings panel for home.
				showSettingsPanel();
			}
		});


	}

	public void showNewGamePanel(int move)
	{   	

		// Back from here returns to the home panel rather than finishing.
		flagCount=2;
		buttonLayout.removeAllViews();
		// call the XML page
		LayoutInflater li=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View view=li.inflate(R.layout.newgamebutton, null);
		buttonLayout.addView(view);

		// Instantiate the text Font
		TextView txt= (TextView) view.findViewById(R.id.textView1);
		txt.setTypeface(fontStyle1);

		txt= (TextView) view.findViewById(R.id.textView2);
		txt.setTypeface(fontStyle1);

		txt= (TextView) view.findViewById(R.id.textView3);
		txt.setTypeface(fontStyle1);

		// Vector should contain the all frame Layout
		// Call the animation
		Vector<View> viewVector=new Vector<View>();
		viewVector.add(view.findViewById(R.id.frameLayout1));
		viewVector.add(view.findViewById(R.id.frameLayout2));
		viewVector.add(view.findViewById(R.id.frameLayout3));

		//Animation is from front or Back set the orientation
		if(move==FRONT)
			AnimationHandler.setAnimation(HomeScreen.this, viewVector,AnimationHandler.BOTTOM_TO_TOP,animationTime);
		else
			AnimationHandler.setAnimation(HomeScreen.this, viewVector,AnimationHandler.TOP_TO_BOTTOM,animationTime);

		//Bundle Pics
		ImageView play_bundle_img=(ImageView)view.findViewById(R.id.imageView1);
		play_bundle_img.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Each picture source starts its own activity without touching flagCount, so after
				// returning the sub-panel is still showing and Back still goes home.
				Intent intent = new Intent(HomeScreen.this,
						BundlePicActivity.class);
				startActivity(intent);
			}
		});

		//Camera Pics
		ImageView play_camera_img=(ImageView)view.findViewById(R.id.imageView2);
		play_camera_img.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(HomeScreen.this,
						CameraPicActivity.class);
				startActivity(intent);
			}
		});

		//Sdcard Pics
		ImageView sdcard=(ImageView)view.findViewById(R.id.imageView3);
		sdcard.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(HomeScreen.this,
						AndroidExplorer.class);
				startActivity(intent);
			}
		});

	}

	//Settings Screen Button
	public void showSettingsPanel()
	{
		// Back from settings returns to the home panel.
		flagCount=2;
		buttonLayout.removeAllViews();
		// call the XML page
		LayoutInflater li=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View view=li.inflate(R.layout.settings, null);
		buttonLayout.addView(view);

		// Instantiate the text Font
		TextView txt= (TextView) view.findViewById(R.id.textView1);
		txt.setTypeface(fontStyle1);

		txt= (TextView) view.findViewById(R.id.textView2);
		txt.setTypeface(fontStyle1);

		txt= (TextView) view.findViewById(R.id.textView3);
		txt.setTypeface(fontStyle1);

		// Vector should contain the all frame Layout
		// Call the animation
		Vector<View> viewVector=new Vector<View>();
		viewVector.add(view.findViewById(R.id.frameLayout1));
		viewVector.add(view.findViewById(R.id.frameLayout2));
		viewVector.add(view.findViewById(R.id.frameLayout3));

		//Animation always comes from the front
		AnimationHandler.setAnimation(HomeScreen.this, viewVector,AnimationHandler.BOTTOM_TO_TOP,animationTime);

		//Easy
		ImageView easy = (ImageView) view.findViewById(R.id.imageView1);
		easy.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(HomeScreen.this.player != null)
					HomeScreen.this.player.start();
				
				// Persisted under LEVEL so SplashActivity restores the same cell count on the next
				// start; commit writes synchronously.
				SharedPreferences pref = getApplicationContext().getSharedPreferences("LevelPref", MODE_PRIVATE);
				
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("LEVEL", EASY);
				editor.commit();
				
				// Also set directly so the new count applies without a restart.
				BundlePicActivity.IMAGES_NUMBER = EASY_CELLS;
				
				// showHomePanel resets flagCount to 1 and slides with TOP_TO_BOTTOM.
				showHomePanel(BACK);
			}
		});

		//Medium
		ImageView medium=(ImageView)view.findViewById(R.id.imageView2);
		medium.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{   
				if(HomeScreen.this.player != null)
					HomeScreen.this.player.start();
				
				SharedPreferences pref = getApplicationContext().getSharedPreferences("LevelPref", MODE_PRIVATE);
				
				SharedPreferences.Editor editor = pref.edit();
				// Same steps as Easy, with code 2 and 20 cells.
				editor.putInt("LEVEL", MEDIUM);
				editor.commit();
				
				BundlePicActivity.IMAGES_NUMBER = MEDIUM_CELLS;
				
				showHomePanel(BACK);
			}
		});

		//Hard
		ImageView hard=(ImageView)view.findViewById(R.id.imageView3);
		hard.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if(HomeScreen.this.player != null)
					HomeScreen.this.player.start();
				
				SharedPreferences pref = getApplicationContext().getSharedPreferences("LevelPref", MODE_PRIVATE);
				
				SharedPreferences.Editor editor = pref.edit();
				// Same steps as Easy, with code 3 and 25 cells.
				editor.putInt("LEVEL", HARD);
				editor.commit();
				
				BundlePicActivity.IMAGES_NUMBER = HARD_CELLS;
				
				showHomePanel(BACK);
			}
		});	


	}
	//Send Share Option
	public static void sendShareMail(Activity context) {

		// Builds a send intent with an empty recipient, a fixed subject and a body that embeds the
		// market link held in url.
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		String link = HomeScreen.url;
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this game: Sport Cars Puzzle");
		String text = "Hey,\n\nCheck out this game - Sport Cars Puzzle - \n\n"+link+"I really enjoy playing this Sport Cars Puzzle on my Android Phone. I highly recommend you download it on the Android Market.\n\nCheers";
		// example to support newline
		text = text + "\n";
		emailIntent.putExtra(Intent.EXTRA_TEXT, text);

		// The chooser asks the user which app sends the message each time.
		context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	// Lists the slide styles; their titles are the ones onMenuItemSelected compares
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Insertion order does not decide the interpolator index; onMenuItemSelected goes by title
		// text only.
		menu.add(R.string.accelerate);
		menu.add(R.string.anticipateinterpolator);
		menu.add(R.string.anticipateOvershootinterpolator);
		menu.add(R.string.bounceinterpolator);
		menu.add(R.string.decelerateinterpolator);
		menu.add(R.string.linearinterpolator);
		menu.add(R.string.overshootinterpolator);
		menu.add(R.string.cycleinterpolator);
		return true;
	}

	// Selects the animation interpolator by the menu item title
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		// Returning false tells the framework the item was not handled.
		boolean result=false;

		// Items are matched by their exact title text. Each title maps to an index 0..7 in
		// AnimationHandler.interpolatorIndex. Any other title returns false.
		if(item.getTitle().equals("AccelerateDecelerateInterpolator"))
		{
			// interpolatorIndex is static on AnimationHandler, so the choice outlasts panel
			// switches while the process lives; e.g. choosing BounceInterpolator stores 3.
			AnimationHandler.interpolatorIndex=0;
			result=true;
		}

		else if(item.getTitle().equals("AnticipateInterpolator"))
		{
			AnimationHandler.interpolatorIndex=1;
			result=true;
		}

		else if(item.getTitle().equals("AnticipateOvershootInterpolator"))
		{
			AnimationHandler.interpolatorIndex=2;
			result=true;
		}

		else if(item.getTitle().equals("BounceInterpolator"))
		{
			AnimationHandler.interpolatorIndex=3;
			result=true;
		}

		else if(item.getTitle().equals("DecelerateInterpolator"))
		{
			AnimationHandler.interpolatorIndex=4;
			result=true;
		}

		else if(item.getTitle().equals("LinearInterpolator"))
		{
			AnimationHandler.interpolatorIndex=5;
			result=true;
		}

		else if(item.getTitle().equals("OvershootInterpolator"))
		{
			AnimationHandler.interpolatorIndex=6;
			result=true;
		} 

		else if(item.getTitle().equals("CycleInterpolator"))
		{
			AnimationHandler.interpolatorIndex=7;
			result=true;
		} 

		return result;
	}

	@Override
	public void bannerLoadFailed(RequestException arg0) {

	}

	@Override
	public void bannerLoadSucceeded() {

	}

	@Override
	public void adClicked() {

	}

	@Override
	public void noAdFound() {

	}
	
	/**
	 * Market link used both in the share mail body and by the review dialog's Review Now button.
	 */
	static String url="market://details?id=com.example.sportcarspuzzle";

	static String appVersion = "1.0";

    public void showReviewPopup(final Activity activity){

    	// Both the showReview flag, loaded by SplashActivity from REVIEW with default true, and a
    	// positive launch marker are needed. The flag is cleared at once so later resumes in this
    	// process skip the dialog.
    	if (ScreenConfig.showReview && launch > 0) {
    		ScreenConfig.showReview = false;

    		String title = "Support this app";
    		String message = "Please leave a five stars review.";

    		String review = "Review Now";
    		String cancel = "Later";	

    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    		// The reviewalert layout is shown together with the title and message set below.
    		View vg = LayoutInflater.from(this).inflate(R.layout.reviewalert, null);

    		builder.setView(vg);
    		builder.setIcon(R.drawable.icon);
    		builder.setTitle(title);
    		builder.setMessage(message).setCancelable(true).setPositiveButton(
    				review, new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int id) {
    						dialog.cancel();
    						// Opens the market link with ACTION_VIEW from the passed activity.
    						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
    								Uri.parse(url));
    						activity.startActivity(browserIntent);
    						ScreenConfig.showReview = false;

    						// Writing REVIEW false stops SplashActivity from re-enabling the
    						// dialog on later starts; Later writes nothing, so the dialog returns
    						// on the next app start.
    						SharedPreferences pref = getApplicationContext().getSharedPreferences("showReview", MODE_PRIVATE);

    						SharedPreferences.Editor editor = pref.edit();
    						editor.putBoolean("REVIEW", false);
    						editor.commit();

    					}
    				}).setNegativeButton(cancel,
    						new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int id) {
    						dialog.cancel();

    					}
    				});

    		AlertDialog alertDialog = builder.create();
    		// Touching outside or pressing Back dismisses it with the same effect as Later.
    		alertDialog.setCanceledOnTouchOutside(true);
    		alertDialog.show();
    	}
    }
}
