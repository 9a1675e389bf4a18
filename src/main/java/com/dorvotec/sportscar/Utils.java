/*
 * Static helpers for random ranges, sizing in proportion to the screen, a network check and error
 * logging; the random helpers share one lazily created Random.
 */
package com.dorvotec.sportscar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils {
	
	 public static Random rand = null; 
	
	 /**
	  * Returns f to dec - 1. If dec is below f the range becomes f to f + 9, so (5, 3) gives
	  * 5..14; dec equal to f passes 0 to nextInt, which throws IllegalArgumentException.
	  */
	 public static int RandomFromTo(int f, int dec) 
	 {
		 int f1 = f;
		 if(dec < f1)dec = f1 + 10; 
		    if(rand==null)rand = new Random();
			return (rand.nextInt(dec-f1) + f1); 
	 } 

	 /**
	  * Works in thousandths: (0.5, 1.2) draws nextInt(700) and returns 0.5 to 1.199 in steps of
	  * 0.001.
	  */
	 public static float RandomFromToF(float f, float dec) 
	 { 
		float f1 = f*1000;
		float dec1 = dec*1000;
		if(dec1 < f1)dec1 = f1 + 10; 
		 if(rand==null)rand = new Random();
		return   (f1 + (float)rand.nextInt((int) (dec1-f1)))/1000;  
	 } 
	 
	 // Обеспечить пропроциональность при разных разрешениях 
	 public static float getProportionalToSmallSide(float W, float H, float Base_W, float Float_32) 
	 {
		 // Scales Float_32 by the smaller side over Base_W, with a minimum of 5: 1280x720 with
		 // base 480 and 32 gives 48.
		 float Hbb = W;
		 if(Hbb>H)Hbb = H;		 
		 float d = proportionalF(Base_W, Hbb, Float_32);
     	  if(d<5.0f)d=5.0f;
     	  return d;
	 }
	 
	 public static boolean getRandomBoolean()
	 {
		 int i;
		    if(rand==null)rand = new Random();
			i = (rand.nextInt(2) + 0); 
			if(i==1)return true; else return false;
	 }

	 public static boolean isOnline(Context cx) {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) cx.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	        return networkInfo != null && networkInfo.isConnectedOrConnecting();
	    }
	 
	 /**
	  * Returns f3 * f2 / f, or f3 unchanged when f is zero.
	  */
	 public static float proportionalF(float f, float f2, float f3) 
	 { 
		  return (float) (f == 0 ? f3 : (f3*f2/f)); 
	 } 
	 
	  
	 public static void mLoge(Exception e, String string)
		{
			String S = " ";
			if(e!=null)S +=	e.getMessage();
			Log.e("mLoge", string+S);		
		}



}
