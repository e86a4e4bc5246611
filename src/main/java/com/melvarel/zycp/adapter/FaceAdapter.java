/*
 * Shows face images in a list, each with its file name as a label. Every image is read from the
 * app's assets under face/default/ using the name at that position. Row views are recycled through
 * a holder kept in the view's tag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FaceAdapter extends BaseAdapter{

	private List<String> faceNames;
	private Context context;
	public FaceAdapter(List<String> faceNames, Context context) {
		this.faceNames = faceNames;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// faceNames must be non-null; the adapter never replaces it.
		return faceNames.size();
	}

	@Override
	public Object getItem(int position) {
		return faceNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		if(convertView==null){
			holder = new FaceViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.face_image, null);
			holder.faceImage = (ImageView)convertView.findViewById(R.id.face_img);
			holder.faceText = (TextView)convertView.findViewById(R.id.face_text);
			convertView.setTag(holder);
		}else{
			holder = (FaceViewHolder)convertView.getTag();
		}
		
		try {
			// Every bind opens and decodes the asset again, with no caching.
			InputStream in = context.getAssets().open("face/default/"+faceNames.get(position));
			try {
				Bitmap b = BitmapFactory.decodeStream(in);
				holder.faceImage.setImageBitmap(b);
			} finally {
				// The finally block closes the stream even if decoding or setting the bitmap
				// throws.
				in.close();
			}
		} catch (IOException e) {
			// If the asset cannot be opened, the image is left unchanged, so a recycled row can
			// keep the previous face while its label is updated.
			e.printStackTrace();
		}
		holder.faceText.setText(faceNames.get(position));
		
		return convertView;
	}

	class FaceViewHolder{
		ImageView faceImage;
		TextView faceText;
	}
}
