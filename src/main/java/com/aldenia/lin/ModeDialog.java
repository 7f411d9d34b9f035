/*
 * A dialog styled with R.style.mystyle that works directly on the WallpaperSettings that opened
 * it. Each radio click sets that screen's replacePicture and swaps the checked and unchecked
 * drawables. Confirm closes the dialog first and then calls either pickImage or deleteFolder on
 * the settings screen. onCreate sets replacePicture back to true, so every showing starts on the
 * first option.
 */
package com.aldenia.lin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

/**
 * Two options: the first (replacePicture true) picks a new image, the second deletes the stored
 * image folder. Confirm applies the current choice.
 */
final class ModeDialog extends Dialog  implements android.view.View.OnClickListener{
	
	private RadioButton firstRadio;
	private RadioButton secondRadio;
	private Button confirmButton;
	private Button cancelButton;
	final WallpaperSettings settings;
	Context context;
	int layoutId;
	
	public ModeDialog(WallpaperSettings activity, Context context)
	{
		super(context, R.style.mystyle);
		settings=activity;
		this.context=context;
		layoutId=R.layout.customdialog_gridview;
	}
	
	@Override
	public final void onClick(View v)
	{
		switch (v.getId()){
		  case R.id.my_rbtn1:
			  settings.replacePicture=true;
			  updateRadioDrawables(1);
			  break;
		  case R.id.my_rbtn2:
			  settings.replacePicture=false;
			  updateRadioDrawables(2);
			  break;
		  case R.id.cancel_btn:
			  this.cancel();
			  break;
		  case R.id.confirm_btn:
			  
			  this.cancel();
			  if(settings.replacePicture)
				  settings.pickImage();
			  else
				  settings.deleteFolder(settings.getOrCreateFolder(settings.folderName));
			  
			  break;
		}
		
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(layoutId);

		confirmButton = findViewById(R.id.confirm_btn);
		cancelButton = findViewById(R.id.cancel_btn);
		firstRadio = findViewById(R.id.my_rbtn1);
		secondRadio = findViewById(R.id.my_rbtn2);
		
		confirmButton.setTextColor(0xff1e90ff);
		cancelButton.setTextColor(0xff1e90ff);
		
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		firstRadio.setOnClickListener(this);
		secondRadio.setOnClickListener(this);
		settings.replacePicture=true;
		// The first radio is drawn checked to match replacePicture being true.
		firstRadio.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_check));
		secondRadio.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio));	

	}
	
	/**
	 * The argument 1 marks the first radio as checked and 2 marks the second; any other value
	 * changes nothing.
	 */
	private void updateRadioDrawables(int i)
	{
		if(i==1){
			firstRadio.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_check));
			secondRadio.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio));	
		}else if(i==2){
			secondRadio.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_check));
		    firstRadio.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio));	
		}
		
	}

}
