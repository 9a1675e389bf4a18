/*
 * Shows one character of a numeric readout as a sprite with one tile per digit. Every frame it
 * reads the battery level, the temperature or a clock field, formats it as digits followed by '%',
 * and steps its frame index toward the digit at its own character position. Instances with
 * different charAt values each draw one character of the same text. A sprite whose position holds
 * the '%' removes itself from the scene.
 */
package com.dorvotec.sportscar;

import java.util.Calendar;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatteryAnimation extends AnimatedSprite 
{
	public BatteryAnimation(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject, BatteryInformation batteryInformation, int charAt, Scene scene,
			LimitedFPSEngine pEngine,int readout) 
	{
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);

		mBatteryInformation = batteryInformation;
		readoutType = readout;
		engine = pEngine;
		digitIndex = 0;
		charIndex = charAt;
		setZIndex(63);

	// The horizontal offset depends on character position and readout. With pWidth 40, position 0
	// stays at pX; position 1 moves 20 for readouts 0–1, 28 for 4–5 and 40 for 2–3; any other
	// position moves 40.
	if(charAt==0)
		    {
		this.setX(pX);
		    }
		   else if(charAt==1 )
		   {
			   if(readoutType < 2)
			    {
			    	this.setX(pWidth/2+pX);
			    }
			    else if(readoutType > 3)
			    {
			    	this.setX(pWidth*.7f+pX);
			    }
			    else
			    {
			    	this.setX(pX+pWidth);
			    }
		   }
		   else
		   {
			this.setX(pX+pWidth);   
		   }
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		// readoutType picks the source value: 0 battery level, 1 temperature, 2 hour, 3 minute, 4
		// second, 5 AM/PM flag.
		if (readoutType == 0)
		{
			lastValue = mBatteryInformation.getLastBatteryLevel();
		}
		else if (readoutType == 1)
		{
			lastValue = mBatteryInformation.getLastBatteryTemprature();
		}
		else if (readoutType == 2)
		{
			lastValue = Calendar.getInstance().get(Calendar.HOUR);
		}
		else if (readoutType == 3)
		{
			lastValue = Calendar.getInstance().get(Calendar.MINUTE);
		}
		else if (readoutType == 4)
		{
			lastValue = Calendar.getInstance().get(Calendar.SECOND);
		}
		else if (readoutType == 5)
		{
			lastValue = Calendar.getInstance().get(Calendar.AM_PM);
		}
		
		lastPowerConnectedState = mBatteryInformation.isPowerConnected();
		
		// Readouts 0–4 pad to two digits, so level 7 becomes "07%" and character 2 is '%'. AM/PM
		// (5) is unpadded, so 0 becomes "0%" and character 1 is '%'. A value such as 100 gives
		// "100%", which moves '%' to character 3.
		if (readoutType >= 0 && readoutType <= 4)
		{
			displayText = String.format("%02d%%", 
					lastValue);
		}
		else
		{
			displayText = String.format("%d%%", 
					lastValue);
		}

		try
		{
			// Step through the digit frames until the shown frame matches the character at charIndex
			if (displayText.charAt(charIndex) != '%')
			{ 
	
				// Adding 48 turns digitIndex 0..9 into the characters '0'..'9'. On a mismatch the
				// index advances one per frame. Once it has gone past 9 to 10, the next mismatch
				// resets it to 0 and the cycle restarts.
				if (displayText.charAt(charIndex) == (char)(digitIndex + 48))
				{
					this.stopAnimation(this.digitIndex);
				}
				else
				{
					if (this.digitIndex++ > 9)
					{
						digitIndex = 0;
					}
					
				}
			}
			else
			{
				// Detaching is queued on the engine's update thread instead of being done inside
				// this entity's own update pass.
				engine.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						detachSelf();
					}
				});
			}
		}
		catch (Exception exe)
		{}

		super.onManagedUpdate(pSecondsElapsed);
	}
	
	private LimitedFPSEngine engine;
	
	private Integer lastValue = -1;
	private boolean lastPowerConnectedState = false;
	int digitIndex =0;
	int charIndex;
	int readoutType= 0;
	String displayText;

	BatteryInformation mBatteryInformation;
	
}
