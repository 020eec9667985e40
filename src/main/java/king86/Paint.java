/*
 * Static drawing helpers for the game's 800×480 screen. Shape, image and number calls add the
 * global Game.DrawX/DrawY origin, and many of them first reset the clip to the full draw area
 * through clip. The image builders return recolored, grayed, faded or zoomed copies, and the
 * transitions draw one step per call. Wipes are configured by initEffect, usually through
 * setScreenClose and setScreenOpen with a row of screenFlashEffects, and advanced by drawEffect
 * until it returns false; they all share the EffectConut frame counter. Shadow keeps its own stage
 * and frame, and controtEffect needs initControtParameter to build the sine table and seed
 * s_iCounter first, while cleanParameter drops that table.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import main.Game;

/**
 * ????????????
 * 
 */
public final class Paint {
	/**
	 * Sine table built by initControtParameter, one short per degree; traced, entries 0, 1 and 2
	 * are 0, 17 and 35, close to 1024 times the sine. It is null until then and again after
	 * cleanParameter.
	 */
	public static short[] s_iParamerter = null;
	/**
	 * Table length; initControtParameter halves it into s_iParam_2 (180) and s_iParam_3 (90), and
	 * its fixed writes at indices 180 and 270 need at least 271 entries.
	 */
	public static int s_iParam_1 = 360;
	public static int s_iParam_2;
	public static int s_iParam_3;
	public static int s_iTstate;
	/**
	 * Stage and 0–15 step of Shadow's sequence; they are shared statics, so only one Shadow
	 * sequence can be in progress at a time.
	 */
	static int shadowState = 0;
	static int shadowFrame = 0;
	/**
	 * Bounds for s_iCounter in controtEffect: it climbs to 60 when flag is true and falls to 40
	 * otherwise. The wave amplitude is (60 - counter)·w/240, so 60 means no distortion.
	 */
	static final int ParameterFrame = 40;
	static final int ParameterMaxFrame = 60;
	/**
	 * Current frame of controtEffect, seeded by initControtParameter to 40 or 60.
	 */
	static int s_iCounter = 0;

	/**
	 * ????????????????????????
	 * 
	 * @param graphics
	 *            Graphics
	 * @param x
	 *            int ????
	 * @param y
	 *            int ????
	 * @param width
	 *            int ??????
	 * @param height
	 *            int ????????
	 * @param color
	 *            int ??????????????????????????????????0-255????
	 */
	public static final void ARGBfillRect(Graphics graphics, int x, int y,
			int width, int height, int color) {
		// Sizes of zero or less draw nothing. The clip is reset to the whole draw area first, so a
		// clip set earlier by the caller no longer limits this fill.
		if (width > 0 && height > 0) {
			clip(graphics);
			
			// Split the packed 0xAARRGGBB value into its four channels for the channel-wise
			// fillRect of the Graphics wrapper.
			int a = (color & 0xFF000000) >> 24 ;
			int r = (color & 0x00FF0000) >> 16;
			int g = (color & 0x0000FF00) >> 8;
			int b = (color & 0x000000FF);
			
			DrawBox(graphics, x, y, width, height
					, a,r,g,b);
		}
	}
	
	/**
	 * ????????
	 * 
	 * @param gra
	 *            Graphics ??????????????
	 * @param x
	 *            int ????
	 * @param y
	 *            int ????
	 * @param width
	 *            int ??????
	 * @param height
	 *            int ????????
	 * @param startAngle
	 *            int ????????
	 * @param arcAngle
	 *            int ??????
	 * @param color
	 *            int ????????????
	 */
	public final static void DrawArc(Graphics gra, int x, int y, int width,
			int height, int startAngle, int arcAngle, int color) {
		// Shift by the global draw origin; the clip is left as it is, and fillArc draws a filled
		// sector with the angles as passed.
		x += Game.DrawX;
		y += Game.DrawY;
		gra.setColor(color);
		gra.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	/**
	 * ??????
	 * 
	 * @param gra
	 *            Graphics ??????
	 * @param x
	 *            int ??????????????????????????
	 * @param y
	 *            int ??????????????????????????
	 * @param width
	 *            int
	 * @param height
	 *            int
	 * @param color
	 *            int
	 */
	public static final void DrawBox(Graphics gra, int x, int y, int width,
			int height, int color) {
		// Sizes of zero or less are skipped; the position is shifted by the draw origin before
		// filling with the given color.
		if (width > 0 && height > 0) {
			x += Game.DrawX;
			y += Game.DrawY;
			gra.setColor(color);
			gra.fillRect(x, y, width, height);
		}
	}
	/**
	 * Same as the color DrawBox, but the alpha, red, green and blue values go straight to the
	 * wrapper instead of setting a color; ARGBfillRect feeds it.
	 */
	public static final void DrawBox(Graphics gra, int x, int y, int width,
			int height, int a , int r , int g , int b) {
		if (width > 0 && height > 0) {
			x += Game.DrawX;
			y += Game.DrawY;
			gra.fillRect(x, y, width, height
					,a,r,g,b);
		}
	}

	/**
	 * ??????
	 * 
	 * @param gra
	 *            Graphics ??????????????
	 * @param x
	 *            int ???????????????????????????????????????????????????????????????????????
	 * @param y
	 *            int ????????????????????????????????????????????????????????????????????????
	 * @param width
	 *            int ????????????????????????????????
	 * @param height
	 *            int ??????????????????????????????????
	 * @param cols
	 *            int[] ??????????????????????????????????????????????????????????????????????
	 */
	public static final void DrawBoxes(Graphics gra, int x, int y, int width,
			int height, int cols[]) {
		if (cols == null)
			return;
		int lx = x;
		// An x of -1 centers the frame on the 800-pixel width: width 200 gives lx = 300.
		if (x == -1) {
			lx = (800 - width) >> 1;
		}
		// Clip to the frame; the clip stays set after return.
		clip(gra, lx, y, width, height);
		// Color i fills a box inset by i pixels on every side, so later colors overdraw the inside
		// of earlier ones. Three colors on a 100-wide frame give boxes 100, 98 and 96 wide: the
		// first two show as 1-pixel rings and the last fills the interior.
		for (int i = 0; i < cols.length; i++) {
			DrawBox(gra, lx + i, y + i, width - i * 2, height - i * 2, cols[i]);
		}
	}

	/**
	 * Whole image, top-left corner at the shifted point; the clip is not touched.
	 */
	public static final void DrawImage(Graphics gra, Image image, int x, int y) {
		gra.drawImage(image, x + Game.DrawX, y + Game.DrawY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws a resizable panel from a source image laid out as a 3×3 grid of sideW×sideH tiles. The
	 * center tile is repeated over the interior and the edge tiles along the four sides, then the
	 * four corner tiles are drawn last so they overdraw any overshoot.
	 */
	public static final void DrawImageGroup(Graphics gra, Image image, int x,
			int y, int width, int height, int sideW, int sideH) {
		// A panel smaller than one tile in either direction is rejected with a console message and
		// nothing is drawn.
		if (width < sideW || height < sideH) {
			System.out.println("DrawImageGroup ERR:width or height for smail 16px");
			return;
		}
		// Source offsets of the nine tiles, numbered 1–9 row by row from the top-left; slot 0 is
		// not read. Tile 5 is the center at (sideW, sideH) and tile 9 the bottom-right at
		// (2·sideW, 2·sideH).
		int cutWTemp[] = new int[10];
		int cutHTemp[] = new int[10];
		cutWTemp[0] = 0;
		cutWTemp[1] = 0;
		cutWTemp[2] = sideW;
		cutWTemp[3] = sideW * 2;
		cutWTemp[4] = 0;
		cutWTemp[5] = sideW;
		cutWTemp[6] = sideW * 2;
		cutWTemp[7] = 0;
		cutWTemp[8] = sideW;
		cutWTemp[9] = sideW * 2;

		cutHTemp[0] = 0;
		cutHTemp[1] = 0;
		cutHTemp[2] = 0;
		cutHTemp[3] = 0;
		cutHTemp[4] = sideH;
		cutHTemp[5] = sideH;
		cutHTemp[6] = sideH;
		cutHTemp[7] = sideH * 2;
		cutHTemp[8] = sideH * 2;
		cutHTemp[9] = sideH * 2;
		int lineWidthW = (width - sideW * 2);
		int lineHeightH = (height - sideH * 2);
		// Tiles needed to span the inner width and height, rounded up. Width 100 with sideW 16
		// leaves 68 inner pixels, so k = 4 + 1 = 5 tiles reaching x + 96, past the right edge
		// column at x + 84, which is drawn later and covers the overshoot. Below twice the tile
		// size the inner span is negative, k or p comes out 0 or less, and only the sides and
		// corners are drawn.
		int k = (lineWidthW / sideW) + (lineWidthW % sideW > 0 ? 1 : 0);
		int p = (lineHeightH / sideH) + (lineHeightH % sideH > 0 ? 1 : 0);
		for (int w = 1; w <= k; w++) {
			for (int h = 1; h <= p; h++) {
				// Each DrawPic call clips to one tile-sized window and shifts the whole source so
				// that the chosen tile lands in it.
				Paint.DrawPic(gra, image, x + w * sideW, y + h * sideH, sideW,
						sideH, cutWTemp[5], cutHTemp[5]);
			}
		}

		for (int w = 1; w <= k; w++) {
			Paint.DrawPic(gra, image, x + sideW * w, y + 0, sideW, sideH,
					cutWTemp[2], cutHTemp[2]);
			Paint.DrawPic(gra, image, x + sideW * w, y + height - sideH, sideW,
					sideH, cutWTemp[8], cutHTemp[8]);
		}

		// The right column is placed at width - sideW so that it sits flush with the panel's right
		// edge.
		for (int h = 1; h <= p; h++) {
			Paint.DrawPic(gra, image, x + 0, y + h * sideH, sideW, sideH,
					cutWTemp[4], cutHTemp[4]);
			Paint.DrawPic(gra, image, x + (width - sideW), y + h * sideH,
					sideW, sideH, cutWTemp[6], cutHTemp[6]);
		}

		// Corners come last: tiles 1, 3, 7 and 9 are placed flush with the four corners.
		int cornerNums[] = { 1, 3, 7, 9 };
		int cornerXPs[] = { 0, width - sideW, 0, width - sideW };
		int cornerYPs[] = { 0, 0, height - sideH, height - sideH };
		for (int i = 0; i < cornerNums.length; i++) {
			Paint.DrawPic(gra, image, x + cornerXPs[i], y + cornerYPs[i],
					sideW, sideH, cutWTemp[cornerNums[i]],
					cutHTemp[cornerNums[i]]);
		}
	}

	public static final void DrawImageKing86(Graphics gra, Image image, int x,
			int y, int transform, int anchorX, int anchorY, int srcX, int srcY,
			int srcWidth, int srcHeight) {

		// Transform 0 draws the whole image shifted so (anchorX, anchorY) lands on the point, and
		// the source rectangle is not used. Any other transform draws only the source rectangle
		// with its top-left at the point, and the anchor is not used.
		if (transform == 0) {
			DrawImage(gra, image, x - anchorX, y - anchorY);
		} else {
			DrawPicRegion(gra, image, x, y, transform, srcX, srcY, srcWidth,
					srcHeight);
		}
	}

	public static final void DrawImageNokia(Graphics gra, Image image, int x,
			int y, int transform) {
	}

	public static final void DrawImageRegion(Graphics gra, Image image, int x,
			int y, int transform, int srcX, int srcY, int srcWidth,
			int srcHeight) {
		// Source rectangle and transform go to drawRegion as given, anchored top-left at the
		// shifted point. DrawPicRegion translates its own codes before calling here.
		gra.drawRegion(image, srcX, srcY, srcWidth, srcHeight, transform, x
				+ Game.DrawX, y + Game.DrawY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * ??????
	 * 
	 * @param gra
	 *            Graphics ????
	 * @param x
	 *            int ????????X????????????????????????????????????????????
	 * @param y
	 *            int ????????Y????????????????????????????????????????????
	 * @param width
	 *            int ??????????????????
	 * @param height
	 *            int ????????????????
	 * @param color
	 *            int ??????????
	 */
	public static final void DrawLine(Graphics gra, int x, int y, int width,
			int height, int color) {
		// The third and fourth arguments are the line's end point, not a size, so they get the
		// same draw-origin shift as the start point.
		x += Game.DrawX;
		y += Game.DrawY;
		width += Game.DrawX;
		height += Game.DrawY;
		gra.setColor(color);
		gra.drawLine(x, y, width, height);
	}

	/**
	 * ??????????????
	 * 
	 * @param graphics
	 *            Graphics ??????????????
	 * @param image
	 *            Image ??????
	 * @param x
	 *            int ????????????????????????????????????????????????????????????
	 * @param y
	 *            int ????????????????????????????????????????????????????????????
	 */
	public static final void DrawPic(Graphics graphics, Image image, int x,
			int y) {
		// A null image draws nothing; otherwise the clip is reset to the full draw area before
		// drawing.
		if (image == null) {
			return;
		}
		clip(graphics);
		DrawImage(graphics, image, x, y);
	}

	/**
	 * ??????????????
	 * 
	 * @param graphics
	 *            Graphics ??????????????
	 * @param image
	 *            Image ??????
	 * @param x
	 *            int ????????????????????????????????????????????????????????????
	 * @param y
	 *            int ????????????????????????????????????????????????????????????
	 * @param transform
	 *            int ??????????????????????????Sprite.TRANS_NONE??????????????????????????????????????????
	 */
	public static final void DrawPic(Graphics graphics, Image image, int x,
			int y, int transform) {
		if (image == null) {
			return;
		}
		clip(graphics);
		// The whole image passes through DrawPicRegion so that the transform code is translated.
		DrawPicRegion(graphics, image, x, y, transform, 0, 0, image.getWidth(),
				image.getHeight());
	}

	/**
	 * Draws one cell of a sprite sheet: it clips to a width×height window at (x, y) and draws the
	 * whole sheet shifted so its point (anchorX, anchorY) lands at (x, y). The clip is reset to
	 * the full area afterwards.
	 */
	public static final void DrawPic(Graphics graphics, Image image, int x,
			int y, int width, int height, int anchorX, int anchorY) {
		clip(graphics, x, y, width, height);
		DrawImage(graphics, image, x - anchorX, y - anchorY);
		clip(graphics);
	}

	/**
	 * Uses the same window as the previous overload, but the cell is cut with drawRegion from
	 * source (anchorX, anchorY), so the transform applies to the cell alone. showNum uses this
	 * overload with transform 0.
	 */
	public static final void DrawPic(Graphics graphics, Image image, int x,
			int y, int width, int height, int anchorX, int anchorY,
			int transform) {
		clip(graphics, x, y, width, height);
		DrawPicRegion(graphics, image, x, y, transform, anchorX, anchorY,
				width, height);
		clip(graphics);
	}

	public static final void DrawPicFull(Graphics graphics, Image image, int x,
			int y, int anchor) {
		if (image == null) {
			return;
		}
		// Only the two horizontally centered anchors are adjusted, and any other value is treated
		// as top-left. A 100×40 image at (400, 240) with HCENTER|VCENTER is drawn from (350, 220).
		switch (anchor) {
		case Graphics.HCENTER | Graphics.VCENTER:
			x -= image.getWidth() / 2;
			y -= image.getHeight() / 2;
			break;
		case Graphics.HCENTER | Graphics.BOTTOM:
			x -= image.getWidth() / 2;
			y -= image.getHeight();
			break;
		}
		DrawPic(graphics, image, x, y);
	}

	public static final void DrawPicNokia(Graphics gra, Image image, int x,
			int y, int transform) {
		int angle = 0;
		switch (transform) {
		case 0:
			angle = 0;
			break;
		case 1:
			angle = 8192;
			break;
		case 2:
			angle = 16384;
			break;
		case 3:
			angle = 180;
			break;
		case 4:
			angle = 270;
			break;
		case 5:
			angle = 8462;
			break;
		case 6:
			angle = 16654;
			break;
		case 7:
			angle = 90;
			break;
		}
		DrawImageNokia(gra, image, x, y, angle);
	}

	public static final void DrawPicRegion(Graphics gra, Image image, int x,
			int y, int transform, int srcX, int srcY, int srcWidth,
			int srcHeight) {
		// Map this class's transform codes to the Graphics wrapper's: 0 and 3 stay the same, while
		// 1↔2, 4↔5 and 6↔7 swap. Codes outside 0–7 fall back to 0.
		int graphicsTransform = 0;
		switch (transform) {
		case 0:
			graphicsTransform = 0;
			break;
		case 1:
			graphicsTransform = 2;
			break;
		case 2:
			graphicsTransform = 1;
			break;
		case 3:
			graphicsTransform = 3;
			break;
		case 4:
			graphicsTransform = 5;
			break;
		case 5:
			graphicsTransform = 4;
			break;
		case 6:
			graphicsTransform = 7;
			break;
		case 7:
			graphicsTransform = 6;
			break;
		}
		DrawImageRegion(gra, image, x, y, graphicsTransform, srcX, srcY,
				srcWidth, srcHeight);
	}

	public static final void DrawRGB(Graphics gra, int x, int y, int width,
			int height, int rgbData[]) {
		// rgbData is read from offset 0 with a scan length equal to width and alpha processing on,
		// so it must hold at least width × height pixels row by row.
		gra.drawRGB(rgbData, 0, width, x + Game.DrawX, y + Game.DrawY, width,
				height, true);
	}

	/**
	 * ??????????????????????
	 * 
	 * @param graphics
	 *            Graphics ??????????????
	 * @param x
	 *            int ????????????????
	 * @param y
	 *            int ????????????????
	 * @param width
	 *            int ??????????????????
	 * @param height
	 *            int ??????????????????
	 * @param color
	 *            int ??????????
	 */
	public static final void DrawRect(Graphics graphics, int x, int y,
			int width, int height, int color) {
		// Outline only; sizes of zero or less draw nothing.
		if (width > 0 && height > 0) {
			x += Game.DrawX;
			y += Game.DrawY;
			graphics.setColor(color);
			graphics.drawRect(x, y, width, height);
		}
	}

	/**
	 * ??????????????????????????
	 * 
	 * @param graphics
	 *            Graphics ????
	 * @param string
	 *            String
	 * @param color
	 *            int
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param anchor
	 *            int ??????????????????????????????????????????????????????????????????????????
	 */
	public static final void DrawString(Graphics graphics, String string,
			int color, int x, int y, int anchor) {
		// Resets the clip first, whereas DrawStringClip keeps whatever clip is set. Coordinates go
		// to MyFont as passed, without the draw-origin shift the shape helpers add.
		clip(graphics);
		DrawStringClip(graphics, string, color, x, y, anchor);
	}

	public static final void DrawStringClip(Graphics graphics, String string,
			int color, int x, int y, int anchor) {
		graphics.setColor(color);
		MyFont.drawString(graphics, string, x, y, anchor);
	}

	public static final void DrawSubString(Graphics graphics, String string,
			int color, int anchor, int y, int start, int len) {
		clip(graphics);
		// The clip is reset and the color set before MyFont draws the len characters from start.
		graphics.setColor(color);
		MyFont.drawSubstring(graphics,string, start, len, anchor, y);
	}

	/**
	 * Draws an image with a sine-wave distortion. For each of the h rows (or columns when dir is
	 * not 0) it clips to a 1-pixel strip and redraws the whole image shifted by that strip's
	 * offset, so each strip shows its own displaced slice. Strip i's offset is getSine((cp +
	 * cpi·i) % 360)·param1 >> 10: cp moves the phase with curframe, cpi spreads vline cycles over
	 * h, and param1 is the amplitude. It needs the getSine table and leaves the clip set to the
	 * last strip.
	 */
	private static final void RNEDER_CONTORT_EFFECT(Graphics graphics,
			int curframe, int maxframe, int dir, Image img, int x, int y,
			int vline, int trans, boolean full) {
		int w, h;
		// A dir other than 0 swaps width and height, so the strips run as columns.
		if (dir == 0) {
			w = img.getWidth();
			h = img.getHeight();
		} else {
			w = img.getHeight();
			h = img.getWidth();
		}
		int xc = (w >> 1);
		// Visible strip length: the full w when full is set, otherwise curframe/maxframe of w.
		int param0 = full ? w : w * curframe / maxframe;
		// The amplitude shrinks linearly to 0 at curframe = maxframe. With maxframe 60 and an
		// 800-wide image, curframe 40 gives 20·800/240 = 66 pixels and curframe 60 gives 0.
		int param1 = (maxframe - curframe) * w / (maxframe * 4);
		// Phase in degrees: curframe 40 of 60 gives 240. The per-strip step for vline 5 over 480
		// rows is 1800/480 = 3 degrees.
		int cp = curframe * 360 / maxframe;
		int cpi = vline * 360 / h;
		int cpc = h / 1;
		int index = 0;
		int i;
		for (i = 0; i < cpc; i++) {
			index = (cp + cpi * i) % 360;
			// getSine is scaled by 1024, so >> 10 turns sine × param1 back into pixels: 1024 × 66
			// >> 10 = 66.
			int offset = (getSine(index) * param1) >> 10;
			if (dir == 0) {
				// Clip to one row param0 wide, centered on the image's midpoint and moved by
				// offset; the full image drawn at x + offset then shows only that row.
				clip(graphics, x + xc - param0 / 2 + offset, i * 1 + y, param0,
						1);
				DrawPicRegion(graphics, img, x + offset, y, trans, 0, 0, img
						.getWidth(), img.getHeight());
			} else {
				clip(graphics, i * 1 + x, y + xc - param0 / 2 + offset, 1,
						param0);
				DrawPicRegion(graphics, img, x + offset, y, trans, 0, 0, img
						.getWidth(), img.getHeight());
			}
		}
	}

	/**
	 * ??????????
	 * 
	 * @param gra
	 *            Graphics ??????????????
	 * @param bln
	 *            boolean ????????????????????true?????????????????????? ??false????????????????
	 * @param ts
	 *            int 0??????????????????????????????????????????????????1??????????????????????2??????????????
	 * @param cr
	 *            int ??????????????
	 * @return boolean ???????????????????????????????????????????????false????????????
	 */
	public static final boolean Shadow(Graphics gra, boolean bln, int ts, int cr) {
		// Steps a full-screen fade on each call, choosing the stage by shadowState + ts. Stage 0
		// fades a black cover away, stage 1 waits, stage 2 fades black back in, and stage 3 paints
		// one opaque frame and finishes. ts skips leading stages (1 starts at the wait, 2 at the
		// fade to black) and must stay the same for a whole sequence. Only the call that ends the
		// sequence returns true, and it also resets shadowState to 0.
		boolean isOk = false;
		switch (shadowState + ts) {
		case 0: // ??????????????
			// The alpha byte is 0x11 × (15 - frame) over black. With cr = 3 the frames run 0, 3,
			// …, 15, giving alphas 0xFF, 0xCC, 0x99, 0x66, 0x33 and 0x00, and the stage advances
			// on the sixth call, once the frame is already 15.
			ARGBfillRect(gra, 0, 0, 800, 480, ((15 - shadowFrame) << 28)
					| ((15 - shadowFrame) << 24));
			if (shadowFrame >= 15) {
				shadowFrame = 0;
				shadowState++;
			} else {
				shadowFrame = Math.min(shadowFrame + cr, 15);
			}
			break;

		case 1: // ??????????
			// Stays here until Common.SleepTime(6) returns true. Then bln true moves on to the
			// fade to black, while false ends the sequence and returns true.
			if (Common.SleepTime(6)) {
				if (bln == true) {
					shadowState++;
				} else {
					shadowState = 0;
					isOk = true;
				}
			}
			break;

		case 2: // ??????????????
			// Mirror of stage 0: the alpha byte is 0x11 × frame, going from clear to opaque black.
			ARGBfillRect(gra, 0, 0, 800, 480, (shadowFrame << 28)
					| (shadowFrame << 24));
			if (shadowFrame >= 15) {
				shadowFrame = 0;
				shadowState++;
			} else {
				shadowFrame = Math.min(shadowFrame + cr, 15);
			}
			break;

		case 3: // ????????????????
			// The frame was just reset to 0, so this paints a fully opaque black screen once
			// before ending; the case falls through into default.
			ARGBfillRect(gra, 0, 0, 800, 480, (((15 - shadowFrame) << 28) | ((15 - shadowFrame) << 24)));
			shadowState = 0;
			isOk = true;
		default:
			break;
		}
		return isOk;
	}

	public static short SinOrCos(int angle, boolean sin) {
		// The table has 90 entries, indices 0–89, and is rebuilt on every call.
		short[] s_iTrigTable = { 0, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 48,
				53, 57, 61, 66, 70, 74, 79, 83, 87, 91, 95, 100, 104, 108, 112,
				116, 120, 124, 127, 131, 135, 139, 143, 146, 150, 154, 157, 161,
				164, 167, 171, 174, 177, 181, 184, 187, 190, 193, 196, 198,
				201, 204, 207, 209, 212, 214, 217, 219, 221, 223, 226, 228,
				230, 232, 233, 235, 237, 238, 240, 242, 243, 244, 246, 247,
				248, 249, 250, 251, 252, 252, 253, 254, 254, 255, 255, 255,
				255, 255 };
		// The byte cast keeps the index within a signed byte, but only 0–89 are inside the table;
		// calComponent passes only 1–89. With sin false the entry at 90 - angle is read.
		if ((sin)) {
			return s_iTrigTable[(byte) angle];
		} else {
			return (s_iTrigTable[(byte) (90 - angle)]);
		}
	}

	/**
	 * Splits a length r at an angle into x and y parts, with y negative between 0 and 180 degrees
	 * and positive between 180 and 360. The axis angles use r << 8 directly. Other angles are
	 * folded into the first quadrant, read from SinOrCos and multiplied by r, with the signs set
	 * per quadrant. For example, 450 reduces to 90 and gives {0, -(r << 8)}, while 120 folds to 60
	 * and takes x from entry 30 and y from entry 60, both negated. A negative angle stays negative
	 * after % and matches no branch, giving {0, 0}.
	 */
	static int[] calComponent(int degrees, int r) {
		int tdegrees = degrees % 360;
		int[] temp = new int[2];
		if (tdegrees == 0) {
			temp[0] = r << 8;
			temp[1] = 0;
		} else if (tdegrees == 90) {
			temp[0] = 0;
			temp[1] = -r << 8;
		} else if (tdegrees == 180) {
			temp[0] = -r << 8;
			temp[1] = 0;
		} else if (tdegrees == 270) {
			temp[0] = 0;
			temp[1] = r << 8;
		} else if ((tdegrees > 0) && (tdegrees < 90)) {
			temp[0] = SinOrCos(90 - tdegrees, true) * r;
			temp[1] = -SinOrCos(tdegrees, true) * r;
		} else if ((tdegrees > 90) && (tdegrees < 180)) {
			tdegrees = 180 - tdegrees;
			temp[0] = -SinOrCos(90 - tdegrees, true) * r;
			temp[1] = -SinOrCos(tdegrees, true) * r;
		} else if ((tdegrees > 180) && (tdegrees < 270)) {
			tdegrees = tdegrees - 180;
			temp[0] = -SinOrCos(90 - tdegrees, true) * r;
			temp[1] = SinOrCos(tdegrees, true) * r;
		} else if ((tdegrees > 270) && (tdegrees < 360)) {
			tdegrees = 360 - tdegrees;
			temp[0] = SinOrCos(90 - tdegrees, true) * r;
			temp[1] = SinOrCos(tdegrees, true) * r;
		}
		return temp;
	}

	/**
	 * ???????????????????
	 */
	public static final void cleanParameter() {
		// After this, getSine, RNEDER_CONTORT_EFFECT and controtEffect need initControtParameter
		// to run again.
		s_iParamerter = null;
		System.gc();
	}

	/**
	 * ????????????????????
	 * 
	 * @param g
	 *            Graphics
	 * @param color
	 *            int
	 */
	public static final void clearRect(Graphics g, int color) {
		// Fills the whole 800×480 area, shifted by the draw origin, after resetting the clip.
		clip(g);
		DrawBox(g, 0, 0, 800, 480, color);
	}

	/**
	 * ??????????????
	 * 
	 * @param graphics
	 *            Graphics ??????????????
	 */
	public static final void clip(Graphics graphics) {
		// Replaces the clip rather than intersecting it, covering the whole draw area at the
		// origin: the map buffer's size while Map.BufferMAP is set, otherwise 800×480. Every
		// helper that calls this discards any clip the caller set.
		int myx = Game.DrawX;
		int myy = Game.DrawY;
		if (Map.BufferMAP) {
			graphics.setClip(myx, myy, Map.s_iBufferWidth, Map.s_iBufferHeight);
		} else {
			graphics.setClip(myx, myy, 800, 480);
		}
	}

	/**
	 * ????????????????????????????????
	 * 
	 * @param graphics
	 *            Graphics ??????????????
	 * @param x
	 *            int ????
	 * @param y
	 *            int ????
	 * @param width
	 *            int ??????
	 * @param height
	 *            int ????????
	 */
	public static final void clip(Graphics graphics, int x, int y, int width,
			int height) {
		x += Game.DrawX;
		y += Game.DrawY;
		// Resetting before intersecting keeps the result inside the draw area and stops earlier
		// windows from accumulating.
		clip(graphics);
		graphics.clipRect(x, y, width, height);
	}

	/**
	 * ??????????????????????????(??????????????????????????GameController.isRunning????????????)
	 * 
	 * @param graphics
	 *            Graphics ??????????
	 * @param image
	 *            Image ????
	 * @param flag
	 *            boolean ??????????????????????????????????????????????????????????????????????????????????????????
	 * @return boolean ?????????????????????? tru????????????????????false?????????????
	 */
	public static boolean controtEffect(Graphics graphics, Image image,
			boolean flag) {
		// Each call moves s_iCounter one frame, up to 60 when flag is true or down to 40 when
		// false. It then redraws the image with the wave three times across: at x 0 untransformed,
		// and at -800 and 800 with transform 1, which DrawPicRegion maps to 2. It returns true
		// once the counter sits at its bound: from initControtParameter(true), the 20th call with
		// flag true reaches 60 and returns true.
		boolean flagEffectRunning = true;
		// Black background over 800×480, drawn straight through Graphics without the draw-origin
		// shift.
		graphics.setColor(0);
		graphics.fillRect(0, 0, 800, 480);
		if (flag) {
			s_iCounter++;
			if (s_iCounter >= ParameterMaxFrame) {
				s_iCounter = ParameterMaxFrame;
			}
		} else {
			s_iCounter--;
			if (s_iCounter <= ParameterFrame) {
				s_iCounter = ParameterFrame;
			}
		}
		RNEDER_CONTORT_EFFECT(graphics, s_iCounter, ParameterMaxFrame, 0,
				image, 0, 0, 5, 0, true);
		RNEDER_CONTORT_EFFECT(graphics, s_iCounter, ParameterMaxFrame, 0,
				image, -800, 0, 5, 1, true);
		RNEDER_CONTORT_EFFECT(graphics, s_iCounter, ParameterMaxFrame, 0,
				image, 800, 0, 5, 1, true);
		if (flag) {
			if (s_iCounter < ParameterMaxFrame) {
				flagEffectRunning = false;
			}
		} else {
			if (s_iCounter > ParameterFrame) {
				flagEffectRunning = false;
			}
		}

		return flagEffectRunning;
	}

	public static final short getSine(int degrees) {
		// Expects a non-negative angle, since Java's % keeps the sign; 370 reads entry 10.
		degrees = degrees % 360;
		return s_iParamerter[degrees];
	}

	/**
	 * ??????????????
	 * 
	 * @param image
	 *            Image ????????
	 * @return Image ???????????????? ????????????????????????????????
	 */
	public static Image getGrayImage(Image image) {
		// Each pixel becomes opaque gray at the brightest of its three channels, and its alpha is
		// dropped, so transparent pixels turn opaque: 0x80204060 becomes 0xFF606060. Any exception
		// returns the original image.
		int w = image.getWidth();
		int h = image.getHeight();
		try {
			int[] src = new int[w * h];
			image.getRGB(src, 0, w, 0, 0, w, h);
			int[] pixel = { 0, 0, 0, 0 };
			int len = src.length;
			for (int i = 0; i < len; i++) {
				pixel[0] = src[i];
				pixel[1] = (src[i] & 0xFF0000) >> 16;
				pixel[2] = (src[i] & 0x00FF00) >> 8;
				pixel[3] = (src[i] & 0x0000FF);
				int grey = Math.max(Math.max(pixel[1], pixel[2]), pixel[3]);
				// -16777216 is 0xFF000000, the opaque alpha byte.
				pixel[0] = -16777216 + (grey << 16) + (grey << 8) + grey;
				src[i] = pixel[0];
			}
			image = Image.createRGBImage(src, w, h, true);
			return image;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * ??????????????
	 * 
	 * @param image
	 *            Image ????????
	 * @param weakness
	 *            int ????????????????????????1??0??100????????0???????4????????????0??255????????
	 * @return Image ???????????????????????????????????????????????????????????????
	 */
	public static Image getAlphaImage(Image image, int weakness) {
		// weakness is a 0–100 percentage turned into one alpha byte that replaces every pixel's
		// alpha, transparent pixels included: 50 gives 127, so each pixel becomes 0x7F000000 plus
		// its RGB. Any exception returns the original image.
		int w = image.getWidth();
		int h = image.getHeight();
		try {
			int[] src = new int[w * h];
			image.getRGB(src, 0, w, 0, 0, w, h);
			// ????????????????????
			int a1 = weakness * 255 / 100 << 24;
			int len = src.length;
			int pixel = 0;
			for (int i = 0; i < len; i++) {
				pixel = src[i] & 0xFFFFFF;
				// pixel holds only the low 24 bits, so adding a1 sets the alpha byte without
				// carrying into the color.
				pixel += a1;
				src[i] = pixel;
			}
			image = Image.createRGBImage(src, w, h, true);
			return image;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Builds an opaque 800×480 image by nearest-neighbour zoom: output (x, y) takes source ((x +
	 * 800/size)/size, (y + 480/size)/size). With size 2, output columns read source 200–599 and
	 * rows read 120–359, each source pixel covering 2×2, so an 800×480 source shows its central
	 * half enlarged. The source must be large enough for these indices, and any exception returns
	 * the original image.
	 */
	public static Image getBigImage(Image image, int size) {
		int w = image.getWidth();
		int h = image.getHeight();
		int size_w = 0;
		int size_h = 0;
		size_w = 800 / size;
		size_h = 480 / size;
		try {
			// 384000 = 800 × 480 output pixels.
			int[] pixel = new int[384000];
			int[] src = new int[w * h];
			image.getRGB(src, 0, w, 0, 0, w, h);
			for (int y = 0; y < 480; y++) {
				// Row start in the source, using the source width w as the stride.
				int sindex = (y + size_h) / size * w;
				for (int x = 0; x < 800; x++) {
					pixel[y * 800 + x] = src[(sindex + ((x + size_w) / size))];
				}
			}
			image = Image.createRGBImage(pixel, 800, 480, false);
			return image;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * ??????????????????
	 * 
	 * @param image
	 *            Image ????????????
	 * @param oldcolor
	 *            int[] ??????????????????????????????????????????????????????????????????
	 * @param newcolor
	 *            int[] ??????????????????????????????????????????????????????????????????
	 * @return Image ??????????????????????????????
	 */
	public static Image getColorImage(Image image, int[] oldcolor,
			int[] newcolor) {
		// Swaps exact colors: each pixel is checked against oldcolor in order, and the first match
		// takes the newcolor at the same index, while unmatched pixels are kept. newcolor needs an
		// entry for every oldcolor index that can match.
		int w = image.getWidth();
		int h = image.getHeight();
		try {
			int[] src = new int[w * h];
			image.getRGB(src, 0, w, 0, 0, w, h);
			int pixel = 0;
			int color = 0xFFFFFFFF;
			int len = src.length;
			// ??????????????????????????????????RGB??
			for (int i = 0; i < len; i++) {
				// Masking with 0xFFFFFFFF keeps all 32 bits, so matches include alpha: opaque red
				// must be given as 0xFFFF0000, not 0xFF0000.
				pixel = src[i] & color;
				for (int j = 0; j < oldcolor.length; j++) {
					if (pixel == oldcolor[j]) {
						pixel = newcolor[j];
						break;
					}
				}
				src[i] = pixel;
			}

			image = Image.createRGBImage(src, w, h, true);
			return image;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * ????????Counter???????????????
	 * 
	 * @param isStart
	 *            boolean ??????????true????isStart????????????????????????????????????????????????????????????????Counter
	 *            ??????Count_Start		????????????????false??????????????????????????????????????????????????????????????????????????????
	 */
	public static final void initControtParameter(boolean isStart) {
		// Builds the sine table by a step recurrence: p10 is the running value scaled by scale
		// (57, from 360·10000/2/31415), and p1 is its slope, which loses the current value at each
		// step. Traced, entries 0, 1 and 2 come out 0, 17 and 35. It also seeds s_iCounter at 40
		// when isStart is true, otherwise at 60.
		int i, p1, p10, p100, scale;
		s_iParam_2 = s_iParam_1 >> 1;
		s_iParam_3 = (s_iParam_2) >> 1;
		s_iParamerter = new short[s_iParam_1];
		scale = s_iParam_1 * 10000 / 2 / 31415;
		p1 = scale * 1024;
		i = 0;
		p10 = 0;
		while (i < s_iParam_1) {
			p100 = p10 / scale;
			s_iParamerter[i] = (short) p100;
			p1 -= p100;
			p10 += p1 / scale;
			i++;
		}
		s_iCounter = (isStart) ? ParameterFrame : ParameterMaxFrame;
		// After the recurrence, 180 and 270 are overwritten with exact 0 and -1024.
		s_iParamerter[180] = 0;
		s_iParamerter[270] = -1024;
	}

	/**
	 * Wipe settings read by drawEffect: [0] type, [1]–[4] area x, y, w and h, [5] color, [6]
	 * per-frame step, [7] spacing or count, and [8] edges for type 9; [9] is not read. initEffect
	 * always resets the area to 0, 0, 800, 480.
	 */
	private static int[] effectParams = { 0, 0, 0, 240, 320, 0, 1, 20, 120, 180 };
	/**
	 * isFadeOn is set by initEffect and never cleared here. After an effect ends, returning false
	 * with EffectConut reset, a further drawEffect call starts it again, so callers stop on false.
	 */
	private static boolean isFadeOn = false;
	private static boolean isFadeIn = true;

	public static final void initEffect(boolean isLight, int effectNum,
			int color, int gap, int delay) {
		// For the band, grid, alpha and pie types, isLight true shrinks the cover away while false
		// grows it over the area.
		isFadeOn = true;
		isFadeIn = isLight;
		effectParams[0] = effectNum;// type
		effectParams[1] = 0;// clip
		effectParams[2] = 0;
		effectParams[3] = 800;
		effectParams[4] = 480;
		effectParams[5] = color;// color 0
		effectParams[6] = gap;// d
		effectParams[7] = delay;// delay
	}

	public static final void initEffect(boolean isLight, int effectNum,
			int color, int gap, int delay, int edges) {
		isFadeOn = true;
		isFadeIn = isLight;
		effectParams[0] = effectNum;// type
		effectParams[1] = 0;// clip
		effectParams[2] = 0;
		effectParams[3] = 800;
		effectParams[4] = 480;
		effectParams[5] = color;// color 0
		effectParams[6] = gap;// d
		effectParams[7] = delay;// delay
		// Only this overload sets edges; the other leaves [8] from before, which is 120 at start.
		effectParams[8] = edges;
	}

	public static boolean drawEffect(Graphics graphics) {
		// Draws one frame of the wipe set up by initEffect and returns whether to call again.
		return drawEffect(graphics, isFadeOn, isFadeIn, effectParams[0], effectParams[1],
				effectParams[2], effectParams[3], effectParams[4], effectParams[5], effectParams[6], effectParams[7], effectParams[8]);
	}

	private static boolean drawEffect(Graphics gr, boolean isFadeOn,
			boolean isFadeIn, int type, int x, int y, int w, int h, int colour,
			int time, int delay, int edges) {
		// The step [6] arrives as time and the spacing [7] as delay, and most effect methods take
		// them as (delay, d), so d is the step; Fade8 reads delay as its sector count. A type
		// outside 0–9 draws nothing and returns isFadeOn.
		boolean isRun = isFadeOn;
		switch (type) {
		case 0:
			isRun = drawEffectFade1(gr, x, y, w, h, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 1:
			isRun = drawEffectFade2(gr, x, y, w, h, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 2:
			isRun = drawEffectFade3(gr, x, y, w, h, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 3:
			isRun = drawEffectFade4(gr, x, y, w, h, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 4:
			isRun = drawEffectFade5(gr, x, y, w, h, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 5:
			isRun = drawEffectFade6(gr, x, y, w, h, 0, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 6:
			isRun = drawEffectFade6(gr, x, y, w, h, 1, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 7:
			isRun = drawEffectFade7(gr, x, y, w, h, time, colour, isFadeIn,
					isFadeOn);
			break;
		case 8:
			isRun = drawEffectFade8(gr, x, y, w, h, delay, time, colour,
					isFadeIn, isFadeOn);
			break;
		case 9:
			isRun = drawEffectFade9(gr, x, y, w, h, delay, time, edges, colour,
					isFadeIn, isFadeOn);
			break;
		}
		return isRun;
	}

	/**
	 * Frame index shared by every wipe type. setScreenClose and setScreenOpen reset it, and each
	 * effect resets it to 0 when it finishes, so only one wipe can be in progress.
	 */
	static int EffectConut = 0;

	private static boolean drawEffectFade1(Graphics gr, int x, int y, int w,
			int h, int delay, int d, int color, boolean isFadeIn,
			boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			// Horizontal bands delay pixels apart, with each band's height changing by d per
			// frame: from delay to 0 when opening, from 0 to delay when closing. Row {0, 0, 2, 20}
			// gives 480/20 = 24 bands with heights 20, 18, …, 0 over 11 calls, the last returning
			// false.
			int times = h / delay;
			int y_d = 0;
			if (isFadeIn) {
				y_d = delay - EffectConut * d;
			} else {
				y_d = EffectConut * d;
			}
			clip(gr, x, y, w, h);
			for (int n = 0; n < times; n++) {
				DrawBox(gr, x, y + n * delay, w, y_d, color);
			}
			if ((EffectConut * d) < delay) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isEnd = false;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade2(Graphics gr, int x, int y, int w,
			int h, int delay, int d, int color, boolean isFadeIn,
			boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			// Column version of drawEffectFade1: the same row gives 800/20 = 40 columns.
			int times = w / delay;
			int x_d = 0;
			if (isFadeIn) {
				x_d = delay - EffectConut * d;
			} else {
				x_d = EffectConut * d;
			}
			clip(gr, x, y, w, h);
			for (int n = 0; n < times; n++) {
				DrawBox(gr, x + n * delay, y, x_d, h, color);
			}
			if ((EffectConut * d) < delay) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isEnd = false;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade3(Graphics gr, int x, int y, int w,
			int h, int delay, int d, int color, boolean isFadeIn,
			boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			// Staggered bands: band n starts n frames later, since its height uses EffectConut -
			// n. Before its turn, an opening band is taller than delay and a closing band's
			// negative height is skipped by DrawBox. Opening runs top to bottom from center
			// delay/2, closing bottom to top from h - delay/2. With 24 bands, delay 20 and d 2, it
			// ends when (EffectConut - 24)·2 reaches 20, at EffectConut 34.
			int times = h / delay;
			int yn = isFadeIn ? (delay / 2) : (h - delay / 2);
			clip(gr, x, y, w, h);
			int xt = 0;
			if (isFadeIn) {
				for (int n = 0; n < times; n++) {
					xt = delay - (EffectConut - n) * d;
					DrawBox(gr, 0, n * delay + yn - xt / 2, w, xt,
							color);
				}
			} else {
				for (int n = 0; n < times; n++) {
					xt = (EffectConut - n) * d;
					DrawBox(gr, 0, yn - n * delay - xt / 2, w, xt, color);
				}
			}
			if ((EffectConut - times) * d < delay) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isEnd = false;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade4(Graphics gr, int x, int y, int w,
			int h, int delay, int d, int color, boolean isFadeIn,
			boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			// Column version of drawEffectFade3: left to right when opening, right to left when
			// closing.
			int times = w / delay;
			int xn = x + (isFadeIn ? (delay / 2) : (w - delay / 2));
			int yn = y;
			clip(gr, x, y, w, h);
			int y_t = 0;
			if (isFadeIn) {
				for (int n = 0; n < times; n++) {
					y_t = delay - (EffectConut - n) * d;
					DrawBox(gr, xn + n * delay - y_t / 2, y, y_t, h, color);
				}
			} else {
				for (int n = 0; n < times; n++) {
					y_t = (EffectConut - n) * d;
					DrawBox(gr, xn - n * delay - y_t / 2, yn, y_t, h, color);
				}
			}
			if ((EffectConut - times) * d < delay) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isEnd = false;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade5(Graphics gr, int x, int y, int w,
			int h, int delay, int d, int color, boolean isFadeIn,
			boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			// Grid of crossing bars, vertical across the width and horizontal down the height, all
			// of thickness t_d. The grid is centered by splitting the leftover w - times_n·delay
			// evenly, and one extra bar per axis covers the far edge.
			int times_n = w / delay + 0;
			int times_h = h / delay + 0;
			int xn = x;
			int yn = y;
			int n_j = -(times_n * delay - w) / 2;// ?????
			int h_j = -(times_h * delay - h) / 2;// ?????
			xn = xn + n_j;
			yn = yn + h_j;
			int t_d = 0;
			if (isFadeIn) {
				// Thickness is kept even so t_d/2 places each bar symmetrically: odd values are
				// rounded up when opening and down when closing.
				t_d = delay - EffectConut * d;
				if (t_d % 2 == 1) {
					t_d++;
				}
			} else {
				t_d = EffectConut * d / 2 * 2;
			}
			clip(gr, x, y, w, h);
			for (int n = 0; n < times_n + 1; n++) {
				DrawBox(gr, xn + n * delay - t_d / 2, y, t_d, h, color);
			}
			for (int n = 0; n < times_h + 1; n++) {
				DrawBox(gr, x, yn + n * delay - t_d / 2, w, t_d, color);
			}
			// Ending uses only the column count: {4, 0, 2, 40} gives 20 columns and ends at
			// EffectConut 40, and DrawBox skips bars thinner than a pixel.
			if ((EffectConut - times_n) * d < delay) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isEnd = false;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade6(Graphics gr, int x, int y, int w,
			int h, int direct, int delay, int d, int color, boolean isFadeIn,
			boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			// Grid of squares centered on delay-sized cells, each growing or shrinking by d per
			// frame. Squares start one frame later per column when direct is 0, or per row when
			// direct is 1. Opening counts from the top-left, closing from the bottom-right, and
			// the effect runs until both counts are passed: {5, 0, 2, 40} gives 21 columns and 13
			// rows and ends at EffectConut 41.
			int times_n = w / delay + 1;
			int times_h = h / delay + 1;
			if (direct == 0) {
				times_n = w / delay + 1;
				times_h = h / delay + 1;
			} else if (direct == 1) {
				times_h = w / delay + 1;
				times_n = h / delay + 1;
			}
			clip(gr, x, y, w, h);
			if (isFadeIn) {
				int xn = x + delay / 2;
				int yn = y + delay / 2;
				int x_n = 0;
				int y_n = 0;
				int t_d = 0;
				for (int n = 0; n < times_n; n++) {
					for (int m = 0; m < times_h; m++) {
						t_d = delay - (EffectConut - n) * d;
						if (direct == 0) { // ??????
							x_n = xn + n * delay;
							y_n = yn + m * delay;
							DrawBox(gr, x_n - t_d / 2, y_n - t_d / 2, t_d, t_d,
									color);
						} else if (direct == 1) { // ??????
							x_n = xn + m * delay;
							y_n = yn + n * delay;
							DrawBox(gr, x_n - t_d / 2, y_n - t_d / 2, t_d, t_d,
									color);
						}
					}
				}
			} else {
				int xn = x + (w - delay / 2);
				int yn = y + (h - delay / 2);
				int x_n = 0;
				int y_n = 0;
				int t_d = 0;
				for (int n = 0; n < times_n; n++) {
					t_d = (EffectConut - n) * d;
					for (int m = 0; m < times_h; m++) {
						if (direct == 0) { // ??????
							x_n = xn - n * delay;
							y_n = yn - m * delay;
							DrawBox(gr, x_n - t_d / 2, y_n - t_d / 2, t_d, t_d,
									color);
						} else if (direct == 1) { // ??????
							x_n = xn - m * delay;
							y_n = yn - n * delay;
							DrawBox(gr, x_n - t_d / 2, y_n - t_d / 2, t_d, t_d,
									color);
						}

					}
				}
			}
			if (((EffectConut - times_n) * d < delay)
					|| ((EffectConut - times_h) * d < delay)) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isEnd = false;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade7(Graphics gr, int x, int y, int w,
			int h, int delay, int color, boolean isFadeIn, boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			// Flat color fade over delay steps, where delay is the row's step value (20 for type
			// 7). 255/delay truncates to 12, so opening starts at alpha 240 and reaches 0 on the
			// 21st call, while closing starts at 15 and reaches 255. color is OR'd under the
			// alpha, so its top byte must be 0.
			int t_alfa = 0;
			if (isFadeIn) {
				t_alfa = (delay - EffectConut) * (255 / delay);
			} else {
				t_alfa = 255 - (delay - EffectConut) * (255 / delay);
			}
			if (t_alfa < 0) {
				t_alfa = 0;
			}
			if (t_alfa > 255) {
				t_alfa = 255;
			}
			// ARGBfillRect resets the clip to the whole area, so the fill is bounded only by x, y,
			// w and h.
			clip(gr, x, y, w, h);
			ARGBfillRect(gr, x, y, w, h, (t_alfa << 24) | color);
			if ((t_alfa >= 255) || (t_alfa <= 0)) {
				EffectConut = 0;
				isEnd = false;
			} else {
				EffectConut++;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade8(Graphics gr, int x, int y, int w,
			int h, int times, int d, int color, boolean isFadeIn,
			boolean isFadeOn) {
		boolean isEnd = isFadeOn;
		if (isEnd) {
			clip(gr, x, y, w, h);
			// Pie wipe with radius w/2 + h/2, at least half the diagonal, so the sectors reach
			// every corner. times sectors start 360/times apart from 90 degrees. Opening shrinks
			// each sector by m_d, and closing grows each one by m_d toward its start angle.
			int da = w / 2 + h / 2;
			int m_d = EffectConut * d;
			for (int n = 0; n < times; n++) {
				if (isFadeIn) {
					DrawArc(gr, x + (w / 2 - da), y + (h / 2 - da), 2 * da,
							2 * da, 360 / times * n + 90, 360 / times - m_d,
							color);
				} else {
					DrawArc(gr, x + (w / 2 - da), y + (h / 2 - da), 2 * da,
							2 * da, 360 / times * n + 90 - m_d, m_d, color);
				}
			}
			// 360 % times covers the degrees lost when 360 does not divide evenly. {8, 0, 10, 4}
			// gives four 90-degree sectors at 10 degrees per frame, ending at EffectConut 9; {8,
			// 0, 8, 6} gives six 60-degree sectors, ending at 8.
			if (EffectConut * d < 360 / times + 360 % times) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isEnd = false;
			}
		}
		return isEnd;
	}

	private static boolean drawEffectFade9(Graphics gr, int x, int y, int w,
			int h, int paramLines, int paramFrames, int paramPiexls,
			int color, boolean isLight, boolean isLighting) {
		// paramLines points start at the center and move along evenly spaced directions that
		// rotate 10 degrees per frame, and a filled arc spanning paramPiexls degrees is drawn at
		// each point. The effect runs maxlen/2/paramFrames + 1 frames, walking index_frame up when
		// isLight and down otherwise, and frees the three arrays at the end.
		boolean isLightResult = isLighting;
		if (isLightResult) {
			int maxlen = (w > h) ? w : h;
			int m_Frames = (maxlen / 2) / paramFrames + 1;
			// Allocated lazily at paramLines entries and kept until the effect ends, so paramLines
			// must not grow mid-effect.
			if (pentagramSmallPoints_Component == null)
				pentagramSmallPoints_Component = new int[paramLines][2];
			if (pentagramSmallPoints == null) {
				pentagramSmallPoints = new int[paramLines][2];
			}
			if (pentagramBigPointsDegrees == null) {
				pentagramBigPointsDegrees = new int[paramLines];
			}

			int index_frame = (isLight ? EffectConut : (m_Frames - EffectConut));
			drawPentagram(gr, w, h, color, paramPiexls, paramLines,
					index_frame, paramFrames, maxlen);
			if (EffectConut < m_Frames) {
				EffectConut++;
			} else {
				EffectConut = 0;
				pentagramSmallPoints_Component = null;
				pentagramSmallPoints = null;
				pentagramBigPointsDegrees = null;
				isLightResult = false;
			}
		}
		return isLightResult;
	}

	/**
	 * Per-line arc start angle, current point with coordinates shifted left by 8, and per-step
	 * movement; drawEffectFade9 allocates and frees them.
	 */
	static int[] pentagramBigPointsDegrees;
	static int[][] pentagramSmallPoints;

	static int[][] pentagramSmallPoints_Component;

	static final void drawPentagram(Graphics gra, int w, int h, int color,
			int paramPiexls, int paramLines, int index_Frames,
			int paramFrames, int trianglesPiexl) {
		// All points are rebuilt at the center on each call and then moved index_Frames times by
		// their component. >> 8 drops the fixed-point bits, and trianglesPiexl is the arc's
		// radius.
		initPentagram(w, h, paramPiexls, paramLines, paramFrames);
		clip(gra, 0, 0, w, h);
		for (int i = 0; i < paramLines; i++) {
			for (int j = 0; j < index_Frames; j++) {
				pentagramSmallPoints[i][0] += pentagramSmallPoints_Component[i][0];
				pentagramSmallPoints[i][1] += pentagramSmallPoints_Component[i][1];
			}
		}
		for (int i = 0; i < paramLines; i++) {
			DrawArc(gra, (pentagramSmallPoints[i][0] >> 8) - trianglesPiexl,
					(pentagramSmallPoints[i][1] >> 8) - trianglesPiexl,
					trianglesPiexl * 2, trianglesPiexl * 2,
					pentagramBigPointsDegrees[i], paramPiexls, color);
		}
	}

	static final void initPentagram(int w, int h, int paramPiexls,
			int paramLines, int paramFrames) {
		// Line i's direction is (i + 1)·steep minus the frame rotation, kept in 0–359 by adding
		// 360 before %: five lines at frame 3 give 42, 114, 186, 258 and 330. The arc starts half
		// of paramPiexls before that direction, so it is centered on it.
		int steep = 360 / paramLines;
		for (int i = 0; i < paramLines; i++) {
			pentagramSmallPoints[i][0] = w / 2 << 8;
			pentagramSmallPoints[i][1] = h / 2 << 8;
		}
		int tristRoatet = (10 * EffectConut) % 360;
		int irotate = -tristRoatet;// 0-10*t
		for (int i = 0; i < paramLines; i++) {
			int degrees = (((i + 1) * steep + irotate) + 360) % 360;
			pentagramSmallPoints_Component[i] = calComponent(degrees,
					paramFrames);
			pentagramBigPointsDegrees[i] = (((i + 1) * steep + irotate + 360) - paramPiexls / 2) % 360;
		}
	}

	/**
	 * ?????????????
	 */
	public static final void setScreenClose() {
		// With no type chosen, picks one through setScreenFlashType(-1) and starts the closing
		// wipe with that row; four values go to the five-argument initEffect, and a fifth value
		// would also set edges. The type is kept so that setScreenOpen plays the same pattern.
		if (screenFlashType < 0) {
			setScreenFlashType(-1);
		}
		if (screenFlashEffects[screenFlashType].length == 4) {
			initEffect(false, screenFlashEffects[screenFlashType][0], screenFlashEffects[screenFlashType][1],
					screenFlashEffects[screenFlashType][2], screenFlashEffects[screenFlashType][3]);
		} else {
			initEffect(false, screenFlashEffects[screenFlashType][0], screenFlashEffects[screenFlashType][1],
					screenFlashEffects[screenFlashType][2], screenFlashEffects[screenFlashType][3],
					screenFlashEffects[screenFlashType][4]);
		}
		EffectConut = 0;
	}

	/**
	 * ??????????????????????????????? ??????
	 * 
	 * @param index
	 *            int ??????????
	 */
	public static final void setScreenFlashType(int index) {
		// A negative index picks a row through Common.getRandom(screenFlashEffects.length); a
		// non-negative one is used as given and must name a row.
		screenFlashType = (index < 0 ? Common.getRandom(screenFlashEffects.length) : index);
	}

	/**
	 * ??????????????
	 */
	public static final void setScreenOpen() {
		// Indexes the table with screenFlashType directly, so this must follow setScreenClose, or
		// setScreenFlashType with a non-negative index; the type is then cleared so the next close
		// chooses again.
		if (screenFlashEffects[screenFlashType].length == 4) {
			initEffect(true, screenFlashEffects[screenFlashType][0], screenFlashEffects[screenFlashType][1],
					screenFlashEffects[screenFlashType][2], screenFlashEffects[screenFlashType][3]);
		} else {
			initEffect(true, screenFlashEffects[screenFlashType][0], screenFlashEffects[screenFlashType][1],
					screenFlashEffects[screenFlashType][2], screenFlashEffects[screenFlashType][3],
					screenFlashEffects[screenFlashType][4]);
		}
		EffectConut = 0;
		screenFlashType = -1;
	}

	private static int screenFlashType = -1;
	/**
	 * Each row is {type, color, per-frame step, spacing or sector count}; rows 8 and 9 both use
	 * type 8, with different steps and counts.
	 */
	private static int screenFlashEffects[][] = {
			{ 0, 0x000000, 2, 20 },// 0 ???????????????????
			{ 1, 0x000000, 2, 20 },// 1 ????????
			{ 2, 0x000000, 2, 20 },// 2 ????????
			{ 3, 0x000000, 2, 20 },// 3 ???????????????
			{ 4, 0x000000, 2, 40 },// 4 ??????????????
			{ 5, 0x000000, 2, 40 },// 5 ??????
			{ 6, 0x000000, 2, 40 },// 6 ?????????????
			{ 7, 0x000000, 20, 0 },// 7 ??????????????????????????????????????????
			{ 8, 0x000000, 10, 4 }, // 8 ???????
			{ 8, 0x000000, 8, 6 }, // 9 ??????????????
	};

	public final static void showNum(Graphics g, Image image, int num, int x,
			int y, int w, int h, int type, int maxNum) {
		// The spacing defaults to the glyph width, so the digits touch.
		showNum(g, image, num, x, y, w, h, type, maxNum, w);
	}

	public final static void showNum(Graphics g, Image image, int num, int x,
			int y, int w, int h, int type, int maxNum, int gap) {

		// Draws num from a horizontal digit strip, with glyph d at x = d·w in the image, up to 8
		// digits, most significant first, with leading zeros dropped.
		int max = 8;
		int number[] = new int[max];
		// A value above maxNum (when maxNum ≥ 0) or below zero fills the five low slots with glyph
		// 14 and the top three with 0, so five copies of glyph 14 are drawn.
		if ((maxNum >= 0 && num > maxNum) || num < 0) {
			number[max - 1] = 0;
			number[max - 2] = 0;
			number[max - 3] = 0;
			number[max - 4] = 14;
			number[max - 5] = 14;
			number[max - 6] = 14;
			number[max - 7] = 14;
			number[max - 8] = 14;
		} else {
			// number[0] is the ones digit and number[7] the ten-millions; higher digits are
			// dropped.
			number[max - 1] = num / 10000000 % 10;
			number[max - 2] = num / 1000000 % 10;
			number[max - 3] = num / 100000 % 10;
			number[max - 4] = num / 10000 % 10;
			number[max - 5] = num / 1000 % 10;
			number[max - 6] = num / 100 % 10;
			number[max - 7] = num / 10 % 10;
			number[max - 8] = num % 10;
		}
		int digits = max;
		// Leading zeros are trimmed but at least one digit is kept: 0 draws one glyph, and 305
		// gives digits = 3.
		for (; digits > 1;) {
			if (number[digits - 1] > 0) {
				break;
			} else {
				digits--;
			}
		}
		// type 1 treats x as the right end, 2 as the center, and 3 shifts left by a third and
		// raises y by h; other types draw from x. For 305 with gap 10 and type 2, x moves left by
		// 15.
		if (type == 1) {
			x -= digits * gap;
		} else if (type == 2) {
			x -= digits * gap / 2;
		} else if (type == 3) {
			x -= digits * gap / 3;
			y -= h;
		}
		int index = digits;

		// digits are drawn from the most significant one
		for (int i = 0; i < index; i++) {
			// Reading from index - 1 downward draws 305 as 3, 0, 5; glyph 3 with w 10 is read from
			// source x 30.
			int index_x = number[index - 1 - i] * w;
			DrawPic(g, image, x + i * gap, y, w, h, index_x,
					0, 0);
		}
		// Leaves the clip at the full 800×480 area at the draw origin.
		clip(g, 0, 0, 800, 480);
	}
}
