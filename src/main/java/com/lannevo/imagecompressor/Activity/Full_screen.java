/*
 * Full-screen pager over a Gallery_Model list passed in the launching intent, opened at the given
 * position. Scrolling updates the shared index pos and the toolbar title, and the menu deletes or
 * shares the image at pos. Each deletion removes the file, requests a media scan and drops the
 * list entry while recording its index and a flag. onBackPressed writes these back to the caller
 * with result code 2.
 */
package com.lannevo.imagecompressor.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.lannevo.imagecompressor.Adapter.My_FullScreen_Image_Adapter;
import com.lannevo.imagecompressor.R;
import com.lannevo.imagecompressor.model.Gallery_Model;
import com.lannevo.imagecompressor.utils.File_Size;
import com.lannevo.imagecompressor.utils.utills;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class Full_screen extends AppCompatActivity
{
	private ViewPager viewPager;
	ArrayList<Gallery_Model> arrayList;
	/**
	 * Static, so a single current index is shared by every instance of this activity; delete and
	 * share both act on it.
	 */
	static int pos;

	private My_FullScreen_Image_Adapter adapter;
	File imageFile,directory;
	/**
	 * 0 means nothing was deleted, 1 means the list was emptied, and 2 means images remain after a
	 * deletion; onBackPressed maps this to the Flag extra.
	 */
	int  resultFlag=0;
	String  image_name;
	private String image_path;
	/**
	 * Indices removed from arrayList, in deletion order; each one is relative to the list as it
	 * stood at that deletion.
	 */
	ArrayList<Integer> posarray;
	Toolbar toolbar;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen);

		
		
			try
			{
				utills.setStatusBarGradiant(this);
			}
			catch (Exception e)
			{
					e.printStackTrace();

			}	
		
		
		
		viewPager=findViewById(R.id.pager);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		Intent intent=getIntent();
		pos=intent.getExtras().getInt("Position");
		image_name = intent.getStringExtra("Image_name");
		arrayList=(ArrayList<Gallery_Model>)intent.getSerializableExtra("LIST");
		posarray=new ArrayList<>();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
		// Folder under external storage named after File_Size.app_name; it is deleted when the
		// last image is removed.
		directory=new File(Environment.getExternalStorageDirectory()+"/"+ File_Size.app_name);
		
		adapter = new My_FullScreen_Image_Adapter(this,arrayList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(pos);
	
	
		
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			
			@Override
			public void onPageSelected(int arg0) 
			{
				

			}

			
			@Override
			public void onPageScrolled(int position, float arg1, int arg2) 
			{
				// pos comes from onPageScrolled, whose position is the first visible page, not
				// from onPageSelected.
				pos = position;
				
				setActionBarTitle(pos);
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
				
			}
		});
	}
	
	private void setActionBarTitle(int position){
		if(viewPager == null){
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// The subtitle is 1-based: position 0 of 5 shows "1/5".
		getSupportActionBar().setSubtitle(String.format("%d/%d", position+1, count));
		getSupportActionBar().setTitle(arrayList.get(position).getFileName());
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);
		MenuItem a_More = menu.findItem(R.id.a_More);
		// The shared action menu is reused with its a_More item hidden.
		a_More.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}
	
	
public void refreshImage(File file)
{
	
	   

		try
		{
		    // Asks the media scanner to rescan the path so the deleted file is picked up; any
		    // failure is swallowed.
		    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    Uri contentUri = Uri.fromFile(file);
		    mediaScanIntent.setData(contentUri);
		    getApplicationContext().sendBroadcast(mediaScanIntent);
		}
		catch(Exception e)
		{
			
		}

	
}
	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		
		try
		{
		switch (item.getItemId()) 
		{
		
		case R.id.action_delete:

			new AlertDialog.Builder(Full_screen.this)
			.setTitle("Delete Image")
			.setMessage("Are you sure you want to delete this Image?")
				
			.setPositiveButton("delete", new DialogInterface.OnClickListener() 
			{

				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
						try
						{
							File imageFile = new File(arrayList.get(pos).getFilePath());	
							// Only a successful delete changes the list; if it fails, the path is
							// still scanned but the pager stays as it was.
							boolean dele = imageFile.delete();
							
							
							refreshImage(imageFile);
							
							
							if(dele)
							{
								posarray.add(pos);
								
								// remove(int) removes by index, so later entries shift down by
								// one.
								arrayList.remove(pos);
								
								if(adapter.getCount() == 0)
								{
									directory.delete();

										resultFlag=1;
										onBackPressed();

									
								}
								else 
								{
										// A fresh adapter over the shortened list is installed and
										// the pager returns to pos, which now holds the next image
										// or is clamped if the last one was removed.
										adapter=new My_FullScreen_Image_Adapter(Full_screen.this,arrayList);	
										viewPager.setAdapter(adapter);
										viewPager.setCurrentItem(pos);
										adapter.notifyDataSetChanged();
										
										resultFlag =2;
									
								}									
							}							
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}	
				}
			})
			.setNeutralButton("cancel", null)
			.show();
	
			return true;
			
		case R.id.share:

		try 
		{
			final	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			 shareIntent.setType("image/*");
			 File fileWithinMyDir = new File(arrayList.get(pos).getFilePath());

			 // Above API 23, a content URI from FileProvider with authority packageName +
			 // ".provider" is shared; older versions share a plain file URI.
			 if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
			 {
			     Uri uri = FileProvider.getUriForFile(this,getPackageName()+".provider",fileWithinMyDir);
			     shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
			 }
			 else
			 {
			     shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileWithinMyDir));
			 }
			  startActivity(Intent.createChooser(shareIntent, "Share image using"));
		return true;
		
		} 
		catch (Exception e) 
		{
			// If sharing throws, control falls through to default and the superclass handles the
			// item.
			e.printStackTrace();
		}
		
		default:
			break;
		}
		}
		catch (Exception e)
		{
			
		}
		
		return super.onOptionsItemSelected(item);
	
	}
	public boolean onSupportNavigateUp() 
	{
		onBackPressed();

		return super.onSupportNavigateUp();
	}
	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		if(resultFlag == 2) {
			// The caller receives the launching intent itself, extended with Flag and, after
			// partial deletions, the removed indices under Position.
			intent.putIntegerArrayListExtra("Position", posarray);
			intent.putExtra("Flag", 2);
		}else if(resultFlag == 1) {
			intent.putExtra("Flag", 1);
		}
		setResult(2, intent);
		finish();
		super.onBackPressed();
	}
	
	private boolean IsSupportedFile(String filePath)
	{
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());
		
		if (Arrays.asList(new String[]{"jpg", "jpeg", "png"}).contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;		
	}
}
