/*
 * Runs the wallpaper settings screen, built from R.xml.settings over the shared preferences file
 * "com.aldenia.lin". Clicking the "selectsdk" item opens ModeDialog when /aquarium/bubble.jpg
 * already exists on the card; otherwise it starts the image pick at once. Picking takes two
 * results: request 1 returns the chosen image and launches a crop into bubble.jpg, and request 2
 * reports success with a toast.
 */
package com.aldenia.lin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;

public class WallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{

	/**
	 * These are defaults until pickImage stores the display size, which the crop request in
	 * onActivityResult then reads.
	 */
	private int screenWidth=480;   
	private int screenHeight=800; 

	String folderName="/aquarium";
	boolean replacePicture=true;
	/**
	 * It starts true and is only ever set to false, in getSdCardPath, so one unmounted check keeps
	 * it false for this activity.
	 */
	private boolean sdCardAvailable=true;
	private String getSdCardPath()  
	{   
	    boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   
	    File sdDir = null;   
	    if (exist){   
	        sdDir = Environment.getExternalStorageDirectory();      
	    }else{
	    	sdCardAvailable=false;
	    	Toast.makeText(this, "您的手机不存在SD卡！", Toast.LENGTH_SHORT).show(); 
	    	
	    	
	    }
	            
	    return String.valueOf(sdDir);   
	    
	}
	
	/**
	 * fname needs a leading slash. The path is returned whether or not mkdirs succeeded.
	 */
	final String getOrCreateFolder(String fname){
		String targetPhotoPath=getSdCardPath()+fname;
		File targetFile=new File(targetPhotoPath);
		if(!targetFile.exists()){
			targetFile.mkdirs();
		}
		
		return targetPhotoPath;
	}
	
	
	
	/*判断相应路径有无文件*/
	private boolean hasFile(String fname){
		// Calling getSdCardPath here also updates sdCardAvailable, which onPreferenceTreeClick
		// reads right after.
		String targetPhotoPath=getSdCardPath()+folderName+fname;
		File targetFile=new File(targetPhotoPath);
		
		
		
		return targetFile.exists();
	}
	/*选择图像*/
	public final void pickImage()
	{
		
		DisplayMetrics dm = new DisplayMetrics();   //  获取屏幕尺寸
		getWindowManager().getDefaultDisplay().getMetrics(dm);   
		screenWidth = dm.widthPixels;   
		screenHeight = dm.heightPixels;  
		
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 1 is handled by case 1 in onActivityResult, which starts the crop.
		startActivityForResult(i, 1);

	}
	
	/**
	 * Deletes only the folder's direct entries and then the folder itself. A subfolder that still
	 * holds files stays, and so does the folder. Any exception is ignored.
	 */
	public final void deleteFolder(String fname){
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))return;
		try{
		File folder=new File(fname);
		if(folder.isDirectory()){
			File[] myFiles=folder.listFiles();
			// listFiles returns null on an I/O error, so an empty or unreadable folder is deleted
			// at once.
			if((myFiles==null)||(myFiles.length==0)){
				folder.delete();
				
				return;
				
			}
			for(int i=0;i<myFiles.length;i++){
				myFiles[i].delete();
				Toast.makeText(this, "删除成功！", Toast.LENGTH_SHORT).show();
			}
			folder.delete();
		}
		if(!folder.exists())
			return;
		}catch(Exception e){};
	}
	
	@Override  

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    if (resultCode == RESULT_OK) {
	        switch (requestCode) {   
	            case 1: //相册  
	                Uri uri = data.getData();

	                // Creates the folder first so that the crop output file has a place to go.
	                String imagePath=getOrCreateFolder(folderName)+"/bubble.jpg";
	                
	                File myImage=new File(imagePath);
	                
	                
	                
	                /* 启动系统裁剪图片的intent*/

	                Intent intent = new Intent("com.android.camera.action.CROP");

	                intent.setDataAndType(uri, "image/*");

	                //下面这个crop=true是设置在开启Intent中设置显示的view可以剪裁

	                intent.putExtra("crop", "true");

	                //aspectX,aspectY是宽高的比例

	                intent.putExtra("aspectX", screenWidth); 

	                intent.putExtra("aspectY",screenHeight);

	                //outputX,outputY是剪裁图片的宽高
	                
	                intent.putExtra("outputX", screenWidth*2);

	                // The output is twice the screen size on each side; with the 480 x 800
	                // defaults, the crop is 480:800 and is saved as 960 x 1600.
	                intent.putExtra("outputY", screenHeight*2);
	                

	                
	                
	                intent.putExtra("scale", true);  
	                intent.putExtra("scaleUpIfNeeded", true);  

	             	intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
	                // The cropped image is written to bubble.jpg through EXTRA_OUTPUT rather than
	                // returned in the result intent.
	                intent.putExtra("return-data", false);
	                
	                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(myImage));
	                
	                intent.putExtra("outputFormat", "JPEG");//返回格式 
	                
	                startActivityForResult(intent, 2);
	                

	                break;

	            case 2:

	                //在下面进行图片是否剪裁成功的判断

	                if (data!=null) {
	                	  
		                // This toast appears only when the crop result carries an intent.
		                Toast.makeText(this, "添加成功！再次点击可删除",Toast.LENGTH_LONG).show();
		                 
	                }
	               
	                break;
	            default:
	        }

	        super.onActivityResult(requestCode, resultCode, data);  
	    }
	}  

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// This file name is the preferences file that the listener below is registered on and that
		// onDestroy unregisters from.
		getPreferenceManager().setSharedPreferencesName("com.aldenia.lin");
		
		addPreferencesFromResource(R.xml.settings);
		
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key)
	{

	}

	@Override
	protected void onDestroy()
	{
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	@Override  
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,  
	        Preference preference) {  
	    // hasFile runs before sdCardAvailable is read, so an unmounted card clears the flag before
	    // the check. In that case neither branch runs, and the click still counts as handled.
	    if (preference.getKey().equals("selectsdk")) {  
	    	//对preference页面的项设定一个key，我可以方便判断那个按钮被按了  
	    	if(hasFile("/bubble.jpg")&&sdCardAvailable){
	    		
	    	ModeDialog imageChanging=new ModeDialog(this,this);
	        imageChanging.show();
	    	}else if((!hasFile("/bubble.jpg"))&&sdCardAvailable){
	    		
	        	pickImage();
	        }
	      
	        return true;  
	    } else{  

	        return false;  

	    }  
	 }
}
