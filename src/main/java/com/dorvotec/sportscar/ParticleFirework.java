/*
 * Builds a batched sprite particle system that draws repeated firework bursts, where every group
 * of count particles starts at one explosion point and flies outward, each particle a little
 * slower than the one before. The constructor stacks initializers and modifiers on the base
 * system. The anonymous velocity initializer shares mutable burst state with the fields (current
 * index, speed and explosion point), so spawn order decides which burst a particle joins.
 * Particles blend additively, grow, then fade out before expiring after the given lifetime.
 */
package com.dorvotec.sportscar;

import java.util.Random;

import android.opengl.GLES20;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleFirework extends BatchedSpriteParticleSystem {

	// ===========================================================
	// Fields
	// ===========================================================
	float screenWidth;
	float screenHeight;	
	public float mDecelPercent;
	public double mInitVel;	
	private double mSpreading;
	Random mGenerator;
	public double vel;
	public double incr;
	
	public int mNumParticles; 
	public int mNumParticlesPlusOne; 
    public int mCurrentParticleIndex;
    public float mExplosionX;
	public float mExplosionY;
	public int mCameraWidth; 
	public int mCameraHeight;
	
	GravityParticleInitializer gravity;	 
	final float INC = 0.02f;
	final float MAX_ALPHA = 0.6f;
	private float red;
	private float green;
	private float blue;
	Random rn = new Random(); 

	// ===========================================================
	// Constructors
	// ===========================================================

	public ParticleFirework(int count, float left, float width, float height,
			ITextureRegion texture,
			VertexBufferObjectManager vertexBufferObjectManager, int particleColor,
			float lifetime) {
		// The same count serves as the minimum rate, the maximum rate and the particle capacity of
		// the base system; the emitter point matches the first burst's explosion point.
		super(new PointParticleEmitter(width*0.45f, height*0.35f), count,count,count, texture,
				vertexBufferObjectManager);

		screenWidth   = width - left;
		screenHeight = height;
		
		mDecelPercent = 0.25f;
		mInitVel = 180;		
		mSpreading = 80;		
		mGenerator = new Random();
		vel = mInitVel;
		// Speed lost per particle within a burst: with count 100, incr is 0.8, so speeds run from
		// 179.2 for the first particle down to 100 for the hundredth.
		incr = mSpreading / count; 
		mNumParticles = count; 
		mNumParticlesPlusOne = count+1; 
        mCurrentParticleIndex = 0;
        mExplosionX = width*0.45f;
		mExplosionY = height*0.35f;
		mCameraWidth = (int) screenWidth;  
		mCameraHeight = (int) screenHeight;
		
		// Each channel is an int from 1 to 254, scaled by 255 into 0..1.
		setFireWorkColor((int)(Math.random()*254)+1,
				 (int)(Math.random()*254)+1,
				 (int)(Math.random()*254)+1);	 	
		
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));	 	 

		// The colour is passed as float values read once here, so every particle of this system
		// starts with the same tint.
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(red, green, blue));  
		
		// Scale grows from 0.2 to screenWidth * 0.0011 over the first 0.4 seconds of life; a width
		// of 800 gives 0.88.
		this.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 0.4f, 0.2f, screenWidth * 0.0011f));

		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(lifetime));

		// Alpha falls from 1 to 0 between 0.7 and 1 second, so a lifetime under 0.7 seconds ends
		// before any fade.
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0.7f, 1f, 1f, 0));

		this.addParticleInitializer(new IParticleInitializer<UncoloredSprite>()  
        {  
            @Override public void onInitializeParticle(final Particle<UncoloredSprite> pParticle)  
            {              
                float fVelocityX;
                float fVelocityY;
                // Direction in whole degrees from 0 to 358.
                int ang = mGenerator.nextInt(359);

                mCurrentParticleIndex++;

                // After count particles the index reaches count + 1 and a new burst starts with x
                // from 150 to camera width minus one and y in the top quarter; nextInt needs a
                // positive bound, so camera width must exceed 150 and height be at least 4.
                if (mCurrentParticleIndex == mNumParticlesPlusOne) {
                    // make a new explosion    
                    vel = mInitVel;
                    mExplosionX = mGenerator.nextInt((mCameraWidth) - 150) + 150;
                    mExplosionY = mGenerator.nextInt((mCameraHeight) / 4);
                    mCurrentParticleIndex = 1;
                } 
                // Speed drops before it is used, so no particle gets the full mInitVel.
                vel -= incr;       

                // Places the particle at the shared burst point rather than the fixed emitter
                // point.
                pParticle.getEntity().setPosition(mExplosionX, mExplosionY);

                /*x*/fVelocityX =(float) (Math.cos(Math.toRadians(ang)) * vel);
                /*y*/fVelocityY =(float)  (Math.sin(Math.toRadians(ang)) * vel);

                pParticle.getPhysicsHandler().setVelocity(fVelocityX, fVelocityY);
          
                // Acceleration is a quarter of the velocity and points the same way, so each
                // particle speeds up along its outward path.
                pParticle.getPhysicsHandler().setAcceleration(mDecelPercent * fVelocityX, mDecelPercent * fVelocityY);            
            }

            private float TogglePosNeg(final float fInputNumber)  
            {
                return fInputNumber - (2.0f * fInputNumber); //to toggle the -ve or +ve number
            }  
        }); 
		
		this.addParticleModifier(new IParticleModifier<UncoloredSprite>() {
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> particleSprite) {
					
			}
		
			@Override
			public void onUpdateParticle(
					Particle<UncoloredSprite> particleSprite) {
				
				setFireWorkColor((int)(Math.random()*254)+1,
						 (int)(Math.random()*254)+1,
						 (int)(Math.random()*254)+1);	
				
				// Each update raises all three channels by 0.01, so the tint drifts towards white
				// over the particle's life.
				particleSprite
						.getEntity()
						.setColor(
								(float) ( particleSprite.getEntity().getColor().getRed() + 0.01),
							  	(float) ( particleSprite.getEntity().getColor().getGreen() + 0.01),
							  	(float) (	particleSprite.getEntity().getColor().getBlue() + 0.01)
							  );	
			}				
		});
				
	}

	protected void setFireWorkColor(float r, float g, float b) {
		red = r/255;
		green = g/255;
		blue = b/255;
	}

}
