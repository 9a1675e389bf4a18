package com.dorvotec.sportscar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric as the host opens the launcher screen as the launcher does and starts the
 * wallpaper as the wallpaper picker does, and prints what each shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		// setup() runs the activity through create, start and resume and makes it visible, so the
		// buttons exist before the views are walked.
		CarLiveWallpaper launcher = Robolectric.buildActivity(CarLiveWallpaper.class).setup().get();
		List<String> labels = new ArrayList<String>();
		// The walk starts at the content view, so buttons in the custom title bar are not
		// collected.
		collectLabels(launcher.findViewById(android.R.id.content), labels);
		System.out.println("Launcher screen buttons: " + labels);

		WallpaperHost host = new WallpaperHost();
		LiveWallpaperService wallpaper = host.service;
		System.out.println("Wallpaper background: " + wallpaper.spriteBuilding.getShownAsset() + ", width "
				+ wallpaper.spriteBuilding.getWidth() + ", clock HUD children " + host.children(wallpaper.mhud).size()
				+ ", camera centre " + host.camera().getCenterX() + "," + host.camera().getCenterY());
	}

	/**
	 * A Button's text is taken without looking inside it; any other ViewGroup is walked depth
	 * first, so labels come in layout order.
	 */
	private static void collectLabels(View view, List<String> labels) {
		if (view instanceof Button) {
			labels.add(((Button) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectLabels(((ViewGroup) view).getChildAt(i), labels);
			}
		}
	}
}
