/*
 * Loads a tile map from a binary stream and paints the visible part of it. The stream holds the
 * image count and IDs, the layer count, the tile size, the grid size, tile words for each layer
 * and one attribute byte per cell. Painting either draws each tile straight to the target
 * Graphics, or keeps an off-screen buffer used as a wrapping ring. In the buffered case only newly
 * exposed tile columns and rows are redrawn, and the buffer is copied out in up to four pieces.
 * All state is static and shared, so initMapData must run before SHOW_MAP, and BufferMAP selects
 * the buffered path.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.io.DataInputStream;
import java.io.InputStream;

public final class Map {

	/**
	 * One byte per tileset image, turned into the resource path "/map/<id>.png" when images are
	 * loaded.
	 */
	private static byte ImageID[];
	
	/**
	 * Pixel size of the off-screen ring buffer; tile positions inside it are taken modulo these
	 * values.
	 */
	public static int s_iBufferHeight;
	public static int s_iBufferWidth;

	public final static int BITS = 8;

	/** 地图数据的第一个数组是层标识，第二个数组是格子编号；低13位是图块编号，右移13位是翻转标识 */
	private static short[][] MapData;

	/**
	 * 地形属性数据，每个格子一个字节，低5位是属性编号
	 */
	private static byte[] MapCheckData;

	private static short TileBorderWidth, TileBorderHeight;

	/**
	 * Scratch source coordinates: the renderers store a tile's source x/y here, and
	 * getTerrainRotate mirrors them in place before drawing.
	 */
	static int X, Y;
	
	private static boolean isDrawMap;
	
	private static Graphics s_gBuffer;
	private static Image s_imgBuffer; // 缓存图片
	private static byte MapImageNum;
	private static Image s_imgLevel[];
	private static int s_iTerrainPicWidth[];
	private static byte MapLayerNum;
	private static byte TileWidth, TileHeight;
	public static boolean BufferMAP = false;
	public static boolean isBlackScreen = false;
	public static boolean s_bPaintBuffer = true;
	/**
	 * Inclusive tile range the ring buffer currently holds, compared each frame to find the newly
	 * exposed columns and rows.
	 */
	private static int m_iBeginX;
	private static int m_iEndX;
	private static int m_iBeginY;
	private static int m_iEndY;
	private static Image[] MapBlack;
	private static boolean isFarMapBlack;
	private static boolean isMapBlack;
	private static byte MapData_Byte[][];
	private static final int tiao = 0x0;


		/**
		 * Sets isBlackScreen so both SHOW_MAP paths draw nothing until CreatMapImage clears it,
		 * and drops the tileset and shadow image references.
		 */
		public static  void ClearMapImage() {
		isBlackScreen = true;
		if(s_imgLevel != null) {
			for(int i = 0; i < s_imgLevel.length; i++) {
				s_imgLevel[i] = null;
			}
			s_imgLevel = null;
			
		}
		MapBlack = null;
		
		
	}
	
	/**
	 * 关闭地图影子（下方）
	 */
	public static void CloseFarMapBlack() {
		isFarMapBlack = false;
	}

	/**
	 * 关闭地图影子（上方）
	 */
	public static void CloseMapBlack() {
		isMapBlack = false;
	}

	/** 创建地图并加载数据 */
	private static void CreatMapImage(String[] blackImageName) {
		if (blackImageName != null) {
			// Exactly two shadow images are loaded, so the name array needs at least two entries.
			MapBlack = new Image[2];
			for (int i = 0; i < MapBlack.length; i++) {
				MapBlack[i] = Load.LoadImage(blackImageName[i]);
			}
			isMapBlack = true;
		}

		if (BufferMAP) {
			// 地图buffer缓存创建
			NewMapBufferImage();
			s_bPaintBuffer = true;
		}

		s_imgLevel = new Image[MapImageNum];
		s_iTerrainPicWidth = new int[MapImageNum];
		for (int i = 0; i < MapImageNum; i++) {
			if (s_imgLevel[i] == null) {
				s_imgLevel[i] = Load.LoadImage("/map/" + ImageID[i] + ".png");
			}
			// Tiles per image row, used to split a tile number into column and row; e.g. a
			// 256-px-wide image with 16-px tiles gives 16.
			s_iTerrainPicWidth[i] = s_imgLevel[i].getWidth() / TileWidth;
		}
		isBlackScreen = false;
		isDrawMap = true;
	}

	public static int getMapHeight() {
		return TileBorderHeight * TileHeight;
	}

	public static int getMapTileHeight() {
		return TileHeight;
	}

	public static int getMapTileWidth() {
		return TileWidth;
	}

	public static int getMapWidth() {
		return TileBorderWidth * TileWidth;
	}

	/**
	 * 地图翻转方式获得，同时按翻转修正X、Y
	 */
	private static int getTerrainRotate(int flipFlags, int imageWidth, int imageHeight) {
		// Bit 0x02 mirrors horizontally and bit 0x01 vertically; the returned code 0 to 3 goes to
		// Paint.DrawImageKing86. Mirroring moves the source origin to the opposite side, e.g.
		// image width 256, tile 16, X 32 with a horizontal flip gives X = 256 - 32 - 16 = 208.
		if (flipFlags == 0) {

			return 0;
		} else {
			if ((flipFlags & 0x02) != 0) {
				if ((flipFlags & 0x01) != 0) {
					X = imageWidth - X - TileWidth;
					Y = imageHeight - Y - TileHeight;
					return 3;
				} else {
					X = imageWidth - X - TileWidth;
					return 1;
				}
			} else {
				if ((flipFlags & 0x01) != 0) {
					Y = imageHeight - Y - TileHeight;
					return 2;
				} else {
					return 0;
				}
			}
		}
	}

	/**
	 * 返回地图编号（0开始），越界返回-1
	 */
	public static int getTile(int x, int y) {
		if (x < 0 || x >= TileBorderWidth) {
			return -1;
		}
		if (y < 0 || y >= TileBorderHeight) {
			return -1;
		}
		// Row-major cell index; e.g. a grid 50 wide maps (3, 2) to 103.
		return TileBorderWidth * y + x;
	}

	// 属性字节右移5位后第2位被置时返回true，越界返回false
	public static boolean getTileHorizontal(int x, int y) {
		// The range check short-circuits, so MapCheckData is only indexed for cells inside the
		// grid.
		return getTile(x, y) >= 0 && ((byte) (MapCheckData[getTile(x, y)] >> 5) & 0x02) != 0;
	}

	public static byte getTilePro(int x, int y) {
		if (x < 0 || x >= TileBorderWidth) {
			return 0;
		}
		if (y < 0 || y >= TileBorderHeight) {
			return 0;
		}
		// Out-of-range cells give 0, bytes with the high bit set give -1 whatever their low bits,
		// and all others give the low 5 bits (0 to 31).
		return (MapCheckData[getTile(x, y)] < 0) ? -1 : (byte) (MapCheckData[getTile(x, y)] & 0x1F);
	}

	public static void initMapData(String fileName, String blackImageName[]) {
		try {

			InputStream is = Load.IS(fileName);
			if (is == null) {
				isDrawMap = false;
				return;
			}
			
			
			DataInputStream dis = new DataInputStream(is);
			// Fields are read in file order; the readers below must keep this sequence to stay
			// aligned with the stream.
			MapImageNum = dis.readByte();

			ImageID = new byte[MapImageNum];
			for (int i = 0; i < ImageID.length; i++) {
				ImageID[i] = dis.readByte();
			}
			
			MapLayerNum = dis.readByte();

			TileWidth = dis.readByte();
			TileHeight = dis.readByte();

			TileBorderWidth = dis.readShort();
			TileBorderHeight = dis.readShort();

			// Only MapLayerNum - 1 grids of tile words follow, e.g. a layer count of 3 reads two
			// grids; the renderers loop over the same count.
			MapData = new short[MapLayerNum - 1][TileBorderWidth * TileBorderHeight];
			for (int i = 0; i < MapData.length; i++) {
				for (int j = 0; j < MapData[i].length; j++) {
					MapData[i][j] = dis.readShort();

				}
			}


			MapCheckData = new byte[TileBorderWidth * TileBorderHeight];
			for (int i = 0; i < MapCheckData.length; i++) {
				MapCheckData[i] = dis.readByte();
			}
			

			dis.close();
			is.close();
		} catch (Exception e) {
			// A read failure only prints a message, and CreatMapImage still runs with whatever
			// fields were read.
			System.out.println("Map_err");
		}
		CreatMapImage(blackImageName);
	}


	/**
	 * Paints the inclusive tile rectangle into the ring buffer at positions wrapped modulo the
	 * buffer size. Each cell is clipped to its tile, and layers are drawn in index order so later
	 * layers cover earlier ones.
	 */
	private static void renderTerrain(int leftTile, int topTile, int rightTile, int lowTile) {
		int y = (TileHeight * topTile) % s_iBufferHeight;
		int startX = leftTile;
		while (topTile <= lowTile) {
			leftTile = startX;
			int x = (TileWidth * leftTile) % s_iBufferWidth;
			while (leftTile <= rightTile) {
				int tileID = getTile(leftTile, topTile);
				Paint.clip(s_gBuffer, x, y, TileWidth, TileHeight);
				if (tileID != -1) {
					for (byte layer = 0; layer < MapLayerNum-1; layer++) {
						if (MapData[layer][tileID] != -1) {

							int iTerrainPicWidth = s_iTerrainPicWidth[layer];
							// A word of -1 marks an empty cell in that layer; otherwise the bits
							// above 13 are flip flags and the low 13 bits are the tile number
							// inside the image.
							int flipFlags = MapData[layer][tileID] >> 13;
							int picID = (MapData[layer][tileID]) & (0x1FFF);

							// E.g. tile number 37 with 16 tiles per row gives row 2, column 5, so
							// the source is (80, 32) for 16-px tiles.
							int sy = picID / iTerrainPicWidth;
							int sx = picID % iTerrainPicWidth;

							sx *= TileWidth;
							sy *= TileHeight;

							X  =sx;
							Y = sy;
							int rotateIndex = getTerrainRotate(flipFlags, s_imgLevel[layer].getWidth(),s_imgLevel[layer].getHeight());
							Paint.DrawImageKing86(s_gBuffer, s_imgLevel[layer], x, y, rotateIndex, X, Y,sx, sy, TileWidth, TileHeight);
						} else {
							// An empty base layer is filled black, so the buffer cell does not
							// keep the tile drawn there before the ring wrapped.
							if(layer == 0) {
								Paint.DrawBox(s_gBuffer, x, y, TileWidth, TileHeight, 0xFF000000);
							}
							
							continue;
						}
					}
				}
				leftTile++;
				// The destination wraps to the buffer's left edge, so a tile row can continue from
				// the right side of the buffer to its left side.
				if ((x += TileWidth) >= s_iBufferWidth) {
					x -= s_iBufferWidth;
				}
			}
			topTile++;
			if ((y += TileHeight) >= s_iBufferHeight) {
				y -= s_iBufferHeight;
			}
		}
	}
	
	/**
	 * Fixed view size in pixels, used for the visible tile range, the buffer size and the copy-out
	 * pieces.
	 */
	private static final int W = 800;
	private static final int H = 480;
	public static void renderTerrain(Graphics g, int bufferX,int bufferY,int w,int h,int cx,int cy)
    {
		// Clips to the destination rectangle and draws the whole buffer shifted so that buffer
		// point (bufferX, bufferY) lands at (cx, cy).
		Paint.clip(g, cx,cy,w,h);
		Paint.DrawPic(g, s_imgBuffer, cx - bufferX, cy - bufferY);
    }
	
	public static void NewMapBufferImage() {
		// Addition binds tighter than &, so this is (W + 2 tiles) rounded down to a tile multiple
		// when the tile size is a power of two; e.g. 16-px tiles give 832.
		s_iBufferWidth = W + (TileWidth << 1) & ~(TileWidth - 1);
		s_iBufferHeight = H + (TileHeight << 1) & ~(TileHeight - 1);
		if(s_imgBuffer == null){
			s_imgBuffer = Image.createImage(s_iBufferWidth, s_iBufferHeight);
			s_gBuffer = s_imgBuffer.getGraphics();
		}
	}

	public static void OpenFarMapBlack() {
		isFarMapBlack = true;
	}

	public static void OpenMapBlack() {
		isMapBlack = true;
	}

	public static void SHOW_MAP(int leftScreen, int topScreen, Graphics g) {
		// The screen is cleared before the isDrawMap check, so a frame without a map still comes
		// out cleared.
		Paint.clearRect(g, 0);
		if(!isDrawMap) {
			return;
		}
		if (!BufferMAP) {
			
			SHOW_MAP(g, leftScreen, topScreen);
			
		} else {

			if (!isBlackScreen) {

				// One extra column and row cover tiles only partly on screen; e.g. leftScreen 100
				// with 16-px tiles gives columns 6 to 57.
				int leftTile = leftScreen / TileWidth;
				int rightTile = leftTile + W / TileWidth + 1;

				int topTile = topScreen / TileHeight;
				int lowTile = topTile + H / TileHeight + 1;
				// After the buffer is reset, the first frame paints the whole visible range and
				// records it.
				if (s_bPaintBuffer) {
					s_bPaintBuffer = false;
					renderTerrain(leftTile, topTile, rightTile, lowTile);
					m_iBeginX = leftTile;
					m_iEndX = rightTile;
					m_iBeginY = topTile;
					m_iEndY = lowTile;
				}
				// On a horizontal scroll only the columns outside the old range are painted, e.g.
				// old 6..57 and new 8..59 paints 58..59. The vertical check below then handles
				// rows on its own.
				if (m_iBeginX != leftTile) {
					if (m_iBeginX < leftTile) {
						// 向左斜了
						renderTerrain(m_iEndX + 1, topTile, rightTile, lowTile);
					} else {
						// 向右斜了
						renderTerrain(leftTile, topTile, m_iBeginX - 1, lowTile);
					}
					m_iBeginX = leftTile;
					m_iEndX = rightTile;
				}
				if (m_iBeginY != topTile) {
					if (m_iBeginY < topTile) {
						// 向上斜了
						renderTerrain(leftTile, m_iEndY + 1, rightTile, lowTile);
					} else {
						// 向下斜了
						renderTerrain(leftTile, topTile, rightTile, m_iBeginY - 1);
					}
					m_iBeginY = topTile;
					m_iEndY = lowTile;
				}
				// dx and dy are where the view's top-left sits in the ring buffer, and dw and dh
				// are where its right and bottom edges land. dw > dx means the view does not cross
				// the buffer's right edge.
				int dx = leftScreen % s_iBufferWidth;
				int dy = topScreen % s_iBufferHeight;
				int dw = (W + leftScreen) % s_iBufferWidth;
				int dh = (H + topScreen) % s_iBufferHeight;
				if (dw > dx) {
					if (dh > dy) {
						// 缓存未回绕，一次绘制
						renderTerrain(g, dx, dy, W, H, 0, 0);
					} else {
						// 纵向回绕，分上下两块绘制
						renderTerrain(g, dx, dy, W, H - dh, 0, 0);
						// The wrapped lower part is taken from the top of the buffer and placed
						// below the first piece.
						renderTerrain(g, dx, 0, W, dh, 0, H - dh);
					}
				} else {
					if (dh > dy) {
						// 横向回绕，分左右两块绘制
						renderTerrain(g, dx, dy, W - dw, H, 0, 0);
						// E.g. buffer width 832 and leftScreen 700 give dx 700 and dw 668: a
						// 132-px piece from buffer x 700, then a 668-px piece from buffer x 0 at
						// screen x 132.
						renderTerrain(g, 0, dy, dw, H, W - dw, 0);
					} else {
						// 双向回绕，分四块绘制
						renderTerrain(g, dx, dy, W - dw, H - dh, 0, 0);
						renderTerrain(g, dx, 0, W - dw, dh, 0, H - dh);
						renderTerrain(g, 0, dy, dw, H - dh, W - dw, 0);
						renderTerrain(g, 0, 0, dw, dh, W - dw, H - dh);
					}
				}
			}

		}
	}

	/**
	 * 不使用缓存，直接绘制屏幕内的地图 由 左上角到 右下角
	 */
	public static void SHOW_MAP(Graphics g, int leftFrameX, int topFrameY) {
		// Unbuffered path: each tile is clipped and drawn straight at its screen position, and
		// empty layers are skipped with no black fill.
		if(!isBlackScreen)  {
		
		int leftTile = leftFrameX / TileWidth;
		int rightTile = leftTile + W / TileWidth + 1;

		int topTile = topFrameY / TileHeight;
		int lowTile = topTile + H / TileHeight + 1;

		for (; topTile <= lowTile; topTile++) {
			for (int i = leftTile; i <= rightTile; i++) {

				int tileID = getTile(i, topTile);

				if (tileID != -1) {
					int xs = TileWidth * i - leftFrameX;
					int ys = TileHeight * topTile - topFrameY;

					for (byte layer = 0; layer <MapLayerNum-1; layer++) {
						if (MapData[layer][tileID] == -1) {
							continue;
						}

						int iTerrainPicWidth = s_iTerrainPicWidth[layer];
						int flipFlags = MapData[layer][tileID] >> 13;
						int picID = MapData[layer][tileID] & (0x1FFF);

						int sy = picID / iTerrainPicWidth;
						int sx = picID % iTerrainPicWidth;

						sx *= TileWidth;
						sy *= TileHeight;

						X  =sx;
						Y = sy;

						int rotateIndex = getTerrainRotate(flipFlags, s_imgLevel[layer].getWidth(),s_imgLevel[layer].getHeight());
						Paint.clip(g, xs, ys, TileWidth, TileHeight);
						Paint.DrawImageKing86(g, s_imgLevel[layer], xs, ys, rotateIndex, X, Y, sx, sy,TileWidth, TileHeight);
				
					}
				}

			}
		}
		}

	}

	
	

	/**
	 * Draws background images as scrolling layers. upX is halved; image 0 scrolls at a further
	 * half rate and all images are slowed by offsetX + 1. Images at least W wide are drawn once at
	 * the origin, narrower ones are repeated across. A null array fills the band with black.
	 */
	public static void Show_back(Graphics g, Image[] img, int upX, int MaxH, int offsetX) {

		upX = upX / 2;
		if (img != null) {
			for (int i = 0; i < img.length; i++) {

				// A negative MaxH is replaced by the first image's height and then kept for the
				// later images.
				if (MaxH < 0) MaxH = img[i].getHeight();
				if (W <= img[i].getWidth()) 
				{
					Paint.clip(g, 0, 0,W, MaxH);
					Paint.DrawPicFull(g,img[i], 0, 0, Graphics.TOP | Graphics.LEFT);
				} else
				{
					int X;
					// E.g. a 300-px image gives 800 / 300 + 2 = 4 copies, enough to cover the view
					// after the negative offset.
					int w_t = W / img[i].getWidth() + 2; // 求出图片跨度
					if (i == 0) {
						// E.g. upX 1200 becomes 600; with offsetX 1, image 0 gets 600 / 2 / 2 =
						// 150, and 150 % 300 gives X = -150.
						X = -(upX / 2 / (offsetX + 1) % img[i].getWidth());
					} else
					{
						X = -(upX / (offsetX + 1) % img[i].getWidth());
					}
					
					int x, w;
					for (int j = 0; j < w_t; j++) 
					{
						x = X + j * img[i].getWidth();
						w = img[i].getWidth();
						if (x + w > W) 
						{
							w = W - x;
						}
						Paint.clip(g, 0, 0,W, MaxH);
						Paint.DrawPicFull(g,img[i], X + j * img[i].getWidth(), -1,0);
					}
				}
			}
		} else {
			
			g.setColor(0);
			g.setClip(0, 0, W, MaxH);
			g.fillRect(0, 0, W, MaxH);
		}

	}

}
