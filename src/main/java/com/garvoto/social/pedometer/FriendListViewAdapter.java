/*
 * Adapts a list of string maps to rows that show a Facebook profile picture and a name. Each map
 * supplies its "id" key as the picture's profile id and its "name" key as the label. Item ids are
 * simply the positions.
 */
package com.garvoto.social.pedometer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.widget.ProfilePictureView;

import java.util.HashMap;
import java.util.List;

public class FriendListViewAdapter extends BaseAdapter {

	private final Context context;
	private LayoutInflater inflater;
	private List<HashMap<String, String>> list;
	
	public FriendListViewAdapter(Context c,List<HashMap<String, String>> list) {
		this.context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	 /**
	  * Inflates a fresh friends_item row on every call and fills it from the map at that position,
	  * with the picture cropped.
	  */
	 @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
		 
		 View item = inflater.inflate(R.layout.friends_item, null);

		    ProfilePictureView profilePicture = (ProfilePictureView) item.findViewById(R.id.profile_picture_display);
		    TextView profileName = (TextView) item.findViewById(R.id.profile_name_display);
		    
		    HashMap<String, String> pair = list.get(position);
		 
		    profilePicture.setProfileId(pair.get("id"));
			profilePicture.setCropped(true);
			profileName.setText(pair.get("name"));
			
		    return item;
	}
}
