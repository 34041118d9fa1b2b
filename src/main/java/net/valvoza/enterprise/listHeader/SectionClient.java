/*
 * Holds one list row: a title, a description, a section name, an Intent and an image resource id,
 * all set by the constructor. Only the image id can be changed afterwards.
 */
package net.valvoza.enterprise.listHeader;

import android.content.Intent;

public class SectionClient {
	private String section, title, description;
	private Intent intent;
	private int imageResource = -1;
	
	public SectionClient(String title, String description, String section, Intent intent, Integer view_type_image) {
        this.title 	= 	title;
        this.description = description;
        this.section =	section;
        this.intent = intent;
        // view_type_image is unboxed here, so passing null throws NullPointerException, and the -1
        // default is always overwritten.
        imageResource = view_type_image;
    }
	
	public String getTitle(){
		return title;
	}
	
	public String getDescription(){
		return description;
	}
	
	public String getSection(){
		return section;
	}
	
	public Intent getIntent(){
		return intent;
	}
	
	public void setImageResource(int imageResource){
		this.imageResource = imageResource;
	}
	
	public int getImageResource(){
		return imageResource;
	}
	

}
