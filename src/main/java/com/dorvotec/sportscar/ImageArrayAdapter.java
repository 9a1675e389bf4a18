/*
 * Adapts a list of drawable resource ids into rows that each hold one image. getView inflates a
 * fresh row layout on each call and sizes its image to 120 dp square with centre cropping. It
 * picks the drawable by position from the id list, which is also the adapter's backing list.
 */
package com.dorvotec.sportscar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ImageArrayAdapter extends ArrayAdapter{

	
	private int index = 0;
	Context con;

	private ArrayList<Integer> resourceIds = new ArrayList<Integer>();
	
    public ImageArrayAdapter(Context context, int textViewResourceId,ArrayList<Integer> res) {
        super(context, textViewResourceId,res);
        con = context;
        resourceIds = res;
    }
    
    @Override
    public CharSequence getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
       
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: density 1.5 gives 120 × 1.5 +
     * 0.5 = 180.5, which becomes 180.
     */
    public int dpToPx(int dp) {
    	
        float density = con.getResources().getDisplayMetrics().density;        
        return (int)(dp * density + 0.5f);
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {      
    				// The adapter's context must be an Activity. This cast sits outside the try,
    				// so any other context type throws here.
    				LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
                    convertView = inflater.inflate(R.layout.listitem, parent, false);
                    // Any failure while setting up the image is printed, and the row is still
                    // returned, possibly without its image.
                    try
                    {
                    	
                    	
                    int w = dpToPx(120);
                    int h = dpToPx(120);
                
                ImageView imageView = convertView.findViewById(R.id.image);
                imageView.setImageResource(resourceIds.get(position));
				LinearLayout.LayoutParams linearlyLayoutParams = new LinearLayout.LayoutParams(w, h);

                  imageView.setLayoutParams(linearlyLayoutParams );
               
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                  
                    }
                    catch(Exception ex)
                    {
                    	ex.printStackTrace();
                    }
                           
        
        return convertView;
    }
    

	
}
