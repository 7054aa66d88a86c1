/*
 * Feeds an endlessly scrolling gallery of images loaded from strings held in a static list. The
 * count is Integer.MAX_VALUE and each position wraps onto the list by modulo, so scrolling repeats
 * the images. A handler refreshes the adapter when it receives message 0.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.FinalBitMapHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
	/**
	 * The field is static, so constructing a new adapter replaces the list for every instance.
	 */
	public static List<String> images;
	private Context mContext;
	private ImageAdapter self;
	ImageView imageView; 
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		 	// Any exception raised while refreshing is swallowed.
		 	try{
		 		switch (msg.what) {
				case 0:
					self.notifyDataSetChanged();
					break;

				default:
					break;
				}
		 		super.handleMessage(msg);
		 	}catch(Exception e){};
		}
	};


	public ImageAdapter(ArrayList<String> images,Context context) {
		this.mContext = context;
		this.self = this;
		ImageAdapter.images = images;
	}

	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		// Returns the wrapped index, not the string; with 3 images, position 7 gives 1. The list
		// must be non-empty, since modulo by zero throws.
		return position%images.size();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent){
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.guide_item, null);
			Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(params);
			convertView.setTag(images);
		}
		imageView = (ImageView) convertView.findViewById(R.id.gallery_image);
		FinalBitMapHelper.getInstance(mContext).getFinalBitmap().display(imageView, images.get(position%images.size()));
		return convertView;
	}
}
