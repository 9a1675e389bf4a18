/*
 * Particle initializer that gives each new particle a random colour with one channel held at full.
 */
package com.dorvotec.sportscar;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;

public class RandomColorInitializer 
implements IParticleInitializer {

 private Random random = new Random();
/**
 * 0 fixes red; any other value fixes green.
 */
int c;

public RandomColorInitializer(int i) 
{
	this.c = i;
}

@Override
public void onInitializeParticle(Particle particle) {
	// The fixed channel is set to full intensity, 1.0; other channels are random in 0..1.
	if(c==0)
     ((UncoloredSprite) particle.getEntity()).setColor(1.0f, random.nextFloat(), random.nextFloat());
	else
	 ((UncoloredSprite) particle.getEntity()).setColor(random.nextFloat(), 1.0f, random.nextFloat());
}

}
