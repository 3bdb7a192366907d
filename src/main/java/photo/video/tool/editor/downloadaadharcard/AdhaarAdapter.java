/*
 * Binds an array of Adhaar entries to list rows. Each new row inflates the given layout once and
 * stores its icon and title views in a holder kept as the row's tag, so recycled rows skip the
 * lookups. getView reads the entry for a row straight from the array passed to the constructor.
 */
package photo.video.tool.editor.downloadaadharcard;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AdhaarAdapter extends ArrayAdapter<Adhaar> {
	
	Context context;
	int layoutId;
	Adhaar[] items = null;

	public AdhaarAdapter(Context context, int resource, Adhaar[] objects) {
		super(context, resource, objects);
	
		this.layoutId = resource;
		this.context = context;
		this.items = objects;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		AdhaarHolder holder = null;
		
		if(row == null)
		{
			// The context must be an Activity because it is cast to reach its inflater; any other
			// Context throws ClassCastException here.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			
			holder = new AdhaarHolder();
			holder.iconView = (ImageView) row.findViewById(R.id.imgIcon);
			holder.titleView = (TextView) row.findViewById(R.id.txtTitle);
			
			row.setTag(holder);
		}
		else
		{
			holder = (AdhaarHolder) row.getTag();
		}
		
		Adhaar adhaar = items[position];
		holder.titleView.setText(adhaar.title);
		holder.iconView.setImageResource(adhaar.icon);
		
		return row;
	}	
	
	static class AdhaarHolder
	{
		ImageView iconView;
		TextView titleView;
	}
}
