/*
 * Draws a rotating compass needle and its shadow over a background, in a fixed 1080x1920 world
 * scaled to fit the screen. create loads the textures, checks once for a compass sensor and sets
 * the projection that render draws with. Each frame, render eases the stored angle toward the
 * device azimuth, or spins it steadily when no sensor exists. dispose frees every texture and the
 * batch.
 */
package com.weltania.compass;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AncientCompass extends ApplicationAdapter {
	static final float MAP_WIDTH =  1080;
	static final float MAP_HEIGHT = 1920;
	static final float SHADOW_OFFSET_X = 6.0f;
	static final float SHADOW_OFFSET_Y = -8.0f;
	
	SpriteBatch batch;
	Texture bcgImg;
	Texture needle;
	Texture shadow;
	Texture sorry;
	TextureRegion shadowR;
	TextureRegion needleR;
	boolean compassAvail;

	float angle = 0;
	float screenWidth;
	float screenHeight;

	
	@Override
	public void create () {
		//load textures
		batch = new SpriteBatch();
		bcgImg = new Texture("background.jpg");
		needle = new Texture("needle.png");
		shadow = new Texture("shadow.png");
		sorry = new Texture("sorry.png");
		needleR = new TextureRegion(needle);
		shadowR = new TextureRegion(shadow);
		
		//get info about device 
		compassAvail = Gdx.input.isPeripheralAvailable(Input.Peripheral.Compass);
		Gdx.graphics.getDisplayMode();
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		//form orhographic camera (to provide scaling for different screen sizes)
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(false, screenWidth, screenHeight);
		float zoomW = MAP_WIDTH / screenWidth;
		float zoomH = MAP_HEIGHT / screenHeight;
		// The smaller ratio makes one axis show exactly the map and crops the other; a 1080x1080
		// screen gives zoomW 1 and zoomH about 1.78, so zoom 1 shows the full width and crops the
		// height.
		camera.zoom = (zoomW < zoomH) ? zoomW : zoomH;
		camera.position.x = MAP_WIDTH / 2;
		camera.position.y = MAP_HEIGHT / 2;
		camera.update();
		batch.setProjectionMatrix(camera.combined);
	}

	@Override
	public void render () {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(bcgImg, 0, 0);
		int imgWidth = needleR.getRegionWidth();
		int imgHeight = needleR.getRegionHeight();
		
		// Wraps the angle back into the 0 to 360 range before it is compared with the azimuth.
		if (angle > 360) {		//normalize angle
			angle -= 360;
		}
		if (angle < 0) {
			angle += 360;
		}
		
		if (compassAvail) {
			float azimuth = Gdx.input.getAzimuth();
			if (azimuth < 0) {
				azimuth += 360;
			}
			
			// Turns the shorter way round: at angle 350 and azimuth 10, delta is -340, which
			// becomes +20, so the needle crosses 0 instead of sweeping back.
			float delta = azimuth - angle;
			if (delta > 180.0f) {
				delta = - (360-delta);
			}
			if (delta < -180.0f) {
				delta += 360;
			}
			
			// Covers a share of the remaining gap each frame; at 60 fps that is 4/60, about 6.7
			// percent, so the needle slows as it nears the heading.
			angle += delta * Gdx.graphics.getDeltaTime() * 4.0f;	//quick rotation of compass
		} else {
			// Adds a fixed step per frame, so the spin speed follows the frame rate.
			angle += 0.3;
		}


		// Drawn before the needle so the needle covers it; it turns about the needle's centre,
		// using the needle's size.
		batch.draw(shadowR, MAP_WIDTH / 2 - imgWidth / 2 + SHADOW_OFFSET_X, MAP_HEIGHT / 2 - imgHeight / 2 + SHADOW_OFFSET_Y,
				needleR.getRegionWidth() / 2,
				needleR.getRegionHeight() / 2,
				needleR.getRegionWidth(),
				needleR.getRegionHeight(), 1, 1,
				angle); 
		batch.draw(needleR, MAP_WIDTH / 2 - imgWidth / 2, MAP_HEIGHT / 2 - imgHeight / 2,
				needleR.getRegionWidth() / 2,
				needleR.getRegionHeight() / 2,
				needleR.getRegionWidth(),
				needleR.getRegionHeight(), 1, 1,
				angle); 
		
		// Drawn last so the message lies on top of the needle.
		if (!compassAvail) {		//draw info if there is no compas available
			batch.draw(sorry, MAP_WIDTH / 2 - sorry.getWidth() / 2, MAP_HEIGHT / 2 - sorry.getHeight() / 2);
		}
			
		batch.end();
	}
	
	@Override
	public void dispose () {
		batch.dispose();
		bcgImg.dispose();
		needle.dispose();
		shadow.dispose();
		sorry.dispose();
	}
}
