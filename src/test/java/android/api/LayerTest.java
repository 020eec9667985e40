/*
 * Robolectric tests for the compatibility layer. A minimal MIDlet counts paints, visibility
 * callbacks and key presses on a MainCanvas, and the tests check the 70 ms paint timer, stretching
 * of the 800x480 frame to the view, key mapping, file-backed RecordStore and asset images. setUp
 * builds the activity fully and publishes it in MIDlet.Midlet before each test.
 */
package android.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.lcdui.MainCanvas;
import android.api.midlet.MIDlet;
import android.api.rms.RecordStore;
import android.api.rms.RecordStoreNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LayerTest {
	// 最小的 MIDlet: 画布每帧交出左 600 红、右 200 蓝的 800x480 画面
	public static class TestMidlet extends MIDlet {
		/**
		 * keys holds codes the canvas receives and appKeys holds codes that reach the MIDlet's own
		 * OnKeyDown, so a test can tell which path a key took.
		 */
		List<Integer> keys = new ArrayList<Integer>();
		List<Integer> appKeys = new ArrayList<Integer>();
		/**
		 * frames counts paint calls; shows and hides count the canvas visibility callbacks.
		 */
		int frames, shows, hides;
		MainCanvas canvas;

		public void startApp() {
			final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
			frame.eraseColor(Color.BLUE);
			Canvas c = new Canvas(frame);
			// Clipping to the left 600 columns before drawColor makes x<600 red and the rest blue,
			// a known border to look for after scaling.
			c.clipRect(0, 0, 600, 480);
			c.drawColor(Color.RED);
			canvas = new MainCanvas(this) {
				protected void paint(Graphics g) {
					frames++;
					// Every paint hands back the same prepared bitmap, so what the view shows
					// depends only on how the layer scales it.
					SetBuf(frame);
				}

				public void keyPressed(int keyCode) {
					keys.add(keyCode);
				}

				protected void showNotify() {
					shows++;
				}

				public void hideNotify() {
					hides++;
				}
			};
			// The canvas must hold focus for dispatched key events to reach it.
			canvas.setFocusableInTouchMode(true);
			setContentView(canvas);
			canvas.requestFocus();
		}

		public void pauseApp() {
		}

		public void destroyApp(boolean unconditional) {
		}

		public void resumeRequest() {
		}

		public boolean OnKeyDown(int keyCode, KeyEvent event) {
			appKeys.add(keyCode);
			// Back is the only key this returns true for, which the key test relies on.
			return keyCode == KeyEvent.KEYCODE_BACK;
		}

		public boolean OnKeyUp(int keyCode, KeyEvent event) {
			return true;
		}
	}

	ActivityController<TestMidlet> controller;
	TestMidlet midlet;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(TestMidlet.class).setup();
		midlet = controller.get();
		// The layer finds the running MIDlet through this static field, so each test points it at
		// its own fresh activity.
		MIDlet.Midlet = midlet;
	}

	@Test
	public void canvasPaintsEvery70msStretchedWhileShown() {
		// Half the game size: the frame is scaled by 0.5, so the red/blue border at x=600 lands at
		// x=300 in the view.
		midlet.canvas.layout(0, 0, 400, 240);
		int before = midlet.frames;
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		// 700 ms at one paint per 70 ms gives 10 paints.
		assertEquals(10, midlet.frames - before);
		Bitmap shot = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
		midlet.canvas.draw(new Canvas(shot));
		// Columns 280 and 320 sit on either side of the scaled border at 300.
		assertEquals(Color.RED, shot.getPixel(280, 120));
		assertEquals(Color.BLUE, shot.getPixel(320, 120));

		controller.pause().stop();
		midlet.getWindow().getDecorView().setVisibility(View.INVISIBLE); // Android 在 onStop 时如此
		ShadowLooper.idleMainLooper();
		assertEquals(1, midlet.hides);
		before = midlet.frames;
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		// While the window is hidden no paints run, so the count stays put over another 700 ms.
		assertEquals(before, midlet.frames);

		controller.restart();
		midlet.getWindow().getDecorView().setVisibility(View.VISIBLE);
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		// Two shows: one at the first start and one on coming back.
		assertEquals(2, midlet.shows);
		assertEquals(before + 11, midlet.frames);
	}

	@Test
	public void keysReachTheGameAsMidpCodesAndBackReachesTheMidlet() {
		int[] keys = { KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER,
				KeyEvent.KEYCODE_SOFT_RIGHT, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_POUND, KeyEvent.KEYCODE_BACK };
		for (int k : keys) {
			midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
			midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
		}
		// Up, right, Enter and the right soft key arrive as negative codes, and 7 and # arrive as
		// their character codes 55 and 35. Back never reaches the canvas.
		assertEquals("[-1, -4, -5, -7, 55, 35]", midlet.keys.toString());
		// 4 is KEYCODE_BACK, the only key passed on to the MIDlet.
		assertEquals("[4]", midlet.appKeys.toString());
		assertFalse(midlet.isFinishing());
	}

	@Test
	public void recordStoreKeepsRecordsInAFileUntilDeleted() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("TTBJ-ID=0", true);
		// Only bytes 1 to 3 of the array are stored, so record 1 reads back as {1,2,3}. Record ids
		// start at 1.
		rs.addRecord(new byte[] { 9, 1, 2, 3 }, 1, 3);
		rs.addRecord(new byte[] { 4 }, 0, 1);
		// setRecord replaces record 2 whole. Reading the new bytes after a reopen shows the
		// records outlived closeRecordStore.
		rs.setRecord(2, new byte[] { 5, 6 }, 0, 2);
		rs.closeRecordStore();

		rs = RecordStore.openRecordStore("TTBJ-ID=0", false);
		assertEquals(2, rs.getNumRecords());
		assertArrayEquals(new byte[] { 1, 2, 3 }, rs.getRecord(1));
		assertArrayEquals(new byte[] { 5, 6 }, rs.getRecord(2));
		rs.closeRecordStore();

		// After deletion, both reopening without create and a second delete must throw
		// RecordStoreNotFoundException.
		RecordStore.deleteRecordStore("TTBJ-ID=0");
		try {
			RecordStore.openRecordStore("TTBJ-ID=0", false);
			fail();
		} catch (RecordStoreNotFoundException e) {
		}
		try {
			RecordStore.deleteRecordStore("TTBJ-ID=0");
			fail();
		} catch (RecordStoreNotFoundException e) {
		}
	}

	@Test
	public void imageLoadsFromAssetsAndAMissingOneThrows() throws Exception {
		// The slash-prefixed name is looked up in the app assets, and a missing file must surface
		// as IOException.
		assertTrue(Image.createImage("/logo_s.png").getWidth() > 0);
		try {
			Image.createImage("/no_such.png");
			fail();
		} catch (IOException e) {
		}
	}
}
