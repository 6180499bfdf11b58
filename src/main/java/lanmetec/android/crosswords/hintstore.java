/*
 * Manages the game's hint balance and the dialog through which players earn more hints. The
 * balance is kept under HIGH_SCORE in one preferences file and cached in the static highScore. A
 * second file, named after the app package plus "socialmedia", holds one marker key for each
 * reward already claimed. onpauserecall grants 5 hints for each listed app that is newly found
 * installed, and hintclick shows the earn-hints dialog. SharingToSocialMedia launches a share and
 * grants 10 or 5 hints depending on its target. Every reward step first calls restorehintscore and
 * then savehintscore, so the increment is always applied to the stored value.
 */
package lanmetec.android.crosswords;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

/**
 * Instances are built with the two-argument constructor and work through the Context passed in.
 * The methods that cast that Context to Activity need it to really be one.
 */
public class hintstore extends Activity {
	
/**
 * Context for preferences, the package manager, dialogs and launching intents. onpauserecall and
 * hintclick cast it to Activity, so passing a plain Context throws ClassCastException there.
 */
Context context; 
int idlayout;
Activity mview;

/**
 * KEY and PLAYER_NAME are joined to form the preferences file name "player_sessionplayer_name".
 * HIGH_SCORE is the key for the hint balance inside that file.
 */
private static final String KEY = "player_session";
private static final String PLAYER_NAME = "player_name";
private static final String HIGH_SCORE = "high_score";
/**
 * Read only by restorehintscore, which copies it into levelsCompleted with a default of 0.
 */
private static final String LEVELS_COMPLETED = "levels_completed";


/**
 * Static, so every instance shares the cached balance. restorehintscore and hintclick reload it
 * from preferences, and each reward adds to the freshly reloaded value.
 */
private static int highScore;
/**
 * Balance used whenever no HIGH_SCORE entry exists yet, so a new player starts with 50 hints.
 */
private static int highScoreinitial=50;

private static int levelsCompleted;

   /**
    * Package ids of the promoted apps. Each one is used three ways: to check whether the app is
    * installed, to build its store URL, and as the mp selector passed to SharingToSocialMedia.
    */
   String pack_arduinoar="jdoe.arduino";  
   String pack_rafiqaltahadi="com.quiz.rafiqaltahadi";  
   String pack_MHA="jdoe.MHA";  
   String pack_arenglishspeakfr="ar.englishspeak.fr";  
   String pack_KahrabaMS="jdoe.KahrabaMS";  
   String pack_elebasic="dz.jdoe.elebasic.app";  
   String pack_soft_guide="dz.jdoe.soft_guide.app";  
   String pack_computer_scienceappapp="it.computer_science.trivia_quiz";  
   String pack_arduinoapp="jdoe.arduino_en";  
   String pack_Speak7languages="com.speak7languages.talk";  
   String pack_abyz="abyz.android.crosswords";  
   
   /**
    * Marker keys in the socialmedia preferences, written once a promoted app's link has been
    * shared. When one exists, hintclick hides that app's share row.
    */
   String p_arduinoar_share="installed_arduinoar_share";  
   String p_rafiqaltahadi_share="installed_rafiqaltahadi_share";  
   String p_MHA_share="installed_MHA_share";  
   String p_arenglishspeakfr_share="installed_arenglishspeakfr_share";  
   String p_KahrabaMS_share="installed_KahrabaMS_share";  
   String p_elebasic_share="installed_elebasic_share";  
   String p_soft_guide_share="installed_soft_guide_share";  
   String p_computer_scienceappapp_share="installed_computer_scienceappapp_share";  
   String p_arduinoapp_share="installed_arduinoapp_share";  
   String p_abyz_share="installed_abyz_share";  
   String p_Speak7languages_share="installed_Speak7languages_share";  
   
   /**
    * Marker keys written when onpauserecall has rewarded an app's installation. When one exists,
    * hintclick hides that app's install row, and onpauserecall never pays for the same app twice.
    */
   String p_arduinoar="installed_arduinoar";  
   String p_rafiqaltahadi="installed_rafiqaltahadi";  
   String p_MHA="installed_MHA";  
   String p_arenglishspeakfr="installed_arenglishspeakfr";  
   String p_KahrabaMS="installed_KahrabaMS";  
   String p_elebasic="installed_elebasic";  
   String p_soft_guide="installed_soft_guide";  
   String p_computer_scienceappapp="installed_computer_scienceappapp";  
   String p_arduinoapp="installed_arduinoapp";  
   String p_Speak7languages="installed_Speak7languages";  
   String p_abyz="installed_abyz";
    
/**
 * Only stores its arguments. Nothing is read from preferences until a method is called.
 */
hintstore(Context con,int layid){
	
	context=con;
	idlayout=layid;
	
}	

// Rewards hints once for each promoted app found installed
public hintstore onpauserecall(){

	// This shadows the mview field and is the Activity whose textView1 restorehintscore updates.
	// The method pays 5 hints for each promoted package that is installed and has no install
	// marker yet, then writes that marker.
	Activity mview=(Activity) this.context ;
// The reader and the editor point at the same socialmedia file. The editor is obtained once and
// reused, and each apply() flushes whatever has been put so far.
SharedPreferences sharedPref_social_media = context.getSharedPreferences(
		context.getPackageName()+ "socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = context.getSharedPreferences(
			context.getPackageName()+ "socialmedia",Context.MODE_PRIVATE).edit();
	
	
	
	PackageManager pm = context.getPackageManager();
	
		// Each block follows the same order: check the marker and the installation, reload the
		// balance, save it plus 5, then write the marker. For example, with 55 stored and two apps
		// newly installed, the first block saves 60 and the second reloads 60 and saves 65.
		// Because the marker is written, the next call skips these apps.
		boolean installed = isPackageInstalled(pack_abyz,pm);
	if( !sharedPref_social_media.contains(p_abyz) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_abyz, 1);
		editor_social_media.apply();
		
	}
	
	
	// The same pattern repeats for each listed package. The order of the blocks only changes the
	// order in which the 5-hint increments are added.
	installed = isPackageInstalled(pack_Speak7languages,pm);
	
	if( !sharedPref_social_media.contains(p_Speak7languages) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_Speak7languages, 1);
		editor_social_media.apply();
		
	}
	
	installed = isPackageInstalled(pack_arduinoapp,pm);
	
	if( !sharedPref_social_media.contains(p_arduinoapp) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_arduinoapp, 1);
		editor_social_media.apply();
		
	}
	
	installed = isPackageInstalled(pack_computer_scienceappapp,pm);
	
	if( !sharedPref_social_media.contains(p_computer_scienceappapp) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_computer_scienceappapp, 1);
		editor_social_media.apply();
		
	}
	
	installed = isPackageInstalled(pack_soft_guide,pm);
	
	if( !sharedPref_social_media.contains(p_soft_guide) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_soft_guide, 1);
		editor_social_media.apply();
		
	}
	
	
	installed = isPackageInstalled(pack_elebasic,pm);
	
	if( !sharedPref_social_media.contains(p_elebasic) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_elebasic, 1);
		editor_social_media.apply();
		
	}
	
	installed = isPackageInstalled(pack_KahrabaMS,pm);
	if( !sharedPref_social_media.contains(p_KahrabaMS) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_KahrabaMS, 1);
		editor_social_media.apply();
		
	}
	
	installed = isPackageInstalled(pack_arenglishspeakfr,pm);
	
	if( !sharedPref_social_media.contains(p_arenglishspeakfr) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_arenglishspeakfr, 1);
		editor_social_media.apply();
		
	}
	
	installed = isPackageInstalled(pack_MHA,pm);
	
	if( !sharedPref_social_media.contains(p_MHA) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_MHA, 1);
		editor_social_media.apply();
		
	}

	installed = isPackageInstalled(pack_rafiqaltahadi,pm);
	
	if( !sharedPref_social_media.contains(p_rafiqaltahadi) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_rafiqaltahadi, 1);
		editor_social_media.apply();
		
	}
	

	installed = isPackageInstalled(pack_arduinoar,pm);
	
	if( !sharedPref_social_media.contains(p_arduinoar) && installed){
		restorehintscore(context,mview);
		savehintscore(context,highScore+5);
		editor_social_media.putInt(p_arduinoar, 1);
		editor_social_media.apply();
		
	}
	
	// Runs even when nothing was rewarded, so textView1 always shows the current stored balance
	// when this method ends.
	restorehintscore(context,mview);
	
	// Always returns null. Callers get nothing back to chain on.
	return null;

}

/**
 * Opens the full-width earn-hints dialog, but only when a Wi-Fi or mobile network is connected. It
 * shows the current balance and hides every offer whose reward marker is already present. Each
 * row's button either opens a store page or starts a share through SharingToSocialMedia.
 */
@SuppressWarnings("null")
public hintstore hintclick() {

	// The Activity the share callbacks pass on, so restorehintscore can update its textView1 after
	// a reward.
	Activity mview=(Activity) this.context ;

	// With no network the method only shows a toast and returns, so no dialog is built and no
	// listeners are attached.
	if(!haveNetworkConnection(context)){
		Toast toast = Toast.makeText(context.getApplicationContext(), "no internet", Toast.LENGTH_SHORT);
		// Places the toast at the top, centred horizontally, 130 pixels below the top edge.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 130); 
		toast.show();
		
		return null;
	}

	// FEATURE_NO_TITLE must be requested before setContentView, which is called further down.
	final Dialog dialog = new Dialog(context,R.style.FullWidth_Dialog);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	

	
	LayoutInflater inflater = LayoutInflater.from(context);
	// The view is inflated with no parent, and all lookups below run against this detached tree
	// before it becomes the dialog's content.
	View view = inflater.inflate(R.layout.hints_dialog, null);
	
	 // Reads the balance directly rather than through restorehintscore. This refreshes the static
	 // cache without touching textView1, and a new player sees 50.
	 highScore =  context.getSharedPreferences(KEY +  PLAYER_NAME, Context.MODE_PRIVATE).getInt(HIGH_SCORE, highScoreinitial );
	((TextView) view.findViewById(R.id.pointhint)).setText(String.valueOf(highScore));
// The same socialmedia file that onpauserecall and SharingToSocialMedia write markers to. Here it
// is only read to decide which rows stay visible.
SharedPreferences sharedPref_social_media = context.getSharedPreferences(
		context.getPackageName()+ "socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = context.getSharedPreferences(
			context.getPackageName()+ "socialmedia",Context.MODE_PRIVATE).edit();
	
	PackageManager pm = context.getPackageManager();
	
	// Each offer has a row layout and a separate viewcomputer_ view, and both are hidden together
	// so no orphan separator is left behind. The layout must contain every id looked up here, or
	// setVisibility throws NullPointerException.
	RelativeLayout rl_rl_abyz = view.findViewById(R.id.rl_rl_abyz);
	View viewcomputer_abyz = view.findViewById(R.id.viewcomputer_abyz);
	// Install rows are hidden by the install markers (p_*), which only onpauserecall writes.
	if( sharedPref_social_media.contains(p_abyz)){ rl_rl_abyz.setVisibility(View.GONE); viewcomputer_abyz.setVisibility(View.GONE); }


	RelativeLayout rl_rl_Speak7languages = view.findViewById(R.id.rl_rl_Speak7languages);
	View viewcomputer_Speak7languages = view.findViewById(R.id.viewcomputer_Speak7languages);
	if( sharedPref_social_media.contains(p_Speak7languages)){ rl_rl_Speak7languages.setVisibility(View.GONE); viewcomputer_Speak7languages.setVisibility(View.GONE); }


	RelativeLayout rl_rl_arduinoapp = view.findViewById(R.id.rl_rl_arduinoapp);
	View viewcomputer_arduinoapp = view.findViewById(R.id.viewcomputer_arduinoapp);
	if( sharedPref_social_media.contains(p_arduinoapp)){ rl_rl_arduinoapp.setVisibility(View.GONE); viewcomputer_arduinoapp.setVisibility(View.GONE); }


	RelativeLayout rl_rl_computer_scienceappapp = view.findViewById(R.id.rl_rl_computer_scienceappapp);
	View viewcomputer_computer_scienceappapp = view.findViewById(R.id.viewcomputer_computer_scienceappapp);
	if( sharedPref_social_media.contains(p_computer_scienceappapp)){ rl_rl_computer_scienceappapp .setVisibility(View.GONE); viewcomputer_computer_scienceappapp.setVisibility(View.GONE); }


	RelativeLayout rl_rl_soft_guide = view.findViewById(R.id.rl_rl_soft_guide);
	View viewcomputer_soft_guide = view.findViewById(R.id.viewcomputer_soft_guide);
	if( sharedPref_social_media.contains(p_soft_guide)){ rl_rl_soft_guide.setVisibility(View.GONE); viewcomputer_soft_guide.setVisibility(View.GONE); }


	RelativeLayout rl_rl_elebasic = view.findViewById(R.id.rl_rl_elebasic);
	View viewcomputer_elebasic = view.findViewById(R.id.viewcomputer_elebasic);
	if( sharedPref_social_media.contains(p_elebasic)){ rl_rl_elebasic.setVisibility(View.GONE); viewcomputer_elebasic.setVisibility(View.GONE); }


	RelativeLayout rl_rl_KahrabaMS = view.findViewById(R.id.rl_rl_KahrabaMS);
	View viewcomputer_KahrabaMS = view.findViewById(R.id.viewcomputer_KahrabaMS);
	if( sharedPref_social_media.contains(p_KahrabaMS)){ rl_rl_KahrabaMS.setVisibility(View.GONE); viewcomputer_KahrabaMS.setVisibility(View.GONE); }


	RelativeLayout rl_rl_arenglishspeakfr = view.findViewById(R.id.rl_rl_arenglishspeakfr);
	View viewcomputer_arenglishspeakfr = view.findViewById(R.id.viewcomputer_arenglishspeakfr);
	if( sharedPref_social_media.contains(p_arenglishspeakfr)){ rl_rl_arenglishspeakfr.setVisibility(View.GONE); viewcomputer_arenglishspeakfr.setVisibility(View.GONE); }


	RelativeLayout rl_rl_MHA = view.findViewById(R.id.rl_rl_MHA);
	View viewcomputer_MHA = view.findViewById(R.id.viewcomputer_MHA);
	if( sharedPref_social_media.contains(p_MHA)){ rl_rl_MHA.setVisibility(View.GONE); viewcomputer_MHA.setVisibility(View.GONE); }


	RelativeLayout rl_rl_rafiqaltahadi = view.findViewById(R.id.rl_rl_rafiqaltahadi);
	View viewcomputer_rafiqaltahadi = view.findViewById(R.id.viewcomputer_rafiqaltahadi);
	if( sharedPref_social_media.contains(p_rafiqaltahadi)){ rl_rl_rafiqaltahadi.setVisibility(View.GONE); viewcomputer_rafiqaltahadi.setVisibility(View.GONE); }


	RelativeLayout rl_rl_arduinoar = view.findViewById(R.id.rl_rl_arduinoar);
	View viewcomputer_arduinoar = view.findViewById(R.id.viewcomputer_arduinoar);
	if( sharedPref_social_media.contains(p_arduinoar)){ rl_rl_arduinoar.setVisibility(View.GONE); viewcomputer_arduinoar.setVisibility(View.GONE); }


	// Share rows are hidden by the p_*_share markers, which SharingToSocialMedia writes after a
	// share to the matching package.
	RelativeLayout rl_rl_abyz_share = view.findViewById(R.id.rl_rl_abyz_share);
	View viewcomputer_abyz_share = view.findViewById(R.id.viewcomputer_abyz_share);
	if( sharedPref_social_media.contains(p_abyz_share)){ rl_rl_abyz_share.setVisibility(View.GONE); viewcomputer_abyz_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_Speak7languages_share = view.findViewById(R.id.rl_rl_Speak7languages_share);
	View viewcomputer_Speak7languages_share = view.findViewById(R.id.viewcomputer_Speak7languages_share);
	if( sharedPref_social_media.contains(p_Speak7languages_share)){ rl_rl_Speak7languages_share.setVisibility(View.GONE); viewcomputer_Speak7languages_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_arduinoapp_share = view.findViewById(R.id.rl_rl_arduinoapp_share);
	View viewcomputer_arduinoapp_share = view.findViewById(R.id.viewcomputer_arduinoapp_share);
	if( sharedPref_social_media.contains(p_arduinoapp_share)){ rl_rl_arduinoapp_share.setVisibility(View.GONE); viewcomputer_arduinoapp_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_computer_scienceappapp_share = view.findViewById(R.id.rl_rl_computer_scienceappapp_share);
	View viewcomputer_computer_scienceappapp_share = view.findViewById(R.id.viewcomputer_computer_scienceappapp_share);
	if( sharedPref_social_media.contains(p_computer_scienceappapp_share)){ rl_rl_computer_scienceappapp_share .setVisibility(View.GONE); viewcomputer_computer_scienceappapp_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_soft_guide_share = view.findViewById(R.id.rl_rl_soft_guide_share);
	View viewcomputer_soft_guide_share = view.findViewById(R.id.viewcomputer_soft_guide_share);
	if( sharedPref_social_media.contains(p_soft_guide_share)){ rl_rl_soft_guide_share.setVisibility(View.GONE); viewcomputer_soft_guide_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_elebasic_share = view.findViewById(R.id.rl_rl_elebasic_share);
	View viewcomputer_elebasic_share = view.findViewById(R.id.viewcomputer_elebasic_share);
	if( sharedPref_social_media.contains(p_elebasic_share)){ rl_rl_elebasic_share.setVisibility(View.GONE); viewcomputer_elebasic_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_KahrabaMS_share = view.findViewById(R.id.rl_rl_KahrabaMS_share);
	View viewcomputer_KahrabaMS_share = view.findViewById(R.id.viewcomputer_KahrabaMS_share);
	if( sharedPref_social_media.contains(p_KahrabaMS_share)){ rl_rl_KahrabaMS_share.setVisibility(View.GONE); viewcomputer_KahrabaMS_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_arenglishspeakfr_share = view.findViewById(R.id.rl_rl_arenglishspeakfr_share);
	View viewcomputer_arenglishspeakfr_share = view.findViewById(R.id.viewcomputer_arenglishspeakfr_share);
	if( sharedPref_social_media.contains(p_arenglishspeakfr_share)){ rl_rl_arenglishspeakfr_share.setVisibility(View.GONE); viewcomputer_arenglishspeakfr_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_MHA_share = view.findViewById(R.id.rl_rl_MHA_share);
	View viewcomputer_MHA_share = view.findViewById(R.id.viewcomputer_MHA_share);
	if( sharedPref_social_media.contains(p_MHA_share)){ rl_rl_MHA_share.setVisibility(View.GONE); viewcomputer_MHA_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_rafiqaltahadi_share = view.findViewById(R.id.rl_rl_rafiqaltahadi_share);
	View viewcomputer_rafiqaltahadi_share = view.findViewById(R.id.viewcomputer_rafiqaltahadi_share);
	if( sharedPref_social_media.contains(p_rafiqaltahadi_share)){ rl_rl_rafiqaltahadi_share.setVisibility(View.GONE); viewcomputer_rafiqaltahadi_share.setVisibility(View.GONE); }


	RelativeLayout rl_rl_arduinoar_share = view.findViewById(R.id.rl_rl_arduinoar_share);
	View viewcomputer_arduinoar_share = view.findViewById(R.id.viewcomputer_arduinoar_share);
	if( sharedPref_social_media.contains(p_arduinoar_share)){ rl_rl_arduinoar_share.setVisibility(View.GONE); viewcomputer_arduinoar_share.setVisibility(View.GONE); }
	
	
	
// The two app-share rows use the literal marker keys "facebook" and "twitter", not any of the p_
// fields.
RelativeLayout rl_fbshare = view.findViewById(R.id.rl_fbshare);
View viewfacebook = view.findViewById(R.id.viewfacebook);
	// The row disappears once the "facebook" marker exists. Until then the offer keeps being
	// shown.
	if( sharedPref_social_media.contains("facebook")){ rl_fbshare.setVisibility(View.GONE); viewfacebook.setVisibility(View.GONE); }
	
	RelativeLayout rl_Twitter = view.findViewById(R.id.rl_Twitter);
	View viewtwitter = view.findViewById(R.id.viewtwitter);
		if( sharedPref_social_media.contains("twitter")){ rl_Twitter.setVisibility(View.GONE); viewtwitter.setVisibility(View.GONE); }


// Each listener dismisses the dialog first, so it is no longer showing when the share or store
// activity starts.
MaterialButton btplaycont_fbshare=view.findViewById(R.id.btnplaycont_fbshare); 
btplaycont_fbshare.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Builds the store link to this app from its own package name at runtime.
		String share_link="https://play.google.com/store/apps/details?id="+context.getPackageName();
		String ToSharefacebook="Computer Quiz It (Multiple Choice Game)." +"\n\n"+share_link;
		// The last argument after the text and title, "facebook", is the mp selector. It makes
		// SharingToSocialMedia take its 10-hint branch and write the "facebook" marker.
		SharingToSocialMedia("com.facebook.katana",ToSharefacebook,"Computer Quiz It (Multiple Choice Game).","facebook",context,mview);
	}
});


MaterialButton btplaycont_Twitter=view.findViewById(R.id.btnplaycont_Twitter); 
btplaycont_Twitter.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String share_link="https://play.google.com/store/apps/details?id="+context.getPackageName();
		String ToShareTwitter="Computer Quiz It (Multiple Choice Game)." +"\n\n"+share_link;
		// Same flow as the previous button, but the share is sent to a different app package and
		// the selector "twitter" chooses the twitter branch and marker.
		SharingToSocialMedia("com.twitter.android",ToShareTwitter,"Computer Quiz It (Multiple Choice Game).","twitter",context,mview);
	}
});

// The install buttons only open the store page through ACTION_VIEW and give no reward. The reward
// comes later, when onpauserecall finds the package installed.
MaterialButton btplaycont_computer_scienceappapp=view.findViewById(R.id.btnplaycont_computer_scienceappapp); 
btplaycont_computer_scienceappapp.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Relies on some app handling this https URL. If none can, startActivity throws
		// ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_computer_scienceappapp)));
		
	}
});

MaterialButton btplaycont_abyz=view.findViewById(R.id.btnplaycont_abyz); 
btplaycont_abyz.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_abyz)));
		
	}
});

MaterialButton btplaycont_Speak7languages=view.findViewById(R.id.btnplaycont_Speak7languages); 
btplaycont_Speak7languages.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_Speak7languages)));
		
	}
});

MaterialButton btplaycont_arduinoapp=view.findViewById(R.id.btnplaycont_arduinoapp); 
btplaycont_arduinoapp.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_arduinoapp)));
		
	}
});

MaterialButton btplaycont_soft_guide=view.findViewById(R.id.btnplaycont_soft_guide); 
btplaycont_soft_guide.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_soft_guide)));
		
	}
});

MaterialButton btplaycont_elebasic=view.findViewById(R.id.btnplaycont_elebasic); 
btplaycont_elebasic.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_elebasic)));
		
	}
});

MaterialButton btplaycont_KahrabaMS=view.findViewById(R.id.btnplaycont_KahrabaMS); 
btplaycont_KahrabaMS.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_KahrabaMS)));
		
	}
});

MaterialButton btplaycont_arenglishspeakfr=view.findViewById(R.id.btnplaycont_arenglishspeakfr); 
btplaycont_arenglishspeakfr.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_arenglishspeakfr)));
		
	}
});

MaterialButton btplaycont_MHA=view.findViewById(R.id.btnplaycont_MHA); 
btplaycont_MHA.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_MHA)));
		
	}
});

MaterialButton btplaycont_rafiqaltahadi=view.findViewById(R.id.btnplaycont_rafiqaltahadi); 
btplaycont_rafiqaltahadi.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_rafiqaltahadi)));
		
	}
});

MaterialButton btplaycont_arduinoar=view.findViewById(R.id.btnplaycont_arduinoar); 
btplaycont_arduinoar.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pack_arduinoar)));
		
	}
});


// The share buttons post a promoted app's store link through the same target package as the
// facebook button. They pass that app's package id as mp, which makes SharingToSocialMedia pay 5
// hints and write the matching p_*_share marker.
MaterialButton btplaycont_computer_scienceappapp_share=view.findViewById(R.id.btnplaycont_computer_scienceappapp_share); 
btplaycont_computer_scienceappapp_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_computer_scienceappapp;
		// The text is two newlines followed by the link, and the title passed below is empty.
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_computer_scienceappapp,context,mview);
		
}
});

MaterialButton btplaycont_abyz_share=view.findViewById(R.id.btnplaycont_abyz_share); 
btplaycont_abyz_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_abyz;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_abyz,context,mview);
		
}
});

MaterialButton btplaycont_Speak7languages_share=view.findViewById(R.id.btnplaycont_Speak7languages_share); 
btplaycont_Speak7languages_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_Speak7languages;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_Speak7languages,context,mview);
		
}
});

MaterialButton btplaycont_arduinoapp_share=view.findViewById(R.id.btnplaycont_arduinoapp_share); 
btplaycont_arduinoapp_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_arduinoapp;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_arduinoapp,context,mview);
		
}
});

MaterialButton btplaycont_soft_guide_share=view.findViewById(R.id.btnplaycont_soft_guide_share); 
btplaycont_soft_guide_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_soft_guide;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_soft_guide,context,mview);
		
}
});

MaterialButton btplaycont_elebasic_share=view.findViewById(R.id.btnplaycont_elebasic_share); 
btplaycont_elebasic_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_elebasic;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_elebasic,context,mview);
		
}
});

MaterialButton btplaycont_KahrabaMS_share=view.findViewById(R.id.btnplaycont_KahrabaMS_share); 
btplaycont_KahrabaMS_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_KahrabaMS;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_KahrabaMS,context,mview);
		
}
});

MaterialButton btplaycont_arenglishspeakfr_share=view.findViewById(R.id.btnplaycont_arenglishspeakfr_share); 
btplaycont_arenglishspeakfr_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_arenglishspeakfr;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_arenglishspeakfr,context,mview);
		
}
});

MaterialButton btplaycont_MHA_share=view.findViewById(R.id.btnplaycont_MHA_share); 
btplaycont_MHA_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_MHA;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_MHA,context,mview);
		
}
});

MaterialButton btplaycont_rafiqaltahadi_share=view.findViewById(R.id.btnplaycont_rafiqaltahadi_share); 
btplaycont_rafiqaltahadi_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_rafiqaltahadi;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_rafiqaltahadi,context,mview);
		
}
});

MaterialButton btplaycont_arduinoar_share=view.findViewById(R.id.btnplaycont_arduinoar_share); 
btplaycont_arduinoar_share.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String link="https://play.google.com/store/apps/details?id="+pack_arduinoar;
		String ToShare=""+"\n\n"+link;
		SharingToSocialMedia("com.facebook.katana",ToShare,"",pack_arduinoar,context,mview);
		
}
});

// Content is set only after every listener is attached, and the dialog is then shown.
dialog.setContentView(view);
dialog.show();

// The close button is wired after show(). It only dismisses the dialog and grants nothing.
final ImageButton btnCancel = view.findViewById(R.id.btnCancel);
btnCancel.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

});	

	// Always returns null, including on this normal path.
	return null;
	
	
}


/**
 * Returns true when at least one network reported with type name WIFI or MOBILE is connected.
 * Names are compared without regard to case, and other network types are ignored.
 */
private boolean haveNetworkConnection(Context con) {
	boolean haveConnectedWifi = false;
	boolean haveConnectedMobile = false;

	ConnectivityManager cm = (ConnectivityManager) con
			.getSystemService(Context.CONNECTIVITY_SERVICE);
	// If the array is empty the loop does nothing, and the method returns false.
	NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	for (NetworkInfo ni : netInfo) {
		// The two checks are separate ifs, so a single entry is tested against both names.
		if (ni.getTypeName().equalsIgnoreCase("WIFI"))
			if (ni.isConnected())
				haveConnectedWifi = true;
		if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
			if (ni.isConnected())
				haveConnectedMobile = true;
	}
	return haveConnectedWifi || haveConnectedMobile;
}

/**
 * Installation is decided only by whether getPackageInfo finds the package. NameNotFoundException
 * is turned into false and no other exception is caught.
 */
private boolean isPackageInstalled(String packagename, PackageManager pm) {
    try {
        pm.getPackageInfo(packagename, 0);
        return true;
    } catch (NameNotFoundException e) {
        return false;
    }
}


/**
 * Overwrites the stored balance with score; it does not add to it. Callers pass highScore plus the
 * reward, after calling restorehintscore so highScore matches storage.
 */
public boolean savehintscore(Context con, int score) {

	SharedPreferences.Editor editor = con.getSharedPreferences(
			KEY + PLAYER_NAME, Context.MODE_PRIVATE).edit();
	editor.putInt(HIGH_SCORE,  score);
// commit() writes synchronously and returns whether the write succeeded. The return value is
// passed back, but the shown callers ignore it.
return editor.commit();
}

/**
 * Reloads highScore and levelsCompleted from the balance file and shows the balance in mview's
 * textView1. mview must contain that id, or setText throws NullPointerException.
 */
public void restorehintscore(Context con, Activity mview) {
	SharedPreferences sharedPref = con.getSharedPreferences(
			KEY + PLAYER_NAME, Context.MODE_PRIVATE);

	// Falls back to 50 when no balance has been saved yet, the same default that hintclick uses.
	highScore = sharedPref.getInt(HIGH_SCORE, highScoreinitial);

	levelsCompleted = sharedPref.getInt(LEVELS_COMPLETED, 0);
	
	
	((TextView) mview.findViewById(R.id.textView1)).setText(
  			  String.valueOf(highScore));

}

/**
 * Same test as isPackageInstalled, but it builds its own PackageManager and also asks for activity
 * info. The info object is only fetched and never read.
 */
private boolean checkAppInstall(String uri, Context con) {
	PackageManager pm = con.getPackageManager();
	boolean app_installed = false;
	try {
		PackageInfo info = pm
				.getPackageInfo(uri,
						PackageManager.GET_ACTIVITIES);

		app_installed = true;
	} catch (PackageManager.NameNotFoundException e) {
		app_installed = false;
	}
	return app_installed;
}

/**
 * name is the package that receives the ACTION_SEND intent, txtoshare and Title become the text
 * and title extras, and mp chooses the reward branch. Anything other than "facebook", "twitter" or
 * one of the listed package ids gets no reward and no marker.
 */
public void SharingToSocialMedia(String name,String txtoshare,String Title,String mp,Context con,Activity mview){

Intent inten = new Intent();
inten.setAction(Intent.ACTION_SEND);
// Setting the package sends the share straight to that app instead of a chooser, which is why
// installation is checked before starting it.
inten.setPackage(name);
inten.putExtra(Intent.EXTRA_TITLE,   Title);
inten.putExtra(Intent.EXTRA_TEXT,   txtoshare);
inten.setType("text/plain");
// If the target app is missing, only a long toast is shown and no reward or marker is written.
if(checkAppInstall(name,con)){
	// The reward is granted right after the activity is launched. The method does not wait for any
	// result from the target app.
	con.startActivity(inten);
	// Ten hints are added on every call that reaches this branch. The contains check below only
	// keeps the marker from being written twice. For example, 50 stored becomes 60.
	if(mp.equals("facebook")){
	
		restorehintscore(con,mview);
		
		// Uses the value that restorehintscore just loaded, so the increment is applied to the
		// stored balance.
		savehintscore(con,highScore+10);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	// The marker is what later hides this row in hintclick.
	if( !sharedPref_social_media.contains("facebook")){
		editor_social_media.putInt("facebook", 1);
		editor_social_media.apply();
		
		}
	
	}else

	if(mp.equals("twitter")){
		// Same 10-hint reward as the facebook branch, but it checks and writes the "twitter"
		// marker.
		restorehintscore(con,mview);
	
		savehintscore(con,highScore+10 );
	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains("twitter")){
		editor_social_media.putInt("twitter", 1);
		editor_social_media.apply();
	
		}
	
}else
	if(mp.equals(pack_abyz)){
		
		// Each promoted-app branch adds 5 hints. For example, 60 stored becomes 65, and the branch
		// then writes that app's p_*_share marker if it is missing.
		restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	// The marker key comes from the p_*_share field, not from the package id that selected this
	// branch.
	if( !sharedPref_social_media.contains(p_abyz_share)){
		editor_social_media.putInt(p_abyz_share, 1);
		editor_social_media.apply();
	
		}
	
	}else
	
	if(mp.equals(pack_Speak7languages)){
			
// Same 5-hint flow. Only the package compared in the condition and the marker key differ from one
// branch to the next.
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_Speak7languages_share)){
		editor_social_media.putInt(p_Speak7languages_share, 1);
		editor_social_media.apply();
		
		}
	
	}else
	
	if(mp.equals(pack_arduinoapp)){
			
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_arduinoapp_share)){
		editor_social_media.putInt(p_arduinoapp_share, 1);
		editor_social_media.apply();
		
		}
	
	}else
	
	if(mp.equals(pack_computer_scienceappapp)){
			
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_computer_scienceappapp_share)){
		editor_social_media.putInt(p_computer_scienceappapp_share, 1);
		editor_social_media.apply();
	
		}
	
	}else
	
	if(mp.equals(pack_soft_guide)){
				
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_soft_guide_share)){
		editor_social_media.putInt(p_soft_guide_share, 1);
		editor_social_media.apply();
	
		}
	
	}else
	
	if(mp.equals(pack_elebasic)){
				
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_elebasic_share)){
		editor_social_media.putInt(p_elebasic_share, 1);
		editor_social_media.apply();
		
		}
	
	}else
	
	if(mp.equals(pack_KahrabaMS)){
				
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_KahrabaMS_share)){
		editor_social_media.putInt(p_KahrabaMS_share, 1);
		editor_social_media.apply();
	
		}
	
	}else
	
	if(mp.equals(pack_arduinoar)){
				
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_arduinoar_share)){
		editor_social_media.putInt(p_arduinoar_share, 1);
		editor_social_media.apply();
	
		}
	
	}else

	if(mp.equals(pack_rafiqaltahadi)){
				
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_rafiqaltahadi_share)){
		editor_social_media.putInt(p_rafiqaltahadi_share, 1);
		editor_social_media.apply();
	
		}
	
	}else

	if(mp.equals(pack_MHA)){
				
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	if( !sharedPref_social_media.contains(p_MHA_share)){
		editor_social_media.putInt(p_MHA_share, 1);
		editor_social_media.apply();
	
		}
	
	}else

	if(mp.equals(pack_arenglishspeakfr)){
				
restorehintscore(con,mview);
		
		savehintscore(con,highScore+5);

	SharedPreferences sharedPref_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE);
	Editor editor_social_media = con.getSharedPreferences(
			con.getPackageName()+"socialmedia",Context.MODE_PRIVATE).edit();

	// Last branch of the chain. An mp value that matches nothing falls through with the share
	// already started and the balance unchanged.
	if( !sharedPref_social_media.contains(p_arenglishspeakfr_share)){
		editor_social_media.putInt(p_arenglishspeakfr_share, 1);
		editor_social_media.apply();
	
		}
	
	}


}	else
	Toast.makeText(con.getApplicationContext(), "Install application first", Toast.LENGTH_LONG).show();



}



}
