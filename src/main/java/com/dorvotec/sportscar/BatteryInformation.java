/*
 * Keeps the latest battery level, temperature and power state in static fields that a broadcast
 * receiver updates and the getters read. Register and unregister calls are counted. The receiver
 * is attached on the first register and detached when the calls balance back to zero, so each
 * register must be paired with one unregister.
 */
package com.dorvotec.sportscar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.util.Log;

public class BatteryInformation 
{
	public BatteryInformation() 
	{

	}

	private static final String TAG = null;

	/**
	 * These stay at -1 until the first battery broadcast arrives. They are static, so every
	 * instance reads the same values.
	 */
	public static Integer lastBatteryLevel = -1;
	public static Integer temp = -1;

	private static boolean powerConnected = false;
	private float virtualScreenWidth = 0.25f;

	private static boolean msgNo=false;

	private SensorManager sensorManager;
	
	private BroadcastReceiver batteryInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			
			String action = intent.getAction();
			if( action.equals( "android.intent.action.BATTERY_CHANGED" ) ) 
			{
			    // One fixed lock for the writer and both getters, so they read the fields as set
			    // together.
			    synchronized (BatteryInformation.class) 
			    {
			       // A missing level extra gives -1 and a missing temperature gives 0. Android
			       // reports temperature in tenths of a degree Celsius, so 312 means 31.2 °C.
			       lastBatteryLevel = intent.getIntExtra("level", -1);
			       temp = intent.getIntExtra("temperature", 0); 
			       System.out.println("BATTERY TEMP INFO::::::::::::::::::::::::"+temp);
			       Log.d(TAG, "Battery changed: level = " + lastBatteryLevel.toString());
			       // The plugged extra is 0 on battery and a nonzero source code otherwise, so any
			       // power source counts as connected.
			       if (intent.getExtras().getInt("plugged") != 0) 
			       {
			    	   powerConnected  = true;
			    	   Log.d(TAG, "onReceive()");
			       }
			       else
			       {
			    	   powerConnected  = false;
			       }
			     }
			}
			// These two actions set the flag directly between battery broadcasts.
			if( action.equals( "android.intent.action.ACTION_POWER_CONNECTED" ) ) 
			{
			  powerConnected = true;
			  Log.d(TAG, "Power CONNECTED");
			}
			if( action.equals( "android.intent.action.ACTION_POWER_DISCONNECTED" ) ) 
			{
			  powerConnected = false;
			  Log.d(TAG, "Power DISCONNECTED");

			} 
		}
	};
	
	private int registerCount = 0;
	private ContextWrapper service = null;
	
	public void registerBroadcastReceiver(ContextWrapper service) 
	{
		// Only the call that takes the count from 0 to 1 stores the context and registers. Later
		// calls only count, and their context argument goes unused.
		registerCount ++;
		if (registerCount == 1)
		{
			this.service = service;
			// The same receiver is registered with three filters, and a single unregisterReceiver
			// call removes all three registrations.
			service.registerReceiver( this.batteryInfoReceiver, new IntentFilter( Intent.ACTION_BATTERY_CHANGED ) );
		    service.registerReceiver( this.batteryInfoReceiver, new IntentFilter( Intent.ACTION_POWER_CONNECTED ) );
		    service.registerReceiver( this.batteryInfoReceiver, new IntentFilter( Intent.ACTION_POWER_DISCONNECTED ) );
	        
		    Log.d(TAG, "Registered BroadcastReceiver");
		}
		
	}
	
	public Integer getLastBatteryLevel() 
	{
		synchronized (BatteryInformation.class) 
		{
		  return lastBatteryLevel;
		}
	}
	public Integer getLastBatteryTemprature() 
	{
		synchronized (BatteryInformation.class) 
		{
			return temp;
		}
	}

	public boolean isPowerConnected() 
	{
		return powerConnected;
	}
	
	public boolean isMsg() 
	{
		return msgNo;
	}

	public void unregisterBroadcastReceiver() 
	{
		registerCount --;
		// Unregistration uses the context saved by the first register call.
		if (registerCount == 0)
		{
			this.service.unregisterReceiver(this.batteryInfoReceiver);
			Log.d(TAG, "Unregistered BroadcastReceiver"); 
		}
	}

	
}
